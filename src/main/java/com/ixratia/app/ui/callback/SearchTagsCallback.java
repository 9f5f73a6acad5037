/*
 * Extends BaseCallback with a SearchList result hook carrying isForceRefresh, a no-argument
 * changeView, and netError.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.SearchList;

public interface SearchTagsCallback extends BaseCallback {

    void onTagsSuccess(SearchList result, int type, boolean isForceRefresh);

    void changeView();

    void netError(boolean isSuccess);
}

/*
 * Extends BaseCallback with hooks that receive Tags, AuthorUser, ColumnNewsList and SearchList
 * results, a boolean favourite hook, and a netError hook. It also declares two hooks that each
 * take a float named totalScrollRange.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.AuthorUser;
import com.ixratia.app.entity.ColumnNewsList;
import com.ixratia.app.entity.SearchList;
import com.ixratia.app.entity.Tags;

public interface AuthorPageCallback extends BaseCallback {

    void onTagsInfoSuccess(Tags result, int type);

    void onUserSuccess(AuthorUser result, int type);

    void topAlpha(float totalScrollRange);

    void topTextAlpha(float totalScrollRange);

    void onFavSuccess(boolean favorite);

    void onColumnSuccess(ColumnNewsList columnNewsList, int type, boolean isForceRefresh);

    void onTagsSuccess(SearchList columnNewsList, int type, boolean isForceRefresh);

    void netError(boolean isSuccess);
}

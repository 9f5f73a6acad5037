/*
 * Extends BaseCallback with search result and failure hooks, a hot-data hook, and history hooks
 * taking a list of HisWords. It also has two overloads of showHis, the second taking a boolean,
 * plus hooks for loading, edit text, count text and netError.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.HisWords;
import com.ixratia.app.entity.SearchList;

import java.util.List;

public interface SearchCallback extends BaseCallback {

    void searchOnSuccess(SearchList searchList, int type, boolean isForceRefresh);

    void searchOnFailure(String code, int type);

    void hotsOnSuccess(Object data, int type);

    void setHisView(List<HisWords> hisWords);

    void showHis();

    void showHis(boolean isShow);

    void clearHis();

    void setLoading();

    void initSearchEditTextView(String name);

    void netError(boolean isSuccess);

    void setCountView(String str);
}

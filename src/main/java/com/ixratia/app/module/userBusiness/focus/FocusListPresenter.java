/*
 * Loads a paged list of focus items for one type and filter through the news API. The id of the
 * last item received is the cursor for the next page. A refresh clears the cursor before the
 * request, and after each page arrives handleData moves it to the new last item, so the base class
 * must call requestData and handleData in turn.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.support.annotation.NonNull;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import app.api.ApiManager;
import rx.Observable;

class FocusListPresenter extends IPageRefreshPresenter2<DataList<FocusItem>, FocusItem> {

    final String focusType;
    private final String focusFilter;

    // paging cursor: id of the last loaded item
    private String lastId;

    FocusListPresenter(String focusType, String focusFilter) {
        this.focusType = focusType;
        this.focusFilter = focusFilter;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    protected Observable<ApiResponse<DataList<FocusItem>>> requestData(boolean isRefresh) {
        if (isRefresh) {
            lastId = "";
        }
        return ApiManager.newsApi().focusList(focusType, focusFilter, lastId);
    }

    @Override
    protected List<FocusItem> convertToList(@NonNull DataList<FocusItem> data) {
        return data.items;
    }

    @Override
    protected void handleData(List<FocusItem> list, boolean isRefresh) {
        // Expects a non-empty page: items with ids 7, 5, 3 leave lastId as "3".
        lastId = String.valueOf(list.get(list.size() - 1).id);
    }

}

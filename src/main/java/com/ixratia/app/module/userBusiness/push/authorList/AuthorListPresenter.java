/*
 * Loads the followed-author list page by page. requestData resets the page to 1 on refresh, and
 * handleData moves it on after each delivered page. A refresh therefore requests page 1, and the
 * next load-more requests page 2.
 */
package com.ixratia.app.module.userBusiness.push.authorList;

import android.support.annotation.NonNull;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import rx.Observable;

class AuthorListPresenter extends IPageRefreshPresenter2<DataList<FocusItem>, FocusItem> {
    private int page;

    @Override
    protected Observable<ApiResponse<DataList<FocusItem>>> requestData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        return ApiManager.getPersonalAPI().followAuthor(page);
    }

    @Override
    protected List<FocusItem> convertToList(@NonNull DataList<FocusItem> data) {
        // Only the items list is kept from the response wrapper.
        return data.items;
    }

    @Override
    protected void handleData(List<FocusItem> data, boolean isRefresh) {
        page++;
    }
}

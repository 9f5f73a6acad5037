/*
 * Pages through the author list for the current user. requestData asks
 * ApiManager.newsApi().allAuthor for the page held in page, resetting it to 1 on refresh.
 * convertToList hands back the response items, and each handleData call moves page forward by one.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.NonNull;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.AuthorInfo;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.user.UserManager;

import java.util.List;

import app.api.ApiManager;
import rx.Observable;

class AuthorListPresenter extends IPageRefreshPresenter2<DataList<AuthorInfo>, AuthorInfo> {
    int page = 1;

    @Override
    protected Observable<ApiResponse<DataList<AuthorInfo>>> requestData(boolean isRefresh) {
        if (isRefresh) {
            this.page = 1;
        }
        String currentID = UserManager.getInstance().getCurrentID();
        return ApiManager.newsApi().allAuthor("20", this.page, currentID);
    }

    @Override
    protected List<AuthorInfo> convertToList(@NonNull DataList<AuthorInfo> container) {
        return container.items;
    }

    @Override
    protected void handleData(List<AuthorInfo> data, boolean isRefresh) {
        // After page 1 is handled, page becomes 2, so the next non-refresh request fetches page 2.
        this.page++;
    }
}

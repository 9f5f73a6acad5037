/*
 * Supplies the column list for ExcellentColumnListFragment from a single columns() request. The
 * request ignores isRefresh and keeps no paging state, so handleData has nothing to record. The
 * response list is passed through unchanged.
 */
package com.ixratia.app.module.tabFound.excellentColumn;

import android.support.annotation.NonNull;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.DataFoundItem;
import com.ixratia.app.entity.base.ApiResponse;

import java.util.List;

import rx.Observable;

public class ExcellentPresenter extends IPageRefreshPresenter2<List<DataFoundItem>, DataFoundItem> {

    @Override
    protected Observable<ApiResponse<List<DataFoundItem>>> requestData(boolean isRefresh) {
        return ApiManager.newsApi().columns();
    }

    @Override
    protected void handleData(List<DataFoundItem> items, boolean isRefresh) {
    }

    @Override
    protected List<DataFoundItem> convertToList(@NonNull List<DataFoundItem> data) {
        return data;
    }
}

/*
 * Supplies the hot-column list by calling ApiManager.newsApi().discoverColumns() and returning the
 * response's items. It keeps no page state, so refresh and load-more issue the same request.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.NonNull;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.DataFoundItem2;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import rx.Observable;

public class DiscoverHotColumnPresenter extends IPageRefreshPresenter2<DataList<DataFoundItem2>, DataFoundItem2> {
    /**
     * Nothing is tracked after a batch arrives, unlike the paged author presenter.
     */
    @Override
    protected void handleData(List<DataFoundItem2> data, boolean isRefresh) {
    }

    @Override
    protected List<DataFoundItem2> convertToList(@NonNull DataList<DataFoundItem2> container) {
        return container.items;
    }

    @Override
    protected Observable<ApiResponse<DataList<DataFoundItem2>>> requestData(boolean isRefresh) {
        return ApiManager.newsApi().discoverColumns();
    }
}

/*
 * Loads the subscribed-album list one page at a time for the paging base presenter. requestData
 * asks the news API for 20 items after lastId, and convertToList takes the items out of the
 * response wrapper. handleData then stores the last item's id, so the next load-more request
 * continues after it.
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.support.annotation.NonNull;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.SubscribeAlbumItem;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import rx.Observable;

/**
 * 订阅中心专辑的presenter
 *
 */
class SubscribeAlbumPresenter extends IPageRefreshPresenter2<DataList<SubscribeAlbumItem>,SubscribeAlbumItem> {

    /**
     * Paging cursor, held as text. It is empty for the first page and after a refresh; otherwise
     * it is the id of the last item of the latest page.
     */
    private volatile String lastId;

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    protected Observable<ApiResponse<DataList<SubscribeAlbumItem>>> requestData(boolean isRefresh) {
        if(isRefresh){
            // An empty cursor asks for the first page. Without this reset, a refresh would
            // continue after the old last item.
            lastId = "";
        }
        return ApiManager.newsApi().subscribeAlbum(lastId,20);
    }

    @Override
    protected List<SubscribeAlbumItem> convertToList(@NonNull DataList<SubscribeAlbumItem> albumList) {
        return albumList.items;
    }

    @Override
    protected void handleData(List<SubscribeAlbumItem> articleList,boolean isRefresh) {
        // For a page whose last item has id 4711, the next request sends "4711".
        lastId = String.valueOf(articleList.get(articleList.size()-1).id);
    }


}

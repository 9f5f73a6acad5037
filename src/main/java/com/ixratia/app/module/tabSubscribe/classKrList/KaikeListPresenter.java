/*
 * Pages through the goods of one category with a cursor. Each request sends the id of the last
 * item given to handleData, and a refresh first clears that cursor so the list starts over.
 */
package com.ixratia.app.module.tabSubscribe.classKrList;

import android.support.annotation.NonNull;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import app.api.ApiManager;

import java.util.List;

import rx.Observable;

class KaikeListPresenter extends IPageRefreshPresenter2<DataList<Goods>, Goods> {

    String category = "coffee_kr";
    private String lastId;

    @Override
    protected Observable<ApiResponse<DataList<Goods>>> requestData(boolean isRefresh) {
        if (isRefresh) {
            lastId = "";
        }
        return ApiManager.newsApi().kaikeContentList(category, lastId);
    }

    @Override
    protected List<Goods> convertToList(@NonNull DataList<Goods> resultData) {
        return resultData.items;
    }

    @Override
    protected void handleData(List<Goods> list, boolean isRefresh) {
        // Example: items with ids 5, 9 and 12 set lastId to "12", which the next load-more request
        // sends.
        lastId = String.valueOf(list.get(list.size() - 1).getId());
    }

}

/*
 * Loads push messages in pages of 20 using a cursor: the id of the last item received is sent with
 * the next request. lastId is the only state kept, written by handleData and read by requestData.
 */
package com.ixratia.app.module.userBusiness.push.pushList;

import android.support.annotation.NonNull;

import app.api.ApiManager;
import app.tracking.MediaTracker;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.PushMessage;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import rx.Observable;

class PushListPresenter extends IPageRefreshPresenter2<DataList<PushMessage>, PushMessage> {

    /**
     * Cursor for the next page, reset to an empty string on refresh.
     */
    private String lastId;

    @Override
    protected void loadData(boolean refresh) {
        // Every load, including load-more, records a page view before the base load runs.
        MediaTracker.trackPage("page_pushinfo_list");
        super.loadData(refresh);
    }

    @Override
    protected Observable<ApiResponse<DataList<PushMessage>>> requestData(boolean refresh) {
        if (refresh) {
            lastId = "";
        }
        return ApiManager.newsApi().pushMessage(lastId, 20);
    }

    @Override
    protected List<PushMessage> convertToList(@NonNull DataList<PushMessage> data) {
        return data.items;
    }

    @Override
    protected void handleData(List<PushMessage> items, boolean refresh) {
        // Example: if a page ends with an item whose id is 981, the next request sends "981".
        lastId = String.valueOf(items.get(items.size() - 1).id);
    }
}

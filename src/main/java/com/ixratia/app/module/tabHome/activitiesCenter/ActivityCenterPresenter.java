/*
 * Requests the activity centre in pages of 20, passing the id of the previous page's last entry as
 * the cursor, and resets the cursor on refresh.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.support.annotation.NonNull;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import app.api.ApiManager;
import rx.Observable;

/**
 * Pages the activity centre 20 entries at a time, using the id of the last entry as the cursor.
 */
class ActivityCenterPresenter extends IPageRefreshPresenter2<DataList<ActivityCenter>, ActivityCenter> {

    private String lastId;

    @Override
    protected Observable<ApiResponse<DataList<ActivityCenter>>> requestData(boolean isRefresh) {
        // A refresh drops the cursor, so paging starts again from the first page.
        if (isRefresh) lastId = "";
        return ApiManager.newsApi().activityCenterList(lastId, 20);
    }

    @Override
    protected List<ActivityCenter> convertToList(@NonNull DataList<ActivityCenter> data) {
        return data.items;
    }

    @Override
    protected void handleData(List<ActivityCenter> data, boolean isRefresh) {
        // The next load continues after this page's last entry; a page ending with id "a9" makes
        // the next request pass "a9".
        lastId = data.get(data.size() - 1).id;
    }
}

/*
 * Builds the discover tab's single, unpaged list. start always triggers a refresh, and only a
 * refresh fetches the found data; a load-more request gets an empty response. convertToList
 * flattens up to four server sections into ordered rows whose types are FoundAdapter's constants.
 * handleData keeps no state because there is no page counter.
 */
package com.ixratia.app.module.tabFound;

import android.support.annotation.NonNull;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.entity.DataFound;
import com.ixratia.app.entity.DataFoundItem;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiManager;
import rx.Observable;

class FoundPresenter extends IPageRefreshPresenter2<DataFound, CommonItem> {

    @Override
    public void start() {
        onRefresh();
    }

    @Override
    protected Observable<ApiResponse<DataFound>> requestData(boolean isRefresh) {
        if (isRefresh) {
            return ApiManager.newsApi().foundList();
        } else {
            // A load-more request yields an empty response, so no second page is ever fetched.
            return Observable.just(ApiResponse.empty());
        }
    }

    @Override
    protected List<CommonItem> convertToList(@NonNull DataFound data) {
        List<CommonItem> commonItems = new ArrayList<>();
        // One divider instance is reused after every section present. Top, Lao K and two
        // activities produce TOP, DIVIDER, TITLE, HORIZONTAL_FIRST, DIVIDER, TITLE, ACTIVITY,
        // ACTIVITY, DIVIDER.
        CommonItem divider = new CommonItem();
        divider.type = FoundAdapter.TYPE_DIVIDER;

        List<DataFoundItem> topModel = data.discover_top_model;
        // The top module gets no title row. Its whole item list becomes a single row's object.
        if (!CollectionUtils.isEmpty(topModel)) {
            CommonItem topModuleItem = new CommonItem();
            topModuleItem.type = FoundAdapter.TYPE_TOP_MODULE;
            topModuleItem.object = topModel;
            commonItems.add(topModuleItem);
            commonItems.add(divider);
        }
        List<DataFoundItem> laokr = data.laokr;
        if (!CollectionUtils.isEmpty(laokr)) {
            CommonItem laokrTitleItem = new CommonItem();
            laokrTitleItem.type = FoundAdapter.TYPE_TITLE;
            // The header object is the localized title string, which is also what
            // FoundFragment2.onClick compares the tv_more tag against.
            laokrTitleItem.object = ResourceUtils.getString(R.string.laokr);
            commonItems.add(laokrTitleItem);

            CommonItem laokrContentItem = new CommonItem();
            laokrContentItem.type = FoundAdapter.TYPE_HORIZONTAL_FIRST;
            laokrContentItem.object = laokr;
            commonItems.add(laokrContentItem);
            commonItems.add(divider);
        }
        List<DataFoundItem> monographic = data.chosen_monographic;
        if (!CollectionUtils.isEmpty(monographic)) {
            CommonItem monographicTitleItem = new CommonItem();
            monographicTitleItem.type = FoundAdapter.TYPE_TITLE;
            monographicTitleItem.object = ResourceUtils.getString(R.string.choosen_monographic);
            commonItems.add(monographicTitleItem);

            CommonItem monographicContentItem = new CommonItem();
            monographicContentItem.object = monographic;
            monographicContentItem.type = FoundAdapter.TYPE_HORIZONTAL_SECOND;
            commonItems.add(monographicContentItem);
            commonItems.add(divider);
        }
        List<DataFoundItem> activity = data.activity_centre;
        if (!CollectionUtils.isEmpty(activity)) {
            CommonItem activityTitleItem = new CommonItem();
            activityTitleItem.type = FoundAdapter.TYPE_TITLE;
            activityTitleItem.object = ResourceUtils.getString(R.string.activity_center);
            commonItems.add(activityTitleItem);

            // Unlike the horizontal sections, each activity becomes its own row. Only cover, title
            // and url are copied, and null entries are skipped.
            for (DataFoundItem foundItem : activity) {
                if (foundItem == null) continue;
                ActivityCenter activityCenter = new ActivityCenter();
                activityCenter.cover = foundItem.cover;
                activityCenter.title = foundItem.title;
                activityCenter.url = foundItem.url;

                CommonItem activityContentItem = new CommonItem();
                activityContentItem.object = activityCenter;
                activityContentItem.type = FoundAdapter.TYPE_ACTIVITY_CENTER;
                commonItems.add(activityContentItem);
            }

            // The title and divider are added whenever the list is non-empty, so a list holding
            // only nulls still yields a header and a divider with no rows between them.
            commonItems.add(divider);
        }

        return commonItems;
    }

    @Override
    protected void handleData(List<CommonItem> data, boolean isFirstPage) {

    }
}

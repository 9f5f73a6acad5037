/*
 * Loads the activity list in pages of 20 and turns each response item into a list row. The
 * template picks the row type, and title, images, label and read flag are taken from the template
 * info when it exists. The id of the last row loaded becomes the cursor for the next request. A
 * replacing load starts again with an empty cursor.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.support.annotation.NonNull;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import app.api.ApiManager;

class ActivityListPresenter extends IPageRefreshPresenter2<DataList<RecommendData>, CommonItem> {

    private String lastId;

    @Override
    protected Observable<ApiResponse<DataList<RecommendData>>> requestData(boolean isReplace) {
        // An empty cursor asks for the first page; otherwise the request continues after lastId.
        if (isReplace) lastId = "";
        return ApiManager.newsApi().activityList(lastId, 20);
    }

    @Override
    protected List<CommonItem> convertToList(@NonNull DataList<RecommendData> data) {
        List<CommonItem> result = new ArrayList<>();
        for (RecommendData item : data.items) {
            // Null items are skipped, so the row count may be below the page size.
            if (item == null) {
                continue;
            }
            CommonItem commonItem = new CommonItem();
            TemplateInfo templateInfo = item.template_info;
            // template_info's type wins over the item's own template field when present.
            String template = templateInfo == null ? item.template : templateInfo.template_type;
            // Mapping: small_image 14, multi_image 15, no_image 2, big_image 16; for any other
            // template, type is not assigned.
            if ("small_image".equals(template)) {
                commonItem.type = 14;
            } else if ("multi_image".equals(template)) {
                commonItem.type = 15;
            } else if ("no_image".equals(template)) {
                commonItem.type = 2;
            } else if ("big_image".equals(template)) {
                commonItem.type = 16;
            }

            // First cover image, or an empty string when there is no template info or no cover.
            item.imageUrl = (item.template_info == null || CollectionUtils.isEmpty(item.template_info.template_cover))
                    ? "" : item.template_info.template_cover.get(0);
            item.images = (item.template_info == null) ? item.images : item.template_info.template_cover;
            item.title = (item.template_info == null) ? item.title : item.template_info.template_title;
            // With a column named Tech this gives "Tech · " followed by the publish time; without
            // a column it gives only the time.
            item.columnPublishAt = (item.column == null ? "" : (item.column.name + " · "))
                    + PublishDateUtils.getPublishedTime(item.published_at);
            item.tagSecond = null;
            item.tagFirst = item.entity_flag;
            item.isRead = ReadStatusStore.readArticle(item.id);
            commonItem.object = item;
            result.add(commonItem);
        }
        return result;
    }

    @Override
    protected void handleData(List<CommonItem> data, boolean isReplace) {
        // Rows keep the same objects and order as the items, so the last row's id is the last
        // item's id.
        lastId = String.valueOf(((RecommendData) data.get(data.size() - 1).object).id);
    }
}

/*
 * Fetches pages of RecommendData from the searchChat endpoint and fills each item's display fields
 * before the list shows it. page is shared between requestData, which resets it on refresh, and
 * handleData, which advances it after each batch.
 */
package com.ixratia.app.module.tabFound.laokr;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ReadStatusStore;

import java.util.List;

import app.api.ApiManager;
import rx.Observable;

class LaoKrListPresenter extends IPageRefreshPresenter2<DataList<RecommendData>, RecommendData> {
    private int page;

    @Override
    protected Observable<ApiResponse<DataList<RecommendData>>> requestData(boolean isReflush) {
        // A refresh restarts at page 1, while a load-more reuses whatever handleData last left in
        // page. Example: a refresh requests 1, handleData makes it 2, and the next load-more
        // requests 2.
        if (isReflush) {
            page = 1;
        }
        return ApiManager.newsApi().searchChat(page);
    }

    @Override
    protected List<RecommendData> convertToList(@NonNull DataList<RecommendData> data) {
        List<RecommendData> items = data.items;
        for (RecommendData item : items) {
            // Example: a column named "Tech" gives "Tech · " followed by the formatted publish
            // time. With no column, only the time remains.
            item.columnPublishAt = (item.column == null ? "" : item.column.name
                    + " · ") + ContentUtils.convertTimeForSearch(item.published_at);
            // The template title replaces the item title only when template_info exists and its
            // title is non-empty.
            item.title = item.template_info != null ? (TextUtils.isEmpty(item.template_info.template_title) ? item.title : item.template_info.template_title) : item.title;
            item.isRead = ReadStatusStore.readArticle(item.entity_id);
            // Only the first template cover is used. Otherwise imageUrl is an empty string.
            item.imageUrl = item.template_info != null && !CollectionUtils.isEmpty(item.template_info.template_cover) ? item.template_info.template_cover.get(0) : "";
        }
        return items;
    }

    @Override
    protected void handleData(List<RecommendData> items, boolean isReflush) {
        page++;
    }
}

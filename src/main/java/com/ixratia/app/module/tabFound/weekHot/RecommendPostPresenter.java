/*
 * Fetches pages of twenty hot posts and turns each post into a CommonItem whose type picks a
 * layout from the post's template. Cover, images and title are copied from template_info when it
 * is present, and each post also gets a view-count label and its read status. The raw response is
 * returned unchanged, so all shaping happens in convertToList. The page counter is reset to 1 by a
 * reload and incremented by handleData after each page.
 */
package com.ixratia.app.module.tabFound.weekHot;

import android.support.annotation.NonNull;

import app.api.ApiManager;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.Counters;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class RecommendPostPresenter extends IPageRefreshPresenter2<DataList<RecommendData>, CommonItem> {
    /**
     * Next page number to request; it starts at 0 and only a reload sets it to 1.
     */
    private int page;

    @Override
    protected Observable<ApiResponse<DataList<RecommendData>>> requestData(boolean pageReload) {
        if (pageReload) {
            page = 1;
        }
        return ApiManager.newsApi().hotPost(page, 20);
    }

    @Override
    protected List<CommonItem> convertToList(@NonNull DataList<RecommendData> difference) {
        // Null posts are dropped, so the result can be shorter than the page.
        List<CommonItem> items = new ArrayList<>();
        for (RecommendData recommandData : difference.items) {
            if (recommandData == null) {
                continue;
            }
            CommonItem commonRecord = new CommonItem();
            Counters counters = recommandData.counters;
            if (counters != null) {
                // The view label is stored in columnPublishAt. For example, 800 views gives the
                // fixed text, while 25000 goes through FormatUtils.conversion; without counters
                // the field stays as received.
                recommandData.columnPublishAt = ResourceUtils.getString(R.string.sum_view_hot_post,
                        counters.getViewCount() < 1000 ? "0.1万" :
                                FormatUtils.conversion(recommandData.counters.getViewCount(), 1));
            }
            TemplateInfo templateInfo = recommandData.template_info;
            // When template_info exists, its template_type wins over the post's own template, even
            // if that type is null.
            String template = templateInfo == null ? recommandData.template :
                    templateInfo.template_type;
            // A template matching none of these four names leaves type unassigned here.
            if ("small_image".equals(template)) {
                commonRecord.type = 14;
            } else if ("multi_image".equals(template)) {
                commonRecord.type = 15;
            } else if ("no_image".equals(template)) {
                commonRecord.type = 2;
            } else if ("big_image".equals(template)) {
                commonRecord.type = 16;
            }
            // The first cover becomes imageUrl; with no template_info or no covers it is the empty
            // string.
            recommandData.imageUrl = recommandData.template_info == null || CollectionUtils.isEmpty(recommandData
                    .template_info.template_cover) ? "" : recommandData.template_info.template_cover.get(0);
            // When template_info exists, images and title are replaced by its values even if those
            // are null.
            recommandData.images = recommandData.template_info == null ? recommandData.images : recommandData
                    .template_info.template_cover;
            recommandData.title = recommandData.template_info == null ? recommandData.title : recommandData
                    .template_info.template_title;
            recommandData.tagSecond = null;
            // The entity flag becomes the first tag and any second tag is cleared.
            recommandData.tagFirst = recommandData.entity_flag;
            recommandData.isRead = ReadStatusStore.readArticle(recommandData.id);
            commonRecord.object = recommandData;
            items.add(commonRecord);
        }
        return items;
    }

    @Override
    protected void handleData(List<CommonItem> data, boolean pageReload) {
        // Advances after each handled page, so the next non-reload request fetches the following
        // page.
        page++;
    }
}

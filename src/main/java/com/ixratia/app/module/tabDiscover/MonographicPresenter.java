/*
 * Loads pages of monographic recommendation items from the news API and turns each RecommendData
 * into a CommonItem whose type selects a row layout. requestData resets the page counter on
 * refresh and asks for the current page, convertToList rewrites each item's display fields in
 * place (title, cover, read state, column and time line, tags), and handleData advances the
 * counter after each delivered page. The page counter is the only state shared between these
 * calls, so the base presenter must call them in that order for paging to move forward.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.TemplateExtra;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.webcache.PreloadManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiManager;
import rx.Observable;

class MonographicPresenter extends IPageRefreshPresenter2<DataList<RecommendData>, CommonItem> {

    /**
     * Next page to request: starts at 1, is reset to 1 by a refresh and is incremented in
     * handleData.
     */
    private int page = 1;

    @Override
    protected Observable<ApiResponse<DataList<RecommendData>>> requestData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // The fixed "20" argument is sent with every request, and only the page number changes
        // between calls.
        return ApiManager.newsApi().allMonographic("20", page);
    }

    @Override
    protected List<CommonItem> convertToList(@NonNull DataList<RecommendData> data) {
        List<CommonItem> result = new ArrayList<>();
        List<RecommendData> items = data.items;
        List<String> urlList = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            RecommendData discoverItem = items.get(i);
            // Order is 1-based within this page only, so each new page numbers its items from 1
            // again.
            discoverItem.order = i + 1;
            CommonItem item = new CommonItem();
            // A column "Tech" gives the line "Tech · " plus the formatted publish time. With no
            // column, the line is just the time.
            String columnName = discoverItem.column == null ? "" : discoverItem.column.name + " \u00b7 ";
            discoverItem.columnPublishAt = columnName + PublishDateUtils.getPublishedTime(discoverItem.published_at);

            discoverItem.title = discoverItem.template_info == null ? discoverItem.title : discoverItem.template_info.template_title;
            // Read state is looked up with the entity_id as received from the server, so this
            // lookup has to stay above the reassignment of entity_id to id below.
            discoverItem.isRead = ReadStatusStore.readArticle(discoverItem.entity_id);
            // The first template cover becomes the single image; with no template_info or an empty
            // cover list it is "".
            discoverItem.imageUrl = discoverItem.template_info == null || CollectionUtils.isEmpty(discoverItem.template_info.template_cover)
                    ? "" : discoverItem.template_info.template_cover.get(0);
            discoverItem.images = discoverItem.template_info == null ? discoverItem.images : discoverItem.template_info.template_cover;

            // Every item is re-tagged as monographic and keyed by its own id, and the type checks
            // and tag text below all see these values. For example, a non-top item with an empty
            // entity_flag and template "small_image" gets tagFirst "专题" and tagSecond "".
            discoverItem.entity_type = "monographic";
            discoverItem.entity_id = discoverItem.id;

            String entityType = discoverItem.entity_type;
            if (!TextUtils.isEmpty(discoverItem.entity_id) && "post".equals(discoverItem.entity_type)) {
                urlList.add(discoverItem.entity_id);
            }

            // The template type comes from template_info when present, otherwise from the item's
            // own template field. A value not listed here leaves item.type at whatever CommonItem
            // starts with.
            String templateType = discoverItem.template_info == null ? discoverItem.template : discoverItem.template_info.template_type;
            if ("small_image".equals(templateType)) {
                item.type = 14;
            } else if ("multi_image".equals(templateType)) {
                item.type = 15;
            } else if ("no_image".equals(templateType)) {
                item.type = 2;
            } else if ("big_image".equals(templateType)) {
                item.type = 16;
            } else if ("unfold_text".equals(templateType)) {
                item.type = 19;
            }

            if ("audio".equals(entityType)) {
                discoverItem.isAudio = true;
            } else if ("video".equals(entityType)) {
                discoverItem.isVideo = true;
            } else if ("newsflash".equals(entityType)) {
                discoverItem.isNewsFlash = true;
                discoverItem.columnPublishAt = PublishDateUtils.getPublishedTime(discoverItem.published_at);
            }

            int tag = discoverItem.is_top;
            String serverTag = discoverItem.entity_flag;
            // A top item shows "置顶" first and the server flag or derived tag second. A normal item
            // shows the server flag first with the derived tag after it, or only the derived tag
            // when there is no flag.
            if (tag == 1) {
                // 置顶
                discoverItem.tagFirst = "置顶";
                discoverItem.tagSecond = TextUtils.isEmpty(serverTag) ? getTagText(entityType, templateType) : serverTag;
            } else {
                // 非置顶
                discoverItem.tagFirst = TextUtils.isEmpty(serverTag) ? getTagText(entityType, templateType) : serverTag;
                discoverItem.tagSecond = TextUtils.isEmpty(serverTag) ? "" : getTagText(entityType, templateType);
            }

            // Ads override both tags. An ad whose template carries a video URL switches to layout
            // 18, replacing the template-based type.
            if ("ad".equals(discoverItem.type)) {
                discoverItem.tagFirst = "广告";
                discoverItem.tagSecond = "";
                if (discoverItem.template_info != null && !TextUtils.isEmpty(discoverItem.template_info.videoUrl)) {
                    item.type = 18;
                }
            }

            // 合辑item
            if ("album".equals(discoverItem.entity_type)) {
                // Albums without template_info or a non-empty entity_list are skipped entirely and
                // never reach the result list.
                if (discoverItem.template_info == null) {
                    continue;
                }
                TemplateExtra templateExtra = discoverItem.template_info.template_extra;
                if (templateExtra == null || CollectionUtils.isEmpty(templateExtra.entity_list)) {
                    continue;
                }
                // Each nested entity gets the same normalisation as the outer item: id as
                // entity_id, template title, and the first cover or "".
                for (MonographicEntity entity : discoverItem.template_info.template_extra.entity_list) {
                    entity.entity_id = entity.id;
                    entity.title = entity.template_info == null ? entity.title : entity.template_info.template_title;
                    MonographicEntity.EntryTemplateInfo templateInfo = entity.template_info;
                    entity.cover = templateInfo == null || CollectionUtils.isEmpty(templateInfo.template_cover)
                            ? "" : entity.template_info.template_cover.get(0);
                }
                item.type = 21;
            }
            item.object = discoverItem;
            result.add(item);
        }

        // Preloading runs only when at least one id was collected, so an empty page triggers no
        // preload call.
        if (urlList.size() > 0) {
            PreloadManager.getInstance().preLoad(urlList);
        }

        return result;
    }

    @Override
    protected void handleData(List<CommonItem> data, boolean isFirstPage) {
        // Runs after every delivered page, including the first page after a refresh, so a refresh
        // followed by one load leaves page at 2.
        page++;
    }

    /**
     * Checks run in order, so newsflash wins over the template check, and big_image yields "" for
     * every other type. A type not listed returns null, which the non-top branch can store as
     * tagFirst.
     */
    private static String getTagText(String entityType, String tplType) {
        if ("newsflash".equals(entityType)) {
            return "快讯";
        } else if ("big_image".equals(tplType)) {
            return "";
        } else if ("theme".equals(entityType)) {
            return "话题";
        } else if ("vote".equals(entityType)) {
            return "投票";
        } else if ("monographic".equals(entityType)) {
            return "专题";
        }
        return null;
    }

}

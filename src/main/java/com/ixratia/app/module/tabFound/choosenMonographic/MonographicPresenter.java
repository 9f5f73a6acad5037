/*
 * Loads monographic topics page by page, 20 items per request, using the id of the last item
 * received as a cursor. Each loaded item takes its read flag from ReadStatusStore. Where a
 * template cover exists, that cover replaces the item's own.
 */
package com.ixratia.app.module.tabFound.choosenMonographic;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.Monographic;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.ReadStatusStore;

import java.util.List;

import rx.Observable;

class MonographicPresenter extends IPageRefreshPresenter2<DataList<Monographic>, Monographic> {

    /**
     * Cursor for the next page; an empty string asks for the first page.
     */
    private String lastItemId;

    @Override
    protected Observable<ApiResponse<DataList<Monographic>>> requestData(boolean isRefresh) {
        // A refresh discards the cursor so the list restarts from the top.
        if (isRefresh) {
            lastItemId = "";
        }
        return ApiManager.newsApi().getMonographicList(lastItemId, 20);
    }

    @Override
    protected List<Monographic> convertToList(@NonNull DataList<Monographic> data) {
        List<Monographic> listTemp = data.items;
        for (Monographic d : listTemp) {
            d.isRead = ReadStatusStore.readArticle(String.valueOf(d.id));
            TemplateInfo template_info = d.template_info;
            if (null != template_info) {
                List<String> template_cover = template_info.template_cover;
                // Only a non-empty first entry wins: covers ["a.jpg", "b.jpg"] give "a.jpg", while
                // [""] keeps the existing cover.
                if (null != template_cover && !template_cover.isEmpty() && !TextUtils.isEmpty(template_cover.get(0))) {
                    d.cover = d.template_info.template_cover.get(0);
                }
            }
        }
        return listTemp;
    }

    @Override
    protected void handleData(List<Monographic> items, boolean isRefresh) {
        // Remembers the final item's id so the next load-more request continues after it.
        lastItemId = String.valueOf(items.get(items.size() - 1).id);
    }
}

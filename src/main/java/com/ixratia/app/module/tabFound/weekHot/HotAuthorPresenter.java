/*
 * Loads one page of ten hot authors, then enriches the returned items in two stages: first locally
 * with read status, list position and, for the top three, a view-count label, then with follow
 * status from a second request for all collected author ids. The enriched list is wrapped back
 * into a fresh ApiResponse. Here requestData does all the shaping, convertToList only unwraps the
 * items, and handleData advances the page counter so the next request without reload asks for the
 * following page.
 */
package com.ixratia.app.module.tabFound.weekHot;

import android.support.annotation.NonNull;

import app.api.ApiManager;
import app.rx.ResponseUtils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.HotAuthor;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class HotAuthorPresenter extends IPageRefreshPresenter2<DataList<HotAuthor>, HotAuthor> {
    /**
     * Next page number to request; it starts at 0 and only a reload sets it to 1.
     */
    private int page;

    @Override
    protected Observable<ApiResponse<DataList<HotAuthor>>> requestData(boolean pageReload) {
        if (pageReload) {
            page = 1;
        }
        return ApiManager.newsApi().hotAuthor(page, 10)
                .map(ResponseUtils.extractResponse())
                .flatMap(hotAuthorList -> {
                    List<HotAuthor> items = hotAuthorList.items;
                    if (CollectionUtils.isEmpty(items)) {
                        // An empty page emits null instead of a response, so the follow-status
                        // request is never made.
                        return Observable.just(null);
                    }
                    // Ids are gathered in list order with null entries skipped, so the follow
                    // request covers only real authors.
                    List<String> authorIds = new ArrayList<>();
                    for (int i = 0, size = items.size(); i < size; i++) {
                        HotAuthor itemsBean = items.get(i);
                        if (itemsBean != null) {
                            authorIds.add(itemsBean.id);
                            itemsBean.isRead = ReadStatusStore.readArticle(itemsBean.id);
                            // The order is the index in the server list, null slots included, so
                            // an author after a null at index 0 gets order 1.
                            itemsBean.order = i;
                            // 前3个浏览量>=1000才显示换算值，否则显示0.1万
                            if (i < 3) {
                                int sumView = itemsBean.sum_view;
                                // For example, sum_view 500 at index 1 gets the fixed text, while
                                // authors from index 3 on keep viewCount as received.
                                itemsBean.viewCount = ResourceUtils.getString(R.string.sum_view_hot_author,
                                        sumView < 1000 ? "0.1万" : FormatUtils.conversion(sumView, 1));
                            }
                        }
                    }
                    // The ids are sent as the List's text form, for example "[12, 34]".
                    return ApiManager.newsApi().batchFollowStatus("user", authorIds.toString())
                            .map(ResponseUtils.extractResponse())
                            .flatMap(followMap -> {
                                ApiResponse<DataList<HotAuthor>> response = new ApiResponse<>();
                                response.data = hotAuthorList;
                                // Only a Gson LinkedTreeMap keyed by author id is read; any other
                                // shape leaves every isFollow untouched.
                                if (followMap != null && followMap instanceof LinkedTreeMap) {
                                    LinkedTreeMap authorMap = (LinkedTreeMap) followMap;
                                    for (HotAuthor hotauthor : items) {
                                        if (hotauthor == null) {
                                            continue;
                                        }
                                        // The value stored under this author's id is cast to
                                        // Boolean.
                                        hotauthor.isFollow = (Boolean) authorMap.get(hotauthor.id);
                                    }
                                }
                                return Observable.just(response);
                            });
                });
    }

    @Override
    protected List<HotAuthor> convertToList(@NonNull DataList<HotAuthor> difference) {
        return difference.items;
    }

    @Override
    protected void handleData(List<HotAuthor> data, boolean pageReload) {
        // Runs after each handled page, reloads included, so a reload that set page to 1 leaves it
        // at 2.
        page++;
    }
}

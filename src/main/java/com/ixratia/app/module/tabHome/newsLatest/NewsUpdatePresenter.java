/*
 * Loads news items page by page; each request asks for 20 items after the id held in lastId.
 * requestData clears that cursor on the first page and, when no feed API was given, looks one up
 * from feedType through HomeFocusPresenter. convertToList fills each item's date header fields and
 * comment count. handleData saves the last item's id as the next cursor and, on the first page,
 * puts a banner placeholder at the top.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.entity.Counters;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.tabHome.focus.HomeFocusPresenter;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.PublishDateUtils;

import java.util.List;

import app.api.ApiManager;
import rx.Observable;

class NewsUpdatePresenter extends IPageRefreshPresenter2<DataList<NewsUpdate>, NewsUpdate> {
    /**
     * Paging cursor: empty for the first page, otherwise the id of the last item passed to
     * handleData.
     */
    private String lastId;
    private String feedApi;
    final String feedType;

    NewsUpdatePresenter(String feedType, String feedApi) {
        this.feedType = feedType;
        this.feedApi = feedApi;
    }

    @Override
    protected void loadData(boolean isFirstRequest) {
        super.loadData(isFirstRequest);
    }

    @Override
    protected Observable<ApiResponse<DataList<NewsUpdate>>> requestData(boolean isFirstPage) {
        if (isFirstPage) {
            lastId = "";
        }
        // The looked-up API is stored in the field, so later pages reuse it instead of looking it
        // up again.
        if (TextUtils.isEmpty(feedApi)){
            feedApi = HomeFocusPresenter.queryFeedApi(feedType);
        }
        DebugLogger.logDebugInfo("======HomeFocusPresenter=============");
        return ApiManager.newsApi().newsflash(feedApi, lastId, 20);
    }

    @Override
    protected List<NewsUpdate> convertToList(@NonNull DataList<NewsUpdate> dataList) {
        List<NewsUpdate> res = dataList.items;
        for (NewsUpdate bean : res) {
            long ts = PublishDateUtils.getTodayTime(bean.published_at);
            bean.headerId = ts;
            // For the two labels checked here the title is the label, month-day and weekday; for
            // any other label it is the label and weekday only.
            if (DateUtils.newsUpDateTime(ts).equals("昨天") || DateUtils.newsUpDateTime(ts).equals("今天"))
                bean.headerTitle = DateUtils.newsUpDateTime(ts) + " " + DateUtils.ts2Md(ts) + " " +
                        FormatUtils.parseDateWeek(ts);
            else bean.headerTitle = DateUtils.newsUpDateTime(ts) + " " + FormatUtils.parseDateWeek(ts);
            Counters counters = bean.counters;
            // Missing counters give a comment count of 0 instead of a null dereference.
            bean.comment = counters == null ? 0 : counters.comment;
        }
        return res;
    }

    @Override
    protected void handleData(List<NewsUpdate> newsFlashes, boolean isFirstPage) {
        lastId = String.valueOf(newsFlashes.get(newsFlashes.size() - 1).id);
        if (isFirstPage) {
            // the first page starts with a banner item
            NewsUpdate placeholder = new NewsUpdate();
            placeholder.id = -1;
            newsFlashes.add(0, placeholder);

            // When the UGC state is not a success, the UGC banner goes in at index 0, giving [UGC
            // banner, news banner]; otherwise only the news banner is present.
            placeholder.bannerList.add(R.drawable.news_flash_banner);
            if (!UserManager.getInstance().isUGCStateSuccess()) {
                placeholder.bannerList.add(0, R.drawable.news_flash_ugc_banner);
            }
        }
    }
}

/*
 * Presents the latest news-flash list in pages of 20 with a cursor. Each successful load stores
 * the id of its last item as lastId, and the next load-more sends it; a refresh clears it. Each
 * request zips the news page with the banner list and gives every item a date header id, a header
 * title and a comment count. On a refresh it also puts a banner row at the top. Results and
 * failures go to the list view as content, an empty page, an error page or a footer state.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.text.TextUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.NewsFlashBanner;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.tabHome.focus.HomeFocusPresenter;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.PublishDateUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class NewsFlashPresenter extends BaseListContract.IRefreshPresenter<List<NewsUpdate>> {

    final String channelId;

    private String lastId;
    /**
     * When empty, it is resolved from channelId through HomeFocusPresenter.queryFeedApi on the
     * next load and kept for later loads.
     */
    private String feedApi;

    NewsFlashPresenter(String channelId, String feedApi) {
        this.channelId = channelId;
        this.feedApi = feedApi;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    /**
     * Only turns on the loading indicator; data is fetched through onRefresh or onLoadingMore,
     * which call loadData.
     */
    @Override
    public void start() {
        getMvpView().showLoadingIndicator(true);
    }

    public void loadData(final boolean refresh) {
        if (refresh) {
            lastId = "";
        }
        if (TextUtils.isEmpty(feedApi)) {
            feedApi = HomeFocusPresenter.queryFeedApi(channelId);
        }

        Observable.zip(
            ApiManager.newsApi().newsflash(feedApi, lastId, 20).map(ResponseUtils.extractResponse()).compose(RxSchedulers
                .switchSchedulers()),
            ApiManager.newsApi().newsflashBanner().map(ResponseUtils.extractResponse()).compose(
                RxSchedulers.switchSchedulers()).compose(RxSchedulers.catchExceptionToNull()),
            new Func2<DataList<NewsUpdate>, DataList<NewsFlashBanner>, List<NewsUpdate>>() {
                @Override
                public List<NewsUpdate> call(DataList<NewsUpdate> newsUpdateDataList,
                                             DataList<NewsFlashBanner> newsFlashBannerDataList) {
                    List<NewsUpdate> contents = newsUpdateDataList.items;
                    for (NewsUpdate newsUpdate : contents) {
                        // The date label decides the header format. When it is 昨天 or 今天, the title
                        // joins the label, DateUtils.ts2Md of the time and the weekday with
                        // spaces. Any other label is joined only with the weekday.
                        long time = PublishDateUtils.getTodayTime(newsUpdate.published_at);
                        newsUpdate.headerId = time;
                        if (DateUtils.newsUpDateTime(time).equals("昨天") || DateUtils.newsUpDateTime(time).equals
                            ("今天")) {
                            newsUpdate.headerTitle = DateUtils.newsUpDateTime(time) + " " + DateUtils.ts2Md(time) + " "
                                + FormatUtils.parseDateWeek(time);
                        } else {
                            newsUpdate.headerTitle = DateUtils.newsUpDateTime(time) + " " + FormatUtils
                                .parseDateWeek(time);
                        }
                        newsUpdate.comment = newsUpdate.counters != null ? newsUpdate.counters.comment : 0;
                    }
                    //banner
                    if (refresh && !contents.isEmpty() && newsFlashBannerDataList != null && !newsFlashBannerDataList
                        .items.isEmpty()) {
                        NewsUpdate banner = new NewsUpdate();
                        banner.id = -1;
                        banner.flashBannerList.addAll(newsFlashBannerDataList.items);
                        boolean flag = false;
                        int j = 0;
                        // Keeps the index of the last ugc entry. When the UGC state is successful,
                        // that one entry is removed, and if the list is then empty no row is
                        // added.
                        for (int i = 0; i < banner.flashBannerList.size(); i++) {
                            if ("ugc".equals(banner.flashBannerList.get(i).getType())) {
                                flag = true;
                                j = i;
                            }
                        }
                        if (UserManager.getInstance().isUGCStateSuccess() && flag) {
                            banner.flashBannerList.remove(j);
                        }
                        if (!banner.flashBannerList.isEmpty()) {
                            contents.add(0, banner);
                        }
                    }
                    return contents;
                }
            }).subscribe(new LoadingSubscriber<List<NewsUpdate>>(getMvpView()) {
            @Override
            protected void handleError(Throwable e, boolean netWorkAvailable) {
                // Both failure paths hide the loading indicator. A refresh failure shows a
                // tap-to-reload error page, and a load-more failure sets footer state 2.
                getMvpView().showLoadingIndicator(false);

                if (refresh) {
                    getMvpView().showErrorPage("点击屏幕，重新加载");
                } else {
                    getMvpView().showFooter(2);
                }
            }

            @Override
            protected void handleOnNext(List<NewsUpdate> newsUpdates) {
                if (newsUpdates.isEmpty()) {
                    if (refresh) {
                        getMvpView().showEmptyPage("暂无数据");
                    } else {
                        getMvpView().showFooter(1);
                    }
                } else {
                    if (refresh) {
                        getMvpView().showLoadingIndicator(false);
                    }

                    // Example: a page ending with an item of id 1234 sets lastId to "1234" for the
                    // next load-more. On an error or an empty page lastId keeps its value.
                    lastId = String.valueOf(newsUpdates.get(newsUpdates.size() - 1).id);
                    getMvpView().showContent(newsUpdates, refresh);
                }
            }
        });
    }

}

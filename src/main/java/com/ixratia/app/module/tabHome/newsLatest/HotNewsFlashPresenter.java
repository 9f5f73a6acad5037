/*
 * Loads the hot news-flash list by page number instead of the parent's last-id cursor. Each load
 * zips one page of items with the banner list and stamps every item with a date header and a
 * comment count. On a refresh it also puts one banner row first. The page field is shared between
 * calls: a refresh resets it to 1, and only a non-empty result moves it on, so a failed or empty
 * load asks for the same page next time.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.entity.NewsFlashBanner;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.PublishDateUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class HotNewsFlashPresenter extends NewsFlashPresenter {

    /**
     * Example: after a refresh and two non-empty loads it is 3, so the next load-more requests
     * page 3.
     */
    private int page = 1;

    public HotNewsFlashPresenter(String channelId, String feedApi) {
        super(channelId, feedApi);
    }


    @Override
    public void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }

        // zip waits for one result from each request. An error in the hot-news request fails the
        // whole zip and reaches handleError. The banner request is composed with
        // catchExceptionToNull, and the combiner allows its result to be null.
        Observable.zip(
            ApiManager.newsApi().hotNewsFlash(page).map(ResponseUtils.extractResponse()).compose(
                RxSchedulers.switchSchedulers()),
            ApiManager.newsApi().newsflashBanner().map(ResponseUtils.extractResponse()).compose(RxSchedulers
                .switchSchedulers()).compose(RxSchedulers.catchExceptionToNull()), new Func2<DataList<NewsUpdate>,
                DataList<NewsFlashBanner>, List<NewsUpdate>>() {
                @Override
                public List<NewsUpdate> call(DataList<NewsUpdate> newsUpdateDataList, DataList<NewsFlashBanner>
                    newsFlashBannerDataList) {
                    List<NewsUpdate> contents = newsUpdateDataList.items;
                    for (NewsUpdate newsUpdate : contents) {
                        newsUpdate.headerId = PublishDateUtils.getTodayTime(newsUpdate.published_at);
                        // The header title is only the DateUtils.newsUpDateTime label, without the
                        // month-day or weekday that NewsFlashPresenter adds.
                        newsUpdate.headerTitle = DateUtils.newsUpDateTime(newsUpdate.headerId);
                        newsUpdate.comment = newsUpdate.counters != null ? newsUpdate.counters.comment : 0;
                    }
                    // The banner row is added only on a refresh that returned at least one news
                    // item and a non-empty banner list, so it never appears on a later page or on
                    // an otherwise empty list.
                    if (refresh && !contents.isEmpty() && newsFlashBannerDataList != null && !newsFlashBannerDataList
                        .items.isEmpty()) {
                        NewsUpdate newsUpdate = new NewsUpdate();
                        newsUpdate.id = -1;
                        newsUpdate.flashBannerList.addAll(newsFlashBannerDataList.items);
                        boolean flag = false;
                        int j = 0;
                        // The loop keeps the index of the last entry of type ugc; if several
                        // exist, only that one is removed.
                        for (int i = 0; i < newsUpdate.flashBannerList.size(); i++) {
                            if ("ugc".equals(newsUpdate.flashBannerList.get(i).getType())) {
                                flag = true;
                                j = i;
                            }
                        }
                        if (UserManager.getInstance().isUGCStateSuccess() && flag) {
                            newsUpdate.flashBannerList.remove(j);
                        }
                        // If removing the ugc entry empties the list, no banner row is added.
                        if (!newsUpdate.flashBannerList.isEmpty()) {
                            contents.add(0, newsUpdate);
                        }
                    }
                    return contents;
                }
            }).subscribe(new LoadingSubscriber<List<NewsUpdate>>(getMvpView()) {
            @Override
            protected void handleError(Throwable e, boolean netWorkAvailable) {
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
                    page++;
                    getMvpView().showContent(newsUpdates, refresh);
                }
            }
        });
    }
}

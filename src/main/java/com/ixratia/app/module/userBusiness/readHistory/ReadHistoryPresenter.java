/*
 * Loads reading history in pages of 20 with a cursor and hands the results to the list view. Each
 * request reuses lastId from the previous non-empty page, unless it is a refresh, which resets it.
 * Before delivery every item gets a header id and title for the sticky date headers. The view is
 * then told to show content, an empty page, an error page or a footer state, depending on the
 * outcome and on whether the load was a refresh.
 */
package com.ixratia.app.module.userBusiness.readHistory;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.user.Reads;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.PublishDateUtils;

import java.util.List;

class ReadHistoryPresenter extends BaseListContract.IRefreshPresenter<List<Reads.Read>> {

    /**
     * Id of the last item of the latest non-empty page; the next load-more sends it.
     */
    private String lastId;

    @Override
    public void start() {
        // start makes no request itself; it only shows the loading indicator.
        getMvpView().showLoadingIndicator(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            lastId = "";
        }
        addSubscription(ApiManager.newsApi().getMyReads(lastId, 20)
                .map(ResponseUtils.extractResponse())
                .map(data -> {
                    List<Reads.Read> items = data.items;
                    if (CollectionUtils.isEmpty(items)) {
                        return null;
                    }
                    for (Reads.Read item : items) {
                        // headerId is derived from the creation time, and items with equal
                        // headerId share one header in the adapter.
                        item.headerId = PublishDateUtils.getTodayTime(item.getCreatedAt());
                        item.headerTitle = DateUtils.newsUpDateTime(item.headerId);
                    }
                    return items;
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<Reads.Read>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        ReadHistoryPresenter.this.getMvpView().showLoadingIndicator(false);
                        // A failed refresh replaces the list with an error page; a failed
                        // load-more only changes the footer and keeps the rows already loaded.
                        if (isRefresh) {
                            ReadHistoryPresenter.this.getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                        } else {
                            ReadHistoryPresenter.this.getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<Reads.Read> reads) {
                        // An empty refresh shows the empty page; an empty load-more sets footer
                        // state 1 and leaves lastId unchanged, so the next attempt sends the same
                        // cursor.
                        if (CollectionUtils.isEmpty(reads)) {
                            if (isRefresh) {
                                ReadHistoryPresenter.this.getMvpView().showEmptyPage("暂无数据");
                            } else {
                                ReadHistoryPresenter.this.getMvpView().showFooter(1);
                            }
                        } else {
                            // The cursor moves only on non-empty pages; e.g. a page ending with id
                            // 57 makes the next load-more send "57".
                            lastId = String.valueOf(reads.get(reads.size() - 1).getId());
                            ((BaseListContract.BaseListView) ReadHistoryPresenter.this.getMvpView()).showContent(reads, isRefresh);
                        }
                    }
                }));
    }
}

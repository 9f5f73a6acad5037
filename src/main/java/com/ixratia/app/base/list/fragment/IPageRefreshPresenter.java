/*
 * Runs one paged request per refresh or load-more and routes the result to the list view. loadData
 * asks requestPage for the response and passes it through the shared Rx transformers. On success
 * it calls extractItems and updateRedDot, and for a non-empty page sortItems and onPageLoaded, in
 * that order, before showContent. On failure it calls onRequestError, then shows the error page or
 * footer state 2. The isRefresh flag handed to every hook tells a first page from a later one.
 */
package com.ixratia.app.base.list.fragment;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;

import java.util.List;

import app.network.rx.view.LoadingIndicatorView;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import rx.Observable;

/**
 * Paged list presenter: asks for a page, takes its items out, lets the subclass sort them and note
 * its cursor, then shows them; an empty or failed first page shows the empty or error page, a
 * later one only sets the footer. Each hook that has two names falls through to the other.
 */
public abstract class IPageRefreshPresenter<T, E> extends BaseListContract.IRefreshPresenter<List<E>> {

    protected Observable<ApiResponse<T>> requestPage(boolean isRefresh) {
        return requestData(isRefresh);
    }

    protected Observable<ApiResponse<T>> requestData(boolean isRefresh) {
        // Reached only when a subclass overrides neither requestPage nor requestData.
        throw new IllegalStateException("no page request");
    }

    protected List<E> extractItems(T data, boolean isRefresh) {
        return parseItems(data, isRefresh);
    }

    protected List<E> parseItems(T data, boolean isRefresh) {
        return convertData(data, isRefresh);
    }

    @SuppressWarnings("unchecked")
    protected List<E> convertData(T data, boolean isRefresh) {
        // Default items come from a DataList's items; any other data type gives null, which
        // loadData treats as an empty page.
        return data instanceof DataList ? ((DataList<E>) data).items : null;
    }

    protected void sortItems(List<E> items, boolean isRefresh) {
    }

    protected void onPageLoaded(List<E> items, boolean isRefresh) {
    }

    protected void onRequestError(Throwable throwable, boolean isRefresh) {
    }

    /** Returns whether the page's newest item is newer than the last one seen. */
    protected boolean updateRedDot(T data, boolean isRefresh) {
        return false;
    }

    @Override
    public void start() {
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

    protected void loadData(final boolean isRefresh) {
        addSubscription(requestPage(isRefresh)
                .map(ResponseUtils.<T>filterResponseT())
                .compose(RxSchedulers.<T>switchSchedulers())
                .compose(RxSchedulers.<T>dismissLoadingIndicator((LoadingIndicatorView) getMvpView()))
                .subscribe(new LoadingSubscriber<T>(getMvpView()) {
                    @Override
                    protected void handleOnNext(T data) {
                        List<E> items = data == null ? null : extractItems(data, isRefresh);
                        // updateRedDot runs even when the page has no items, and its returned
                        // value is not used here.
                        if (data != null) {
                            updateRedDot(data, isRefresh);
                        }
                        // Empty means null or no items. On a refresh, a page with nothing shows
                        // the empty page; on load-more, footer state 1 marks the end of the list.
                        if (CollectionUtils.isEmpty(items)) {
                            if (isRefresh) {
                                getMvpView().showEmptyPage("暂无数据");
                            } else {
                                getMvpView().showFooter(1);
                            }
                            return;
                        }
                        sortItems(items, isRefresh);
                        // onPageLoaded sees the list already sorted, so a cursor taken from its
                        // last item matches the order that is shown.
                        onPageLoaded(items, isRefresh);
                        getMvpView().showContent(items, isRefresh);
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                        onRequestError(throwable, isRefresh);
                        // Hides the indicator explicitly on the error path before showing the
                        // error page or footer state 2, which lets a tap retry.
                        getMvpView().showLoadingIndicator(false);
                        if (isRefresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }
                }));
    }
}

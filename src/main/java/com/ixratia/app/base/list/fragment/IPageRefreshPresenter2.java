/*
 * Drives a paged list screen: refresh and load-more both run loadData, which requests a response,
 * unwraps it, turns it into a list and delivers it to the view on switched schedulers. Subclasses
 * supply the request, the conversion and a hook that stores each page. The isRefresh flag decides
 * whether an outcome affects the whole page or only the footer.
 */
package com.ixratia.app.base.list.fragment;

import android.support.annotation.NonNull;

import app.network.rx.view.LoadingIndicatorView;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class IPageRefreshPresenter2<T, E> extends BaseListContract.IRefreshPresenter<List<E>> {

    protected abstract Observable<ApiResponse<T>> requestData(boolean isRefresh);

    protected abstract void handleData(List<E> data, boolean isRefresh);

    protected abstract List<E> convertToList(@NonNull T t);

    protected void showEmptyPage2(String message) {
        getMvpView().showEmptyPage(message);
    }

    protected void onLoadError(Throwable throwable, boolean isRefresh) {

    }

    @Override
    public void detachView() {
        getMvpView().showLoadingIndicator(false);
        super.detachView();
    }

    @Override
    public void start() {
        // start only shows the indicator; the first request comes from onRefresh, not from here.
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
        addSubscription(requestData(isRefresh)
                .map(ResponseUtils.<T>filterResponseT())
                .map(new Func1<T, List<E>>() {
                    @Override
                    public List<E> call(T T) {
                        // A null body, or a DataList whose items are empty, becomes null, so
                        // convertToList never sees it and handleOnNext treats it as an empty page.
                        if (T == null) {
                            return null;
                        }
                        if (T instanceof DataList) {
                            if (CollectionUtils.isEmpty(((DataList) T).items)) {
                                return null;
                            }
                        }
                        return convertToList(T);
                    }
                })
                .compose(RxSchedulers.<List<E>>switchSchedulers())
                .compose(RxSchedulers.<List<E>>dismissLoadingIndicator((LoadingIndicatorView) getMvpView()))
                .subscribe(new LoadingSubscriber<List<E>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(List<E> list) {
                        // On refresh an empty result shows the empty page with a fixed message; on
                        // load-more only the footer changes, to state 1, and existing rows stay.
                        if (CollectionUtils.isEmpty(list)) {
                            if (isRefresh) {
                                showEmptyPage2("暂无数据");
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            // handleData runs before showContent, so subclass state is updated
                            // before the view renders the list.
                            handleData(list, isRefresh);
                            getMvpView().showContent(list, isRefresh);
                        }
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                        // On a refresh failure the indicator is hidden and an error page with a
                        // fixed message is shown; a load-more failure sets footer state 2 instead.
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

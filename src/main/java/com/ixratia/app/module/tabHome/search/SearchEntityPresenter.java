/*
 * Loads one entity type's search results page by page for SearchEntityFragment.
 * buildSearchObservable turns the entity type into a numeric type and picks the matching search
 * endpoint, always asking for 20 items of the current page. It then converts the response into
 * CommonItem rows. loadData shares one page counter between refresh and load-more: refresh resets
 * it to 1, and only a non-empty page advances it. start is a plain refresh.
 */
package com.ixratia.app.module.tabHome.search;

import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;
import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.preference.AppCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SearchEntityPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {

    private String keyword = "";

    private String entityType = "";

    /**
     * Next page to request, starting at 1. It is read when a request is built and advanced in the
     * result callback.
     */
    private volatile int page = 1;

    /**
     * Values come straight from the fragment's arguments, so either may be null when a key was not
     * set.
     */
    SearchEntityPresenter(String keyword, String entityType) {
        this.keyword = keyword;
        this.entityType = entityType;
    }

    private void loadData(boolean refresh) {
        // Reset before buildSearchObservable runs, because the page number is read while the
        // request is being built.
        if (refresh) {
            page = 1;
        }
        buildSearchObservable().compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
            @Override
            protected void handleError(Throwable e, boolean netWorkAvailable) {
                if (refresh) {
                    SearchEntityPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                } else {
                    SearchEntityPresenter.this.getMvpView().showFooter(2);
                }
            }

            @Override
            protected void handleOnNext(List<CommonItem> commonItemList) {
                if (commonItemList.isEmpty()) {
                    if (refresh) {
                        SearchEntityPresenter.this.getMvpView().showEmptyPage("暂无数据");
                    } else {
                        SearchEntityPresenter.this.getMvpView().showFooter(1);
                    }
                } else {
                    page++;
                    SearchEntityPresenter.this.getMvpView().showContent(commonItemList, refresh);
                }
            }
        });
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void start() {
        onRefresh();
    }

    private Observable<List<CommonItem>> buildSearchObservable() {
        // Every branch follows the same pattern: the endpoint for the type, then
        // ResponseUtils.extractResponse to unwrap the body, then convertEntityList to fill a new
        // list, passing the same type so the rows are built for that entity.
        final int type = SearchTypes.getType(entityType);
        switch (type) {
            case 5:
                return ApiManager.newsApi().getSearchAudioResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });

            case 4:
                return ApiManager.newsApi().getSearchVideoResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });

            case 3:
                return ApiManager.newsApi().getSearchNewsFlashResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });

            case 7:
                return ApiManager.newsApi().getSearchThemeResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });

            case 6:
                return ApiManager.newsApi().getSearchMonographicResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });

            case 8:
                return ApiManager.newsApi().getSearchVoteResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });

            case 9:
                return ApiManager.newsApi().getSearchUserResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });

            // Type 1010 sends the literal post instead of entityType, and converts with 1010
            // itself.
            case 1010:
                return ApiManager.newsApi().getSearchPostResult(keyword, "post", page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, 1010);
                            return result;
                        });
            // Any type not listed also uses the post endpoint, but keeps entityType for the
            // request and the computed type for conversion.
            default:
                return ApiManager.newsApi().getSearchPostResult(keyword, entityType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            ArrayList<CommonItem> result = new ArrayList<>();
                            ContentUtils.convertEntityList(result, list, type);
                            return result;
                        });
        }
    }

    /**
     * Stores the presenter's keyword together with the chosen result's type and id through
     * AppCache. The map returns null only to satisfy Func1's Void result. The work runs on
     * whatever schedulers switchSchedulers applies.
     */
    void saveSearchResult(final String type, final String id) {
        Observable.just(keyword)
                .map(new Func1<String, Void>() {
                    @Override
                    public Void call(String keyWord) {
                        AppCache.addSearchResult(keyWord, type, id);
                        return null;
                    }
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe();
    }
}

/*
 * Runs a paged keyword search and hands each page to a refreshable list view. start and onRefresh
 * reset to page 1, while onLoadingMore asks for the next page. Each request picks an endpoint from
 * the type code that SearchTypes derives from searchType, turns the response into CommonItem rows
 * and shows content, an empty page, an error page or a footer state. The page counter is shared
 * between calls and moves forward only when a non-empty page arrives. saveSearchResult separately
 * records the current keyword in AppCache through an Rx chain.
 */
package com.ixratia.app.module.tabMarket.coin;

import com.ixratia.app.R;
import app.api.ApiManager;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.search.SearchTypes;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.utils.ResourceUtils;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MarketNewsPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {

    private String keyword = "";
    private String searchType = "";
    /**
     * Next page number to request, starting at 1; loadData resets it on refresh and raises it
     * after each non-empty result.
     */
    private volatile int page = 1;

    MarketNewsPresenter(String keyword, String searchType) {
        this.keyword = keyword;
        this.searchType = searchType;
    }

    /**
     * Resets page before building the request because createSearchObservable reads page when it is
     * called, so the reset must come first. refresh chooses how empty and failed results are
     * shown: full-page states on refresh, footer states on load more.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        createSearchObservable().compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // A failed refresh replaces the list with a retry error page; a failed
                        // load-more only sets footer state 2 and keeps the rows already shown.
                        if (refresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<CommonItem> commonItems) {
                        // An empty result leaves page unchanged, so a later load-more asks for the
                        // same page again.
                        if (commonItems.isEmpty()) {
                            if (refresh) {
                                getMvpView().showEmptyPage(ResourceUtils.getString(R.string.search_empty));
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            // Raised only after data arrives. For example, a refresh sets page to
                            // 1, a full result raises it to 2, and the next onLoadingMore requests
                            // page 2.
                            page++;
                            getMvpView().showContent(commonItems, refresh);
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

    /**
     * Maps searchType to an int code and builds one request for it, always with a page size of 20.
     * Each branch unwraps the response with ResponseUtils.extractResponse and converts the
     * entities into a fresh CommonItem list keyed by the same code.
     */
    private Observable<List<CommonItem>> createSearchObservable() {
        final int type = SearchTypes.getType(searchType);
        switch (type) {
            case 3:
                return ApiManager.newsApi()
                        .getSearchNewsFlashResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
            case 4:
                return ApiManager.newsApi()
                        .getSearchVideoResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
            case 5:
                return ApiManager.newsApi()
                        .getSearchAudioResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
            case 6:
                return ApiManager.newsApi()
                        .getSearchMonographicResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
            // Code 1010 sends the literal "post" as the search type instead of searchType, but
            // uses the same post endpoint as the default branch.
            case 1010:
                return ApiManager.newsApi()
                        .getSearchPostResult(keyword, "post", page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, 1010);
                            return commonItems;
                        });
            case 7:
                return ApiManager.newsApi()
                        .getSearchThemeResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
            case 8:
                return ApiManager.newsApi()
                        .getSearchVoteResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
            case 9:
                return ApiManager.newsApi()
                        .getSearchUserResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
            // Any code not listed above uses the post endpoint with searchType passed unchanged.
            default:
                return ApiManager.newsApi()
                        .getSearchPostResult(keyword, searchType, page, 20)
                        .map(ResponseUtils.extractResponse())
                        .map(list -> {
                            List<CommonItem> commonItems = new ArrayList<>();
                            ContentUtils.convertEntityList(commonItems, list, type);
                            return commonItems;
                        });
        }
    }

    /**
     * Wraps the keyword in Observable.just so the AppCache write runs inside an Rx chain with the
     * shared schedulers. The map returns null only because Func1 needs a return value, and
     * subscribe has no handlers, so nothing reports back to the caller.
     */
    void saveSearchResult(final String title, final String type) {
        Observable.just(keyword).map(new Func1<String, Void>() {
            @Override
            public Void call(String searchString) {
                AppCache.addSearchResult(searchString, title, type);
                return null;
            }
        }).compose(RxSchedulers.switchSchedulers()).subscribe();
    }
}

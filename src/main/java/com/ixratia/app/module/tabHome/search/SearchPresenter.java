/*
 * Drives the search screen. It loads cached hot words and the stored search history, records each
 * new keyword in the history database, and fetches and flattens server results for the view. Each
 * job is an Rx chain composed with RxSchedulers.switchSchedulers that reports back through
 * getMvpView. The keyword field holds the last recorded search, so a repeat of that search skips
 * the history write. Only start passes the flag that launches InitService with the search action.
 */
package com.ixratia.app.module.tabHome.search;

import android.text.TextUtils;
import android.widget.EditText;

import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;
import app.api.ApiManager;
import app.cache.OrmManager;
import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.entity.HisWords;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.entity.search.Hots.Hot;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.service.InitService;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchPresenter extends SearchContract.SearchPresenter {

    /**
     * Passed as the id to searchAndRecord to mark a repeat search from the hot or history list;
     * such a repeat then only fires the completion tracking event.
     */
    public static final String HOT_HISTORY_TYPE = "hot_history";
    /**
     * The last keyword recorded. It starts empty, and searchAndRecord compares against it before
     * doing anything else.
     */
    private String keyword = "";

    /**
     * Reads the cached hot words, not the network. A null cache shows nothing and also skips
     * InitService. Errors are dropped, so the view keeps whatever it already showed.
     */
    private void loadHotWords(final boolean needInitSearch) {
              Observable.create(new Observable.OnSubscribe<Hots>() {
            @Override
            public void call(Subscriber<? super Hots> subscriber) {
                subscriber.onNext(AppCache.getSearchHots());
            }
        }).compose(RxSchedulers.<Hots>switchSchedulers())
                .subscribe(new LoadingSubscriber<Hots>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Hots data) {
                       if(null==data)
                           return;
                        getMvpView().showHot(data.getItems());

                        if (needInitSearch) {
                            InitService.start("com.ixratia.app.search");
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                    }
                });
    }

    /**
     * Reloads hot words without launching InitService.
     */
    public void refreshHot() {
        loadHotWords(false);
    }


    @Override
    public void start() {
        // The two loads run independently, so hot words and history may reach the view in either
        // order.
        loadHotWords(true);
        loadHistory();
    }

    private void loadHistory() {
        rx.Observable.create(new rx.Observable.OnSubscribe<List<Hot>>() {
            @Override
            public void call(Subscriber<? super List<Hot>> s) {
                // An empty keyword makes queryHistory read-only, with no tracking and no database
                // write.
                s.onNext(queryHistory(""));
                s.onCompleted();
            }
        }).compose(RxSchedulers.<List<Hot>>switchSchedulers())
                .subscribe(new Action1<List<Hot>>() {
                    @Override
                    public void call(List<Hot> data) {
                        getMvpView().showHistory(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                    }
                });
    }


    /**
     * Empty id and type mean that a repeat of the last keyword does nothing at all.
     */
    void search(EditText inputView) {
        searchAndRecord(inputView, "", "");
    }

    /**
     * A non-empty keyword fires completion tracking and is upserted: an existing row gets its time
     * set to now, otherwise a new row is saved. The method then returns at most ten words, in the
     * order getQueryByWhereValueGroup gives them; for example, 15 stored rows yield the first 10,
     * and 3 rows yield 3.
     */
    private List<Hot> queryHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            MediaTracker.pageSearchComplete();
        }
        List<Hot> hots = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            HisWords _hisWords = OrmManager.INSTANCE.getQueryByValue(HisWords.class, "keyword", keyword);
            if (_hisWords != null) {
                _hisWords.time = System.currentTimeMillis();
                OrmManager.INSTANCE.updata(_hisWords);
            } else {
                OrmManager.INSTANCE.save(new HisWords(keyword, System.currentTimeMillis()));
            }
        }
        List<HisWords> words = OrmManager.INSTANCE.getQueryByWhereValueGroup(HisWords.class, "time");
        int count = Math.min(words.size(), 10);
        for (int i = 0; i < count; i++) {
            hots.add(new Hot(words.get(i).keyword));
        }
        return hots;
    }

    /**
     * Trims the input and returns on empty text, so input of three spaces is ignored. A keyword
     * equal to the last one writes no history. In that case, with both id and type set, it stores
     * the clicked result through AppCache.addSearchResult; otherwise, with id HOT_HISTORY_TYPE, it
     * only fires tracking. id and type are read only on such a repeat.
     */
    void searchAndRecord(EditText inputView, final String id, final String type) {
        if (null == inputView) {
            return;
        }
        String keyword = inputView.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (this.keyword.equals(keyword)) {
            // This check comes first, so HOT_HISTORY_TYPE with a non-empty type is stored as a
            // result rather than only tracked.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                Observable.just(keyword)
                        .map(new Func1<String, Void>() {
                            @Override
                            public Void call(String s) {
                                AppCache.addSearchResult(s, id, type);
                                // The map exists only for its side effect, and the empty subscribe
                                // just triggers it.
                                return null;
                            }
                        })
                        .compose(RxSchedulers.<Void>switchSchedulers())
                        .subscribe();
            } else if (HOT_HISTORY_TYPE.equals(id)) {
                Observable.just(keyword)
                        .map(new Func1<String, Void>() {
                            @Override
                            public Void call(String s) {
                                MediaTracker.pageSearchComplete();
                                return null;
                            }
                        })
                        .compose(RxSchedulers.<Void>switchSchedulers())
                        .subscribe();
            }
            return;
        }
        // Set before the async history write, so an immediate second call with the same text is
        // already treated as a repeat.
        this.keyword = keyword;

        Observable.just(keyword)// 历史记录
                .map(new Func1<String, List<Hot>>() {
                    @Override
                    public List<Hot> call(String s) {
                        return queryHistory(s);
                    }
                })
                .compose(RxSchedulers.<List<Hot>>switchSchedulers())
                .subscribe(new Action1<List<Hot>>() {
                    @Override
                    public void call(List<Hot> data) {
                        // The refreshed list, now holding this keyword, replaces the history
                        // shown.
                        getMvpView().showHistory(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                    }
                });
    }

    /**
     * Deletes every HisWords row, then tells the view to clear. If the delete throws, the error is
     * swallowed and the view keeps its list.
     */
    void deleteAllHistory() {
        rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> s) {
                OrmManager.INSTANCE.delete(HisWords.class);
                s.onNext(true);
                s.onCompleted();
            }
        }).compose(RxSchedulers.<Boolean>switchSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        getMvpView().clearHistory();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                    }
                });
    }

    /**
     * Requests results, unwraps the response body, and flattens the sections into one CommonItem
     * list in a fixed order, post first and user last. Each section gets a title string and a type
     * code from 2 to 9, which the result adapters map to holders.
     */
    void loadSearchResult(final String keyword) {
        ApiManager.newsApi().getSearchResult(keyword)
                .map(ResponseUtils.<Result>extractResponse())
                .map(new Func1<Result, List<CommonItem>>() {
                    @Override
                    public List<CommonItem> call(Result data) {
                        // 遍历填充数据到显示的列表中
                        ArrayList<CommonItem> commonItems = new ArrayList<>();
                        ContentUtils.pkgSearchResult(commonItems, data.getPost(), keyword, ResourceUtils.getString(R.string.search_post), 2, "post");
                        ContentUtils.pkgSearchResult(commonItems, data.getNewsflash(), keyword, ResourceUtils.getString(R.string.search_newsflash), 3, "newsflash");
                        ContentUtils.pkgSearchResult(commonItems, data.getVideo(), keyword, ResourceUtils.getString(R.string.search_video), 4, "video");
                        ContentUtils.pkgSearchResult(commonItems, data.getAudio(), keyword, ResourceUtils.getString(R.string.search_audio), 5, "audio");
                        ContentUtils.pkgSearchResult(commonItems, data.getMonographic(), keyword, ResourceUtils.getString(R.string.search_monographic), 6, "monographic");
                        ContentUtils.pkgSearchResult(commonItems, data.getTheme(), keyword, ResourceUtils.getString(R.string.search_theme), 7, "theme");
                        ContentUtils.pkgSearchResult(commonItems, data.getVote(), keyword, ResourceUtils.getString(R.string.search_vote), 8, "vote");
                        ContentUtils.pkgSearchResult(commonItems, data.getUser(), keyword, ResourceUtils.getString(R.string.search_user), 9, "user");
                        return commonItems;
                    }
                })
                .compose(RxSchedulers.<List<CommonItem>>switchSchedulers())
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        getMvpView().showErrorPage("点击屏幕，重新加载");
                    }

                    @Override
                    protected void handleOnNext(List<CommonItem> commonBeen) {
                        // An empty flattened list shows the empty page and logs the keyword for
                        // tracking instead of showing content.
                        if (commonBeen.isEmpty()) {
                            getMvpView().showEmptyPage(ResourceUtils.getString(R.string.search_empty));
                            MediaTracker.pageSearchEmpty(keyword);
                        } else {
                            // 填充列表数据
                            getMvpView().showContent(commonBeen, keyword);
                        }
                    }
                });
    }
}

/*
 * Runs the market search screen. On start it fetches hot words from the API and reads the stored
 * search history, and hands both to the view. A search trims the input and saves the keyword to
 * local history, then shows the newest entries again. Repeating the previous keyword only records
 * the search in AppCache. lastKeyword is the only state kept between calls. All database and
 * network work is composed with RxSchedulers.switchSchedulers(), and errors from the hot-word and
 * history loads are dropped. favorite builds the call that adds a coin to the watch-list or
 * removes it.
 */
package com.ixratia.app.module.tabMarket;

import android.text.TextUtils;
import android.widget.EditText;

import app.api.ApiManager;
import app.cache.OrmManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.entity.HisMarketWords;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MarketSearchPresenter extends SearchMarketContract.SearchMarketBasePresenter {

    /**
     * When search gets this value as checkedHot for a repeated keyword, the completion tracker
     * fires again.
     */
    public static final String HOT_HISTORY_TAG = "hot_history";
    /**
     * Starts empty, and search returns early on empty text, so the first real search never matches
     * it.
     */
    private String lastKeyword = "";

    @Override
    public void start() {
        loadHot(true);
        loadHistory();
    }

    /**
     * Fetches the hot words again and leaves the history untouched.
     */
    public void refreshHot() {
        loadHot(false);
    }

    private void loadHot(final boolean initRV) {

        ApiManager.newsApi()
                .getMarketHotWrod()
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<DataList<MarketSearchHot>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(DataList<MarketSearchHot> dataList) {
                        // A null list is ignored, so the view keeps the hot words it already
                        // shows.
                        if (dataList == null) return;
                        getMvpView().showHot(dataList.items);
                    }

                    // This override does nothing with the error, so a failed load leaves the hot
                    // list as it was.
                    @Override
                    protected void handleError(Throwable e, boolean isNetwork) {
                    }
                });
    }

    private void loadHistory() {
        Observable.create((Observable.OnSubscribe<List<Hots.Hot>>) subscriber -> {
            // An empty keyword skips the save and tracking steps in saveAndQueryHistory, so this
            // only reads.
            subscriber.onNext(saveAndQueryHistory(""));
            subscriber.onCompleted();
        }).compose(RxSchedulers.switchSchedulers()).subscribe(list -> {
            getMvpView().showHistory(list);
        }, e -> {
        });
    }

    /**
     * 保存搜索关键词，并查询最新的前n条
     */
    private List<Hots.Hot> saveAndQueryHistory(String keyword) {
        // Only a real keyword counts as a completed search, so the history read at start is not
        // tracked.
        if (!TextUtils.isEmpty(keyword)) {
            MediaTracker.pageMarketSearchComplete();
        }
        List<Hots.Hot> result = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            // The record is looked up by its keyword column, so a repeated keyword gets a new time
            // instead of a second row.
            HisMarketWords his = OrmManager.INSTANCE.getQueryByValue(HisMarketWords.class, "keyword", keyword);
            if (his != null) {
                his.time = System.currentTimeMillis();
                OrmManager.INSTANCE.updata(his);
            } else {
                his = new HisMarketWords(keyword, System.currentTimeMillis());
                OrmManager.INSTANCE.save(his);
            }
        }
        List<HisMarketWords> historylist = OrmManager.INSTANCE.getQueryByWhereValueGroup(HisMarketWords.class, "time");
        // Keeps at most ten entries, in the order the query returns them. For example, 14 stored
        // rows give min(14, 10) = 10 entries, and 3 rows give 3.
        int len = Math.min(historylist.size(), 10);
        for (int i = 0; i < len; i++) {
            result.add(new Hots.Hot(historylist.get(i).keyword));
        }
        return result;
    }

    /**
     * Passes empty checkedHot and dimension, so a repeated typed keyword never fires the tracker
     * in search.
     */
    void searchFromInput(EditText editText) {
        search(editText, "",
                "");
    }

    void search(EditText editText, String checkedHot, String dimension) {
        if (editText == null) return;
        // The text is trimmed before the emptiness check, so "  btc " becomes "btc", while "   "
        // becomes "" and returns at the next line.
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) text = text.trim();
        if (TextUtils.isEmpty(text)) return;
        final String keyword = text;
        // same keyword as last time: only record the search, history stays unchanged
        if (lastKeyword.equals(keyword)) {
            // The Func1 returns null because only the AppCache write matters here.
            Observable.just(keyword).map(new Func1<String, Void>() {

                @Override
                public Void call(String s) {
                    AppCache.addMarketSearchResult(s, checkedHot, dimension);
                    return null;
                }
            }).compose(RxSchedulers.<Void>switchSchedulers()).subscribe();
            // The repeated path skips saveAndQueryHistory, which is where the tracker fires
            // otherwise, so it is called here for hot or history picks.
            if (HOT_HISTORY_TAG.equals(checkedHot)) {
                Observable.just(keyword).map(new Func1<String, Void>() {
                    @Override
                    public Void call(String s) {
                        MediaTracker.pageMarketSearchComplete();
                        return null;
                    }
                }).compose(RxSchedulers.<Void>switchSchedulers()).subscribe();
            }
            return;
        }
        // This is set before the history write runs, so the next call with the same keyword takes
        // the branch above.
        lastKeyword = keyword;

        // Saving and querying run in one step, so the view gets the updated list with this
        // keyword's new time.
        Observable.just(keyword).map(s -> saveAndQueryHistory(s)).compose(RxSchedulers.switchSchedulers()).subscribe(result -> {
            getMvpView().showHistory(result);
        }, throwable -> {
        });
    }


    /**
     * Deletes every stored history row and clears the view only after the delete succeeds.
     * lastKeyword is left as it is, so searching that keyword again takes the repeat path and does
     * not write it back to history.
     */
    void clearHistory2() {
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            OrmManager.INSTANCE.delete(HisMarketWords.class);
            subscriber.onNext(true);
            subscriber.onCompleted();
        }).compose(RxSchedulers.switchSchedulers()).subscribe(aBoolean -> {
            getMvpView().clearHistory();
        }, e -> {
        });
    }

    void loadSearchResult(String keyword) {
        ApiManager.newsApi()
                .getMarketSearchResult(keyword)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<DataList<MarketSearchHot>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(DataList<MarketSearchHot> dataList) {
                        // An empty result shows the empty page with R.string.search_empty.
                        // Otherwise the items are shown together with the keyword that produced
                        // them.
                        if (dataList.items.isEmpty()){
                            getMvpView().showEmptyPage(ResourceUtils.getString(R.string.search_empty));
                        }else {
                            getMvpView().showContent(dataList.items, keyword);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // Any failure shows the error page with a fixed tap-to-reload message.
                        getMvpView().showErrorPage("点击屏幕，重新加载");
                    }
                });
    }

    /**
     * Puts the coin on the user's watch-list, or takes it off, with the calls of the coin detail's
     * 添加自选: the entry's id for the delete comes from its state.
     */
    static Observable<ApiResponse> favorite(MarketSearchHot hot, boolean add) {
        // The same user id is used for the add call and for both calls of the remove path.
        String userId = UserManager.getInstance().getCurrentID();
        // Adding takes one call. Removing first queries the coin's state to get its entry id and
        // then deletes by that id. Both paths pass the same "0" and symbol and name arguments.
        Observable<ApiResponse> call = add
                ? ApiManager.newsApi().addMarketSelf(userId, "0", hot.getSymbol(), hot.getName(), null, null)
                : ApiManager.newsApi().checkSelfCoinState(userId, "0", hot.getSymbol(), hot.getName(), null, null)
                        .map(ResponseUtils.simpleExtractResponse())
                        .flatMap(status -> ApiManager.newsApi().delMarketSelf(userId, status.id));
        // Both branches go through filterResponse and the scheduler switch, and the caller does
        // the subscribing.
        return call.map(ResponseUtils.filterResponse()).compose(RxSchedulers.switchSchedulers());
    }
}

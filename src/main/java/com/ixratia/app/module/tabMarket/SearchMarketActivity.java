/*
 * Market search screen: typed text is trimmed and searched 500 ms after the last change through
 * DelayedSearchTask on a main-thread Handler, while hot tags and history are drawn into flexbox
 * rows and results into a RecyclerView. The presenter feeds the page through the SearchMarketView
 * callbacks, and taps on tags, history, result rows and hearts all come back to the single
 * onClick, which tells them apart by view id. onInitPage builds the views first, then the
 * presenter and search task, then attaches and starts the presenter; onDestroy detaches it.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.module.tabHome.search.SearchHistoryAdapter;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.rx.LoadingSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchMarketActivity extends SwipeBackActivity implements SearchMarketContract.SearchMarketView,
        View.OnClickListener {

    private EditText searchInput;
    private View clearButton;
    private View initView;
    private FlexboxLayout hotTagsLayout;
    private View historyDivider;
    private View historyTitle;
    private FlexboxLayout historyLayout;
    private RecyclerView resultList;
    /**
     * Forces the soft keyboard open; initViews posts it 100 ms after setting up the input.
     */
    private Runnable showKeyboardTask = () -> ResourceUtils.forceShowKeyboard(this);

    private MarketSearchPresenter presenter;
    private DelayedSearchTask searchTask;
    /**
     * History keeps one adapter for the page's life, while hot tags get a new adapter on each
     * showHot.
     */
    private SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, new ArrayList<>());
    private SearchMarketResultAdapter resultAdapter = new SearchMarketResultAdapter(this, this);

    /**
     * Only the delayed search is posted to this handler, so clearing all its callbacks cancels
     * just the pending search.
     */
    private Handler handler = new Handler();

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchMarketActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isAlive() {
        // The view counts as alive until finish has been called.
        return !isFinishing();
    }

    @Override
    public void showLoginStateExpiredDialog() {

    }

    private void initViews() {
        searchInput = findViewById(R.id.search);
        clearButton = findViewById(R.id.clear);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input trims to empty and brings back the initial hot and history
                // view.
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                boolean isEmpty = TextUtils.isEmpty(keyword);
                clearButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                initView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                resultList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (!isEmpty) {
                    // Cancelling the earlier post restarts the 500 ms wait: typing b, t, c quickly
                    // runs a single search for btc half a second after the c.
                    handler.removeCallbacksAndMessages(null);
                    searchTask.setKeyword(keyword);
                    // Results are cleared and set to loading at once, so rows for the old keyword
                    // are not shown while waiting.
                    resultAdapter.reset();
                    handler.postDelayed(searchTask, 500);
                }
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.searchFromInput(searchInput);
                ResourceUtils.hideKeyboard(searchInput);
            }
            // Returning false leaves the editor's own handling of the action in place.
            return false;
        });
        searchInput.setFocusable(true);
        searchInput.postDelayed(showKeyboardTask, 100);

        initView = findViewById(R.id.init);
        hotTagsLayout = findViewById(R.id.hot);
        historyDivider = findViewById(R.id.history_divider);
        historyTitle = findViewById(R.id.history_name);
        historyLayout = findViewById(R.id.history);

        resultList = findViewById(R.id.result);
        resultList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first drag while the input has focus runs the search, hides the keyboard and
                // moves focus to the list; later drags skip this, since the input is no longer
                // focused.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchInput.isFocused()) {
                    presenter.searchFromInput(searchInput);
                    ResourceUtils.hideKeyboard(searchInput);
                    recyclerView.setFocusable(true);
                    recyclerView.requestFocus();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Retry re-reads and trims the current input rather than reusing an older keyword.
        resultAdapter.setErrorRetryListener(v -> {
            if (searchInput != null) {
                String keyword = searchInput.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                presenter.loadSearchResult(keyword);
            }
        });
    }

    @Override
    protected void onInitPage(Bundle savedInstanceState) {
        StatusBarHelper.enableAdjustment(findViewById(R.id.root), this, 1);
        initViews();
        presenter = new MarketSearchPresenter();
        // searchTask has to exist before any text change, because the text watcher set in
        // initViews posts it.
        searchTask = new DelayedSearchTask(presenter);
        // attachView comes before start so any callback from start finds a view attached.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_search_market;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void showHot(@NonNull List<MarketSearchHot> marketSearchHots) {
        SearchHotAdapter hotAdapter = new SearchHotAdapter(this, marketSearchHots);
        // Old tags are removed first, so each call replaces the row instead of appending; null
        // views from the adapter are skipped.
        hotTagsLayout.removeAllViews();
        int count = hotAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = hotAdapter.getView(i, null, null);
            if (view != null) {
                view.setOnClickListener(this);
                hotTagsLayout.addView(view);
            }
        }
    }

    @Override
    public void showHistory(@NonNull List<Hots.Hot> historyList) {
        // An empty list returns at once and leaves the history section as it was.
        if (historyList.isEmpty()) return;
        historyDivider.setVisibility(View.VISIBLE);
        historyTitle.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        historyAdapter.setData(historyList);
        historyLayout.removeAllViews();
        int count = historyAdapter.getCount();
        // Each history view is built fresh with no recycled view and gets this activity as its
        // click listener.
        for (int i = 0; i < count; i++) {
            View view = historyAdapter.getView(i, null, null);
            view.setOnClickListener(this);
            historyLayout.addView(view);
        }
    }

    @Override
    public void clearHistory() {
        historyAdapter.clearData();
        historyLayout.removeAllViews();
        historyDivider.setVisibility(View.GONE);
        historyTitle.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: {
                finish();
                break;
            }
            case R.id.clear: {
                searchInput.setText("");
                break;
            }
            case R.id.item_hot:
            case R.id.item_history: {
                // Hot and history tags carry their keyword in the view tag; setting it also runs
                // the text watcher, which switches the page to the results list.
                String keyword = v.getTag().toString();
                searchInput.setText(keyword);
                searchInput.setSelection(keyword.length());
                // The search goes through the presenter at once, with hot_history as its source.
                presenter.search(searchInput, "hot_history", "");
                ResourceUtils.hideKeyboard(searchInput);
                break;
            }
            case R.id.delete: {
                presenter.clearHistory2();
                break;
            }
            case R.id.search_item: {
                MarketSearchHot marketSearchHot = (MarketSearchHot) v.getTag();
                // Opening a coin's detail closes the search page.
                MarketDetailActivity.start(this, marketSearchHot);
                finish();
                break;
            }
            case R.id.like_tag: {
                MarketSearchHot marketSearchHot = (MarketSearchHot) v.getTag();
                if (marketSearchHot.getOptional() != 0)//判断是否自选
                    removeFavorite((ImageView) v, marketSearchHot);
                else
                    addFavorite((ImageView) v, marketSearchHot);
                break;
            }
        }

    }

    private void addFavorite(ImageView imageView, MarketSearchHot marketSearchHot) {
        // Adding needs a logged-in user; a true result from goLogin ends the add here.
        if (UserManager.getInstance().goLogin(this)) return;
        MarketSearchPresenter.favorite(marketSearchHot, true).subscribe(new LoadingSubscriber<ApiResponse>(this) {
            @Override
            protected void handleOnNext(ApiResponse data) {
                imageView.setImageResource(R.drawable.like_red);
                // The market's 自选币 list reloads, and the results show the coin's new state.
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MARKET_SELF_LIST));
                presenter.loadSearchResult(searchInput.getText().toString().trim());
            }
        });
    }

    private void removeFavorite(ImageView imageView, MarketSearchHot marketSearchHot) {
        // Removing has no login step and calls favorite with false.
        MarketSearchPresenter.favorite(marketSearchHot, false).subscribe(new LoadingSubscriber<ApiResponse>(this) {
            @Override
            protected void handleOnNext(ApiResponse data) {
                imageView.setImageResource(R.drawable.like_empty);
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MARKET_SELF_LIST));
                presenter.loadSearchResult(searchInput.getText().toString().trim());
            }
        });
    }

    @Override
    public void showContent(List<MarketSearchHot> result, String keyword) {
        resultAdapter.setList(result, keyword);
    }

    @Override
    public void showEmptyPage(String msg) {
        if (resultAdapter == null) return;
        // A blank message falls back to 暂无数据, and only the empty flag is set, so the error state
        // cannot show at the same time.
        if (TextUtils.isEmpty(msg)) msg = "暂无数据";
        resultAdapter.clear();
        resultAdapter.setEmpty(true, msg);
        resultAdapter.setError(false, msg);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorPage(String msg) {
        if (resultAdapter == null) return;
        // Mirror of showEmptyPage: a blank message becomes 网络请求失败 and only the error flag stays
        // set.
        if (TextUtils.isEmpty(msg)) msg = "网络请求失败";
        resultAdapter.clear();
        resultAdapter.setEmpty(false, msg);
        resultAdapter.setError(true, msg);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy ends the presenter's hold on this view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit through finish, including the cancel button and opening a coin, starts
        // InitService with this action first.
        InitService.start("com.ixratia.app.search.event");
        // searchInput is still null if finish runs before initViews.
        if (searchInput != null) {
            ResourceUtils.hideKeyboard(searchInput);
        }
        super.finish();
    }

    // Runs the search for the latest keyword if the presenter is still alive
    private static class DelayedSearchTask implements Runnable {
        /**
         * A weak reference lets a search still queued on the handler run without keeping the
         * presenter reachable.
         */
        private WeakReference<MarketSearchPresenter> presenterRef;
        /**
         * Holds only the latest keyword; each text change overwrites it before the task is posted
         * again.
         */
        private String keyword;

        DelayedSearchTask(MarketSearchPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            MarketSearchPresenter presenter = presenterRef.get();
            // Nothing runs once the presenter is gone or when the keyword is empty.
            if (presenter == null) return;
            if (!TextUtils.isEmpty(keyword)) {
                presenter.loadSearchResult(keyword);
            }
        }
    }
}

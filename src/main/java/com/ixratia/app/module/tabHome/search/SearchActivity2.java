/*
 * Drives the search screen: typing in the search box schedules a debounced search, and the
 * presenter answers through the SearchView callbacks that fill the hot-word chips, the history
 * chips or the result list. While the trimmed text is empty the idle panel with hot words and
 * history is shown, and otherwise the result list replaces it. Taps on result rows record the
 * choice through the presenter, then open the matching detail screen using the id held in the
 * tapped view's tag. init looks up the views before it creates, attaches and starts the presenter,
 * and onDestroy detaches it.
 */
package com.ixratia.app.module.tabHome.search;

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

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.module.tabHome.newsLatest.detail.NewsFlashDetailFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.utils.ResourceUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.tracking.MediaTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity2 extends SwipeBackActivity implements SearchContract.SearchView, View.OnClickListener {

    private EditText searchEdit;
    private View clearButton;
    private View initView;
    private FlexboxLayout hotLayout;
    private View historyDivider;
    private View historyName;
    private FlexboxLayout historyLayout;
    private RecyclerView resultList;

    /**
     * Starts with an empty list. showHistory swaps in real data with setData and clearHistory
     * empties it; the chips in historyLayout are rebuilt from it by hand rather than bound as a
     * list.
     */
    private SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, new ArrayList<>());
    private SearchResultAdapter resultAdapter = new SearchResultAdapter(this, this);

    /**
     * Only ever queues searchTask. removeCallbacksAndMessages(null) in the text watcher drops any
     * search still waiting, and that is what debounces typing.
     */
    private Handler handler = new Handler();
    private SearchPresenter presenter;
    /**
     * One task is reused for every keystroke: setKeyword overwrites the stored keyword, so when
     * the task finally runs it searches only the latest text.
     */
    private SearchTask searchTask;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity2.class));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_search2;
    }

    @Override
    public void clearHistory() {
        historyAdapter.clearData();
        historyLayout.removeAllViews();
        historyDivider.setVisibility(View.GONE);
        historyName.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        InitService.start("com.ixratia.app.search.event");
        if (searchEdit != null) {
            ResourceUtils.hideKeyboard(searchEdit);
        }
        super.finish();
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user:
                ResourceUtils.hideKeyboard(searchEdit);
                String userId = String.valueOf(view.getTag());
                presenter.searchAndRecord(searchEdit, "user", userId);
                UserHomeActivity.start(this, userId);
                break;
            case R.id.vote:
                ResourceUtils.hideKeyboard(searchEdit);
                String voteId = String.valueOf(view.getTag());
                presenter.searchAndRecord(searchEdit, "vote", voteId);
                WebDetailActivity.start(this, "vote", voteId, ForSensor.create("vote", "search_result", null));
                break;
            case R.id.monographic:
                ResourceUtils.hideKeyboard(searchEdit);
                String monographicId = String.valueOf(view.getTag());
                presenter.searchAndRecord(searchEdit, "monographic", monographicId);
                WebDetailActivity.start(this, "monographic", monographicId, null);
                break;
            case R.id.theme:
                ResourceUtils.hideKeyboard(searchEdit);
                String themeId = String.valueOf(view.getTag());
                presenter.searchAndRecord(searchEdit, "theme", themeId);
                WebDetailActivity.start(this, "topic", themeId, ForSensor.create("discussion", "search_result", null));
                break;
            case R.id.video:
                ResourceUtils.hideKeyboard(searchEdit);
                String videoId = String.valueOf(view.getTag());
                presenter.searchAndRecord(searchEdit, "video", videoId);
                VideoDetailFragment.start(this, videoId, ForSensor.create("video", "search_result", null));
                break;
            case R.id.audio:
                ResourceUtils.hideKeyboard(searchEdit);
                String audioId = String.valueOf(view.getTag());
                presenter.searchAndRecord(searchEdit, "audio", audioId);
                KRAudioActivity.start(this, KRAudioActivity.FROM_TYPE_FOUR, audioId, ForSensor.create("audio", "search_result", null));
                break;
            case R.id.newsflash:
                ResourceUtils.hideKeyboard(searchEdit);
                String newsFlashId = String.valueOf(view.getTag());
                presenter.searchAndRecord(searchEdit, "newsflash", newsFlashId);
                NewsFlashDetailFragment.start(this, newsFlashId, ForSensor.create("flashnews", "search_result", null));
                break;
            case R.id.post:
                ResourceUtils.hideKeyboard(searchEdit);
                Object tag = view.getTag();
                // Post rows tag the whole Result.Post because both its type and its id are needed
                // to pick the detail screen; any other tag is ignored.
                if (tag instanceof Result.Post) {
                    Result.Post post = (Result.Post) tag;
                    String type = post.getType();
                    String postId = post.getId();
                    presenter.searchAndRecord(searchEdit, type, postId);
                    ContentUtils.startEntityDetail(this, type, postId, ForSensor.create("article", "search_result", null));
                }
                break;
            case R.id.all:
                // The footer row runs the normal search first, then opens the per-entity result
                // list for the footer's own keyword and type.
                presenter.search(searchEdit);
                ResourceUtils.hideKeyboard(searchEdit);
                tag = view.getTag();
                if (tag instanceof Result.Footer) {
                    Result.Footer footer = (Result.Footer) tag;
                    SearchEntityFragment.start(this, footer.getKeyword(), footer.getType());
                }
                break;
            case R.id.item_hot:
            case R.id.item_history:
                // Hot and history chips may carry a second tag under R.id.search_hot_ad. A
                // non-empty string there is a URL that is opened instead, and the early return
                // skips the search below.
                tag = view.getTag(R.id.search_hot_ad);
                if (tag instanceof String) {
                    // 热词带广告，这个tag不为空，会有跳转页
                    String url = tag.toString();
                    if (!TextUtils.isEmpty(url)) {
                        ResourceUtils.hideKeyboard(searchEdit);
                        WebActivity.startWebActivity(this, url);
                        return;
                    }
                }
                // 没有的话，直接进行搜索
                Object object = view.getTag();
                String keyword = object.toString();
                // Setting the text also fires afterTextChanged, which shows the result list and
                // schedules the debounced search. The cursor then goes to the end of the word,
                // e.g. index 4 for a four-letter keyword.
                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());
                presenter.searchAndRecord(searchEdit, "hot_history", "");
                ResourceUtils.hideKeyboard(searchEdit);
                break;
            case R.id.delete:
                presenter.deleteAllHistory();
                break;
            case R.id.clear:
                // Clearing the text goes through the same watcher, which hides the clear button
                // and the result list and shows the idle panel again.
                searchEdit.setText("");
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    public void showContent(List<CommonItem> list, String keyword) {
        resultAdapter.setList(list, keyword);
    }

    @Override
    public void showEmptyPage(String tip) {
        if (resultAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            tip = "暂无数据";
        }
        resultAdapter.clear();
        resultAdapter.setEmpty(true, tip);
        resultAdapter.setError(false, tip);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorPage(String tip) {
        if (resultAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            tip = "网络请求失败";
        }
        resultAdapter.clear();
        resultAdapter.setEmpty(false, tip);
        resultAdapter.setError(true, tip);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHistory(@NonNull List<Hots.Hot> list) {
        if (list.isEmpty()) {
            return;
        }
        historyDivider.setVisibility(View.VISIBLE);
        historyName.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);

        historyAdapter.setData(list);
        historyLayout.removeAllViews();
        int count = historyAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = historyAdapter.getView(i, null, null);
            view.setOnClickListener(this);
            historyLayout.addView(view);
        }
    }

    @Override
    public void showHot(@NonNull List<Hots.Hot> list) {
        boolean empty = list.isEmpty();
        boolean hasAd = !empty && list.get(0).isSearch();
        if (hasAd) {// 首个元素带广告信息，显示为搜索框提示
            Hots.Hot adItem = list.remove(0);
            if (searchEdit.length() == 0) {
                String hintAd = adItem.getAdName();
                if (!TextUtils.isEmpty(hintAd)) {
                    searchEdit.setHint(getString(R.string.search_hint_ad, hintAd));
                }
            }
        }

        // A new adapter is built on every call. getView may return null for an item, and such an
        // item is skipped.
        HotWordsAdapter adapter = new HotWordsAdapter(this, list);
        hotLayout.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, null);
            if (view != null) {
                view.setOnClickListener(this);
                hotLayout.addView(view);
            }
        }

    }

    @Override
    public void showLoginStateExpiredDialog() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.SEARCH_HOT:
                // 刷新热词
                presenter.refreshHot();
                break;
            default:
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarHelper.enableAdjustment(findViewById(R.id.root), this, 1);
        initViews();

        presenter = new SearchPresenter();
        searchTask = new SearchTask(presenter);
        presenter.attachView(this);
        presenter.start();

        MediaTracker.trackPage("page_search");
    }

    private void initViews() {
        searchEdit = findViewById(R.id.search);
        clearButton = findViewById(R.id.clear);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so "  ai " searches for "ai". Text made only of spaces
                // counts as empty: the idle panel stays and no search is scheduled.
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                boolean empty = TextUtils.isEmpty(keyword);
                clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                initView.setVisibility(empty ? View.VISIBLE : View.GONE);
                resultList.setVisibility(empty ? View.GONE : View.VISIBLE);

                if (!empty) {
                    // Cancel any pending search, store the new keyword and reset the old results,
                    // then wait 500 ms. Typing a and then ab within that window loads only ab.
                    handler.removeCallbacksAndMessages(null);
                    searchTask.setKeyword(keyword);
                    resultAdapter.reset();
                    handler.postDelayed(searchTask, 500);
                }
            }
        });
        // The keyboard's search action searches at once instead of waiting out the delay.
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        searchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.search(searchEdit);
                ResourceUtils.hideKeyboard(searchEdit);
            }
            return false;
        });

        searchEdit.setFocusable(true);
        // The keyboard is forced open 100 ms later. showKeyboardTask is a field initialised at
        // construction, so it is already set here even though it is declared further down.
        searchEdit.postDelayed(showKeyboardTask, 100);


        initView = findViewById(R.id.init);

        hotLayout = findViewById(R.id.hot);
        historyDivider = findViewById(R.id.history_divider);
        historyName = findViewById(R.id.history_name);
        historyLayout = findViewById(R.id.history);

        resultList = findViewById(R.id.result);
        resultList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first drag of the list while the search box has focus commits the search: it
                // searches, hides the keyboard and moves focus to the list. Later drags do not
                // repeat this until the box is focused again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchEdit.isFocused()) {
                    presenter.search(searchEdit);
                    ResourceUtils.hideKeyboard(searchEdit);
                    recyclerView.setFocusable(true);
                    recyclerView.requestFocus();
                }
            }
        });
        // Retry reloads the current trimmed text through loadSearchResult directly; unlike
        // SearchTask, it does not skip an empty keyword.
        resultAdapter.setErrorRetryListener(view -> {
            if (searchEdit != null) {
                String keyword = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                presenter.loadSearchResult(keyword);
            }
        });
    }

    private Runnable showKeyboardTask = () -> ResourceUtils.forceShowKeyboard(SearchActivity2.this);

    /**
     * Static, and it holds the presenter only through a WeakReference, so a queued task keeps
     * neither the activity nor the presenter reachable. run does nothing once the presenter has
     * been collected or when no keyword is set.
     */
    private static class SearchTask implements Runnable {

        private WeakReference<SearchPresenter> presenterRef;
        private String keyword;

        SearchTask(SearchPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            SearchPresenter presenter = presenterRef.get();
            if (presenter != null && !TextUtils.isEmpty(keyword)) {
                presenter.loadSearchResult(keyword);
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}

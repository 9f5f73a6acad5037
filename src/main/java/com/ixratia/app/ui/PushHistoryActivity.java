/*
 * Shows the history of push notifications in four tabs: all, article, news flash and special
 * topic. Each tab keeps its own cached rows and page counter. initData creates the per-tab caches,
 * then initView binds the views, wires the listeners and opens the ALL tab. switchTab restyles the
 * tab headers, refills the list the adapter was given from that tab's cache, and fetches page 1
 * only if that tab has none yet. loadPage keeps one request alive at a time and appends each page
 * to the tab that asked for it.
 */
package com.ixratia.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.ApiManager;

import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.PushHistoryItemBean;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.ui.adapter.PushHistoryAdapter;
import com.odaily.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushHistoryActivity extends SwipeBackActivity {

    /**
     * The four tabs. Each name() string is the key into tabItems, and loadPage maps each tab to
     * the pushType filter it sends.
     */
    enum TabType {
        ALL, ARTICLE, NEWS_FLASH, SPECIAL_TOPIC,
    }

    private ImageView backButton;
    private ConstraintLayout allTabLayout;
    private ConstraintLayout articleTabLayout;
    private ConstraintLayout newsFlashTabLayout;
    private ConstraintLayout specialTopicTabLayout;
    private TextView allTabText;
    private TextView articleTabText;
    private TextView newsFlashTabText;
    private TextView specialTopicTabText;
    private ImageView allTabLine;
    private ImageView articleTabLine;
    private ImageView newsFlashTabLine;
    private ImageView specialTopicTabLine;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PushHistoryAdapter adapter;

    /**
     * The rows of the current tab only. This exact list is handed to the adapter; switchTab clears
     * and refills it, and loadPage appends to it, each followed by notifyDataSetChanged.
     */
    private final List<PushHistoryItemBean.Item> items = new ArrayList<>();

    /**
     * Per-tab cache keyed by TabType.name(). Every received page is appended here, so returning to
     * a tab restores its rows without a request. It is filled in initData before initView runs,
     * because switchTab reads it.
     */
    private Map<String, List<PushHistoryItemBean.Item>> tabItems;

    /**
     * Each counter is the number of pages received for its tab. Zero means nothing has loaded yet,
     * which makes switchTab fetch; the next request always asks for counter + 1.
     */
    private int allPage = 0;
    private int articlePage = 0;
    private int newsFlashPage = 0;
    private int specialTopicPage = 0;

    /**
     * Stays null until the first switchTab. It is used to ignore repeat taps on the active tab and
     * to decide whether an arriving page belongs on screen.
     */
    private TabType currentTab = null;

    /**
     * The single in-flight request. loadPage cancels and replaces it, onCompleted clears it, and
     * onDestroy cancels it.
     */
    private Subscription subscription = null;

    private void initView() {
        TextView titleTv = findViewById(R.id.c_title);
        titleTv.setText("推送历史");

        backButton = findViewById(R.id.c_back);

        allTabLayout = findViewById(R.id.layout_all_tab);
        articleTabLayout = findViewById(R.id.layout_article_tab);
        newsFlashTabLayout = findViewById(R.id.layout_news_flash_tab);
        specialTopicTabLayout = findViewById(R.id.layout_special_topic_tab);

        allTabText = findViewById(R.id.tv_all_tab_text);
        articleTabText = findViewById(R.id.tv_article_tab_text);
        newsFlashTabText = findViewById(R.id.tv_news_flash_tab_text);
        specialTopicTabText = findViewById(R.id.tv_special_topic_tab_text);

        allTabLine = findViewById(R.id.iv_all_tab_line);
        articleTabLine = findViewById(R.id.iv_article_tab_line);
        newsFlashTabLine = findViewById(R.id.iv_news_flash_tab_line);
        specialTopicTabLine = findViewById(R.id.iv_special_topic_tab_line);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so only load-more at the bottom triggers loadPage; the onRefresh
        // callback below is left empty.
        refreshLayout.setEnableRefresh(false);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PushHistoryAdapter(this, items);
        recyclerView.setAdapter(adapter);

        bindListeners();

        // allPage is still 0 here, so opening ALL also requests its page 1.
        switchTab(TabType.ALL);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PushHistoryActivity.class);
        context.startActivity(starter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> finish());

        allTabLayout.setOnClickListener(v ->
                switchTab(TabType.ALL)
        );

        articleTabLayout.setOnClickListener(v ->
                switchTab(TabType.ARTICLE)
        );

        newsFlashTabLayout.setOnClickListener(v ->
                switchTab(TabType.NEWS_FLASH)
        );

        specialTopicTabLayout.setOnClickListener(v ->
                switchTab(TabType.SPECIAL_TOPIC)
        );

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next page of whichever tab is current when the user reaches the
                // bottom.
                PushHistoryActivity.this.loadPage(currentTab);
            }
        });

        // Maps the item's entity type string to a code and then to a detail route, passing the
        // entity id as a string. For example, "post" gives 0, which opens the "article" route. An
        // unknown type keeps -1, matches no case in the second switch, and opens nothing.
        adapter.setOnItemClickListener(item -> {

            // 未知类型不跳转
            int entity = -1;

            switch (item.getEntityType()) {
                case "newsflashes":
                    // 快讯
                    entity = 1;
                    break;
                case "post":
                    // 文章
                    entity = 0;
                    break;
                case "monographics":
                    // 专题
                    entity = 2;
                    break;
            }

            switch (entity) {
                case 0:
                    WebDetailActivity.start(this, "article", String.valueOf(item.getEntityId()), null);
                    break;
                case 1:
                    WebDetailActivity.start(this, "newsflash", String.valueOf(item.getEntityId()), null);
                    break;
                case 2:
                    WebDetailActivity.start(this, "monographic", String.valueOf(item.getEntityId()), null);
                    break;
            }
        });
    }

    /**
     * Undoes selectTab's styling. The indicator line becomes INVISIBLE, so it stays hidden but
     * keeps its space in the header.
     */
    private void deselectTab(TabType tab) {
        switch (tab) {
            case ALL:
                allTabText.setSelected(false);
                allTabText.setTypeface(Typeface.DEFAULT);
                allTabLine.setVisibility(View.INVISIBLE);
                break;
            case ARTICLE:
                articleTabText.setSelected(false);
                articleTabText.setTypeface(Typeface.DEFAULT);
                articleTabLine.setVisibility(View.INVISIBLE);
                break;
            case NEWS_FLASH:
                newsFlashTabText.setSelected(false);
                newsFlashTabText.setTypeface(Typeface.DEFAULT);
                newsFlashTabLine.setVisibility(View.INVISIBLE);
                break;
            case SPECIAL_TOPIC:
                specialTopicTabText.setSelected(false);
                specialTopicTabText.setTypeface(Typeface.DEFAULT);
                specialTopicTabLine.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void switchTab(TabType tab) {
        // Tapping the active tab does nothing: no reload and no scroll reset.
        if (currentTab != null && currentTab == tab) {
            return;
        }

        // On the very first call there is no previous tab to restyle.
        if (currentTab != null) {
            deselectTab(currentTab);
        }

        selectTab(tab);

        // Stops any load-more spinner left from the previous tab. A response that is still pending
        // goes only into its own tab's cache, because onNext checks currentTab.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }

        items.clear();

        // Set before any loadPage call, so a response for this tab passes onNext's currentTab
        // check and is shown.
        currentTab = tab;
        // Every case follows the same steps: copy the cached rows, refresh, scroll to the top, and
        // request page 1 only while the counter is 0. A first visit to ARTICLE requests page 1
        // with "post". After two received pages, a later visit shows up to 40 cached rows and
        // sends no request. A failed first load leaves the counter at 0, so the next switch tries
        // again.
        switch (tab) {
            case ALL:
                List<PushHistoryItemBean.Item> itemList = tabItems.get(TabType.ALL.name());
                if (itemList != null) {
                    items.addAll(itemList);
                }
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                if (allPage == 0) {
                    loadPage(currentTab);
                }
                break;
            case ARTICLE:
                itemList = tabItems.get(TabType.ARTICLE.name());
                if (itemList != null) {
                    items.addAll(itemList);
                }
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                if (articlePage == 0) {
                    loadPage(currentTab);
                }
                break;
            case NEWS_FLASH:
                itemList = tabItems.get(TabType.NEWS_FLASH.name());
                if (itemList != null) {
                    items.addAll(itemList);
                }
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                if (newsFlashPage == 0) {
                    loadPage(currentTab);
                }
                break;
            case SPECIAL_TOPIC:
                itemList = tabItems.get(TabType.SPECIAL_TOPIC.name());
                if (itemList != null) {
                    items.addAll(itemList);
                }
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                if (specialTopicPage == 0) {
                    loadPage(currentTab);
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Creates all four empty caches before initView, because initView ends in switchTab, which
        // reads them.
        tabItems = new HashMap<>();
        tabItems.put(TabType.ALL.name(), new ArrayList<>());
        tabItems.put(TabType.ARTICLE.name(), new ArrayList<>());
        tabItems.put(TabType.NEWS_FLASH.name(), new ArrayList<>());
        tabItems.put(TabType.SPECIAL_TOPIC.name(), new ArrayList<>());
        initView();
    }

    /**
     * Marks the tab as selected, makes its text bold and shows its indicator line.
     */
    private void selectTab(TabType tab) {
        switch (tab) {
            case ALL:
                allTabText.setSelected(true);
                allTabText.setTypeface(Typeface.DEFAULT_BOLD);
                allTabLine.setVisibility(View.VISIBLE);
                break;
            case ARTICLE:
                articleTabText.setSelected(true);
                articleTabText.setTypeface(Typeface.DEFAULT_BOLD);
                articleTabLine.setVisibility(View.VISIBLE);
                break;
            case NEWS_FLASH:
                newsFlashTabText.setSelected(true);
                newsFlashTabText.setTypeface(Typeface.DEFAULT_BOLD);
                newsFlashTabLine.setVisibility(View.VISIBLE);
                break;
            case SPECIAL_TOPIC:
                specialTopicTabText.setSelected(true);
                specialTopicTabText.setTypeface(Typeface.DEFAULT_BOLD);
                specialTopicTabLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Works out the next page number and the filter for the tab. ALL sends an empty pushType, and
     * the other tabs send their entity type. For example, with newsFlashPage at 2 it requests page
     * 3 of "newsflashes", 20 items per page.
     */
    private void loadPage(TabType tab) {
        String pushType = "";
        int page = 0;

        switch (tab) {
            case ALL:
                page = allPage + 1;
                break;
            case ARTICLE:
                page = articlePage + 1;
                pushType = "post";
                break;
            case NEWS_FLASH:
                page = newsFlashPage + 1;
                pushType = "newsflashes";
                break;
            case SPECIAL_TOPIC:
                page = specialTopicPage + 1;
                pushType = "monographics";
                break;
        }

        // Cancels any earlier request, so at most one response is being applied at a time.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // onNext changes the lists and the views.
        subscription = ApiManager.newsApi()
                .getPushHistory(pushType, 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<PushHistoryItemBean>>() {

                    @Override
                    public void onCompleted() {
                        subscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page counter is unchanged, so the next load-more asks for
                        // the same page again. The spinner is ended as failed.
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(ApiResponse<PushHistoryItemBean> pushHistory) {
                        PushHistoryItemBean data = pushHistory.data;
                        // A response without data adds no rows and does not count as a page.
                        if (data == null) {
                            return;
                        }

                        // Uses the tab captured when the request was made, not currentTab, so a
                        // page that arrives after a switch still lands in its own cache.
                        List<PushHistoryItemBean.Item> l = tabItems.get(tab.name());
                        if (l != null) {
                            l.addAll(data.getItems());
                        }

                        // The counter rises only after data has arrived, so it counts pages
                        // actually received.
                        switch (tab) {
                            case ALL:
                                allPage++;
                                break;
                            case ARTICLE:
                                articlePage++;
                                break;
                            case NEWS_FLASH:
                                newsFlashPage++;
                                break;
                            case SPECIAL_TOPIC:
                                specialTopicPage++;
                                break;
                        }

                        // Rows reach the visible list only if the user is still on that tab.
                        // Otherwise they appear from the cache on the next switch.
                        if (currentTab == tab) {
                            items.addAll(data.getItems());
                            adapter.notifyDataSetChanged();
                        }

                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the in-flight request so its callbacks do not touch the views of a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_push_history_avtivity;
    }
}

/*
 * Builds a home tab from two kinds of request: one merged call fills the hot search keywords, the
 * tag row, the focus banner and the featured post list, and a paged feed call fills the feed list.
 * initOnCreateView sets up both recyclers and the refresh layout before calling reloadAll, which
 * fires both requests. feedItems is the list the adapter shows; each feed page is appended to it,
 * pull-to-refresh empties it before reloading, and load-more pages on from the id of the last
 * shown item. onCreate registers with EventBus, unregistered in onDestroy, and refreshes the saved
 * user data when a user is logged in.
 */
package com.ixratia.app.module.tabHome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.fragment.BackPressHandler;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.entity.home.MergeDAO;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.tabHome.search.SearchActivity2;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.ui.widget.AutoScrollTextView;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.login.entity.ProfileData;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.baiiu.autoloopviewpager.indicator.AnimatorCircleIndicator;
import com.odaily.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import com.orhanobut.logger.Logger;
import com.ixratia.app.base.offset.OffsetProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragment3 extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, OffsetProvider, BackPressHandler {

    /**
     * The view fields are package-visible so HomeFragment3_ViewBinding can assign them, and its
     * unbind sets them back to null, which is why the async callbacks below check views such as
     * mLoadingFrameLayout and refreshLayout for null.
     */
    @BindView(R.id.search) RelativeLayout mSearch;
    @BindView(R.id.search_content) TextView mSearchContent;
    @BindView(R.id.autoScrollTextView) AutoScrollTextView mAutoScrollTv;

    @BindView(R.id.banner) AutoLoopViewPager loopViewPager;
    @BindView(R.id.indicator) AnimatorCircleIndicator indicator;
    @BindView(R.id.rv_tag) RecyclerView mRvTag;
    @BindView(R.id.linear_post_parent) LinearLayout mLinearPostParent;
    @BindView(R.id.rv_feed) RecyclerView mRvFeed;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout) LoadFrameLayout mLoadingFrameLayout;


    /**
     * Created anew on every tag-more click; it is kept in a field only so onPause can close it if
     * it is still showing.
     */
    private TagFragment tagFragment;

    /**
     * This same list instance is handed to TagAdapter in initTagRecycler and to TagFragment, and
     * showTags clears and refills it in place rather than replacing it.
     */
    private List<String> tagNames = new ArrayList<>();
    private List<String> searchHotNames = new ArrayList<>();

    private TagAdapter tagAdapter;
    private FeedAdapter feedAdapter;

    /**
     * Holds every feed page loaded so far; showFeedList appends to it and passes the whole list to
     * the adapter, and onRefresh empties it.
     */
    private List<FeedList.Feed> feedItems = new ArrayList<>();

    /**
     * Asks for four sections in one call; on success it switches the loading layout to content and
     * hands each section to its show method, and on failure it shows the loading layout's error
     * state, whose click listener in initRefreshLayout calls reloadAll.
     */
    private void loadHomeData() {
        ApiManager.newsApi().mergeHome("postChoiceness,tagList,focusList,searchHot")
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers()).subscribe(new Action1<MergeDAO>() {
                    @Override
                    public void call(MergeDAO postForList) {
                        // The response can arrive after the views were unbound, so the callback
                        // stops before touching any view.
                        if (null == mLoadingFrameLayout) {
                            return;
                        }
                        mLoadingFrameLayout.bind(LoadFrameLayout.CONTENT);
                        List<MergeDAO.SearchHot> searchHots = postForList.getSearchHotEntityList();
                        showSearchHots(searchHots);

                        List<MergeDAO.Tag> tagList = postForList.getTagList();
                        showTags(tagList);

                        List<MergeDAO.Focus> focusList = postForList.getFocusList();
                        showFocusBanner(focusList);

                        List<MergeDAO.Post> postList = postForList.getPostEntityList();
                        showPosts(postList);
                    }
                }, throwable -> {
                    if (null != mLoadingFrameLayout) {
                        mLoadingFrameLayout.bind(LoadFrameLayout.ERROR);
                    }

                    Logger.d(throwable.getLocalizedMessage());
                });
    }

    /**
     * An empty cursor asks loadFeedList for the first feed page.
     */
    private void reloadAll() {
        loadHomeData();
        loadFeedList("");
    }

    @OnClick({R.id.search, R.id.iv_tag_more})
    public void click(View view) {
        if (view.getId() == R.id.search) {
            // Stops a quick second tap from starting the search screen twice.
            if (ClipboardUtils.isFastDoubleClick()) return;
            SearchActivity2.start(getContext());
        } else if (view.getId() == R.id.iv_tag_more) {
            // The cast holds because tagNames is created as an ArrayList; each click builds a new
            // dialog holding the tag names from the latest load.
            tagFragment = TagFragment.newInstance((ArrayList<String>) tagNames);

            if (null != tagFragment) {
                tagFragment.show(getChildFragmentManager(), "");
            }
        }
    }


    /**
     * The adapters and refresh listeners must exist before reloadAll, because the responses call
     * tagAdapter.update and feedAdapter methods directly.
     */
    @Override
    protected void initOnCreateView() {
        StatusBarHelper.configFixView(rootView);
        initTagRecycler();
        initFeedRecycler();
        initRefreshLayout();

        reloadAll();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getVerticalOffset() {
        return 0;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_home3;
    }

    /**
     * Returns false, so a back press is never consumed here and is left to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * When logged in, the two user requests run in parallel on the io scheduler and zip merges
     * their results once both arrive; if either fails, the error branch runs instead. The
     * combiner's UserCurrentDB is then saved again on success, and the
     * SHOW_NEWS_SHARE_FLASH_ORG_STATUS event is posted only when the UGC state check passes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // 初始化搜索
        InitService.start("com.ixratia.app.search");
        if (UserManager.getInstance().isLogin()) {
            Observable.zip(
                    ApiManager.getPersonalAPI().userCurrent()
                            .map(ResponseUtils.extractResponse())
                            .subscribeOn(Schedulers.io()),
                    ApiManager.getUserAPI().userProfile()
                            .map(ResponseUtils.extractResponse())
                            .subscribeOn(Schedulers.io()),
                    (UserCurrentDB userCurrentDB, ProfileData profileData) -> UserManager.getInstance().convertAndSaveUserInfo(userCurrentDB, profileData))
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new Action1<UserCurrentDB>() {
                        @Override
                        public void call(UserCurrentDB userCurrentDB) {
                            if (userCurrentDB != null) {
                                UserManager.getInstance().saveUserInfo(userCurrentDB);
                                if (UserManager.getInstance().isUGCStateSuccess()) {
                                    Logger.e("============SHOW_NEWS_SHARE_FLASH_ORG_STATUS===========");
                                    EventBus.getDefault().post(MessageEventCode.SHOW_NEWS_SHARE_FLASH_ORG_STATUS);
                                }
                            }
                        }
                    }, throwable -> {
                        // After a failure, waits 500 ms and then runs TimerSubscriber;
                        // bindToLifecycle ties the timer to this fragment's lifecycle.
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(new TimerSubscriber(this));
                    });
        } else {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {

                        }
                    });
        }
    }

    /**
     * Undoes the EventBus registration made in onCreate and stops the scrolling started in
     * showSearchHots; the view may already be unbound, hence the null check.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mAutoScrollTv != null) mAutoScrollTv.stopScroll();
        super.onDestroy();
    }

    /**
     * Closes the tag dialog without waiting if it is still showing when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != tagFragment) {
            if (tagFragment.isShowing()) {
                tagFragment.close(false);
            }
        }
    }

    /**
     * Runs on every resume, not just once, so the message service is started again each time the
     * tab comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 初始化消息
        InitService.start("com.ixratia.app.message");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

    }

    private void initTagRecycler() {
        mRvTag.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tagAdapter = new TagAdapter(getContext(), tagNames);
        mRvTag.setAdapter(tagAdapter);
    }

    /**
     * Nested scrolling stays on so the feed can scroll together with its enclosing layout; a retry
     * from the feed adapter reloads only the first feed page, not the merged home data.
     */
    private void initFeedRecycler() {
        mRvFeed.setNestedScrollingEnabled(true);
        mRvFeed.setFocusableInTouchMode(false);
        mRvFeed.setLayoutManager(new LinearLayoutManager(getContext()));
        feedAdapter = new FeedAdapter(getContext(), this);
        mRvFeed.setAdapter(feedAdapter);
        mRvFeed.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.home_line));

        feedAdapter.setErrorRetryListener(v -> loadFeedList(""));
    }


    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The id of the last item in the adapter is the paging cursor. With an empty list
            // nothing is requested, and load-more is finished at once.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null != feedAdapter) {
                    List<FeedList.Feed> listT = feedAdapter.getList();
                    if (listT == null || listT.isEmpty()) {
                        refreshLayout.finishLoadMore();
                        return;
                    }

                    // Example: if the last shown item has id 12345, the next request is
                    // feedList(280, "12345", 20).
                    FeedList.Feed lastBannerItem = listT.get(listT.size() - 1);
                    long lastFeedId = lastBannerItem.getId();
                    loadFeedList(String.valueOf(lastFeedId));
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying feedItems first matters because showFeedList appends to it; without
                // this the fresh first page would be added after the old pages.
                if (null != feedAdapter) {
                    feedItems.clear();
                    feedAdapter.setList(feedItems);
                }
                reloadAll();
            }
        });

        // Retrying from the full-screen error state reloads both the home sections and the first
        // feed page.
        mLoadingFrameLayout.setOnErrorClickListener(view -> reloadAll());
    }

    /**
     * tagNames is always cleared, but tagAdapter.update runs only for a non-empty list.
     */
    private void showTags(List<MergeDAO.Tag> tags) {
        tagNames.clear();
        if (!tags.isEmpty()) {
            String name;
            for (MergeDAO.Tag item : tags) {
                name = item.getName();
                tagNames.add(name);
            }

            tagAdapter.update(tagNames);
        }
    }

    /**
     * Each load gives the banner a new adapter, scrolls every 4000 ms starting from page 0, and
     * attaches the indicator only after the adapter is set.
     */
    private void showFocusBanner(List<MergeDAO.Focus> focusList) {
        FocusPagerAdapter focusPagerAdapter = new FocusPagerAdapter(getContext(), focusList);
        loopViewPager.setAdapter(focusPagerAdapter);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setInterval(4000);
        loopViewPager.setCurrentItem(0, true);
        loopViewPager.startAutoScroll();
        indicator.setViewPager(loopViewPager);
    }

    /**
     * All post rows are inflated first and the old children are removed only afterwards, so a
     * reload replaces the previous posts instead of adding to them; tapping a row opens the
     * article detail screen with that post's id.
     */
    private void showPosts(List<MergeDAO.Post> postList) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<View> itemViews = new ArrayList<>();

        for (MergeDAO.Post postItem : postList) {
            View itemView = inflater.inflate(R.layout.item_home_post_choicess, mLinearPostParent, false);

            itemView.setOnClickListener(v -> {
                String postId = postItem.getPostId();
                WebDetailActivity.start(getContext(), "article", postId, null);
            });

            FakeBoldTextView tvTitle = itemView.findViewById(R.id.tv_post_title);
            tvTitle.setText(postItem.getTitle());
            itemViews.add(itemView);
        }

        if (mLinearPostParent.getChildCount() != 0)
            mLinearPostParent.removeAllViews();
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            mLinearPostParent.addView(view);
        }
    }

    /**
     * The placeholder text is always set; the keyword list is applied only when there is at least
     * one keyword, and scrolling is started on every call and stopped in onDestroy.
     */
    private void showSearchHots(List<MergeDAO.SearchHot> hotList) {
        searchHotNames.clear();
        if (!hotList.isEmpty()) {
            String keyword;
            for (MergeDAO.SearchHot item : hotList) {
                keyword = item.getKeyword();
                searchHotNames.add(keyword);
            }
        }
        mAutoScrollTv.setText("搜个关键词试试看");
        if (searchHotNames.size() > 0) mAutoScrollTv.setList(searchHotNames);
        mAutoScrollTv.startScroll();
    }

    /**
     * An empty lastId fetches the first page; any other value is the id of the last shown item, as
     * passed by onLoadMore.
     */
    private void loadFeedList(String lastId) {
        ApiManager.newsApi().feedList(280, lastId, 20)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new Action1<FeedList>() {
                    @Override
                    public void call(FeedList projectResults) {
                        showFeedList(projectResults);
                    }
                }, throwable -> {
                    // On failure the adapter's rows are cleared and the error state is shown,
                    // while feedItems keeps its items; any refresh or load-more in progress is
                    // finished as failed.
                    if (feedAdapter != null) {
                        feedAdapter.clear();
                        feedAdapter.setEmpty(false, "");
                        feedAdapter.setError(true, "点击屏幕，重新加载");
                        feedAdapter.notifyDataSetChanged();
                    }

                    if (null != refreshLayout) {
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore(false);
                        }

                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Each item gets an adapter view type. With an empty entityType it is chosen by which field is
     * present, checked in order advertiser, viewpoints, then monographic together with scheme; if
     * none match, the type is left as it was. Otherwise "newsflash" and "post" map to their types
     * and any other value gives 0.
     */
    private void showFeedList(FeedList list) {
        // During a pull-to-refresh the adapter's current list is dropped before the new page is
        // set.
        if (refreshLayout.isRefreshing() && feedAdapter.getList() != null) {
            feedAdapter.setList(null);
        }

        if (null != list) {
            List<FeedList.Feed> _items = list.getItems();
            for (FeedList.Feed item : _items) {
                String entityType = item.getEntityType();
                if (entityType.isEmpty()) {
                    if (null != item.getAdvertiser()) {
                        item.setType(FeedAdapter.TYPE_AD);
                    } else if (null != item.getViewpoints()) {
                        item.setType(FeedAdapter.TYPE_VIEWPOINT);
                    } else if (null != item.getMonographic() && item.getScheme() != null) {
                        item.setType(FeedAdapter.TYPE_MONOGRAPHIC);
                    }
                } else {
                    int itemType = 0;
                    switch (entityType) {
                        case "newsflash":
                            itemType = FeedAdapter.TYPE_NEWSFLASH;
                            break;
                        case "post":
                            itemType = FeedAdapter.TYPE_POST;
                            break;
                    }
                    item.setType(itemType);
                }
            }

            // Example: after a first page of 20 and one load-more of 20, feedItems holds 40 and
            // the adapter is given all 40.
            feedItems.addAll(_items);
            feedAdapter.setFeedList(feedItems);

            if (refreshLayout.isLoading()) refreshLayout.finishLoadMore(true);
            if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh(true);
        } else {
            // A null response finishes any refresh or load-more in progress as failed and leaves
            // the list unchanged.
            if (refreshLayout.isLoading()) refreshLayout.finishLoadMore(false);
            if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh(false);
        }
    }
}

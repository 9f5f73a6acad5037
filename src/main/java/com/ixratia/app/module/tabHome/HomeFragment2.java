/*
 * Builds the home screen's tabbed channel pager and a channel menu for adding and removing
 * channels, and reacts to event-bus messages that change the header or refresh the current page.
 * loadChannels reads the stored channel list and splits it with splitFeeds into subscribedFeeds
 * and unselectedFeeds. subscribedFeeds backs the pager adapter and tab strip, and loadChannels
 * also wires the menu button, pager and app-bar listeners. toggleChannelMenu opens the menu with
 * both lists, onClick moves Feed objects between them while it is open, and closing it saves the
 * combined list and re-syncs the tabs. onCreate also fetches user info when logged in and may then
 * show a calendar dialog at most once a day.
 */
package com.ixratia.app.module.tabHome;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.cache.OrmManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;
import lib.menu.channel.listener.ChannelMenuListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.offset.OffsetProvider;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuState;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuView;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.CalendarActivityEntity;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.module.tabHome.activitiesCenter.CalenderCenterDialog;
import com.ixratia.app.module.tabHome.activitiesCenter.NewActivityListFragment;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC.OrgCenterDialog;
import com.ixratia.app.module.tabHome.search.SearchActivity2;
import com.ixratia.app.player.view.KRAudioBarView;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.ui.widget.HotNewView;
import com.ixratia.app.ui.widget.RedDotView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.ProfileData;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomeFragment2 extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, ChannelMenuListener, OffsetProvider {

    public static final String KEY_FEED_NAME = "key_feed_name";
    public static final String KEY_FEED_ID = "key_feed_id";
    public static final String KEY_API = "key_api";
    @BindView(R.id.search_content) TextView mSearchContentView;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.indicator) PagerSlidingTabStrip mIndicator;
    @BindView(R.id.message) ImageView mMessageView;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.audio_bar) KRAudioBarView mAudioBarView;
    @BindView(R.id.menu_channel) MaterialMenuView menu_channel;
    @BindView(R.id.container_menu_title) View container_menu_title;
    @BindView(R.id.recyclerView_menu) MenuControlRecyclerView recyclerView_menu;
    @BindView(R.id.redDot) RedDotView mMenuRedDotView;
    @BindView(R.id.home_major_layout) LoadFrameLayout homeMajorLayout;
    @BindView(R.id.indicator_layout) FrameLayout indicatorLayout;
    @BindView(R.id.tv_edit) TextView tv_edit;
    @BindView(R.id.tv_edit_title) TextView tv_edit_title;
    private RedDotView messageRedDotView;
    private FeedPagerAdapter tabAdapter;

    /**
     * The channel treated as current in the menu; toggleChannelMenu sets it from the visible page,
     * onClick replaces it when a subscribed channel is tapped in viewing mode, and
     * refreshTabSelection looks it up by id.
     */
    private Feed selectedFeed;
    /**
     * True from the start of a menu open or close until its 300 ms title fade ends; the menu
     * button, back press and toggleChannelMenu all ignore requests while it is set.
     */
    private boolean menuAnimating = false;
    /**
     * Whether the audio bar was showing before the menu hid it, so that closing the menu restores
     * it only in that case.
     */
    private boolean audioBarWasVisible;
    private List<Feed> subscribedFeeds;
    private List<Feed> unselectedFeeds;
    /**
     * Index in subscribedFeeds of the page that was current when the menu opened;
     * refreshTabSelection falls back to it if that channel was removed.
     */
    private int menuStartIndex;
    /**
     * Latest app-bar offset from the listener in loadChannels, returned through getVerticalOffset.
     */
    private int verticalOffset;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_home2;
    }

    /**
     * Subscribed channels come first, then unselected ones; this is the order saved by
     * toggleChannelMenu when the menu closes.
     */
    private List<Feed> combineFeeds() {
        List<Feed> list = new ArrayList<>();
        list.addAll(subscribedFeeds);
        list.addAll(unselectedFeeds);
        return list;
    }

    private void bindIndicatorToPager() {
        if (CollectionUtils.isEmpty(subscribedFeeds)) return;
        // Binds the strip with tab 1 selected rather than tab 0; skipped when there are no
        // subscribed channels.
        mIndicator.setViewPager(mViewPager, 1);
    }

    private void loadChannels() {

        // Reads the locally stored channel list under the "defaultC" key; the same key is read
        // again on ACTION_FEED_REFRESH_MAIN.
        List<Feed> depart = Feed.queryListDepart("defaultC");

        // 加载失败，重试
        homeMajorLayout.setOnErrorClickListener(v -> loadChannels());

        // 首次启动,可能频道数据还没拉回,通知 InitService 拉取 feed 列表
        if (CollectionUtils.isEmpty(depart)) {
            // With no stored channels, a feed fetch is requested, the error state is shown and the
            // tab strip hidden; tapping the error view reruns this method.
            InitService.startActionFeed(true);
            homeMajorLayout.bind(LoadFrameLayout.ERROR);
            indicatorLayout.setVisibility(View.GONE);
            return;
        }
        depart = depart == null ? new ArrayList<>() : depart;

        // 增加关注
        Feed subscribe = new Feed("0", "关注", true);
        subscribe.api = "my-follow-dynamics";
        // The "关注" (follow) channel goes to index 0; SHOW_FOCUS_LIST_FRAGMENT later finds the tab
        // by this name.
        depart.add(0, subscribe);

        // 增加最热
        Feed hotNews = new Feed("2", "最热", true);
        hotNews.api = "api.feed-source.example/service/api/hot";
        // Inserted after the follow channel is added, so the "最热" channel lands at index 2 of the
        // combined list, after the first stored channel.
        depart.add(2, hotNews);

        homeMajorLayout.bind(LoadFrameLayout.CONTENT);
        indicatorLayout.setVisibility(View.VISIBLE);
        splitFeeds(depart);
        mIndicator.setAddEmptyTab(true);
        mIndicator.setColors(Color.parseColor("#1C499F"));
        // The adapter holds subscribedFeeds itself, so later changes to that list reach the pager
        // through notifyDataSetChanged.
        tabAdapter = new FeedPagerAdapter(getChildFragmentManager(), context, subscribedFeeds);
        mViewPager.setAdapter(tabAdapter);
        bindIndicatorToPager();
        showNewBadges();

        // throttleFirst keeps only the first tap in each 500 ms window, and menuAnimating drops
        // taps while a menu animation runs.
        RxView.clicks(menu_channel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (menuAnimating) return;
                    mMenuRedDotView.show(false);
                    // Clearing this preference makes later splitFeeds calls hide the menu red dot
                    // even when channels are marked hot or new.
                    PreferenceStore.get().put("is_menu_show_hot_defaultC", false).commit();
                    // A burger icon means the menu is closed, so the tap opens it; otherwise the
                    // tap closes it.
                    toggleChannelMenu(menu_channel.getIconState() == MaterialMenuState.BURGER);
                }, throwable -> Logger.e(throwable.toString()));

        // Kept in a field because the listener's parameter shadows it; getVerticalOffset returns
        // the stored value.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> this.verticalOffset = verticalOffset);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 取消 new 红点
                subscribedFeeds.get(position).showNew = false;

                View childAt = mIndicator.getTabsContainer().getChildAt(position);
                // Only a tab view that is a FrameLayout is searched; each HotNewView child in it
                // is hidden.
                if (!(childAt instanceof FrameLayout)) return;
                FrameLayout tabFrameLayout = (FrameLayout) childAt;
                int size = tabFrameLayout.getChildCount();
                for (int i = 0; i < size; i++) {
                    View child = tabFrameLayout.getChildAt(i);
                    if (child instanceof HotNewView) {
                        ((HotNewView) tabFrameLayout.getChildAt(i)).show(false);
                    }
                }
            }
        });
    }

    /**
     * 创建并显示 new 提示
     */
    private void showNewBadges() {
        List<Integer> list = new ArrayList<>();
        // Returns before any badge is created when the channel lists were never split.
        if (subscribedFeeds == null) return;
        int size = subscribedFeeds.size();
        for (int j = 0; j < size; j++) {
            Feed feed = subscribedFeeds.get(j);
            if (feed.showNew) {
                list.add(j);
            }
        }
        if (CollectionUtils.isEmpty(list)) return;
        // new
        for (Integer i : list) {
            View childAt = mIndicator.getTabsContainer().getChildAt(i);
            HotNewView hotNewView = new HotNewView(getContext());
            // One badge per channel whose showNew is set, attached to the tab view at the same
            // index, offset 20 dp and 5 dp up and left.
            hotNewView.setTargetView(childAt, -ResourceUtils.dp(20), -ResourceUtils.dp(5));
            hotNewView.show(true);
        }
        // 动态改宽
        mIndicator.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs only once, on the next frame.
                mIndicator.getViewTreeObserver().removeOnPreDrawListener(this);
                mIndicator.requestLayout();
                // Returning false cancels this frame so the strip is drawn only after the
                // requested layout, which picks up the new badge widths.
                return false;
            }
        });
    }

    private void refreshTabSelection() {
        tabAdapter.notifyDataSetChanged();
        int position = -1;
        for (int i = 0; i < subscribedFeeds.size(); i++) {
            // Matches by id, not by object, and has no break, so the last matching index wins.
            if (subscribedFeeds.get(i).id.equals(selectedFeed.id)) {
                position = i;
            }
        }
        if (position == -1) {
            // 当前选中栏已被删除
            position = menuStartIndex < subscribedFeeds.size() - 1 ? menuStartIndex : subscribedFeeds.size() - 1;
        }
        mIndicator.notifyDataSetChanged(position);
    }

    @OnClick({2131297398, 2131296755, 2131297160, 2131296895})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_activities:
                MediaTracker.trackClick("click_home_activity");
                startActivity(ContainerToolbarActivity.newInstance(
                        context, "活动中心", NewActivityListFragment.class.getName()));
                break;
            case R.id.search:
                SearchActivity2.start(getContext());
                break;
            case R.id.tv_edit:
                // The button text is the only record of the mode: it shows the channel_edit string
                // when the menu is in viewing mode.
                if (ResourceUtils.getString(R.string.channel_edit).equals(tv_edit.getText().toString())) {// 开始编辑
                    setEditMode(true, true);
                } else { // 完成编辑
                    setEditMode(false, true);
                    // The channel order is logged as each Feed's string form joined with a
                    // full-width comma.
                    MediaTracker.clickColumnOrderDone(TextUtils.join("，", subscribedFeeds));
                }
                break;
        }
    }

    @Override
    public int getVerticalOffset() {
        return verticalOffset;
    }

    @Override
    protected void initOnCreateView() {
        // The message dot is created only while the field is null, so it is attached to
        // mMessageView once and starts hidden.
        if (messageRedDotView == null) {
            messageRedDotView = new RedDotView(context);
            messageRedDotView.setTargetView(mMessageView, ResourceUtils.dp(12), ResourceUtils.dp(10));
            messageRedDotView.show(false);
        }
        StatusBarHelper.configFixView(rootView);
        // Channel setup runs each time this hook runs, after the status-bar view is configured.
        loadChannels();
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only when the menu is open (X icon) and not animating, closing it instead
        // of leaving the screen.
        if (menu_channel.getIconState() == MaterialMenuState.X && !menuAnimating) {
            toggleChannelMenu(false);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.holder_channel) return;
        // The channel holder carries its Feed as the view tag; a missing tag ignores the click.
        Feed feed = (Feed) v.getTag();
        if (feed == null) return;
        boolean isEditMode = ResourceUtils.getString(R.string.channel_edit).equals(tv_edit.getText().toString());
        // isEditMode is true when the button shows the channel_edit text, which setEditMode(false,
        // ...) sets, so this branch runs in viewing mode: a tapped subscribed channel becomes
        // selectedFeed and the menu closes.
        if (isEditMode && feed.selected) { // 非编辑模式
            selectedFeed = feed;
            // 取消 new 红点
            feed.showNew = false;
            toggleChannelMenu(false);
        } else {
            if (feed.selected) { // 编辑模式执行删除
                int position = subscribedFeeds.indexOf(feed);
                // The first two subscribed channels can never be removed, so once the list has two
                // entries it keeps at least two.
                if (position == 0 || position == 1) return;// 前两个频道不可删除
                subscribedFeeds.remove(feed);
                feed.selected = false;
                unselectedFeeds.add(0, feed);// 将被取消的放在未添加栏目的最开始
                // 暂不排序

                if (recyclerView_menu.adapter != null) {
                    recyclerView_menu.adapter.notifyItemRemoved(position);
                }
                // True when the removed channel was the last tab, for example removing index 5 of
                // 6 leaves 5; only then is setDistoryAll switched on around the notification.
                if (position >= subscribedFeeds.size()) {
                    // 删除 viewpager 页，使前一个选中
                    tabAdapter.setDistoryAll(true);
                    tabAdapter.notifyDataSetChanged();
                    tabAdapter.setDistoryAll(false);
                } else {
                    tabAdapter.notifyDataSetChanged();
                }
                // 暂不更新 indicator
                MediaTracker.clickColumnDelete(feed.name);
                MediaTracker.trackMediaColumn(TextUtils.join("，", subscribedFeeds), "delete", feed.name);
            } else {// 编辑模式执行添加
                feed.selected = true;
                // The added channel goes to the end of subscribedFeeds and becomes the last tab.
                subscribedFeeds.add(feed);

                int position = unselectedFeeds.indexOf(feed);
                unselectedFeeds.remove(feed);

                if (recyclerView_menu.adapter != null) {
                    recyclerView_menu.adapter.notifyItemInserted(subscribedFeeds.size() - 1);
                    // The index math assumes the menu lists subscribed items, then one item at
                    // index subscribedFeeds.size(), then unselected items. With 5 subscribed
                    // channels and unselected index 1, the item was at 7; after the insert at 5 it
                    // sits at 1 + 6 + 1 = 8.
                    recyclerView_menu.adapter.notifyItemRemoved(position + subscribedFeeds.size() + 1);

                    if (unselectedFeeds.size() == 0) {// 未添加频道为空时改变"其他频道"的状态
                        // The item at index subscribedFeeds.size() sits between the two lists; it
                        // is refreshed when the last unselected channel is taken.
                        recyclerView_menu.adapter.notifyItemChanged(subscribedFeeds.size());
                    }
                }
                tabAdapter.notifyDataSetChanged();
                // 暂不更新 indicator
                MediaTracker.clickColumnAdd(feed.name);
                MediaTracker.trackMediaColumn(TextUtils.join("，", subscribedFeeds), "add", feed.name);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // 长按开启编辑模式
        setEditMode(true, true);
        // Returning true marks the long press as handled, so no click fires on release.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent event) {
        // Runs on the main thread; the fragment stays registered until onDestroy, so events can
        // arrive while views are gone, hence the null checks below.
        switch (event.MessageEventCode) {
            case MessageEventCode.SHOW_MESSAGE_IN_HOME://显示消息通知
                if (messageRedDotView != null) {
                    messageRedDotView.show(true);
                }
                break;
            case MessageEventCode.SEARCH_KEYWORD:// 搜索框广告热词
                if (event.values instanceof String) {
                    if (mSearchContentView != null) {
                        String adHotKey = (String) event.values;
                        // The hot keyword is shown through the search_hint_ad format string, only
                        // when the event value is a String.
                        mSearchContentView.setText(getString(R.string.search_hint_ad, adHotKey));
                    }
                }
                break;
            case MessageEventCode.AUDIO_BAR_VISIBLE:// 播放条显示切换
                if (event.values instanceof Boolean) {
                    if (mAudioBarView != null) {
                        boolean isShow = (boolean) event.values;
                        mAudioBarView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                        // Recorded so that closing the channel menu restores the bar only if the
                        // latest event showed it.
                        audioBarWasVisible = isShow;
                    }
                }
                break;
            case MessageEventCode.HIDE_AUDIO_BAR:// 关闭播放条
                if (mAudioBarView != null) {
                    mAudioBarView.setVisibility(View.GONE);
                }
                break;
            case MessageEventCode.SHOW_FOCUS_LIST_FRAGMENT:
                // 切换到关注栏目
                if (mIndicator == null || mViewPager == null || CollectionUtils.isEmpty(subscribedFeeds)) return;
                int index = -1;
                int size = subscribedFeeds.size();
                for (int i = 0; i < size; i++) {
                    // Finds the tab by the name given to the follow channel in loadChannels;
                    // nothing changes if it was renamed or removed.
                    if ("关注".equals(subscribedFeeds.get(i).name)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    mIndicator.setViewPager(mViewPager, index);
                }
                break;
            case MessageEventCode.REFRESH_HOME_LIST:
                // 刷新当前 Fragment
                if (mViewPager != null && tabAdapter != null) {
                    int currentItem = mViewPager.getCurrentItem();
                    // Takes the object the adapter returns for the current page and refreshes it
                    // only if it is a BaseLazyListFragment.
                    Object item = tabAdapter.instantiateItem(mViewPager, currentItem);
                    if (item instanceof BaseLazyListFragment) {
                        ((BaseLazyListFragment) item).tabTriggerRefresh();
                    }
                }
                break;
            case MessageEventCode.ACTION_FEED_REFRESH_MAIN:// 重新加载栏目
                // Observable.just evaluates the query right away, on the calling thread, before
                // any scheduler applies; an empty result is filtered out, so nothing happens then.
                Observable.just(Feed.queryListDepart("defaultC"))
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .filter(list -> {
                            if (CollectionUtils.isEmpty(list)) return false;
                            return true;
                        })
                        .compose(RxSchedulers.switchSchedulers())
                        .subscribe(feeds -> {
                            // With no adapter, the first load never completed, so the full
                            // loadChannels setup runs instead of a refresh.
                            if (tabAdapter == null) {
                                // Channels were never set up, so run the full first load now.
                                if (homeMajorLayout != null) loadChannels();
                                return;
                            }
                            splitFeeds(feeds);
                            // setDistoryAll is on only while the adapter gets the new list and the
                            // strip redraws; the strip is then bound again at tab 1.
                            tabAdapter.setDistoryAll(true);
                            tabAdapter.setList(subscribedFeeds);
                            mIndicator.notifyDataSetChanged();
                            tabAdapter.setDistoryAll(false);
                            bindIndicatorToPager();// 重新绑定 indicator
                        }, throwable -> Logger.e(throwable.toString()));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so events reach the fragment for its whole
        // life, not just while its view exists.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks InitService to start this message action on every resume.
        InitService.start("com.ixratia.app.message");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        InitService.start("com.ixratia.app.search");
        // When logged in, the current-user and profile requests run in parallel on the io
        // scheduler, and their results are merged and saved before the result reaches the main
        // thread.
        if (UserManager.getInstance().isLogin()) {
            Observable.zip(ApiManager.getPersonalAPI().userCurrent().map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io()),
                    ApiManager.getUserAPI().userProfile().map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io()),
                    new Func2<UserCurrentDB, ProfileData, UserCurrentDB>() {
                        @Override
                        public UserCurrentDB call(UserCurrentDB userDB, ProfileData userInfo) {
                            // 保存用户信息
                            userDB = UserManager.getInstance().convertAndSaveUserInfo(userDB, userInfo);
                            return userDB;
                        }
                    })
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(userCurrentDB -> {
                        if (userCurrentDB != null) {
                            UserManager.getInstance().saveUserInfo(userCurrentDB);
                            // A successful UGC state posts SHOW_NEWS_SHARE_FLASH_ORG_STATUS
                            // instead of showing the calendar dialog; a null merged result does
                            // neither.
                            if (UserManager.getInstance().isUGCStateSuccess()) {
                                Logger.e("============SHOW_NEWS_SHARE_FLASH_ORG_STATUS===========");
                                EventBus.getDefault().post(MessageEventCode.SHOW_NEWS_SHARE_FLASH_ORG_STATUS);
                            } else {// 展示日历弹框
                                showCalendarDialog();
                            }
                        }
                    }, throwable -> {
                        Logger.e("=======================" + throwable.toString());
                        // On failure, CalendarDialogAction gets this fragment after a 500 ms delay
                        // on the main thread, bound to the fragment lifecycle.
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(new CalendarDialogAction(HomeFragment2.this));

                    });
        } else {
            // When logged out, the calendar dialog check runs after a 500 ms delay;
            // bindToLifecycle drops it if the fragment ends first.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {// 展示日历弹框
                            showCalendarDialog();
                        }
                    });
        }
    }

    public void refreshCurrentPage() {
        // Asks the adapter for its current primary page and refreshes it only when it is a
        // BaseLazyListFragment.
        Fragment currentFragment = tabAdapter.getCurrentPrimaryItem();
        if (currentFragment != null && currentFragment instanceof BaseLazyListFragment) {
            ((BaseLazyListFragment) currentFragment).tabTriggerRefresh();
        }
    }

    public void showCalendarDialog() {
        ApiManager.newsApi().calendarInfo()
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.simpleExtractResponse())
                .subscribe(new LoadingSubscriber<CalendarActivityEntity>(this) {
                    @Override
                    protected void handleOnNext(CalendarActivityEntity calendarActivityEntity) {
                        if (calendarActivityEntity == null) return;
                        //判断点击关闭按钮是否是今日
                        boolean todayIsShow = PreferenceStore.get().get("key_calendar_today_" + PublishDateUtils.toyyyy_mm_dd(System.currentTimeMillis()), false);
                        List<Fragment> fragments;
                        // An open OrgCenterDialog among the child fragments counts as already
                        // shown, so the two dialogs never stack.
                        if (!(fragments = getChildFragmentManager().getFragments()).isEmpty()) {
                            for (int i = 0; i < fragments.size(); i++) {
                                if (fragments.get(i).getClass().getName().equals(OrgCenterDialog.class.getName())) {
                                    todayIsShow = true;   // 已弹出快讯机构弹框时不再弹出
                                }
                            }
                        }
                        if (!todayIsShow) {// 今天未展示过时才弹出
                            if (calendarActivityEntity.getTime() == null) return;
                            Date validDate = DateUtils.stringToDate(calendarActivityEntity.getTime());
                            Date currDate = new Date();
                            // The Date getters compare day of month, month and year in the default
                            // time zone, so the dialog opens only when the activity date is today.
                            if (validDate.getDate() == currDate.getDate()
                                    && validDate.getMonth() == currDate.getMonth()
                                    && validDate.getYear() == currDate.getYear()) {
                                //弹日历活动弹窗
                                getChildFragmentManager().beginTransaction().add(CalenderCenterDialog.instance(calendarActivityEntity), CalenderCenterDialog.class.getName()).commitAllowingStateLoss();
                            }
                        }
                    }
                });
    }

    private void splitFeeds(List<Feed> feeds) {
        // An empty input keeps the previous lists untouched.
        if (CollectionUtils.isEmpty(feeds)) return;
        subscribedFeeds = new ArrayList<>();
        unselectedFeeds = new ArrayList<>();

        boolean noSelected = true;
        boolean hasHotOrNew = false;//如果没有热是隐藏右边的小红点
        for (Feed feed : feeds) {
            if (!hasHotOrNew && (feed.showHot || feed.showNew)) {
                hasHotOrNew = true;
            }
            // Each Feed goes to exactly one list, keeping the input order within each.
            if (feed.selected) {
                subscribedFeeds.add(feed);
                noSelected = false;
            } else {
                unselectedFeeds.add(feed);//放入未添加栏目
            }
        }
        // If no channel is marked selected, every channel is shown as a tab, the unselected list
        // is emptied and a new feed fetch is requested.
        if (noSelected || CollectionUtils.isEmpty(subscribedFeeds)) {
            subscribedFeeds.addAll(unselectedFeeds);
            unselectedFeeds.clear();
            //数据有问题直接再请求一次接口
            InitService.startActionFeed(true);
        }
        // The menu dot shows only while the preference (default true) is still set and at least
        // one channel is hot or new; opening the menu clears the preference.
        if (PreferenceStore.get().get("is_menu_show_hot_defaultC", true) && hasHotOrNew) {
            mMenuRedDotView.setTargetView(menu_channel, ResourceUtils.dp(12), ResourceUtils.dp(10));
            mMenuRedDotView.show(true);
        } else {
            mMenuRedDotView.show(false);
        }
    }

    /**
     * 设置编辑模式
     */
    private void setEditMode(boolean isEditMode, boolean clearAnimation) {
        // The texts set here are what the click handlers compare against channel_edit to decide
        // the current mode.
        if (isEditMode) {
            tv_edit.setText(ResourceUtils.getString(R.string.channel_edit_ok));
            tv_edit.setBackgroundResource(R.drawable.bg_common_button_reverse);
            tv_edit.setTextColor(Color.WHITE);
            tv_edit_title.setText(ResourceUtils.getString(R.string.channel_to_sort));
            //开始编辑
            if (clearAnimation) {
                recyclerView_menu.showCloseIcon(true);
            }

        } else {
            tv_edit.setText(ResourceUtils.getString(R.string.channel_edit));
            tv_edit.setBackgroundResource(R.drawable.rect_4285f4);
            tv_edit.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
            tv_edit_title.setText(ResourceUtils.getString(R.string.channel_switch));
            //结束编辑
            if (clearAnimation) {
                recyclerView_menu.showCloseIcon(false);
            }
        }
    }

    /**
     * 打开或关闭频道选择菜单
     */
    private void toggleChannelMenu(boolean menuExpand) {
        // Ignored while a previous open or close animation is still running.
        if (menuAnimating) return;
        ((MainActivity) context).animeMainTab(menuExpand);
        if (menuExpand) {
            setEditMode(false, false);//开始默认为查看模式
            menuAnimating = true;
            // Uses the pager's current index in subscribedFeeds, so the two must stay aligned.
            selectedFeed = subscribedFeeds.get(mViewPager.getCurrentItem());
            // The menu gets the live lists and this fragment as click and long-click listener, so
            // onClick and onLongClick edit the same objects the pager uses.
            recyclerView_menu.setList(2, subscribedFeeds, unselectedFeeds, selectedFeed, this, this);// 且绑定入栏目点击监听
            menuStartIndex = subscribedFeeds.indexOf(selectedFeed);
            menu_channel.animateIconState(MaterialMenuState.X);
            Animation anime = AnimationUtils.loadAnimation(context, R.anim.top_in_300);
            recyclerView_menu.startAnimation(anime);
            // show menu title container
            ViewCompat.animate(container_menu_title)
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            menuAnimating = false;
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            // hide tabs
                            mIndicator.setVisibility(View.INVISIBLE);
                            // show menu
                            recyclerView_menu.setVisibility(View.VISIBLE);
                            container_menu_title.setVisibility(View.VISIBLE);
                            // turn off music bar
                            audioBarWasVisible = mAudioBarView.getVisibility() == View.VISIBLE;
                            mAudioBarView.setVisibility(View.GONE);
                        }
                    }).start();
        } else {
            setEditMode(false, true);
            menuAnimating = true;

            // 保存栏目更新情况
            OrmManager.INSTANCE.save(combineFeeds());

            MediaTracker.clickColumnClose(TextUtils.join("，", subscribedFeeds));
            // reset menu burger icon
            menu_channel.animateIconState(MaterialMenuState.BURGER);
            // hide menu
            Animation anime = AnimationUtils.loadAnimation(context, R.anim.top_out_300);
            // fillAfter keeps the menu in its slid-out state until onAnimationEnd hides it and
            // clears the animation.
            anime.setFillAfter(true);
            recyclerView_menu.startAnimation(anime);
            ViewCompat.animate(container_menu_title)
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            menuAnimating = false;
                            // show tabs
                            mIndicator.setVisibility(View.VISIBLE);
                            // clear animation and hide menu
                            container_menu_title.setVisibility(View.INVISIBLE);
                            recyclerView_menu.setVisibility(View.INVISIBLE);
                            recyclerView_menu.clearAnimation();
                            // turn on music bar
                            if (audioBarWasVisible) {
                                mAudioBarView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            // refresh indicator and adapter
                            refreshTabSelection();
                            showNewBadges();
                        }
                    }).start();
        }
    }
}

/*
 * Hosts the invest tab: a ViewPager of feed pages under a tab strip, plus a channel menu that
 * slides over them for choosing feeds. Feeds of the "industryC" group are read from the local
 * store and split by setFeeds into a selected list, which drives the pager, and an unselected
 * list; menu taps in onClick move feeds between the two. Opening the menu records the feed on
 * screen, and closing it saves both lists and rebuilds the tabs, trying to return to that feed.
 * EventBus messages either refresh the visible page or reload the feeds.
 */
package com.ixratia.app.module.tabInvest;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.cache.OrmManager;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;
import lib.menu.channel.listener.ChannelMenuListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.offset.OffsetProvider;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuState;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuView;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.tabHome.MenuControlRecyclerView;
import com.ixratia.app.module.tabInvest.reference.InvestReferenceFragment;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.HotNewView;
import com.ixratia.app.ui.widget.RedDotView;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.guideview.GuideBuilder;
import com.guideview.HighlightShape;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InvestFragment extends BaseFragment implements View.OnClickListener,
        View.OnLongClickListener, ChannelMenuListener, OffsetProvider {
    public static final String KEY_IS_HOME_PAGE = "IsHomePage";
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recyclerView_menu)
    MenuControlRecyclerView recyclerView_menu;
    @BindView(R.id.menu_channel)
    MaterialMenuView menu_channel;
    @BindView(R.id.tv_edit_title)
    TextView tv_edit_title;
    @BindView(R.id.redDot)
    RedDotView mMenuRedDotView;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.invest_vip)
    ViewGroup mInvestVip;
    @BindView(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.container_menu_title)
    View container_menu_title;
    private InvestFragmentAdapter adapter;
    /**
     * Selected feeds in tab order, handed to the pager adapter and to the menu; setFeeds replaces
     * it and onClick edits it.
     */
    private List<Feed> feeds;
    private List<Feed> unselectedFeeds;
    /**
     * The feed on screen when the menu opened, or the one tapped to jump to; refreshTabs tries to
     * select it again.
     */
    private Feed currentFeed;
    /**
     * Index of currentFeed when the menu opened, used as the fallback tab if that feed gets
     * deselected.
     */
    private int currentIndex;
    /**
     * Latest app bar offset, written by the listener set in initOnCreateView and read through
     * getVerticalOffset.
     */
    private int verticalOffset;
    /**
     * True while a menu open or close animation runs; the menu button, toggleMenu and
     * onBackPressed all ignore input meanwhile.
     */
    private boolean menuAnimating = false;

    /**
     * Sets up the menu button, app bar and pager listeners, loads the feeds, builds the pager and
     * tab strip, then adds badges and the guide.
     */
    @Override
    protected void initOnCreateView() {
        //菜单开关
        RxView.clicks(menu_channel)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // throttleFirst passes only the first tap in each 500 ms window; this check
                    // also drops taps that land mid-animation.
                    if (menuAnimating) {
                        return;
                    }
                    mMenuRedDotView.show(false);
                    // Tapping the menu button once hides the menu red dot for good, since setFeeds
                    // shows it only while this preference is true.
                    PreferenceStore.get().put("is_menu_show_hot_industryC", false).commit();
                    // The burger icon means the menu is closed, so a tap there opens it and a tap
                    // in any other state closes it.
                    toggleMenu(menu_channel.getIconState() == MaterialMenuState.BURGER);
                }, throwable -> {
                    Logger.e(throwable.toString());
                });

        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                this.verticalOffset = verticalOffset);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Visiting a tab clears its new flag in memory; the flag reaches storage when
                // closing the menu saves all feeds.
                feeds.get(position).showNew = false;
                MediaTracker.pageInvestorList(feeds.get(position).name);
                //指示器红点初始化
                View childView = mIndicator.getTabsContainer().getChildAt(position);
                // A tab that is a FrameLayout may hold HotNewView badges; each one found inside it
                // is hidden.
                if (childView instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) childView;
                    int size = frameLayout.getChildCount();
                    for (int i = 0; i < size; i++) {
                        if (frameLayout.getChildAt(i) instanceof HotNewView) {
                            ((HotNewView) frameLayout.getChildAt(i)).show(false);
                        }
                    }
                }
            }
        });

        // This local list shadows the field until setFeeds copies the selected feeds into it.
        List<Feed> feeds = Feed.queryListDepart("industryC");
        // With nothing stored yet, a feed sync is started and a single built-in feed with id 89,
        // marked selected, is used so the pager is never empty.
        if (CollectionUtils.isEmpty(feeds)) {
            InitService.startActionFeed(true);
            feeds = new ArrayList<>();
            feeds.add(new Feed("89", "精选", true));
        }
        setFeeds(feeds);

        mIndicator.setAddEmptyTab(true);
        mIndicator.setColors(
                Color.parseColor("#9F4DFF"),
                Color.parseColor("#4285F4"),
                Color.parseColor("#31C27C"),
                Color.parseColor("#F6A623"),
                Color.parseColor("#F95355"));
        // this.feeds is the selected list setFeeds just built, not the local list read above.
        adapter = new InvestFragmentAdapter(getChildFragmentManager(), context, this.feeds);
        mViewPager.setAdapter(adapter);
        // Order matters: the adapter is set before selectDefaultTab binds the strip to the pager,
        // and showHotTabs then looks up the strip's tab views by position.
        selectDefaultTab();
        showHotTabs();
        showGuide();
    }

    /**
     * Splits feeds by their selected flag into the two field lists, keeping source order, and
     * decides whether the menu red dot shows. Null or empty input returns early and keeps the
     * previous lists. If no feed is selected, every feed becomes a tab and a feed sync is
     * requested; for example, three stored feeds that are all unselected give three tabs and an
     * empty unselected list.
     */
    private void setFeeds(List<Feed> feeds) {
        if (CollectionUtils.isEmpty(feeds)) {
            return;
        }
        this.feeds = new ArrayList<>();
        unselectedFeeds = new ArrayList<>();
        boolean showMenuRedDot = false;
        for (Feed feed : feeds) {
            // The dot is wanted if at least one feed, selected or not, is flagged hot or new.
            if (!showMenuRedDot && (feed.showHot || feed.showNew)) {
                showMenuRedDot = true;
            }
            if (feed.selected) {
                this.feeds.add(feed);
            } else {
                unselectedFeeds.add(feed);
            }
        }
        if (CollectionUtils.isEmpty(this.feeds)) {
            this.feeds.addAll(unselectedFeeds);
            unselectedFeeds.clear();
            InitService.startActionFeed(true);
        }

        // The preference defaults to true and turns false after the first tap on the menu button.
        if (PreferenceStore.get().get("is_menu_show_hot_industryC", true)
                && showMenuRedDot) {
            mMenuRedDotView.setTargetView(menu_channel,
                    ResourceUtils.dp(12), ResourceUtils.dp(10));
            mMenuRedDotView.show(true);
        } else {
            mMenuRedDotView.show(false);
        }
    }

    /**
     * Binds the tab strip to the pager, starting on the first feed whose name equals the literal
     * below, or on tab 0 if none does; for feeds named A, that name and B, index 1 is chosen.
     */
    private void selectDefaultTab() {
        if (CollectionUtils.isEmpty(feeds)) {
            return;
        }
        int targetIndex = 0;
        int size = feeds.size();
        for (int i = 0; i < size; i++) {
            if ("精选".equals(feeds.get(i).name)) {
                targetIndex = i;
                break;
            }
        }
        mIndicator.setViewPager(mViewPager, targetIndex);
    }

    /**
     * Adds a HotNewView badge, offset by -20 dp and -5 dp, to each tab whose feed has showNew set,
     * then forces one relayout of the strip just before its next draw.
     */
    private void showHotTabs() {
        if (feeds == null || feeds.size() == 0) {
            return;
        }
        List<Integer> showHotTabsIndex = new ArrayList<>();
        int size = feeds.size();
        for (int i = 0; i < size; i++) {
            if (feeds.get(i).showNew) {
                showHotTabsIndex.add(i);
            }
        }
        if (CollectionUtils.isEmpty(showHotTabsIndex)) {
            return;
        }
        for (Integer index : showHotTabsIndex) {
            // Tabs are taken by position in the strip's container, so this must run after the
            // strip has built one view per feed.
            View tabView = mIndicator.getTabsContainer().getChildAt(index);
            HotNewView hotNewView = new HotNewView(getContext());
            hotNewView.setTargetView(tabView, -ResourceUtils.dp(20), -ResourceUtils.dp(5));
            hotNewView.show(true);
        }
        mIndicator.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the relayout happens once; returning false
                // cancels this draw pass so the next one uses the new layout.
                mIndicator.getViewTreeObserver().removeOnPreDrawListener(this);
                mIndicator.requestLayout();
                return false;
            }
        });
    }


    /**
     * The edit button's label doubles as its state. While it reads channel_edit, a tap enters edit
     * mode; otherwise the tap leaves edit mode and logs the selected feeds joined by commas.
     */
    @OnClick({R.id.tv_edit, R.id.invest_vip})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                boolean isEditState = ResourceUtils.getString(R.string.channel_edit)
                        .equals(tv_edit.getText().toString());
                if (isEditState) {
                    updateEditState(true, true);
                } else {
                    updateEditState(false, true);
                    MediaTracker.clickInvestMenuDone(TextUtils.join(",", feeds));
                }
                break;
            // Opens the reference list inside a generic toolbar container activity, titled from
            // resources.
            case R.id.invest_vip:
                startActivity(ContainerToolbarActivity.newInstance(context,
                        ResourceUtils.getString(R.string.reference_list_title),
                        InvestReferenceFragment.class.getName()));
                break;
            default:
                break;
        }
    }

    /**
     * Shows an overlay guide that points at the VIP entry with the inflated custom view; the flag
     * is cleared only when the guide is dismissed, so the guide comes back on each creation until
     * then.
     */
    private void showGuide() {
        if (PreferenceStore.get().get("is_invest_page_guide_show", true)) {
            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_invest_page,
                    decorView, false);
            // Horizontal and vertical offsets of 38 dp and 4 dp in pixels; the vertical one is
            // passed negated.
            int[] leftTopOffset = new int[]{DensityUtils.dip2px(38.0F), DensityUtils.dip2px(4.0F)};
            new GuideBuilder(getActivity(), true)
                    .addView(mInvestVip, customView,
                            7, leftTopOffset[0], -leftTopOffset[1])
                    .interceptClick(true)
                    .alpha(191)
                    .type(HighlightShape.Rectangle)
                    .setDismissListener(new GuideBuilder.DismissListener() {
                        @Override
                        public void dismiss() {
                            PreferenceStore.get().put("is_invest_page_guide_show", false).commit();
                        }
                    })
                    .postShow();
        }
    }


    public void refreshCurrentPage() {
    }

    /**
     * Returns the value the app bar reported most recently, or 0 before any report.
     */
    @Override
    public int getVerticalOffset() {
        return verticalOffset;
    }

    /**
     * Back closes the menu when it is open (X icon) and not animating, and consumes the press;
     * otherwise the press is left to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (menu_channel.getIconState() == MaterialMenuState.X && !menuAnimating) {
            toggleMenu(false);
            return true;
        }
        return false;
    }

    /**
     * Selected feeds first, then unselected ones, in a new list; this is the order toggleMenu
     * saves.
     */
    private List<Feed> getAllFeeds() {
        List<Feed> allFeeds = new ArrayList<>();
        allFeeds.addAll(feeds);
        allFeeds.addAll(unselectedFeeds);
        return allFeeds;
    }

    /**
     * Rebuilds the pager and strip and picks the tab to show: currentFeed's new index if it is
     * still selected, otherwise the old currentIndex clamped to the last tab. With 4 tabs left and
     * currentIndex 5 the target is 3; with currentIndex 2 it stays 2.
     */
    private void refreshTabs() {
        adapter.notifyDataSetChanged();
        int targetIndex = feeds.indexOf(currentFeed);
        if (targetIndex == -1) {
            if (currentIndex < feeds.size() - 1) {
                targetIndex = currentIndex;
            } else {
                targetIndex = feeds.size() - 1;
            }
        }
        mIndicator.notifyDataSetChanged(targetIndex);
    }

    /**
     * Handles taps on menu rows, which carry their Feed as the view tag; a row with no tag is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.holder_channel) {
            Feed feed = (Feed) v.getTag();
            if (feed == null) {
                return;
            }
            boolean isEditState = ResourceUtils.getString(R.string.channel_edit)
                    .equals(tv_edit.getText().toString());
            // Outside edit mode, tapping a selected feed makes it the feed to show, clears its new
            // flag and closes the menu, and refreshTabs then switches to it.
            if (isEditState && feed.selected) {
                currentFeed = feed;
                feed.showNew = false;
                toggleMenu(false);
                return;
            }
            //点击对Feed进行处理
            if (feed.selected) {
                //取消选中状态
                int feedIndex = feeds.indexOf(feed);
                // The first two selected feeds can never be deselected.
                if (feedIndex == 0 || feedIndex == 1) {
                    return;
                }
                feeds.remove(feed);
                feed.selected = false;
                // A deselected feed goes to the top of the unselected list, and its menu row is
                // removed at its old selected position.
                unselectedFeeds.add(0, feed);
                if (recyclerView_menu.adapter != null) {
                    recyclerView_menu.adapter.notifyItemRemoved(feedIndex);
                }
                if (feedIndex >= feeds.size()) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                //选中
                feed.selected = true;
                // A newly selected feed is appended as the last tab.
                feeds.add(feed);
                // The index is read before removal because it locates the feed's old row in the
                // menu.
                int index = unselectedFeeds.indexOf(feed);
                unselectedFeeds.remove(feed);
                if (recyclerView_menu.adapter != null) {
                    recyclerView_menu.adapter.notifyItemInserted(feeds.size() - 1);
                    // Positions come from the list sizes: with 5 selected feeds after the append
                    // and an old index of 2, the insert is at 4 and the removal at 8, one row past
                    // the selected section plus the old index.
                    recyclerView_menu.adapter.notifyItemRemoved(feeds.size() + 1 + index);
                    // When the last unselected feed is taken, the row at position feeds.size() is
                    // refreshed as well.
                    if (unselectedFeeds.size() == 0) {
                        recyclerView_menu.adapter.notifyItemChanged(feeds.size());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEvent active for the fragment's
        // whole life, even while its view is gone.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * REFRESH_INVEST_LIST asks the page on screen to refresh if it is a BaseLazyListFragment;
     * ACTION_FEED_REFRESH_INVEST reloads the stored feeds and rebuilds the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.MessageEventCode == MessageEventCode.REFRESH_INVEST_LIST) {
            if (mViewPager != null && adapter != null) {
                int currentItem = mViewPager.getCurrentItem();
                Object fragment = adapter.instantiateItem(mViewPager, currentItem);
                if (fragment instanceof BaseLazyListFragment) {
                    ((BaseLazyListFragment) fragment).tabTriggerRefresh();
                }
            }
        } else if (messageEvent.MessageEventCode == MessageEventCode.ACTION_FEED_REFRESH_INVEST) {
            // Observable.just receives a list that has already been queried, so the lookup runs as
            // soon as the event arrives. bindUntilEvent drops the result if the fragment is
            // destroyed first, and the filter skips an empty result so the current tabs remain.
            Observable.just(Feed.queryListDepart("industryC"))
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(feeds -> {
                        if (CollectionUtils.isEmpty(feeds)) {
                            return false;
                        }
                        return true;
                    })
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(feeds -> {
                        // setFeeds must run first so this.feeds holds the new selection before the
                        // adapter, the strip and the default tab are updated from it.
                        setFeeds(feeds);
                        adapter.setDistoryAll(true);
                        adapter.setList(this.feeds);
                        mIndicator.notifyDataSetChanged();
                        adapter.setDistoryAll(false);
                        selectDefaultTab();
                    }, throwable -> {
                        Logger.e(throwable.toString());
                    });
        }
    }

    /**
     * A long press on a menu row enters edit mode and shows the close icons.
     */
    @Override
    public boolean onLongClick(View v) {
        updateEditState(true, true);
        // Returns true, so the long click is consumed.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Switches the edit button's label, colors and the menu title between the editing and normal
     * forms; the label set here is what click and onClick compare to detect the mode. With
     * showCloseIcon false, the menu's close icons are left as they are.
     */
    private void updateEditState(boolean isEditState, boolean showCloseIcon) {
        if (isEditState) {
            tv_edit.setText(ResourceUtils.getString(R.string.channel_edit_ok));
            tv_edit.setBackgroundResource(R.drawable.bg_common_button_reverse);
            tv_edit.setTextColor(Color.WHITE);
            tv_edit_title.setText(ResourceUtils.getString(R.string.channel_to_sort));
            if (showCloseIcon) {
                recyclerView_menu.showCloseIcon(true);
            }
        } else {
            tv_edit.setText(ResourceUtils.getString(R.string.channel_edit));
            tv_edit.setBackgroundResource(R.drawable.rect_4285f4);
            tv_edit.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
            tv_edit_title.setText(ResourceUtils.getString(R.string.channel_switch));
            if (showCloseIcon) {
                recyclerView_menu.showCloseIcon(false);
            }
        }
    }

    /**
     * Opens or closes the channel menu; a call made while an animation runs is ignored, and the
     * host must be MainActivity, whose tab bar is animated along with it.
     */
    private void toggleMenu(final boolean show) {
        if (menuAnimating) return;
        ((MainActivity) context).animeMainTab(show);
        if (show) {//打开栏目
            // Opening starts in normal mode without touching the close icons, since the menu list
            // is set right after.
            updateEditState(false, false);
            menuAnimating = true;
            // Remembers the feed and index on screen so refreshTabs can return to them after the
            // menu is edited.
            currentFeed = feeds.get(mViewPager.getCurrentItem());
            recyclerView_menu.setList(0, feeds, unselectedFeeds, currentFeed, this, this);
            currentIndex = feeds.indexOf(currentFeed);

            menu_channel.animateIconState(MaterialMenuState.X);

            Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.top_in_300);
            recyclerView_menu.startAnimation(startAnimation);
            ViewCompat.animate(container_menu_title)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(View view) {
                            mIndicator.setVisibility(View.INVISIBLE);
                            recyclerView_menu.setVisibility(View.VISIBLE);
                            container_menu_title.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            menuAnimating = false;
                        }
                    })
                    .start();
        } else {//关闭栏目
            // Closing leaves edit mode and hides the close icons, then saves the selected and
            // unselected feeds together, in tab order.
            updateEditState(false, true);
            menuAnimating = true;
            OrmManager.INSTANCE.save(getAllFeeds());
            MediaTracker.clickColumnClose(TextUtils.join("，", feeds));
            menu_channel.animateIconState(MaterialMenuState.BURGER);

            Animation endAnimation = AnimationUtils.loadAnimation(context, R.anim.top_out_300);
            // setFillAfter keeps the menu in its slid-out position until clearAnimation at the
            // end, by which time it is already invisible.
            endAnimation.setFillAfter(true);
            recyclerView_menu.startAnimation(endAnimation);
            ViewCompat.animate(container_menu_title)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(View view) {
                            // Tabs and badges are rebuilt as the fade starts, so the new pager is
                            // ready underneath when the menu disappears.
                            refreshTabs();
                            showHotTabs();
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            menuAnimating = false;
                            mIndicator.setVisibility(View.VISIBLE);
                            container_menu_title.setVisibility(View.INVISIBLE);
                            recyclerView_menu.setVisibility(View.INVISIBLE);
                            recyclerView_menu.clearAnimation();
                        }
                    })
                    .start();
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_invest;
    }
}

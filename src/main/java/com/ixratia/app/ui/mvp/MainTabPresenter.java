/*
 * Manages the main screen's five tab fragments in one container. It builds or accepts up to five
 * fragments and can add them all hidden in one synchronous transaction. On each tab selection it
 * hides the previous fragment, then shows or adds the chosen one. oldTab records the visible tab
 * and starts at -1 for none. getTab returns null until exactly five fragments exist, so tab
 * switching does nothing before the list is full. Selecting the mine or home tab posts an EventBus
 * event. finishAllView implements a double back press to exit, with a two-second window.
 */
package com.ixratia.app.ui.mvp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.tabDiscover.DiscoverHomeFragment;
import com.ixratia.app.module.tabHome.HomeFragment2;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashAllFragment;
import com.ixratia.app.module.tabMarket.MarketFragment2;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.callback.TabSelectCallback;
import com.ixratia.app.ui.fragment.MineFragment;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.webcache.PreloadManager;
import com.ixratia.app.core.navigation.debug.DebugLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainTabPresenter implements BasePresenter {
    public static final int TAB_HOME = 0;
    public static final int TAB_NEWS = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_MARKET = 3;
    public static final int TAB_MINE = 4;
    public static final int TRANSITION_TAB_CONTAINER = 2;
    /**
     * addFragment and initFragments both stop at this size, and getTab and initAdd require the
     * list to hold exactly this many.
     */
    private static final int MAX_TABS = 5;
    private TabSelectCallback view;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab has been shown yet, so the first selection hides nothing.
     */
    public int oldTab = -1;
    /**
     * Time in milliseconds of the back press that last showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime;


    public MainTabPresenter(TabSelectCallback view, FragmentManager fragmentManager) {
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(BaseFragment fragment) {
        if (fragments.size() == MAX_TABS) {
            return;
        }
        fragments.add(fragment);
    }

    public boolean finishAllView() {
        // A press more than 2000 ms after the recorded one shows the hint, restarts the window and
        // returns false. For example, presses at 10000 and 11500 return false then true, while
        // presses at 10000 and 12500 return false twice. Before returning true, it clears the
        // preload memory cache and closes the debug logger.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000L) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showMessage("再点击一次退出应用");
        } else {
            PreloadManager.getInstance().clearMemoryCache();
            DebugLogger.close();
            return true;
        }
        return false;
    }

    public int getOldTab() {
        return oldTab;
    }

    public Fragment getTab(int index) {
        // The index is used unchecked, so once the list is full a value outside 0 to 4 throws.
        if (fragments != null && fragments.size() == MAX_TABS) {
            return fragments.get(index);
        } else {
            return null;
        }
    }

    @Override
    public void init() {
        view.initView();
        view.initListener();
        view.initData();
    }

    public void initAdd(int containId) {
        // A containId of 0 skips the add entirely. Only fragments not yet added are added, each
        // one hidden, so a repeat call adds nothing twice.
        if (fragments.size() == MAX_TABS && containId != 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            for (Fragment f : fragments) {
                if (!f.isAdded()) {
                    transaction.add(containId, f);
                    transaction.hide(f);
                }
            }
            // Committed at once, so the tab selection that follows sees the fragments as added.
            transaction.commitNowAllowingStateLoss();
        }
    }

    public void initFragments() {
        if (fragments.size() == MAX_TABS) {
            return;
        }
        // This order fixes the tab indices: home 0, news 1, discover 2, market 3 and mine 4,
        // matching the TAB_ constants.
        fragments.add(new HomeFragment2());
        fragments.add(new NewsFlashAllFragment());
        fragments.add(new DiscoverHomeFragment());
        fragments.add(new MarketFragment2());
        fragments.add(new MineFragment());
    }

    public void tabSelect(int checkedId, int containId) {
        tabSelect(checkedId, containId, false);
    }

    public void tabSelect(int checkedId, int containId, boolean selected) {
        // The view hears about the selection even when the tab is unchanged, so reselecting
        // updates only the view and skips the transaction.
        view.selectTab(checkedId, selected);
        if (oldTab == checkedId) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // With fewer than five fragments getTab returns null, and the method returns before oldTab
        // changes.
        currentFragment = getTab(checkedId);
        if (currentFragment == null) {
            return;
        }
        if (oldTab != -1) {
            // The previous fragment is hidden before oldTab is overwritten. oldTab changes only
            // once the new fragment is known to be non-null.
            transaction.hide(getTab(oldTab));
        }
        // 记录上一个Tab
        oldTab = checkedId;
        // 切换到当前Fragment
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            // A fragment that initAdd never added is added to the container here.
            transaction.add(containId, currentFragment);
        }
        // Asynchronous commit that tolerates already saved state, so switching tabs after
        // onSaveInstanceState does not throw.
        transaction.commitAllowingStateLoss();
        // The events are posted right after the commit is scheduled, before the fragment has
        // necessarily been shown.
        if (currentFragment instanceof MineFragment) {
            //用户tab被选中时发送事件
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
        }
        if (currentFragment instanceof HomeFragment2) {
            // 首页tab被选中时发送事件
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.SHOW_NEWS_SHARE_FLASH_ORG_STATUS));
        }
        if (currentFragment instanceof NewsFlashAllFragment) {

        }

    }
}

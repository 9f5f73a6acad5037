/*
 * Hosts the app's bottom-tab main screen: a MainTabPresenter owns the tab fragments in the main_fl
 * container, and this activity keeps the tab bar, status bar and animations in step with it
 * through the selectTab callback. Fragments are either newly built or pulled back from saved state
 * in initData2; onSaveInstanceState writes them under the same tags, keyed by list index. Incoming
 * intents, both at first launch and through onNewIntent, go through router, which handles scheme
 * links and several extras that switch tabs. EventBus events, a version-update request and an
 * activity-center popup request add further reactions. presenter() casts the inherited presenter
 * field, so every tab operation depends on initData2 having created it.
 */
package com.ixratia.app.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;
import lib.navigation.core.util.BackPressHelper;
import lib.task.core.exec.TaskExecutor;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.webcache.WebViewPool;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.tabDiscover.DiscoverHomeFragment;
import com.ixratia.app.module.tabHome.HomeFragment2;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashAllFragment;
import com.ixratia.app.module.tabMarket.MarketFragment2;
import com.ixratia.app.module.userCredits.sign.UserSignReMindDialog;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.push.gt.GTPushHelper;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.callback.TabSelectCallback;
import com.ixratia.app.ui.dialog.OpenNotificationDialog;
import com.ixratia.app.ui.dialog.VersionUpdateDialog;
import com.ixratia.app.ui.fragment.MineFragment;
import com.ixratia.app.ui.mvp.MainTabPresenter;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.EncryptUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.UrlRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.guideview.GuideBuilder;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TabSelectCallback so the presenter can report each tab switch back through selectTab,
 * and StatusBarConfig so the status-bar helper can read colour and mode from the current tab.
 */
public class MainActivity extends BaseActivity implements TabSelectCallback, StatusBarHelper.StatusBarConfig {

    private static final String TAG = "MainActivity";
    /**
     * Intent extra compared against a layout view id in router, not against a MainTabPresenter tab
     * index.
     */
    public static final String SHOW_FRAGMENT_POS = "show_fragment_pos";
    public static final String SHOW_TAB_ME = "show_tab_me";
    public static final String KEY_REFRESH_CURRENT_PAGE = "key_refresh_current_page";
    public static final String ACTION_MODE = "actionMode";

    /**
     * These tags are Bundle keys for FragmentManager.putFragment/getFragment, not
     * fragment-transaction tags; saving and restoring must use the same strings.
     */
    private static final String HOME_FRAGMENT_TAG = "FRAGMENT_HOME";
    private static final String SUBSCRIBE_FRAGMENT_TAG = "FRAGMENT_SUBSCRIBE";
    private static final String FOUND_FRAGMENT_TAG = "FRAGMENT_FOUND";
    private static final String CHAIN_FRAGMENT_TAG = "FRAGMENT_CHAIN";
    private static final String INVEST_FRAGMENT_TAG = "FRAGMENT_INVEST";
    private static final String ME_FRAGMENT_TAG = "FRAGMENT_ME";
    /**
     * Despite its name, this key stores the presenter's oldTab int in the saved Bundle, and
     * initData2 reads it back.
     */
    private static final String NO_FRAGMENT_TAG = "FRAGMENT_NO";

    private static final String DISCOVER_FRAGMENT_TAG = "FRAGMENT_DISCOVER";
    /**
     * Built lazily on the first scaleView call and reused afterwards; setTarget rebinds it to
     * whichever tab icon is being animated.
     */
    private AnimatorSet scaleAnimatorSet;

    @BindView(R.id.layout_main_tab) View layout_main_tab;

    @BindView(R.id.iv_main_tab_home_icon) ImageView iv_main_tab_home_icon;
    @BindView(R.id.iv_main_tab_home) ImageView iv_main_tab_home;
    @BindView(R.id.iv_main_tab_subscribe) ImageView iv_main_tab_subscribe;
    @BindView(R.id.iv_main_tab_found) ImageView iv_main_tab_found;
    @BindView(R.id.iv_main_tab_chain) ImageView iv_main_tab_chain;
    @BindView(R.id.iv_main_tab_discover) ImageView iv_main_tab_discover;
    @BindView(R.id.iv_main_tab_me) ImageView iv_main_tab_me;

    @BindView(R.id.main_tab_home_text) TextView main_tab_home_text;
    @BindView(R.id.main_tab_subscribe_text) TextView main_tab_subscribe_text;
    @BindView(R.id.main_tab_found_text) TextView main_tab_found_text;
    @BindView(R.id.main_tab_chain_text) TextView main_tab_chain_text;
    @BindView(R.id.main_tab_discover_text) TextView main_tab_discover_text;
    @BindView(R.id.main_tab_me_text) TextView main_tab_me_text;
    @BindView(R.id.tab_subscribe_red) TextView tab_subscribe_red;
    @BindView(R.id.tab_message_red) TextView tv_msg_red;

    /**
     * Stays -1 until the first selectTab call; getStatusBarColor reads it, so before any tab is
     * selected the status bar is white.
     */
    private int currentTab = -1;
    /**
     * Set only when this activity inflated the selection menu itself, so that onResume can finish
     * that mode and drop the reference.
     */
    private ActionMode actionMode;
    /**
     * translateBottomView returns early while this is null.
     */
    private View bottomBarView;

    /**
     * 旋转View
     */
    private ObjectAnimator rotationAnimator;

    /**
     * The animator is created with the view from the first call and is never retargeted, so later
     * calls replay the spin on that same view; its only caller passes the home icon. It turns 0 to
     * 360 degrees in 500 ms.
     */
    private void rotateView(View view) {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360f);
            rotationAnimator.setDuration(500);
        }
        rotationAnimator.start();
    }

    /**
     * 放大View
     */
    private void scaleView(View view) {
        // The keyframes 1.0, 0.85, 1.05, 0.95 and 1.0 give a press-in, a small overshoot and a
        // settle back to full size over 500 ms. X and Y play together, so the icon keeps its
        // proportions.
        if (scaleAnimatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                    1.0f, 0.85f, 1.05f, 0.95f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                    1.0f, 0.85f, 1.05f, 0.95f, 1.0f);

            scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.setDuration(500);
            scaleAnimatorSet.playTogether(scaleX, scaleY);
        }
        // The set is shared by several tab icons, so it has to be retargeted on every call, or it
        // would animate the first icon again.
        scaleAnimatorSet.setTarget(view);
        scaleAnimatorSet.start();
    }

    /**
     * Returns true only when system notifications are off for the app and either the app_open_push
     * preference is true (its default) or the stored app_version differs from the running version.
     * For example, with the preference false and a matching stored version it returns false
     * without checking the system setting.
     */
    private boolean shouldShowNotificationGuide() {
        boolean openPush = PreferenceStore.get().get("app_open_push", true);
        //  之前是否已经关闭过了推送
        String version = PreferenceStore.get().get("app_version", "");
        boolean sameVersion = SystemInfoUtils.getKrVersionCode().equals(version);
        if (openPush || !sameVersion) { // 开启推送、版本已更新，需要强提醒一次
            // Records the current version whenever this branch runs, so after the preference is
            // turned off the reminder can come back only once per new version. commit writes it
            // synchronously.
            PreferenceStore.get().put("app_version", SystemInfoUtils.getKrVersionCode()).commit();
            return !FormatUtils.isNotificationEnabled(this);
        } else {
            return false;
        }
    }

    private GuideBuilder guideHelper;

    private void showNotificationDialog() {
        OpenNotificationDialog.showDialog(this);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityCollector.get().finishActs(false);
        super.onCreate(savedInstanceState);
        GTPushHelper.init();

        // getInstance() with no argument returns null until the Context overload has created the
        // singleton; creating it here means the setImmediate call below always has an instance.
        if(TaskExecutor.getInstance() == null){
            TaskExecutor.getInstance(getApplicationContext());
        }
        TaskExecutor.getInstance().setImmediate(true);
        KrApplication.initGDT(this);
    }

    /**
     * 入口1：启动的时候入口
     * 入口2：被系统kill之后恢复重新打开的时候（existedInstance）
     */
    @Override
    protected void initData2(Bundle existedInstance) {
        EncryptUtils.check();
        presenter = new MainTabPresenter(this, getSupportFragmentManager());
        // Restore path: each fragment is fetched under the tag that onSaveInstanceState wrote for
        // its list index, and a missing one is replaced with a new instance. The add order (home,
        // news, discover, market, mine) has to match the index-to-tag mapping in getFragmentTag,
        // or fragments would come back in the wrong slots.
        if (existedInstance != null) {
            // -1 means no tab index was saved; the tabSelect call below then falls back to
            // TAB_HOME.
            int oldIndex = existedInstance.getInt(NO_FRAGMENT_TAG, -1);
            BaseFragment homeFragment =
                    (BaseFragment) getSupportFragmentManager().getFragment(existedInstance, HOME_FRAGMENT_TAG);
            BaseFragment subscribeFragment =
                    (BaseFragment) getSupportFragmentManager().getFragment(existedInstance, SUBSCRIBE_FRAGMENT_TAG);
            BaseFragment chainFragment =
                    (BaseFragment) getSupportFragmentManager().getFragment(existedInstance, CHAIN_FRAGMENT_TAG);
            BaseFragment foundFragment =
                    (BaseFragment) getSupportFragmentManager().getFragment(existedInstance, FOUND_FRAGMENT_TAG);
            BaseFragment discoverFragment =
                    (BaseFragment) getSupportFragmentManager().getFragment(existedInstance, DISCOVER_FRAGMENT_TAG);
            BaseFragment meFragment =
                    (BaseFragment) getSupportFragmentManager().getFragment(existedInstance, ME_FRAGMENT_TAG);
            // 如果说没有取到，则创建
            presenter().addFragment(homeFragment == null ? new HomeFragment2() : homeFragment);
            presenter().addFragment(subscribeFragment == null ? new NewsFlashAllFragment() : subscribeFragment);
            presenter().addFragment(discoverFragment == null ? new DiscoverHomeFragment() : discoverFragment);
            presenter().addFragment(foundFragment == null ? new MarketFragment2() : foundFragment);
            presenter().addFragment(meFragment == null ? new MineFragment() : meFragment);
            presenter().tabSelect(oldIndex == -1 ? MainTabPresenter.TAB_HOME : oldIndex, R.id.main_fl);
            // Assigned after tabSelect, so oldTab ends up holding the saved index, including -1,
            // whatever tabSelect did with it.
            presenter().oldTab = oldIndex;
        } else {
            //入口1：启动的时候入口，新建实例，添加到容器中
            presenter().initFragments();
            presenter().initAdd(R.id.main_fl);
            presenter().init();
            //根据intent指引路由
            router(getIntent());
            //设置监听器
            initListeners();
            //检查app更新信息
            checkAppUpdate();
        }
    }

    private void initListeners() {
    }

    private void showGuide() {
    }

    private void handleRefreshEvent(boolean switchTab) {
    }

    @Override
    public void initData() {
        UserManager.getInstance().loadUserInfo();
    }

    @Override
    public void initView() {
        // Always selects home with the two-argument tabSelect; router's extras on a fresh launch
        // are handled in initData2.
        presenter().tabSelect(MainTabPresenter.TAB_HOME, R.id.main_fl);
        updateMsgRed();
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // When a WebDetailActivity is tracked, the text-selection mode is handed to it unchanged.
        // Otherwise this activity replaces the menu with the article menu, using the activity's
        // inflater if the mode's own inflater throws, and keeps the mode so onResume can close it.
        DebugLogger.logDebugInfo("actionMode: MainAct--->onActionModeStarted");
        WebDetailActivity webDetailActivity =
                (WebDetailActivity) ActivityCollector.get().getWebDetailActivity();
        if (null != webDetailActivity) {
            webDetailActivity.onActionModeStarted(mode);
            DebugLogger.logDebugInfo("actionMode: Main#webDetailActivity#onActionModeStarted");
        } else {
            actionMode = mode;
            Menu menu = mode.getMenu();
            menu.clear();
            try {
                mode.getMenuInflater().inflate(R.menu.menu_article, menu);
                DebugLogger.logDebugInfo("actionMode: Main#actionMode.getMenuInflater()");
            } catch (Exception e) {
                Logger.e(e.toString());
                menu.clear();
                getMenuInflater().inflate(R.menu.menu_article, menu);
                DebugLogger.logDebugInfo("actionMode: Main#getMenuInflater().inflate()");
            }
            super.onActionModeStarted(mode);
        }
    }

    /**
     * Menu clicks are forwarded only to a tracked WebDetailActivity; with none open, the click is
     * only logged.
     */
    public void onArticleMenuItemClicked(MenuItem menuItem) {
        Logger.d("actionMode", "MainAct--->onArticleMenuItemClicked");
        DebugLogger.logDebugInfo("ActionMode: Main#onArticleMenuItemClicked");
        WebDetailActivity webDetailActivity =
                (WebDetailActivity) ActivityCollector.get().getWebDetailActivity();
        if (webDetailActivity != null) {
            webDetailActivity.onArticleMenuItemClicked(menuItem);
            DebugLogger.logDebugInfo("ActionMode: Main#webDetailActivity#onArticleMenuItemClicked");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //清除ActionMode
        if (null != actionMode) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Shared resources are released before super.onDestroy: old web-app resources, the pooled
        // WebViews and Glide's in-memory cache.
        WebAppService.deleteOldResource();
        WebViewPool.clearPool();    // 清除WebView池
        Glide.get(this).clearMemory();  // 清除Glide内存缓存
        super.onDestroy();
    }

    /**
     * 入口2：被系统kill之后恢复重新打开的时候
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves state only when the presenter has a current fragment and a fragment list. Only
        // fragments attached to this manager are written, because FragmentManager.putFragment
        // rejects fragments that are not added. Each list index is turned into its Bundle key by
        // getFragmentTag.
        if (outState != null && presenter() != null && presenter().currentFragment != null && (
                presenter().fragments != null)) {
            List<BaseFragment> fragments = presenter().fragments;
            int count = fragments.size();
            for (int i = 0; i < count; i++) {
                BaseFragment fragment = fragments.get(i);
                if (fragment != null && fragment.isAdded()) {
                    getSupportFragmentManager().putFragment(outState, getFragmentTag(i), fragment);
                }
            }
            outState.putInt(NO_FRAGMENT_TAG, presenter().oldTab);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps a presenter tab constant to the Bundle key that initData2 reads back; any position with
     * no matching case gets an empty string.
     */
    private String getFragmentTag(@IntRange(from = 0, to = 5) int position) {
        switch (position) {
            case MainTabPresenter.TAB_HOME:
                return HOME_FRAGMENT_TAG;
            case MainTabPresenter.TAB_NEWS:
                return SUBSCRIBE_FRAGMENT_TAG;
            case MainTabPresenter.TAB_DISCOVER:
                return DISCOVER_FRAGMENT_TAG;
            case MainTabPresenter.TAB_MARKET:
                return FOUND_FRAGMENT_TAG;
            case MainTabPresenter.TAB_MINE:
                return ME_FRAGMENT_TAG;
            default:
                return "";
        }
    }

    /**
     * Delivered on the main thread. A login success refreshes the WebView cookies, binds the push
     * alias, identifies and logs the user in the tracker, and registers the device.
     * CHANGE_MAIN_TAB_TO_MINE switches tabs with the same three-argument call that a tab tap uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                UserManager.getInstance().setCookieWebView();
                GTPushHelper.bindAlias();
                MediaTracker.identify();
                MediaTracker.login();
                MediaTracker.trackMediaLogin();
                GTPushHelper.userDevice(null);

                break;
            case MessageEventCode.UserLoginTran.USER_TOVC_HAS_RIGHTS:
                handleRefreshEvent(false);
                break;
            case MessageEventCode.SEND_TOKEN:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(this, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE);
                }
                break;
            case MessageEventCode.TO_MESSAGE_TAB:
                break;
            case MessageEventCode.STOP_AUDIO_SERVICE:
                unBindAudioService();
                break;
            case MessageEventCode.CHANGE_MAIN_TAB_TO_MINE:
                presenter().tabSelect(MainTabPresenter.TAB_MINE, R.id.main_fl, true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Registered back handlers get the first chance at the key. After them, a false result
        // from finishAllView consumes the key; only true lets the default back handling finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BackPressHelper.handleBackPress(this)) {
                return true;
            }
            if (!presenter().finishAllView()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        router(intent);
    }

    /**
     * 拦截scheme跳转
     * */
    public void router(Intent intent) {
        // A link with scheme kr36 and host open is handled by itself and returns before any extras
        // are read. For path /web, the url query parameter is offered to UrlRouter first and
        // opened in WebActivity only if the router declines and the url is non-empty. Any
        // exception there is swallowed.
        if (intent == null) {
            return;
        }
        String scheme = intent.getScheme();
        if (!TextUtils.isEmpty(scheme) && scheme.equals("kr36")) {
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host) && host.equals("open")) {
                    try {
                        //获取特殊路由后边的参数
                        if ("/web".equals(uri.getPath())) {
                            String url = uri.getQueryParameter("url");
                            if (!UrlRouter.urlHandler(this, url, false)) {
                                if (!TextUtils.isEmpty(url)) {
                                    WebActivity.startWebActivity(this, url);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        /*do nothing*/
                    }
                    return;
                }
            }
        }
        // The extra checks below are independent, and several can fire for one intent; the last
        // tabSelect wins. For example, SHOW_TAB_ME and KEY_REFRESH_CURRENT_PAGE together end on
        // the home tab, which is then refreshed.
        if ("meToLogin".equals(intent.getStringExtra("TYPE"))) {
            presenter().tabSelect(MainTabPresenter.TAB_MINE, R.id.main_fl);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.MessageEventCode = MessageEventCode.ME_TO_LOGIN;
            EventBus.getDefault().post(messageEvent);
        }
        int showFragmentPos = intent.getIntExtra(SHOW_FRAGMENT_POS, -1);
        // The extra holds a view id, so a match selects the home tab and then asks it over
        // EventBus to show its focus list.
        if (showFragmentPos == R.id.main_tab_home_rl) {
            MainTabPresenter mainTabPresenter = presenter();
            if (mainTabPresenter != null) {
                mainTabPresenter.tabSelect(MainTabPresenter.TAB_HOME, R.id.main_fl);
            }
            MessageEvent messageEvent = new MessageEvent(MessageEventCode.SHOW_FOCUS_LIST_FRAGMENT);
            EventBus.getDefault().post(messageEvent);
        }
        if (intent.getBooleanExtra(SHOW_TAB_ME, false)) {
            MainTabPresenter mainTabPresenter = presenter();
            if (mainTabPresenter != null) {
                mainTabPresenter.tabSelect(MainTabPresenter.TAB_MINE, R.id.main_fl);
            }
        }
        if (intent.getBooleanExtra(KEY_REFRESH_CURRENT_PAGE, false)) {
            MainTabPresenter mainTabPresenter = presenter();
            if (mainTabPresenter != null) {
                mainTabPresenter.tabSelect(MainTabPresenter.TAB_HOME, R.id.main_fl);
                // getTab may return a fragment of another type, so the instanceof check guards the
                // cast before the refresh.
                Fragment tab = mainTabPresenter.getTab(MainTabPresenter.TAB_HOME);
                if (tab != null && tab instanceof HomeFragment2) {
                    ((HomeFragment2) tab).refreshCurrentPage();
                }
            }
        }
    }

    @Override
    public void selectTab(int pos, boolean isNew) {
        // sameTab compares pos with presenter().oldTab as it stands when the presenter calls back.
        // When it is false, every icon and label is reselected so that only the views for pos are
        // marked selected.
        boolean sameTab = presenter().oldTab == pos;
        currentTab = pos;
        //点击的不是同一个，需要更新按钮的样式
        if (!sameTab) {
            // Hidden for every tab switch; the TAB_HOME case below shows it again, so it is
            // visible only while home is selected.
            iv_main_tab_home_icon.setVisibility(View.GONE);
            iv_main_tab_home.setSelected(pos == MainTabPresenter.TAB_HOME);
            main_tab_home_text.setSelected(pos == MainTabPresenter.TAB_HOME);
            iv_main_tab_subscribe.setSelected(pos == MainTabPresenter.TAB_NEWS);
            main_tab_subscribe_text.setSelected(pos == MainTabPresenter.TAB_NEWS);
            iv_main_tab_chain.setSelected(pos == MainTabPresenter.TAB_DISCOVER);
            main_tab_chain_text.setSelected(pos == MainTabPresenter.TAB_DISCOVER);
            iv_main_tab_discover.setSelected(pos == MainTabPresenter.TAB_DISCOVER);
            main_tab_discover_text.setSelected(pos == MainTabPresenter.TAB_DISCOVER);
            iv_main_tab_found.setSelected(pos == MainTabPresenter.TAB_MARKET);
            main_tab_found_text.setSelected(pos == MainTabPresenter.TAB_MARKET);
            iv_main_tab_me.setSelected(pos == MainTabPresenter.TAB_MINE);
            main_tab_me_text.setSelected(pos == MainTabPresenter.TAB_MINE);
        }
        // Runs on every selection, because the status-bar colour depends on currentTab, which was
        // set just above.
        StatusBarHelper.enableImmersiveMode(this);
        switch (pos) {
            case MainTabPresenter.TAB_HOME:
                MediaTracker.trackPage("page_home");
                iv_main_tab_home_icon.setVisibility(View.VISIBLE);
                //再次点击首页时旋转图标并通知首页
                if (isNew && sameTab) {
                    rotateView(iv_main_tab_home_icon);
                    MessageEvent messageEvent = new MessageEvent(MessageEventCode.REFRESH_HOME_LIST);
                    EventBus.getDefault().post(messageEvent);
                }
                break;
            case MainTabPresenter.TAB_NEWS:
                MediaTracker.trackPage("news_flash");

                // Unlike home, the other tabs bounce their icon on every isNew selection,
                // including a tap on the tab already shown.
                if (isNew) {
                    scaleView(iv_main_tab_subscribe);
                }
                break;
            case MainTabPresenter.TAB_DISCOVER:
                MediaTracker.trackPage("page_discover");

                if (isNew) {
                    scaleView(iv_main_tab_discover);
                }
                break;
            case MainTabPresenter.TAB_MARKET:
                MediaTracker.trackPage("page_new_market");

                if (isNew) {
                    scaleView(iv_main_tab_found);
                }
                break;
            case MainTabPresenter.TAB_MINE:
                MediaTracker.trackPage("page_me");

                // Stores today's date as a formatted string, which updateMsgRed later reads and
                // parses back. The CLICK_ME_FRAGMENT event lets listeners update their red-dot
                // state.
                PreferenceStore.get().put("TODAY_CLICK_ME_TAB",
                        PublishDateUtils.toyyyy_mm_dd(System.currentTimeMillis())).commit();
                //修改红点状态
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.MessageEventCode = MessageEventCode.CLICK_ME_FRAGMENT;
                EventBus.getDefault().post(messageEvent);

                if (isNew) {
                    scaleView(iv_main_tab_me);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(String msg, int code) {

    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // 0 is fully transparent in ARGB, used for the discover and mine tabs. All other values,
        // including -1 before any selection, give opaque white.
        if (currentTab == MainTabPresenter.TAB_DISCOVER) { // 透明
            return 0;
        } else if (currentTab == MainTabPresenter.TAB_MINE) { // 透明
            return 0;
        } else
            return Color.parseColor("#FFFFFF");
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    @Override
    public void initListener() {
    }

    boolean isAllowSwitchTab() {
        return true;
    }

    @Override
    public void transparent() {
    }

    /**
     * Reads the comment, feedback and sign-in flags and, when TODAY_CLICK_ME_TAB is set, parses it
     * and today's date with the same helper and logs both; the message badge is then set to GONE.
     */
    public void updateMsgRed() {
        if (!PreferenceStore.get().get("personal_msg_enable_comment", false)) {
            PreferenceStore.get().get("personal_msg_enable_feedback", false);
        }
        PreferenceStore.get().get("SIGNED_TODAY", false);
        String timeStr = PreferenceStore.get().get("TODAY_CLICK_ME_TAB", "");
        if (!TextUtils.isEmpty(timeStr)) {
            long clickDate = PublishDateUtils.getTodayTime(timeStr);
            long todayLong =
                    PublishDateUtils.getTodayTime(PublishDateUtils.toyyyy_mm_dd(System.currentTimeMillis()));
            Logger.d("MainActTime", clickDate + "," + todayLong);
            boolean isBefore = todayLong < clickDate;
        }
        tv_msg_red.setVisibility(View.GONE);
    }

    /**
     * Casts the presenter field inherited from BaseActivity. It returns null until initData2 has
     * assigned it, so callers before that would get a NullPointerException on use.
     */
    public MainTabPresenter presenter() {
        return (MainTabPresenter) presenter;
    }

    public void updateSubscribeRed(boolean isShow) {
        tab_subscribe_red.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * A null context is ignored. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity
     * context, and CLEAR_TOP removes activities above an existing MainActivity in the task. The
     * optional extras are what router later reads.
     */
    public static void startToMain(Context context, @Nullable Bundle initBundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (initBundle != null) {
            intent.putExtras(initBundle);
        }
        context.startActivity(intent);
    }

    /**
     * Same launch flags as the Bundle overload, but with no extras, so router finds nothing to act
     * on beyond the defaults.
     */
    public static void startToMain(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Hiding slides the tab bar down by its measured height, which is 0 before layout, so an
     * unmeasured bar does not move. Showing returns it to 0. Both take 300 ms, and the extra
     * bottom view is moved in the same direction.
     */
    public void animeMainTab(boolean hide) {
        if (hide) {
            ViewCompat.animate(layout_main_tab).translationY(layout_main_tab.getMeasuredHeight()).setDuration(300)
                    .start();
        } else {
            ViewCompat.animate(layout_main_tab).translationY(0.0f).setDuration(300).start();
        }
        translateBottomView(hide);
    }

    @OnClick({R.id.main_tab_home_rl, R.id.main_tab_subscribe_rl, R.id.main_tab_discover_rl, R.id.main_tab_found_rl,
            R.id.main_tab_chain_rl, R.id.main_tab_me_rl})
    public void click(View view) {
        // The chain and discover views both select TAB_DISCOVER. Every tap passes true as the
        // third argument, unlike the two-argument calls used for routing.
        switch (view.getId()) {
            case R.id.main_tab_home_rl:
                presenter().tabSelect(MainTabPresenter.TAB_HOME, R.id.main_fl, true);
                break;
            case R.id.main_tab_subscribe_rl:
                presenter().tabSelect(MainTabPresenter.TAB_NEWS, R.id.main_fl, true);
                break;
            case R.id.main_tab_found_rl:
                presenter().tabSelect(MainTabPresenter.TAB_MARKET, R.id.main_fl, true);
                break;
            case R.id.main_tab_chain_rl:
                presenter().tabSelect(MainTabPresenter.TAB_DISCOVER, R.id.main_fl, true);
                break;
            case R.id.main_tab_discover_rl:
                presenter().tabSelect(MainTabPresenter.TAB_DISCOVER, R.id.main_fl, true);
                break;
            case R.id.main_tab_me_rl:
                presenter().tabSelect(MainTabPresenter.TAB_MINE, R.id.main_fl, true);
                break;
            default:
                break;
        }
    }

    /**
     * 检查app更新
     */
    void checkAppUpdate() {
        // Asks the server for the latest Android version. The subscription is dropped at DESTROY,
        // and request errors are ignored.
        ApiManager.getLoginNetAPI()
                .checkVersionUpdate(0, "android")
                .map(ResponseUtils.extractResponse())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(newVersionMsg -> {
            // Each value defaults to 0 and is parsed in order, so a parse failure leaves it and
            // every later value at 0. A server version of 0 then never counts as an update.
            int localVersionCode = 0;
            int serverVersionCode = 0;
            int lastVersionCode = 0;
            try {
                localVersionCode = Integer.parseInt(SystemInfoUtils.getKrVersionCode());
                lastVersionCode = PreferenceStore.get().get("version_code", 0);
                serverVersionCode = Integer.parseInt(newVersionMsg.getVersion());
            } catch (NumberFormatException e) {

            }
            String url = newVersionMsg.getUrl();

            // An update is due when the server version is newer than the installed one and the
            // release is either forced or newer than the stored version_code. Example: local 100,
            // server 105, stored 105, not forced gives false; forced gives true.
            boolean hasUpdate = serverVersionCode > localVersionCode
                    && (newVersionMsg.isForce() || serverVersionCode > lastVersionCode);
            // The notification reminder is checked only when no update is due, so the update
            // dialog and the reminder never both appear. shouldShowNotificationGuide and its
            // preference write run only in that case.
            if (!hasUpdate && shouldShowNotificationGuide()) {
                showNotificationDialog();
                return;
            }

            //新版强制更新
            if (newVersionMsg.isForce() && serverVersionCode > localVersionCode) {
                // Joins the update messages with newlines and no trailing separator; for example,
                // the entries a and b become a, newline, b.
                StringBuilder changeLog = new StringBuilder();
                List<String> updatemsg = newVersionMsg.getUpdateMsg();
                int size = updatemsg.size();
                for (int i = 0; i < size; i++) {
                    changeLog.append(updatemsg.get(i));
                    if (i != size - 1) {
                        changeLog.append("\n");
                    }
                }
                // isForce is true in this branch, so the last argument is false.
                VersionUpdateDialog.showDialog(this,
                        serverVersionCode,
                        changeLog.toString(),
                        url,
                        !newVersionMsg.isForce());

                return;
            }
            // An optional update is shown only when the server version beats both the installed
            // version and the stored one. Example: local 100, stored 103 skips server 103 but
            // shows server 104. Forced releases have already returned above, so the last argument
            // here is true.
            if (serverVersionCode > localVersionCode && serverVersionCode > lastVersionCode) {

                StringBuilder changeLog = new StringBuilder();
                List<String> updatemsg = newVersionMsg.getUpdateMsg();
                int size = updatemsg.size();
                for (int i = 0; i < size; i++) {
                    changeLog.append(updatemsg.get(i));
                    if (i != size - 1) {
                        changeLog.append("\n");
                    }
                }

                VersionUpdateDialog.showDialog(this,
                        serverVersionCode,
                        changeLog.toString(),
                        url,
                        !newVersionMsg.isForce());
            }
        }, e -> {
        });
    }

    void requestActivityCenter() {
        // The map step picks only the first item. It passes that item on only if its id is
        // non-empty, differs from the id stored under key_activity_center_show, and
        // cover_popup_show is set; every other case yields null.
        ApiManager.newsApi()
                .activityCenterList("", 2)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .map(ResponseUtils.extractResponse())
                .map(activityCenterDataList -> {
                    List<ActivityCenter> items = activityCenterDataList.items;
                    if (CollectionUtils.isEmpty(items)) {
                        return null;
                    }
                    ActivityCenter activityCenter = items.get(0);
                    if (activityCenter == null) {
                        return null;
                    }
                    String newActivityCenterId = activityCenter.id;
                    //判断是否显示过，没显示过则显示
                    String oldActivityCenterId = PreferenceStore.get().get("key_activity_center_show", "");
                    if (!TextUtils.isEmpty(newActivityCenterId) && !newActivityCenterId.equals(oldActivityCenterId)) {
                        if (activityCenter.cover_popup_show) {
                            return activityCenter;
                        }
                    }
                    return null;
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(activityCenter -> {
                    // With no new popup, the sign-in reminder dialog is offered instead. Otherwise
                    // the cover image is preloaded into Glide's source disk cache, and
                    // ActivityCenterImageListener receives the load result with the
                    // activity-center entry.
                    if (activityCenter == null) {
                        UserSignReMindDialog.init(MainActivity.this);
                        return;
                    }
                    String coverPopup = activityCenter.cover_popup;
                    Glide.with(ResourceUtils.getContext())
                            .load(coverPopup)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .listener(new ActivityCenterImageListener(this,
                                    coverPopup,
                                    activityCenter))
                            .preload();
                }, e -> {
                    Logger.e(e.toString());
                });

    }

    /**
     * Opens the activity by class-name string rather than by class literal. Its View-to-boolean
     * shape matches View.OnLongClickListener, and returning true reports the event as handled.
     */
    private boolean openDevOptions(View v) {
        Intent i = new Intent();
        i.setClassName(this, "com.ixratia.app.ui.DevOptionsActivity");
        startActivity(i);
        return true;
    }

    /**
     * Called with animeMainTab's hide flag: true moves the view 90 dp, converted to pixels,
     * downward (a positive translationY); false brings it back to 0. It runs over 250 ms, slightly
     * shorter than the tab bar's 300 ms.
     */
    private void translateBottomView(boolean up) {
        if (bottomBarView == null) {
            return;
        }
        int newTranslationValue = up ? DensityUtils.dip2px(90.0f) : 0;
        ViewCompat.animate(bottomBarView).translationY(newTranslationValue).setDuration(250).start();
    }
}

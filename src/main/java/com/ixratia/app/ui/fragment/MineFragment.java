/*
 * Drives the personal tab. It shows the signed-in user's name and avatar, a rotating ad banner,
 * and rows that open the matching screens when tapped. initData requests the banner and either
 * shows the signed-out header or calls setLogin, which draws the cached user and then replaces it
 * with the merged result of two parallel network calls. EventBus events, registered in
 * initOnCreateView and dropped in onDestroy, re-run these paths on login, logout and profile
 * updates. Rows that need an account go through handleZoneClick, which runs the navigation inside
 * an Observable so that a missing login becomes an error handed to retryWhen.
 */
package com.ixratia.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.account.LoginRequiredException;
import app.account.LoginRetryHelper;
import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.LoginExpiredException;
import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.common.feedback.mail.EmailHelper;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.detail.UserDetail;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.detail.patchClock.ClockPatchActivity;
import com.ixratia.app.module.tabHome.holder.LoopVpViewHolder;
import com.ixratia.app.module.userBusiness.balance.BalanceFragment;
import com.ixratia.app.module.userBusiness.collection.MyCollectionActivity2;
import com.ixratia.app.module.userBusiness.comment.MyCommentActivity2;
import com.ixratia.app.module.userBusiness.coupon.AvailableCouponFragment;
import com.ixratia.app.module.userBusiness.focus.FocusActivity;
import com.ixratia.app.module.userBusiness.note.NoteListFragment;
import com.ixratia.app.module.userBusiness.readHistory.ReadHistoryFragment;
import com.ixratia.app.module.userBusiness.setting.AboutFragment;
import com.ixratia.app.module.userBusiness.trade.TradeFragment;
import com.ixratia.app.module.userBusiness.user.FansFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.MineNewsFlashActivity;
import com.ixratia.app.ui.MineNewsFlashFragment;
import com.ixratia.app.ui.MyAudioActivity;
import com.ixratia.app.ui.SettingActivity;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.callback.UserInfoCallback;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.mvp.CommentCountPresenter;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.ui.LoginActivity;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment implements UserInfoCallback {

    @BindView(R.id.prs_comment_zone)
    RelativeLayout prsCommentZone;
    @BindView(R.id.prs_about_zone)
    RelativeLayout prsAboutZone;
    @BindView(R.id.prs_feedback_zone)
    RelativeLayout prsFeedbackZone;
    @BindView(R.id.prs_info)
    RelativeLayout prsInfo;
    @BindView(R.id.prs_follow_zone)
    RelativeLayout prsFollowZone;
    @BindView(R.id.prs_collection_zone)
    RelativeLayout prsCollectionZone;
    @BindView(R.id.prs_avatar)
    ImageView prsAvatar;
    @BindView(R.id.prs_name)
    TextView prsName;
    @BindView(R.id.viewPager_loop)
    AutoLoopViewPager loopViewPager;
    @BindView(R.id.ad_layout)
    LinearLayout adLayout;
    @BindView(R.id.mine_news_flash_zone)
    RelativeLayout mineNewsFlashZone;
    @BindView(R.id.news_ll)
    View newsLL;
    @BindView(R.id.login_tag_info)
    TextView loginTagInfo;

    /**
     * Created with the view in initOnCreateView; CLICK_ME_FRAGMENT events ask it for the comment
     * count, and only while a user is logged in.
     */
    private CommentCountPresenter presenter6;
    /**
     * Built lazily by showProgress on first use and reused after that, so dismissProgress must
     * tolerate it still being null.
     */
    private KRProgressDialog progressDialog;

    /**
     * Null until the first non-empty banner list arrives. setupLoopViewPager configures the pager
     * once, while this is null, and on later loads only swaps the list.
     */
    private LoopVpViewHolder.ViewAdapter loopAdapter;

    /**
     * Called from the EmailHelper callback; the null check covers a callback that arrives before
     * any dialog was built.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_personal1;
    }

    /**
     * Resets the header to the signed-out look: the placeholder name and avatar, and both the news
     * section and the login tag hidden. It runs on first load without a login and on the logout
     * event, and is the only place that hides newsLL again after refreshInfo has shown it.
     */
    private void showUnloginState() {
        prsName.setText(R.string.personal_name);
        newsLL.setVisibility(View.GONE);
        prsAvatar.setImageResource(R.drawable.ic_avatar_unlogin);
        loginTagInfo.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // no-op
    }

    @Override
    public void initView() {

    }

    /**
     * Creating the dialog on first use means the long-press email flow pays for it only when
     * someone actually sends.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    /**
     * Registration here pairs with the unregister in onDestroy; the default bus keeps a reference
     * to every registered subscriber, so dropping either call leaves a destroyed fragment
     * receiving events.
     */
    @Override
    public void initOnCreateView() {
        presenter6 = new CommentCountPresenter(this);
        presenter6.init();
        EventBus.getDefault().register(this);
    }

    //设置登录用户信息-》优先加载缓存用户信息-》刷新网络最新信息-》更新至缓存
    private void loadUserInfo() {
        // When no one is logged in, only the tag is hidden here; the name and avatar keep whatever
        // they showed, and callers reset them through showUnloginState.
        if (UserManager.getInstance().isLogin()) {
            loginTagInfo.setVisibility(View.VISIBLE);
            UserCurrentDB current = UserManager.getInstance().getUser();
            // The cached user is drawn first so the header is filled before the network answers;
            // the error handler also reuses this same object to redraw it.
            refreshInfo(current);
            // zip subscribes to both requests, each on the io scheduler, and waits for one result
            // from each before merging. If either fails, the combined stream fails once, the merge
            // function is not called and the error action below runs.
            Observable.zip(ApiManager.getPersonalAPI().userCurrent().map(ResponseUtils.extractResponse())
                            .subscribeOn(Schedulers.io())
                    , ApiManager.getUserAPI().userProfile().map(ResponseUtils.extractResponse()).subscribeOn(Schedulers
                                    .io())
                    , new Func2<UserCurrentDB, ProfileData, UserCurrentDB>() {
                        @Override
                        public UserCurrentDB call(UserCurrentDB user, ProfileData profileData) {
                            // Combines the account record with the profile data into one
                            // UserCurrentDB through UserManager; a null return is handled by the
                            // success action.
                            return UserManager.getInstance().convertAndSaveUserInfo(user, profileData);
                        }
                    })
                    .compose(RxSchedulers.<UserCurrentDB>switchSchedulers())
                    .subscribe(new Action1<UserCurrentDB>() {
                        @Override
                        public void call(UserCurrentDB user) {
                            // A null merge result leaves the cached header as drawn; a non-null
                            // one is stored in the database and then redrawn.
                            if (user != null) {
                                //保存用户信息至数据库
                                UserManager.getInstance().saveUserInfo(user);
                                refreshInfo(user);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An expired login signs the user out and hides the tag, but leaves
                            // the name and avatar as they are. Any other failure redraws the
                            // cached user so the header stays filled.
                            if (throwable instanceof LoginExpiredException) {//登录失效,退出
                                UserManager.getInstance().exit();
                                loginTagInfo.setVisibility(View.GONE);
                            } else {
                                refreshInfo(current);
                            }
                            Logger.e(throwable.toString());
                        }
                    });
        } else {
            loginTagInfo.setVisibility(View.GONE);
        }
    }


    /**
     * 获取广告图片
     */
    public void getADInfo() {
        // Requests the "setting_ad" list. map comes after the scheduler compose, so response
        // extraction runs downstream of that switch, and LoadingSubscriber receives the extracted
        // DataList.
        ApiManager.newsApi().getMineFocus("setting_ad").compose(RxSchedulers.switchSchedulers()).map(ResponseUtils
                .<DataList<LoopVpData>>simpleExtractResponse()).subscribe(new LoadingSubscriber<DataList<LoopVpData>>(this) {

            @Override
            protected void handleOnNext(DataList<LoopVpData> loopVpDataDataList) {
                // The ad block is shown only when there is at least one item. A null response, a
                // null items field and an empty list all hide the whole layout.
                if (loopVpDataDataList != null && loopVpDataDataList.items != null && !loopVpDataDataList.items
                        .isEmpty()) {
                    adLayout.setVisibility(View.VISIBLE);
                    setupLoopViewPager(loopVpDataDataList.items);
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            }

            @Override
            protected boolean shouldInterceptError(Throwable e, boolean netWorkAvailable) {
                // Returns true for every error and every network state; since handleOnNext is not
                // reached on an error, the ad layout keeps whatever visibility it had before.
                return true;
            }


        });
    }

    @Override
    public void initData() {
        // The banner is requested whether or not anyone is logged in; only the header path depends
        // on the login state.
        getADInfo();
        if (UserManager.getInstance().isLogin()) {
            setLogin();
        } else {
            showUnloginState();
        }
    }

    @OnClick({R.id.mine_news_flash_zone, R.id.prs_info, R.id.prs_follow_zone, R.id.prs_collection_zone, R.id
            .prs_about_zone, R.id.prs_feedback_zone, R.id.prs_settings_zone, R.id.prs_share_zone, R.id
            .holder_loop_image})
    public void onClick(View view) {
        // Repeated fast taps are dropped before any tracking or navigation runs, so one tap opens
        // one screen.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mine_news_flash_zone://快讯
                // The news-flash list needs an account. Without one, the user is sent to login and
                // no click is tracked.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(MineNewsFlashActivity.newInstance(context, "\u6211\u7684\u5feb\u8baf", MineNewsFlashFragment.class.getName()));
                    MediaTracker.trackClick("CLICK_ME_ADD_NEWS");
                } else {
                    UserManager.getInstance().goLogin(context);
                }
                break;
            case R.id.prs_about_zone:
                AboutFragment.start(getActivity());
                MediaTracker.trackClick("click_setting_about");
                break;
            case R.id.prs_info:
                // Checked here so that an anonymous tap opens LoginActivity directly instead of
                // taking the LoginRequiredException path inside handleZoneClick; the click is
                // tracked only for logged-in users.
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.startDirectly(getContext());
                    break;
                }
                handleZoneClick(view.getId());
                MediaTracker.trackClick("click_me_icon");
                break;
            case R.id.prs_collection_zone://收藏
                MediaTracker.trackClick("click_me_favourite");
                MyCollectionActivity2.startMyCollectionActivity2(context);
                break;
            case R.id.prs_follow_zone://关注
                // The login check for this row happens inside ZoneActionSubscribe, and tracking
                // runs after the navigation attempt whatever its outcome.
                handleZoneClick(view.getId());
                MediaTracker.trackClick("click_me_attention");
                break;
            case R.id.prs_balance_zone://账户余额
                MediaTracker.trackClick("click_me_balance");
                handleZoneClick(view.getId());
                break;
            case R.id.prs_coupon_zone://优惠券
                handleZoneClick(view.getId());
                break;
            case R.id.prs_order_zone://订单记录
                MediaTracker.trackClick("click_me_orderhistory");
                handleZoneClick(view.getId());
                break;
            case R.id.prs_comment_zone://我的评论
                MediaTracker.trackClick("click_me_comment");
                handleZoneClick(view.getId());
                break;
            case R.id.prs_history://阅读历史
                MediaTracker.trackClick("click_me_readhistory");
                startActivity(ContainerToolbarActivity.newInstance(context, getString(R.string.prs_history_read),
                        ReadHistoryFragment.class.getName()));
                break;
            case R.id.prs_exchange_zone://兑换

                MediaTracker.trackClick("click_me_code");
                handleZoneClick(view.getId());
                break;
            case R.id.prs_clock_in:
                ClockPatchActivity.toHere(context, AppConstants.CLOCK_IN_PARAM);
                MediaTracker.clickWithLoginStatus("click_me_moringsign", UserManager.getInstance().isLogin());
                break;
            case R.id.prs_note_zone:
                MediaTracker.trackClick("click_me_notes");
                handleZoneClick(view.getId());
                break;
            case R.id.prs_fans:
                // With no current ID, the fans screen is skipped silently and no login prompt
                // appears, but the click is still tracked.
                String id = UserManager.getInstance().getCurrentID();
                if (!TextUtils.isEmpty(id)) {
                    FansFragment.start(getContext(), id);
                }
                MediaTracker.trackClick("click_me_funs");
                break;
            case R.id.prs_activity:
                // Opens the same user home screen as the info row, but without its login check or
                // tracking; an empty ID does nothing.
                String idd = UserManager.getInstance().getCurrentID();
                if (!TextUtils.isEmpty(idd)) {
                    UserHomeActivity.start(context, idd);
                }
                break;
            case R.id.prs_article:
                // Same home screen as the activity row, started with the extra true flag.
                String articleUserId = UserManager.getInstance().getCurrentID();
                if (!TextUtils.isEmpty(articleUserId)) {
                    UserHomeActivity.start(context, articleUserId, true);
                }
                break;
            case R.id.prs_sound_zone:
                MediaTracker.trackClick("click_me_downloadedaudio");
                BaseActivity.startIntent(getContext(), MyAudioActivity.class);
                break;
            case R.id.prs_settings_zone:
                MediaTracker.trackClick("click_me_settings");
                SettingActivity.startSettingActivity(getContext());
                break;
            case R.id.prs_feedback_zone:
                MediaTracker.trackClick("click_me_feedback");
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.prs_share_zone:
                MediaTracker.trackClick("click_setting_recommend");
                String sharetitle = getString(R.string.setting_share_title);
                String sharedescription = getString(R.string.setting_share_description);
                String shareurl = getString(R.string.setting_share_url);
                // The title goes into both title and rawTitle, and the URL into both content and
                // url; all three strings come from resources, so the shared text is fixed per
                // locale.
                ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder().from(ShareHelper.FROM_TYPE_12)
                        .title(sharetitle).rawTitle(sharetitle).description(sharedescription).content(shareurl)
                        .url(shareurl).build();
                ShareHandlerActivity.start(getActivity(), shareEntity);
                break;
            case R.id.holder_loop_image://广告
                // The banner adapter is built with this::onClick, so banner taps land here with
                // their item stored as a tag under this id. Items without a URL are ignored, and
                // type, id and URL go to UrlRouter.
                LoopVpData loopVpData = (LoopVpData) view.getTag(R.id.holder_loop_image);
                if (loopVpData != null) {
                    String entity_type = loopVpData.entity_type;
                    String entity_id = loopVpData.entity_id;
                    String url = loopVpData.url;
                    if (!TextUtils.isEmpty(url)) {
                        UrlRouter.jumpTo(context, entity_type, entity_id, url, true, null);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the fragment while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every case runs on the main thread because of ThreadMode.MAIN, so each one may touch
        // views directly.
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                // Reloads the header first, then starts InitService with the log action string.
                setLogin();

                InitService.start("com.ixratia.app.log");
                break;
            case MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL:
                showUnloginState();
                break;
            case MessageEventCode.UPDATE_PERSONAL_INFO:
                // Re-runs the full cache-then-network load, so an edited profile replaces the
                // header once both requests succeed.
                loadUserInfo();
                break;
            case MessageEventCode.CLICK_ME_FRAGMENT:
                // Comment counts are requested only for logged-in users; for an anonymous user
                // this event does nothing.
                if (UserManager.getInstance().isLogin()) {
                    presenter6.getCommentCount();
                }
                break;
            case MessageEventCode.ME_TO_LOGIN:
                //添加登录页面
                Intent intentMain = ((MainActivity) context).getIntent();
                String phone = intentMain.getStringExtra("key_phone");
                String zone = intentMain.getStringExtra("key_zone");
                Bundle bundle = new Bundle();
                bundle.putString("key_phone", phone);
                bundle.putString("key_zone", zone);
                ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
                scrollView.scrollTo(0, 0);
                LoginActivity.startDirectly(context, bundle);
                break;

        }
    }

    @Override
    public void refreshPersonalInfo(UserDetail userDetail) {
        //no-op
    }

    @OnLongClick(R.id.prs_feedback_zone)
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.prs_feedback_zone:
                final KrDialog dialog = new KrDialog.Builder().content(getString(R.string.personal_feedback_email))
                        .positiveText(getString(R.string.dialog_feedback_email_action_send)).build();
                // Only the positive button sends. The progress dialog appears before sendEmail and
                // is hidden only by the EmailHelper callback.
                dialog.setListener((dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        showProgress();
                        sendEmail(dialog);
                    }
                });
                dialog.showDialog(getFragmentManager());
                return true;
            default:
                return false;
        }
    }

    /**
     * 发送邮件
     *
     * @param dialog dialog
     */
    private void sendEmail(KrDialog dialog) {
        // The callback given to EmailHelper is the only place the progress dialog is dismissed
        // after sending.
        EmailHelper.sendEmail(getActivity(), () -> {
            dismissProgress();
        });
    }

    @Override
    public void onSuccess(Object object, int code, boolean hasData) {
        //no-op
    }

    @Override
    public void onFailure(String msg, int code) {
        //no-op
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks UserManager to refresh the current user from the database on every resume; nothing
        // here reads a result, so any header update must come through other paths.
        UserManager.getInstance().getNetCurrentUserFromDB();
    }

    /**
     * A null user leaves the header as it is. The avatar loads only while context is set. A
     * ugcState of 1 shows the news section, and any other value leaves its visibility unchanged.
     */
    public void refreshInfo(UserCurrentDB current) {
        if (current != null) {
            prsName.setText(current.getName());
            if (context != null)
                ImageLoader.instance().disCropCircle(context, current.getAvatar_url(), prsAvatar);
            if (current.getUgcState() == 1) {
                newsLL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setLogin() {
        // getActivity() is dereferenced directly, so callers must invoke this while the fragment
        // is attached; a finishing activity skips the reload entirely.
        if (getActivity().isFinishing()) {
            return;
        }
        loadUserInfo();
    }

    /**
     * 初始化banner广告位
     *
     * @param banners 图片集合
     */
    @SuppressWarnings("unchecked")
    private void setupLoopViewPager(List banners) {
        // First load: builds the adapter with this::onClick as the banner tap handler, attaches
        // it, and sets caching, the interval and auto scroll once.
        if (loopAdapter == null) {
            loopAdapter = new LoopVpViewHolder.ViewAdapter(context, banners, this::onClick);
            loopAdapter.setMine(true);
            loopAdapter.notifyDataSetChanged();
            loopViewPager.setAdapter(loopAdapter);
            loopViewPager.setBoundaryCaching(true);
            // 4000 ms, so with auto scroll on, each banner stays four seconds before the next one.
            loopViewPager.setInterval(4000);//设置切换时间
            loopViewPager.setCurrentItem(0, true);
            loopViewPager.startAutoScroll();
        } else {
            // Later loads keep the first adapter and its settings; setting the adapter again makes
            // the pager rebuild its pages from the new list.
            loopAdapter.setList(banners);
            loopViewPager.setAdapter(loopAdapter);
        }
        // Runs on every load, so the scroll state follows the newest list. For example, a reply
        // with 3 items keeps rotation on, and a later reply with 1 item disables swiping and stops
        // auto scroll.
        if (banners.size() <= 1) {
            loopViewPager.setCanScroll(false);
            loopViewPager.stopAutoScroll();
        } else {
            loopViewPager.setCanScroll(true);
            loopViewPager.startAutoScroll();
        }

        loopViewPager.addOnIndicatorPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= loopAdapter.getList().size()) {
                }
            }
        });
    }

    private void handleZoneClick(int action) {
        // Navigation runs inside the OnSubscribe. A LoginRequiredException thrown there reaches
        // the subscriber as an error and first passes through retryWhen with
        // LoginRetryHelper.accountExpired, which decides whether to resubscribe and so repeat the
        // navigation.
        Observable.create(new ZoneActionSubscribe(context, action))
                .retryWhen(LoginRetryHelper.accountExpired(context))
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
    }

    /**
     * Holds the context and the clicked view id for one subscription. It signals neither onNext
     * nor onCompleted; success is only the side effect of the screen it starts.
     */
    private static class ZoneActionSubscribe implements Observable.OnSubscribe<Void> {
        private Context context;
        private int action;

        ZoneActionSubscribe(Context context, int action) {
            this.context = context;
            this.action = action;
        }

        @Override
        public void call(Subscriber<? super Void> subscriber) {
            // Each subscription, including every retry, checks the login state again, so a user
            // who logged in during the retry gets the navigation.
            if (!UserManager.getInstance().isLogin()) {
                throw new LoginRequiredException();
            }
            // The current ID is read once. The info and follow rows need it to be non-empty and do
            // nothing otherwise; the other rows ignore it.
            String id = UserManager.getInstance().getCurrentID();
            switch (action) {
                case R.id.prs_balance_zone://账户余额
                    BalanceFragment.startFromMy(context);
                    break;
                case R.id.prs_info://信息
                    if (!TextUtils.isEmpty(id)) {
                        UserHomeActivity.start(context, id);
                    }
                    break;
                case R.id.prs_follow_zone://关注
                    if (!TextUtils.isEmpty(id)) {
                        FocusActivity.startFocusActivity(context, id);
                    }
                    break;
                case R.id.prs_coupon_zone://优惠券
                    AvailableCouponFragment.toHere(context, context.getString(R.string.prs_coupon), false);
                    break;
                case R.id.prs_order_zone://我的订单
                    TradeFragment.start(context);
                    break;
                case R.id.prs_note_zone:

                    context.startActivity(ContainerToolbarActivity.newInstance(context, context.getString(R.string
                            .prs_note), NoteListFragment.class.getName()));
                    break;
                case R.id.prs_exchange_zone://兑换
                    WebViewToolbarActivity.toHere(context, 2, AppConstants.EXCHANGE_URL);
                    break;
                case R.id.prs_comment_zone://我的评论
                    MyCommentActivity2.start(context);
                default:
                    break;
            }
        }
    }
}

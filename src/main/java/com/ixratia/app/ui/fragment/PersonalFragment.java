/*
 * Builds the personal tab: a header with the user's name, avatar, author flag and counters, a
 * daily sign-in prompt, and a grid of zones that open other screens. initData and the EventBus
 * login and logout events switch between the logged-in and logged-out layouts. When logged in,
 * loadUserInfo zips two network calls into a UserCurrentDB that refreshInfo renders, and
 * CommentCountPresenter's comment count is handled in onSuccess. Zones that need a session go
 * through navigateAfterLogin, which runs ZoneJumpOnSubscribe under a login retry.
 * setMessageEnabled stores badge flags in PreferenceStore and then calls the host's updateMsgRed,
 * so the fragment must be hosted by a MainActivity.
 */
package com.ixratia.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.LoginExpiredException;
import app.tracking.MediaTracker;
import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.app.UrlConstants;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.entity.Count;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.detail.UserDetail;
import com.ixratia.app.common.feedback.mail.EmailHelper;
import com.ixratia.app.module.detail.patchClock.ClockPatchActivity;
import com.ixratia.app.module.userBusiness.balance.BalanceFragment;
import com.ixratia.app.module.userBusiness.collection.MyCollectionActivity2;
import com.ixratia.app.module.userBusiness.comment.MyCommentActivity2;
import com.ixratia.app.module.userBusiness.coupon.AvailableCouponFragment;
import com.ixratia.app.module.userBusiness.focus.FocusActivity;
import com.ixratia.app.module.userBusiness.note.NoteListFragment;
import com.ixratia.app.module.userBusiness.push.pushList.PushListFragment;
import com.ixratia.app.module.userBusiness.readHistory.ReadHistoryFragment;
import com.ixratia.app.module.userBusiness.trade.TradeFragment;
import com.ixratia.app.module.userBusiness.user.FansFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.module.userCredits.credits.UserCreditDetailActivity;
import com.ixratia.app.module.userCredits.sign.UserSignActivity;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.MineNewsFlashActivity;
import com.ixratia.app.ui.MineNewsFlashFragment;
import com.ixratia.app.ui.MyAudioActivity;
import com.ixratia.app.ui.SettingActivity;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.ui.mvp.CommentCountPresenter;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.callback.UserInfoCallback;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.widget.RedDotView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ImageLoader;
import app.account.LoginRetryHelper;
import app.account.LoginRequiredException;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.ui.LoginActivity;
import com.ixratia.login.ui.dialog.KRProgressDialog;

import com.baiiu.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Acts as the UserInfoCallback handed to CommentCountPresenter in initOnCreateView; of the
 * callback methods, only onSuccess does any work, and only for Count results.
 */
public class PersonalFragment extends BaseFragment implements UserInfoCallback {

    /**
     * Views bound by ButterKnife from fragment_personal. The sign block (root, title, next-day
     * score label and shake icon) is restyled as a unit by showSignedState and showUnsignedState.
     */
    @BindView(R.id.prs_sign)
    ViewGroup mSignRoot;
    @BindView(R.id.prs_sign_title)
    TextView mSignTitle;
    @BindView(R.id.prs_sign_score)
    TextView mSignNextDayScore;
    @BindView(R.id.prs_sign_shake)
    ImageView mShake;
    @BindView(R.id.prs_data)
    View mPersonalDataView;
    @BindView(R.id.prs_info)
    View mPersonalInfoView;
    @BindView(R.id.prs_article)
    View mArticleView;
    @BindView(R.id.prs_avatar)
    ImageView mPersonalImgView;
    @BindView(R.id.prs_name)
    TextView mPersonalNameView;
    @BindView(R.id.prs_normal)
    TextView mNormalView;
    @BindView(R.id.prs_flag)
    TextView mFlagView;
    @BindView(R.id.prs_follow_count)
    TextView mFollowCountView;
    @BindView(R.id.prs_fans_count)
    TextView mFansCountView;
    @BindView(R.id.prs_article_count)
    TextView mArticleCountView;
    @BindView(R.id.prs_activity_count)
    TextView mActivityCountView;
    @BindView(R.id.prs_credits_count)
    TextView mCreditCount;
    @BindView(R.id.feedback_count)
    TextView mFeedbackCountView;
    @BindView(R.id.prs_comment_count)
    TextView mCommentCountView;
    @BindView(R.id.iv_mall_desc)
    TextView mMallDesc;
    @BindView(R.id.tv_mall_new_function)
    TextView mMallNewFunc;
    /**
     * "New" badge on the push-message zone. It is visible while the first_push_message_new
     * preference is still true, and onClick clears it the first time that zone is opened.
     */
    @BindView(R.id.tv_new_function)
    View tv_new_function;

    /**
     * Coin-task entry; it has its own case in onClick, which opens the task page and does not
     * check login.
     */
    @BindView(R.id.credit_msg_task)
    View mCreditTask;

    /**
     * Created once in initOnCreateView with this fragment as its callback, and used later by
     * setLogin and onEvent.
     */
    private CommentCountPresenter presenter;
    /**
     * Created lazily by showProgressDialog on first use and reused afterwards, so
     * dismissProgressDialog does nothing until a dialog has been shown.
     */
    private KRProgressDialog progressDialog;
    /**
     * Red dot drawn next to the sign title; it is shown in the unsigned state and hidden in the
     * signed state.
     */
    private RedDotView redDotView;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initOnCreateView() {
        StatusBarHelper.configFixView(mRootView);
        // The dot must be attached to mSignTitle here, before initData runs, because
        // showLoggedOutState and showUnsignedState call redDotView.show right away.
        redDotView = new RedDotView(mActivity);
        redDotView.setDiameter(5);
        redDotView.setTargetView(mSignTitle, ResourceUtils.dp(4), 0);
        // Registered here and unregistered in onDestroy; onEvent receives login, logout, tab-click
        // and profile-update events only between those two calls.
        EventBus.getDefault().register(this);
        presenter = new CommentCountPresenter(this);
        presenter.init();
        // The preference defaults to true, so on a fresh install the badge is visible until the
        // push zone writes false.
        if (PreferenceStore.get().get("first_push_message_new", true)) {
            tv_new_function.setVisibility(View.VISIBLE);
        } else {
            tv_new_function.setVisibility(View.GONE);
        }

        // An empty or missing mall text hides the description line instead of showing a blank row.
        String text = PreferenceStore.get().get("score_mall_text", "");
        if (!TextUtils.isEmpty(text)) {
            mMallDesc.setVisibility(View.VISIBLE);
            mMallDesc.setText(text);
        } else {
            mMallDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Picks the first layout from the stored session; later changes arrive through onEvent.
        if (UserManager.getInstance().isLogin()) {
            setLogin();
        } else {
            showLoggedOutState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feedback unread count and the stored user are refreshed each time the fragment
        // resumes. onHiddenChanged covers the case of being shown again through show/hide, where
        // onResume is not called.
        refreshFeedbackCount();
        UserManager.getInstance().getNetCurrentUserFromDB();
    }

    @OnClick({R.id.credit_msg_task, R.id.prs_info, R.id.prs_article, R.id.prs_activity,
            R.id.prs_follow, R.id.prs_fans, R.id.prs_comment,
            R.id.prs_coupon_zone, R.id.prs_exchange_zone, R.id.prs_balance_zone,
            R.id.prs_order_zone, R.id.prs_note_zone, R.id.prs_credits, R.id.prs_sign,
            R.id.prs_collection, R.id.prs_history, R.id.prs_sound_zone, R.id.prs_settings_zone,
            R.id.prs_clock_in, R.id.prs_feedback_zone, R.id.credit_msg_zone, R.id.prs_report_zone,
            R.id.mine_news_flash_zone, R.id.push_msg_zone})
    public void onClick(View view) {
        // Taps that come too close together are dropped before any branch runs, so no screen is
        // opened twice and no click is tracked twice.
        if (AppUtils.isFastDoubleClick()) return;
        int id = view.getId();
        switch (id) {
            case R.id.prs_clock_in:
                ClockPatchActivity.toHere(mActivity, UrlConstants.CLOCK_IN_URL);
                MediaTracker.clickWithLoginStatus("click_me_moringsign", UserManager.getInstance().isLogin());
                break;
            case R.id.prs_info:
                // An explicit login check comes first, so logged-out taps on the avatar open
                // LoginActivity directly and are not tracked. navigateAfterLogin then only runs
                // with a session.
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.startDirectly(getContext());
                    return;
                }
                navigateAfterLogin(id);
                MediaTracker.trackClick("click_me_icon");
                break;
            case R.id.prs_article:
                forward(id);
                break;
            case R.id.prs_activity:
                forward(id);
                break;
            case R.id.prs_follow:
                forward(id);
                MediaTracker.trackClick("click_me_attention");
                break;
            case R.id.prs_fans:
                forward(id);
                MediaTracker.trackClick("click_me_funs");
                break;
            case R.id.prs_credits:
                MediaTracker.trackClick("click_me_coin");
                startActivity(new Intent(mActivity, UserCreditDetailActivity.class));
                break;
            case R.id.prs_sign:
                // showRule is true whenever the next-day score label is GONE. Both showSignedState
                // and showUnsignedState set it to GONE, so in this code the sign page always opens
                // with the rule shown.
                boolean showRule = mSignNextDayScore.getVisibility() == View.GONE;
                UserSignActivity.start(getActivity(), showRule, "me");
                MediaTracker.clickMeSignButton(showRule, UserManager.getInstance().isLogin());
                break;
            case R.id.prs_settings_zone:
                MediaTracker.trackClick("click_me_settings");
                SettingActivity.startSettingActivity(getContext());
                break;
            case R.id.prs_collection:
                MediaTracker.trackClick("click_me_favourite");
                MyCollectionActivity2.startMyCollectionActivity2(getContext());
                break;
            case R.id.prs_sound_zone:
                MediaTracker.trackClick("click_me_downloadedaudio");
                MyAudioActivity.startIntent(getContext(), MyAudioActivity.class);
                break;
            case R.id.prs_history:
                MediaTracker.trackClick("click_me_readhistory");
                startActivity(ContainerToolbarActivity.newInstance(mActivity, getString(R.string.prs_history_read), ReadHistoryFragment.class.getName()));
                break;
            case R.id.prs_note_zone:
                MediaTracker.trackClick("click_me_notes");
                navigateAfterLogin(id);
                break;
            case R.id.prs_coupon_zone:
                navigateAfterLogin(id);
                break;
            case R.id.prs_exchange_zone:
                MediaTracker.trackClick("click_me_code");
                navigateAfterLogin(id);
                break;
            case R.id.prs_balance_zone:
                MediaTracker.trackClick("click_me_balance");
                navigateAfterLogin(id);
                break;
            case R.id.prs_order_zone:
                MediaTracker.trackClick("click_me_orderhistory");
                navigateAfterLogin(id);
                break;
            case R.id.prs_comment:
                MediaTracker.trackClick("click_me_comment");
                navigateAfterLogin(id);
                // The comment badge is turned off as soon as the zone is tapped, whether or not
                // the page opens. It is turned back on only when onSuccess receives a count above
                // zero.
                setMessageEnabled("personal_msg_enable_comment", false);
                break;
            case R.id.prs_feedback_zone:
                MediaTracker.trackClick("click_me_feedback");
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.credit_msg_task:
                ClockPatchActivity.toHere(mActivity, UrlConstants.COIN_TASK_URL);
                MediaTracker.trackClick("click_me_cointask");
                break;
            case R.id.credit_msg_zone:
                // WebViewToolbarActivity.toHere takes a type flag (4 here, 2 for the gift code and
                // -1 for the report page) and then the URL.
                WebViewToolbarActivity.toHere(mActivity, 4, UrlConstants.MALL_URL);
                MediaTracker.clickWithLoginStatus("click_me_mall", UserManager.getInstance().isLogin());
                break;
            case R.id.prs_report_zone:
                MediaTracker.trackClick("click_me_reportme");
                // The report URL comes from AppCache. When it is null or empty, the built-in
                // address on the next line is used instead.
                String url = AppCache.getReportServicePlatform();
                url = TextUtils.isEmpty(url) ? "https://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID" : url;
                WebViewToolbarActivity.toHere(getContext(), -1, url);
                break;
            case R.id.mine_news_flash_zone:
                // When not logged in, this branch sends the user to login and returns before any
                // tracking, so the CLICK_ME_ADD_NEWS event is counted only for real visits.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(MineNewsFlashActivity.newInstance(mActivity, "我的快讯", MineNewsFlashFragment.class.getName()));
                    MediaTracker.trackClick("CLICK_ME_ADD_NEWS");
                } else {
                    UserManager.getInstance().goLogin(mActivity);
                    return;
                }
                break;
            case R.id.push_msg_zone:
                MediaTracker.trackClick("click_me_pushinfo");
                // The preference is written to false only on the first visit. That hides the badge
                // now and keeps initOnCreateView from showing it again after a restart.
                if (PreferenceStore.get().get("first_push_message_new", true)) {
                    tv_new_function.setVisibility(View.GONE);
                    PreferenceStore.get().put("first_push_message_new", false).commit();
                }
                startActivity(ContainerToolbarActivity.newInstance(mActivity, "推送消息", PushListFragment.class.getName()));
                break;
        }
    }

    /**
     * Opens profile-related screens for the current user id. If the id is empty it returns without
     * navigating, while the caller's tracking call still runs. Only the four ids switched on here
     * do anything.
     */
    private void forward(int id) {
        String userId = UserManager.getInstance().getCurrentID();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        switch (id) {
            case R.id.prs_activity:
                UserHomeActivity.start(mActivity, userId);
                break;
            case R.id.prs_article:
                UserHomeActivity.start(mActivity, userId, true);
                break;
            case R.id.prs_follow:
                FocusActivity.startFocusActivity(getContext(), userId);
                break;
            case R.id.prs_fans:
                FansFragment.start(getContext(), userId);
                break;
        }

    }

    /**
     * Opens a page that needs a session. A LoginRequiredException thrown in ZoneJumpOnSubscribe reaches
     * retryWhen, and LoginRetries decides whether to subscribe again. The throw happens before any
     * page starts, so a retry never opens a page twice. Errors that get past the retry are
     * dropped.
     */
    private void navigateAfterLogin(int viewId) {
        Observable.create(new ZoneJumpOnSubscribe(mActivity, viewId))
                .retryWhen(LoginRetryHelper.accountExpired(mActivity))
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void v) {
                        // do nothing
                    }
                });
    }

    /**
     * Long-pressing the feedback zone offers to send feedback by email. Returning true consumes
     * the long press, so the normal click handler does not open the feedback screen as well.
     */
    @OnLongClick(R.id.prs_feedback_zone)
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.prs_feedback_zone:
                KrDialog dialog = new KrDialog.Builder()
                        .content(getString(R.string.personal_feedback_email))
                        .positiveText(getString(R.string.dialog_feedback_email_action_send))
                        .build();
                dialog.setListener((DialogInterface dI, int i) -> onEmailDialogResult(dI, i));
                dialog.showDialog(getFragmentManager());
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Only the positive button starts the send. The progress dialog stays up until EmailHelper
     * calls back, and that callback is the only place it is dismissed.
     */
    private void onEmailDialogResult(DialogInterface dI, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            showProgressDialog();
            EmailHelper.sendEmail(getActivity(), () -> {
                dismissProgressDialog();
            });
        }
    }

    /**
     * A comment count above zero turns the comment badge on and shows the number; counts above 99
     * show a capped string resource instead. For example, 42 shows "42" and 150 shows
     * personal_comment_count_max. A count of zero leaves the badge as it was.
     */
    @Override
    public void onSuccess(Object object, int id, boolean isCacheData) {
        if (object instanceof Count) {
            Count count = (Count) object;
            if (count.total_items > 0) {
                setMessageEnabled("personal_msg_enable_comment", true);
                if (count.total_items <= 99) {
                    mCommentCountView.setText(String.valueOf(count.total_items));
                } else {
                    mCommentCountView.setText(R.string.personal_comment_count_max);
                }
            }
        }
    }

    @Override
    public void onFailure(String msg, int id) {
        // do nothing
    }

    @Override
    public void refreshPersonalInfo(UserDetail userInfo) {
        // do nothing
    }

    /**
     * Runs on the main thread (ThreadMode.MAIN), so every case here can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                setLogin();
                InitService.start("com.ixratia.app.log");
                break;
            case MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL:
                showLoggedOutState();
                break;
            case MessageEventCode.CLICK_ME_FRAGMENT:
                // Tapping the Me tab refreshes the comment count when logged in; when logged out
                // it only shakes the sign icon as a hint.
                if (UserManager.getInstance().isLogin()) {
                    presenter.getCommentCount();
                } else {
                    shakeSignIcon();
                }
                break;
            case MessageEventCode.UPDATE_PERSONAL_INFO:
                loadUserInfo();
                break;
            case MessageEventCode.ME_TO_LOGIN:
                // Copies the phone and zone extras from MainActivity's launch intent into the
                // login screen's bundle. The scroll view is reset to the top before LoginActivity
                // starts. The cast needs the host to be MainActivity.
                MainActivity activity = (MainActivity) mActivity;
                Intent intent = activity.getIntent();
                String phone = intent.getStringExtra("key_phone");
                String zone = intent.getStringExtra("key_zone");
                Bundle bundle = new Bundle();
                bundle.putString("key_phone", phone);
                bundle.putString("key_zone", zone);
                ((ScrollView) mRootView.findViewById(R.id.scrollView)).scrollTo(0, 0);
                LoginActivity.startDirectly(mActivity, bundle);
                break;
            default:
                // do nothing
        }
    }

    /**
     * Resets the header to the guest look: a 30 dp bottom padding instead of refreshInfo's 10 dp,
     * data row hidden, default name, avatar and hint text, comment badge off, SIGNED_TODAY stored
     * as true, and the sign block in its unsigned style.
     */
    private void showLoggedOutState() {
        mPersonalInfoView.setPadding(0, 0, 0, ResourceUtils.dp(30));
        mPersonalDataView.setVisibility(View.GONE);
        setMessageEnabled("personal_msg_enable_comment", false);
        setMessageEnabled("SIGNED_TODAY", true);
        mPersonalNameView.setText(R.string.personal_name);
        mNormalView.setVisibility(View.VISIBLE);
        mNormalView.setText(R.string.prs_login_tips);
        mFlagView.setVisibility(View.GONE);
        mPersonalImgView.setImageResource(R.drawable.ic_avatar_default_huake);
        showUnsignedState();
    }

    /**
     * Does nothing once the host activity is finishing. Otherwise it requests the comment count,
     * reloads the profile and asks the presenter to refresh the sign info.
     */
    @Override
    public void setLogin() {
        if (getActivity().isFinishing()) {
            return;
        }
        presenter.getCommentCount();
        loadUserInfo();
        if (presenter != null) {
            presenter.updateSignInfo();
        }
    }

    /**
     * Makes no request when logged out. Both requests are mapped through
     * ResponseUtils.extractResponse and subscribed on the io scheduler.
     */
    private void loadUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            Observable<UserCurrentDB> userObservable = ApiManager.getPersonalAPI().userCurrent()
                    .map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io());
            Observable<ProfileData> profileObservable = ApiManager.getUserAPI().userProfile()
                    .map(ResponseUtils.extractResponse())
                    .subscribeOn(Schedulers.io());

            // zip emits only after both requests have each produced a value, and it pairs them
            // through convertAndSaveUserInfo. If either request fails, the whole chain ends in
            // handleLoadError and refreshInfo is not called. switchSchedulers is applied before
            // the view-updating callback.
            Observable.zip(userObservable, profileObservable,
                    (UserCurrentDB userCurrentDB, ProfileData profile) -> UserManager.getInstance().convertAndSaveUserInfo(userCurrentDB, profile))
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(
                            this::onUserInfoLoaded,
                            PersonalFragment::handleLoadError
                    );
        }
    }

    /**
     * A null conversion result is ignored. Otherwise the user is saved through UserManager before
     * refreshInfo draws it.
     */
    private void onUserInfoLoaded(UserCurrentDB userCurrentDB) {
        if (userCurrentDB != null) {
            UserManager.getInstance().saveUserInfo(userCurrentDB);
            refreshInfo(userCurrentDB);
        }
    }

    /**
     * Static, so the error path keeps no reference to the fragment. An expired login also ends the
     * local session through UserManager.exit, and every error is logged.
     */
    private static void handleLoadError(Throwable e) {
        if (e instanceof LoginExpiredException) {
            UserManager.getInstance().exit();
        }
        Logger.e(e.toString());
    }

    /**
     * Renders the logged-in header from a user record; a null user leaves the views unchanged. The
     * article count row is visible only for authors, whose title replaces the default flag text.
     */
    public void refreshInfo(UserCurrentDB user) {
        if (user == null) {
            return;
        }
        String name = user.getName();
        mPersonalNameView.setText(name);
        ImageLoader.instance().disCropCircle(mActivity, user.getAvatar_url(), mPersonalImgView);
        mPersonalInfoView.setPadding(0, 0, 0, ResourceUtils.dp(10));
        mPersonalDataView.setVisibility(View.VISIBLE);
        UserCurrentDB.SignBean signBean = user.getSign();
        if (UserManager.getInstance().isLogin()) {
            // Only sign_state 1 counts as signed today and stores SIGNED_TODAY as false. A missing
            // sign bean or any other state shows the unsigned style and stores true.
            if (signBean != null && signBean.getSign_state() == 1) {
                setMessageEnabled("SIGNED_TODAY", false);
            } else {
                showUnsignedState();//登陆了但是未签到；
                setMessageEnabled("SIGNED_TODAY", true);
            }
        } else {
            setMessageEnabled("SIGNED_TODAY", true);
        }
        boolean is_author = user.getIs_author();
        if (!is_author) {
            mNormalView.setVisibility(View.VISIBLE);
            mNormalView.setText(R.string.prs_flag_default);
            mFlagView.setVisibility(View.GONE);
        } else {
            mFlagView.setVisibility(View.VISIBLE);
            mFlagView.setText(user.getTitle());
            mNormalView.setVisibility(View.GONE);
        }

        // Counter values from getCounters() go straight into setText, so getCounters() must not
        // return null here.
        mFollowCountView.setText(user.getCounters().getFollow());
        mFansCountView.setText(user.getCounters().getFan());
        if (is_author) {
            mArticleView.setVisibility(View.VISIBLE);
            mArticleCountView.setText(user.getCounters().getPost_create());
        } else {
            mArticleView.setVisibility(View.GONE);
        }
        mActivityCountView.setText(user.getCounters().getDynamic());
        mCreditCount.setText(user.getCounters().getIntegral());

    }

    /**
     * Unregisters before super.onDestroy so that no event arrives after the views and presenter
     * are torn down.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments switched with show/hide do not get onResume, so the feedback count is
        // refreshed here when the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshFeedbackCount();
        }
    }

    /**
     * Asks FeedbackAPI for the unread count. Both callbacks move work to the UI thread through
     * runOnUiThread and skip it when the fragment has no activity.
     */
    private void refreshFeedbackCount() {

        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(final int i) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> showFeedbackCount(i));
                }
            }

            private void showFeedbackCount(int i) {
                // The bound view is checked for null before use, since the callback can arrive
                // after the views are released.
                if (mFeedbackCountView == null) {
                    return;
                }
                // For example, 3 unread shows "3" and sets personal_msg_enable_feedback to true; 0
                // hides the badge and stores false.
                if (i > 0) {
                    setMessageEnabled("personal_msg_enable_feedback", true);
                    mFeedbackCountView.setVisibility(View.VISIBLE);
                    mFeedbackCountView.setText(String.valueOf(i));
                } else {
                    setMessageEnabled("personal_msg_enable_feedback", false);
                    mFeedbackCountView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(final int i, final String s) {
                // On error the code and message are logged and the badge is hidden, so a stale
                // count is not left on screen.
                Logger.e("Feedback error i: " + i + " | message: " + s);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::hideFeedbackCount);
                }
            }

            private void hideFeedbackCount() {
                if (mFeedbackCountView != null) {
                    setMessageEnabled("personal_msg_enable_feedback", false);
                    mFeedbackCountView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Persists one badge flag with commit and then asks MainActivity to update its red dot. It
     * returns early when detached. Only personal_msg_enable_comment also changes a view in this
     * fragment; other keys are just stored.
     */
    private synchronized void setMessageEnabled(@NonNull String pref, boolean isEnabled) {
        if (getActivity() == null) {
            return;
        }

        if (pref.equals("personal_msg_enable_comment")) {
            mCommentCountView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }

        PreferenceStore.get().put(pref, isEnabled).commit();

        // The cast assumes the hosting activity is MainActivity; any other host throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) mActivity;
        mainActivity.updateMsgRed();
    }

    private void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = new KRProgressDialog(getActivity());
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示“已经签到”state
     */
    private void showSignedState(int score) {
        mSignTitle.setText(getContext().getString(R.string.user_credits_already_sign));
        mSignTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_integral_grey, 0);
        mSignTitle.setCompoundDrawablePadding(ResourceUtils.dp(8));
        mSignRoot.setBackgroundResource(R.drawable.user_already_sign_jump_bg);
        mSignTitle.setTextColor(Color.parseColor("#999CA0"));
        // The next-day score is formatted into the label, but the label stays GONE. onClick reads
        // that GONE state to decide showRule.
        mSignNextDayScore.setVisibility(View.GONE);
        mSignNextDayScore.setText(String.format(ResourceUtils.getString(R.string.user_sign_next_day_score), score));
        mShake.setVisibility(View.GONE);
        mSignRoot.setVisibility(View.GONE);
        redDotView.show(false);
    }

    /**
     * 显示“未签到”state
     */
    private void showUnsignedState() {
        // Unlike the signed state, this shows the shake icon and the red dot and starts the shake
        // animation right away.
        mSignTitle.setText(getContext().getString(R.string.user_credits_sign));
        mSignTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_integral, 0);
        mSignTitle.setCompoundDrawablePadding(ResourceUtils.dp(4));
        mSignTitle.setTextColor(ResourceUtils.getColor(R.color.color_F95355));
        mSignRoot.setBackgroundResource(R.drawable.user_sign_jump_bg);
        mSignNextDayScore.setVisibility(View.GONE);
        mShake.setVisibility(View.VISIBLE);
        mSignRoot.setVisibility(View.GONE);
        redDotView.show(true);
        shakeSignIcon();
    }

    /**
     * 设置“签到”icon摇动动画
     */
    private void shakeSignIcon() {
        // Rotates between -12 and 12 degrees around the icon's centre. With a 100 ms duration,
        // REVERSE mode and a repeat count of 3, it makes four 100 ms swings (about 400 ms).
        // Without fillAfter, the icon returns to its resting pose afterwards.
        RotateAnimation animation = new RotateAnimation(-12f, 12f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(3);
        mShake.startAnimation(animation);
    }

    /**
     * 登录后跳转到对应页面的 OnSubscribe，未登录时抛出 LoginRequiredException
     */
    private static class ZoneJumpOnSubscribe implements Observable.OnSubscribe<Void> {
        /**
         * Holds the context used to start screens and the clicked zone id; because the class is
         * static, it does not capture the fragment itself.
         */
        private Context context;
        private int viewId;

        ZoneJumpOnSubscribe(Context context, int viewId) {
            this.context = context;
            this.viewId = viewId;
        }

        /**
         * Runs on each subscription, including resubscriptions triggered by retryWhen. Because the
         * login check throws before the switch, a retry can start a screen only once the login
         * succeeds.
         */
        @Override
        public void call(Subscriber<? super Void> subscriber) {
            if (!UserManager.getInstance().isLogin()) {
                throw new LoginRequiredException();
            }

            // Only these seven zone ids start a screen; any other id falls through to default and
            // does nothing.
            switch (viewId) {
                case R.id.prs_comment: // 我的评论
                    MyCommentActivity2.start(context);
                    break;
                case R.id.prs_coupon_zone: // 我的优惠券
                    AvailableCouponFragment.toHere(context, context.getString(R.string.prs_coupon), false);
                    break;
                case R.id.prs_exchange_zone: // 礼品兑换码
                    WebViewToolbarActivity.toHere(context, 2,
                            UrlConstants.GIFT_CODE_URL);
                    break;
                case R.id.prs_note_zone: // 笔记
                    context.startActivity(ContainerToolbarActivity.newInstance(context,
                            context.getString(R.string.prs_note), NoteListFragment.class.getName()));
                    break;
                case R.id.prs_info:
                    // The avatar zone opens the user's home only when the current id is not empty.
                    // With an empty id, nothing opens and no error is raised.
                    String userId = UserManager.getInstance().getCurrentID();
                    if (!TextUtils.isEmpty(userId)) {
                        UserHomeActivity.start(context, userId);
                    }
                    break;
                case R.id.prs_balance_zone:
                    BalanceFragment.startFromMy(context);
                    break;
                case R.id.prs_order_zone:
                    TradeFragment.start(context);
                    break;
                default:
                    break;
            }
        }
    }


}

/*
 * Android login screen that signs a user in with a phone number and either an SMS/voice
 * verification code or a password, or through WeChat, Weibo or a separate login screen. Input
 * changes and clicks are forwarded to PhoneLoginPresenter, which drives the screen back through
 * the PhoneLoginView methods (setLoginView, setTimeView, setZone, loadShow, showErrorMsg). A
 * successful login posts a LoginTypeResult with code 1 on RxBus, and leaving with back or close
 * posts code 3. startLoginForNewsFlash then decides where to go next. Without a "className" extra
 * it finishes after a short delay; with one, it loads the user profile first and may open another
 * screen.
 */
package com.ixratia.login.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import app.event.RxBus;
import app.account.LoginTypeResult;
import app.login.callback.WeChatLoginCallback;
import app.login.callback.WeiboLoginCallback;
import app.login.presenter.PhoneLoginPresenter;
import app.login.social.WeChatAuth;
import app.login.social.WeiboAuth;
import com.orhanobut.logger.Logger;

import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.tabHome.newsLatest.detail.CheckReviewActivity;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.ZoneNumberEntity;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.ixratia.login.ui.dialog.ZoneNumberDialog;
import com.ixratia.login.ui.view.PhoneLoginView;
import com.odaily.news.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 登录页面
 */
public class LoginActivity extends SwipeBackActivity implements View.OnClickListener, PhoneLoginView, WeChatLoginCallback,
        WeiboLoginCallback {

    /**
     * True while the verification-code inputs are shown, which is the initial layout from
     * setupInputs. It becomes false once the user switches to the password form.
     */
    public boolean isCodeLogin = true;

    /**
     * Built in initListener and handed to every ZoneNumberDialog; it turns the picked entry into
     * the zone text given to the presenter.
     */
    private ZoneNumberDialog.OnZoneNumberSelectedListener zoneSelectListener;
    private TextView               zoneTextView;
    private TextView               switchLoginStatusView;
    private UnderLineTextView      phoneUnderLine;
    private UnderLineTextView      codeUnderLine;
    private View                   loginButton;
    /**
     * Right-hand text view of codeUnderLine. setTimeView rewrites its text and enables or disables
     * it during the resend countdown.
     */
    private TextView               getCodeButton;
    private EditText               phoneEdit;
    private View                   divider;
    private TextView               voiceTipsView;
    /**
     * Holds either the verification code or the password, depending on isCodeLogin; the switch
     * listener changes its input type and masking.
     */
    private EditText               codeEdit;
    private View                   tipsView;
    private PhoneLoginPresenter    presenter;
    /**
     * Created in initView; loadShow(true) uses it without a null check, while hideLoading checks
     * for null.
     */
    private KRProgressDialog       progressDialog;
    /**
     * Optional extras read by initData to prefill the phone field and the zone.
     */
    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_ZONE = "key_zone";

    /**
     * Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity. The returned RxBus
     * stream is where onSuccess posts code 1 and postLoginEvent posts code 3.
     */
    public static Observable<LoginTypeResult> start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return RxBus.getInstance().toObservable(LoginTypeResult.class);
    }

    /**
     * Every completion path of startLoginForNewsFlash sets RESULT_OK before finishing, so the
     * caller receives that result on success.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startDirectly(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bundle may carry KEY_PHONE or KEY_ZONE for prefilling, or "className", which switches
     * startLoginForNewsFlash to the profile-loading path.
     */
    public static void startDirectly(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        // Sets the slide-up entry animation; finish() sets the matching slide-down exit.
        overridePendingTransition(R.anim.c_slide_bottom_in, R.anim.c_none);
        return R.layout.lgn_activity_login1;
    }

    @Override
    protected void onInitPage(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.c_toolbar);
        ImageView imageView = toolbar.findViewById(R.id.c_back);
        imageView.setImageResource(R.drawable.ic_nav_close_light);
        imageView.setOnClickListener(this);
        StatusBarHelper.enableAdjustment(toolbar, this, 1);
        // The presenter is created before bindViews, because the watchers and listeners set up
        // there call it. presenter.init runs after binding, so any view callback it makes finds
        // the views already set.
        presenter = new PhoneLoginPresenter(this, this);
        bindViews();
        presenter.init();
        MediaTracker.trackPage("page_login");
        // Registered here and removed in onDestroy.
        ActivityCollector.get().add(this);
    }

    private void bindViews() {
        zoneTextView = findViewById(R.id.zone);
        switchLoginStatusView = findViewById(R.id.switch_login_status);
        phoneUnderLine = findViewById(R.id.phone_under);
        codeUnderLine = findViewById(R.id.code_under);
        voiceTipsView = findViewById(R.id.yy_tips);
        setupInputs();
        // Branches on the mode before the flip. Starting in code mode (true), a tap switches to
        // the password form, then sets isCodeLogin to false and tells the presenter.
        switchLoginStatusView.setOnClickListener(v -> {
            // Cleared before retyping so text typed for one mode is not carried into the other.
            codeUnderLine.reset();
            if (isCodeLogin) {
                codeUnderLine.setType(UnderLineTextView.TYPE_CONTAINER_IMG);
                codeUnderLine.setTextHint("请输入密码");
                voiceTipsView.setText("忘记密码？");
                findViewById(R.id.action_yy).setVisibility(View.GONE);
                // Text input with password masking for passwords; the else branch restores a
                // numeric keypad and visible digits for codes.
                codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                codeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                switchLoginStatusView.setText("验证码登录");
            } else {
                codeUnderLine.setType(UnderLineTextView.TYPE_CONTAINER_TEXT);
                codeUnderLine.setTextHint("请输入验证码");
                findViewById(R.id.action_yy).setVisibility(View.VISIBLE);
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                voiceTipsView.setText("您也可以尝试");
                codeEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                switchLoginStatusView.setText("手机号密码登录");
            }
            isCodeLogin = !isCodeLogin;
            presenter.isCodeLogin(isCodeLogin);
        });
        // Valid only after setupInputs has configured codeUnderLine's right text view.
        getCodeButton = codeUnderLine.getRightTextView();
        loginButton = findViewById(R.id.action_login);
        // The SMS channel is chosen before startTime starts the countdown; the voice button in
        // onClick sets the voice channel the same way.
        getCodeButton.setOnClickListener(v -> {
            presenter.setIsVoice(false);
            presenter.startTime();
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String phone = intent.getStringExtra(KEY_PHONE);
        String zone = intent.getStringExtra(KEY_ZONE);
        // Missing or empty extras leave the presenter's zone and the phone field untouched.
        // setText fires the phone watcher, so the presenter's name status and login-button state
        // are updated.
        if (!TextUtils.isEmpty(zone)) {
            presenter.setZone(zone);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    public void initListener() {
        zoneSelectListener = new ZoneNumberDialog.OnZoneNumberSelectedListener() {
            @Override
            public void onItemClickListener(ZoneNumberEntity entity) {
                // A null selection is ignored; otherwise the number is formatted with
                // lgn_phone_prefix before being handed to the presenter.
                if (entity == null) return;
                presenter.setZone(getString(R.string.lgn_phone_prefix, String.valueOf(entity.getNum())));
            }
        };
    }

    @Override
    public void initView() {
        progressDialog = new KRProgressDialog(this);
    }

    @Override
    public void loadShow(final boolean show) {
        // Skipped while finishing. Work is posted to the UI thread because auth and presenter
        // callbacks may arrive on other threads.
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    progressDialog.show();
                } else {
                    hideLoading();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to WeiboAuth whatever the request code, so the Weibo
        // authorization flow can complete.
        WeiboAuth.getInstance().authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Posts cancel code 3 before closing. The toolbar close button also comes through here.
        postLoginEvent();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.c_back) {
            onBackPressed();
        } else if (id == R.id.zone) {
            presenter.showZoneDialog();
        } else if (id == R.id.tv_register) {
            ResetActivity.startForRegister(this);
        } else if (id == R.id.action_yy) {
            presenter.setIsVoice(true);
            presenter.startTime();
        } else if (id == R.id.action_login) {
            ResourceUtils.hideKeyboard(this);
            // Clears any token left from a WeChat or Weibo success, so the button login uses the
            // phone credentials.
            presenter.setToken(null);
            presenter.login();
        } else if (id == R.id.yy_tips) {
            // yy_tips reads "忘记密码？" only in password mode, so only there does it open the reset
            // screen.
            if (!isCodeLogin) {
                ResetActivity.start(this);
            }
        } else if (id == R.id.action_kr) {
            KRLoginActivity.start(this);
        } else if (id == R.id.action_wx) {
            WeChatAuth.getInstance().wXlogin(this);
        } else if (id == R.id.action_wb) {
            // Weibo shows the loading dialog before authorizing, while WeChat shows it only in
            // onWeChatSuccess. The cancel and failure callbacks hide it.
            loadShow(true);
            WeiboAuth.getInstance().author(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so setTimeView is not driven after the screen is gone.
        presenter.stopTime();
        ActivityCollector.get().remove(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(UloginData data) {
        // Saves the user and marks login done before posting code 1, so subscribers see the saved
        // user; routing happens last.
        UserManager.getInstance().convertAndSaveUserInfo(data);
        Logger.e(data.getPhone());
        UserManager.getInstance().loginSuccess();
        RxBus.getInstance().post(new LoginTypeResult(LoginActivity.class, 1));
        startLoginForNewsFlash();
    }

    @Override
    public void onWeChatCancel() {
        loadShow(false);
    }

    @Override
    public void onWeChatFailure(String message) {
        loadShow(false);
        ToastUtils.showMessage(getResources().getString(R.string.lgn_auth_failure));
    }

    @Override
    public void onWeChatSuccess(String access_token, String openid) {
        loadShow(true);
        // Token and login type must be set before getTpuser fetches the third-party user
        // information.
        presenter.setToken(access_token);
        presenter.setLoginType("WECHAT");
        // 获取第三方用户信息
        presenter.getTpuser();
    }

    @Override
    public void onWeiboCancel() {
        loadShow(false);
    }

    @Override
    public void onWeiboFailure() {
        loadShow(false);
        ToastUtils.showMessage(getResources().getString(R.string.lgn_auth_failure));
    }

    @Override
    public void onWeiboSuccess(String token, String uid) {
        loadShow(true);
        presenter.setToken(token);
        presenter.setLoginType("WEIBO");
        // 获取第三方用户信息
        presenter.getTpuser();
    }

    @Override
    public void setLoginView(boolean isEnabled) {
        loginButton.setEnabled(isEnabled);
    }

    @Override
    public void setTimeView(final boolean inTimeCounter, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While counting, the button shows the remaining text and is disabled. When
                // counting stops, it shows the default label and is enabled again.
                getCodeButton.setText(inTimeCounter ? getString(R.string.lgn_phone_verify_code_time, text) :
                        getString(R.string.lgn_phone_verify_code_default));
                getCodeButton.setEnabled(!inTimeCounter);
            }
        });
    }

    @Override
    public void setZone(String zone) {
        zoneTextView.setText(zone);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void showMsgDialog(boolean isVoice) {
        if (isVoice) {
            ToastUtils.showMessage(R.string.lgn_phone_tips_toast);
        }
    }

    @Override
    public void showZoneDialog(String zone) {
        // Plus signs are stripped for the dialog, so "+86" is passed as "86"; an empty or null
        // zone is passed as null.
        ZoneNumberDialog dialog =
                ZoneNumberDialog.newInstance(zoneSelectListener,
                        TextUtils.isEmpty(zone) ? null : zone.replaceAll("\\+", ""));
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void deletePhone() {// TextView 无删除
    }

    @Override
    public void showPhoneDelete(boolean isDelVisible) {// TextView 无删除
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void toAssociatedActivity(String openId, String unionId, String nickName) {
        BindPhoneActivity.start(LoginActivity.this, openId, unionId, nickName);
    }

    @Override
    public int getNameLength() {
        // Character count of the phone field, used by the presenter's length checks.
        return phoneEdit.length();
    }

    @Override
    public int getCodeLength() {
        return codeEdit.length();
    }

    @Override
    public String getName() {
        return phoneEdit.getText().toString();
    }

    @Override
    protected void hideLoading() {
        // The null check covers calls made before initView has created the dialog.
        if (progressDialog != null) progressDialog.dismiss();
    }

    private void postLoginEvent() {
        RxBus.getInstance().post(new LoginTypeResult(LoginActivity.class, 3));
    }

    @Override
    public void finish() {
        // The exit animation is applied after super.finish so it replaces the default transition.
        super.finish();
        overridePendingTransition(R.anim.c_none, R.anim.c_slide_bottom_out);
    }

    @Override
    public TextView getZoneTv() {
        return null;
    }

    private void setupInputs() {
        phoneUnderLine.setDelImgVisible(0);
        codeUnderLine.setDelImgVisible(0);

        phoneUnderLine.setType(UnderLineTextView.TYPE_DEL_IMG);
        codeUnderLine.setType(UnderLineTextView.TYPE_CONTAINER_TEXT);
        phoneUnderLine.setTextHint("输入手机号");
        codeUnderLine.setTextHint("输入验证码");

        codeUnderLine.getRightTextView().setTextSize(16);
        phoneUnderLine.getEditText().setPadding(DensityUtils.dip2px(50), 0, 0, 0);
        codeUnderLine.getRightTextView().setText("获取验证码");
        codeUnderLine.getRightTextView().setTextColor(Color.parseColor("#1C499F"));


        phoneEdit = phoneUnderLine.getEditText();
        phoneEdit.setSingleLine();
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        codeEdit = codeUnderLine.getEditText();
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setSingleLine();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is true when the phone field is empty, despite its name; the presenter
                // re-evaluates the login button after each edit.
                String name = s.toString();
                boolean isExitName = TextUtils.isEmpty(name);
                presenter.setNameStatus(isExitName);
                presenter.canLogin();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                boolean isExitCode = TextUtils.isEmpty(code);
                // The code watcher also pushes the current text as the verification code, so the
                // presenter always has the latest code or password.
                presenter.setCodeStatus(isExitCode);
                presenter.setVerifyCode(code);
                presenter.canLogin();
            }
        });
    }

    public void startLoginForNewsFlash() {
        // Plain path. After 500 ms on the main thread it sets RESULT_OK, posts
        // USER_LOGIN_SUCCESSFUL and finishes. bindToLifecycle drops the timer if the activity is
        // destroyed first.
        if (getIntent().getExtras() == null || getIntent().getExtras().getString("className") == null) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setResult(Activity.RESULT_OK);
                            EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
                            finish();
                        }
                    });

        } else {
            // "className" path. It loads the profile, merges it into the current user and saves it
            // before deciding where to go.
            ApiManager.getUserAPI().userProfile()
                    .map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(entity -> {
                        AppCache.saveUserInfo(UserManager.getInstance().convertAndSaveUserInfo(
                                UserManager.getInstance().getUser(), entity));
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
                        // ugcState 2 or 3 relaunches the named class, reusing this activity's
                        // intent and extras. className is removed first, so the target does not
                        // see it; an unknown class is only logged. A name equal to LoginActivity
                        // is skipped, so login is not reopened.
                        if (UserManager.getInstance().getUser().getUgcState() == 3
                                || UserManager.getInstance().getUser().getUgcState() == 2) {
                            String className = getIntent().getExtras().getString("className");
                            getIntent().removeExtra("className");
                            if (className != null && !className.equals(LoginActivity.class.getName())) {
                                try {
                                    Class<?> containerClass = Class.forName(className);
                                    ComponentName componentName = new ComponentName(this, containerClass);
                                    Intent intent = getIntent();
                                    startActivity(intent.setComponent(componentName));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (UserManager.getInstance().getUser().getUgcState() == 0) {
                            Intent checkIntent = new Intent(this, CheckReviewActivity.class);
                            checkIntent.putExtra("KEY_TYPE_CHECK", "VALUE_CHECK_ORG");
                            startActivity(checkIntent);
                        }
                        finish();
                    }, error -> {
                        // A profile failure is still reported as a successful login: RESULT_OK,
                        // the success event, then finish.
                        Logger.e(error.toString());
                        setResult(Activity.RESULT_OK);
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
                        finish();
                    });
        }
    }
}

/*
 * Links a phone number to an account that signed in through a third-party platform, using an SMS
 * or voice verification code, and then completes the login. start() puts the platform type, avatar
 * and nickname into the Intent. initView2 builds a BindPhonePresenter with this activity as its
 * view and platform type, and either shows the passed header or asks the presenter to fetch it.
 * Text watchers report empty fields to the presenter and call canLogin. A global layout listener
 * slides the form up or down as the keyboard appears. After login succeeds, the profile is
 * fetched, and only its success stores the user data and closes the screen.
 */
package com.ixratia.app.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.login.R;
import com.ixratia.app.login.event.LoginStateEvent;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.ViewUtils;
import com.ixratia.app.utils.user.UserDataManager;
import com.ixratia.lib.base.BaseSimpleActivity;
import com.ixratia.lib.bus.RxBus;
import com.ixratia.login.presenter.BindPhonePresenter;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.ZoneNumberEntity;
import com.ixratia.login.ui.view.BindPhoneView;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.ixratia.login.ui.dialog.ZoneNumberDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class BindPhoneActivity extends BaseSimpleActivity implements View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener, BindPhoneView {

    /**
     * Intent extra keys read back in initView2. start() is the method that writes all three.
     */
    public static final String KEY_PLATFORM_TYPE = "key_platform_type";
    public static final String KEY_AVATAR = "key_avatar";
    public static final String KEY_NAME = "key_name";
    private View parentView;
    private View topView;
    private View bottomView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView zoneView;
    private EditText phoneEdit;
    private View clearPhoneView;
    private EditText codeEdit;
    private View clearCodeView;
    private TextView codeButton;
    private View loginButton;
    private KRProgressDialog progressDialog;
    private BindPhonePresenter presenter;
    private Animation upAnim;
    private Animation downAnim;
    private Animation scaleSmallAnim;
    private Animation scaleBigAnim;
    // Empty animation set on the moved views once a move animation has ended
    private TranslateAnimation noopAnim = new TranslateAnimation(0, 0, 0, 0);
    /**
     * Built in initListener and handed to each ZoneNumberDialog that showZoneDialog opens. It
     * turns the chosen entry into the displayed prefix.
     */
    private ZoneNumberDialog.OnItemClickListener zoneItemListener;

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lgn_activity_bind_phone;
    }

    /**
     * type is compared against "WECHAT" and "WEIBO" in initView2. Only those two values can
     * trigger a fetch when avatar or name is missing.
     */
    public static void start(Context context, String type, String avatar, String name) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(KEY_PLATFORM_TYPE, type).putExtra(KEY_AVATAR, avatar).putExtra(KEY_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void initView2() {
        setTitle(R.string.lgn_bind_title);
        Intent intent = getIntent();
        String platformType = intent.getStringExtra(KEY_PLATFORM_TYPE);
        String avatar = intent.getStringExtra(KEY_AVATAR);
        String name = intent.getStringExtra(KEY_NAME);
        presenter = new BindPhonePresenter(this, this, platformType);
        presenter.init();
        // If either extra is empty, both are ignored and the presenter fetches them from the
        // platform. For example, a non-empty avatar with an empty name still goes to the fetch
        // path. Any other platform type leaves the avatar and name views as the layout set them.
        if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(name)) {
            if ("WECHAT".equals(platformType)) {
                presenter.getWeChatUserInfo();
            } else if ("WEIBO".equals(platformType)) {
                presenter.getWeiboUserInfo();
            }
        } else {
            setHeaderImage(avatar);
            setNickName(name);
        }
        // Registers the activity with ActivityCollector. onDestroy removes it again, so the two
        // calls stay paired.
        ActivityCollector.get().add(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zone) {
            presenter.showZoneDialog();
        } else if (id == R.id.clear_phone) {
            phoneEdit.setText("");
        } else if (id == R.id.clear_code) {
            codeEdit.setText("");
        } else if (id == R.id.action_code) {
            // Both code buttons start the same countdown. They differ only in the voice flag,
            // which is set before startTime so the presenter already knows the mode when the
            // countdown begins.
            presenter.setIsVoice(false);
            presenter.startTime();
        } else if (id == R.id.action_yy) {
            presenter.setIsVoice(true);
            presenter.startTime();
        } else if (id == R.id.action_login) {
            presenter.login();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The clear icon shows only when the field has text and also holds focus. The cast is
        // valid because this listener is attached only to the phone and code EditTexts.
        boolean show = !TextUtils.isEmpty(((EditText) view).getText().toString()) && hasFocus;
        int id = view.getId();
        if (id == R.id.phone) {
            clearViewVisibility(clearPhoneView, show);
        }else if (id == R.id.code) {
            clearViewVisibility(clearCodeView, show);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the input row does not shift when the
     * icon toggles.
     */
    public void clearViewVisibility(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initView() {
        parentView = findViewById(R.id.parent);
        // Fires on every layout pass of the root view, including those caused by the keyboard
        // opening or closing. onDestroy removes it.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        topView = findViewById(R.id.top);
        bottomView = findViewById(R.id.bottom);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        zoneView = (TextView) findViewById(R.id.zone);
        phoneEdit = (EditText) findViewById(R.id.phone);
        clearPhoneView = findViewById(R.id.clear_phone);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon here follows only emptiness, not focus. Focus is applied
                // separately in onFocusChange. The empty state is updated before canLogin so the
                // check sees the new value.
                boolean empty = TextUtils.isEmpty(s.toString());
                clearViewVisibility(clearPhoneView, !empty);
                presenter.setNameStatus(empty);
                presenter.canLogin();
            }
        });
        phoneEdit.setOnFocusChangeListener(this);
        codeEdit = (EditText) findViewById(R.id.code);
        clearCodeView = findViewById(R.id.clear_code);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the phone number, which the presenter reads on demand through getName,
                // the code is pushed to the presenter on every edit. The presenter therefore
                // always holds the latest text, including "" after clearing.
                String verifyCode = s.toString();
                boolean empty = TextUtils.isEmpty(verifyCode);
                clearViewVisibility(clearCodeView, !empty);
                presenter.setCodeStatus(empty);
                presenter.setVerifyCode(verifyCode);
                presenter.canLogin();
            }
        });
        codeEdit.setOnFocusChangeListener(this);
        codeButton = (TextView) findViewById(R.id.action_code);
        loginButton = findViewById(R.id.action_login);
        progressDialog = new KRProgressDialog(this);
    }

    @Override
    public void initData() {
        upAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_up_anim);
        downAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_down_anim);
        scaleSmallAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_scale_to_little_anim);
        scaleBigAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_scale_to_big_anim);
        // Only the scale animations keep their end state. The translate animations end without
        // fill, and their listeners apply the matching final padding and sizes instead.
        scaleBigAnim.setFillAfter(true);
        scaleSmallAnim.setFillAfter(true);
        scaleBigAnim.setFillEnabled(true);
        scaleSmallAnim.setFillEnabled(true);
    }

    @Override
    public void initListener() {
        upAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Compact layout once the form has moved up: 22dp top padding, a 52dp avatar and
                // 12sp name text. downAnim restores 41dp, 76dp and 14sp.
                topView.setPadding(0, DensityUtils.dp(22), 0, 0);
                int size = ViewUtils.dp(52);
                avatarView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                nameView.setTextSize(12);
                // Replaces the finished animation on both views with the empty one.
                topView.setAnimation(noopAnim);
                bottomView.setAnimation(noopAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topView.setPadding(0, DensityUtils.dp(41), 0, 0);
                int size = ViewUtils.dp(76);
                avatarView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                nameView.setTextSize(14);
                topView.setAnimation(noopAnim);
                bottomView.setAnimation(noopAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoneItemListener = new ZoneNumberDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ZoneNumberEntity entity) {
                // A null selection is ignored. Otherwise the entry's number is formatted through
                // the lgn_phone_prefix string resource and passed to the presenter, not to
                // zoneView directly.
                if (entity != null) {
                    presenter.setZone(getString(R.string.lgn_phone_prefix, String.valueOf(entity.getNum())));
                }
            }
        };
    }

    @Override
    public void startUpAnim() {
        // The header scales down while the form slides up. Both start at once through the
        // presenter.
        presenter.startAnim(topView, scaleSmallAnim);
        presenter.startAnim(bottomView, upAnim);
    }

    @Override
    public void startDownAnim() {
        presenter.startAnim(topView, scaleBigAnim);
        presenter.startAnim(bottomView, downAnim);
    }

    @Override
    public void startAnim(View v, Animation anim) {
        // Clearing first stops any animation still running, so a new keyboard change replaces it
        // instead of being queued behind it.
        v.clearAnimation();
        v.startAnimation(anim);
    }

    @Override
    public void showZoneDialog(String oldPrefix) {
        // Every '+' is stripped before the old prefix goes to the dialog, so "+86" becomes "86".
        // An empty or null prefix is passed as null.
        ZoneNumberDialog.newInstance(zoneItemListener, TextUtils.isEmpty(oldPrefix) ? null : oldPrefix.replaceAll("\\+", "")).show(getSupportFragmentManager());
    }

    @Override
    public TextView getZoneTv() {
        return null;
    }

    @Override
    public void setZone(String zone) {
        zoneView.setText(zone);
    }

    @Override
    public void deletePhone() {

    }

    @Override
    public void setLoginView(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    @Override
    public String getName() {
        // Returns the phone field's text. The name comes from the shared view interface.
        return phoneEdit.getText().toString();
    }

    @Override
    public int getNameLength() {
        return phoneEdit.length();
    }

    @Override
    public int getCodeLength() {
        return codeEdit.length();
    }

    @Override
    public void showPhoneDelete(boolean show) {

    }

    @Override
    public void setTimeView(final boolean status, final String time) {
        // Runs on the UI thread so a caller on any thread can update the button. For example,
        // status true with time "59" shows the countdown string and disables the button. Status
        // false restores the default label and re-enables it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                codeButton.setText(status ? getString(R.string.lgn_phone_verify_code_time, time) : getString(R.string.lgn_phone_verify_code_default));
                codeButton.setEnabled(!status);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void loadShow(final boolean load) {
        // Nothing is shown or dismissed once the activity is finishing. The false branch dismisses
        // through initContentView.
        if (!BindPhoneActivity.this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (load) {
                        progressDialog.show();
                    } else {
                        BindPhoneActivity.this.initContentView();
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(UloginData data) {
        // The login data is only held in memory at this point, with false passed as the flag. It
        // is saved in onProfileSuccess or cleared in onProfileFailure, after the profile request
        // started here returns.
        UserDataManager.getInstance().setUloginData(data, false);
        loadShow(true);
        presenter.getUserProfile();
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void showMsgDialog(boolean status) {
        if (status) {
            ToastUtils.showMessage(R.string.lgn_phone_tips_toast);
        }
    }

    @Override
    public void setHeaderImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.instance().displayImage(this, url, avatarView);
        }
    }

    @Override
    public void setNickName(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.nameView.setText(name);
        }
    }

    @Override
    public void onProfileSuccess(ProfileData data) {
        // Order: dismiss the progress dialog, save the login data and profile, post the login
        // event on EventBus, finish the collected login activities, post a LoginStateEvent
        // carrying this class and 1 on RxBus, then close this screen.
        loadShow(false);
        UserDataManager dataManager = UserDataManager.getInstance();
        dataManager.saveUloginData();
        dataManager.setProfileData(data);
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
        ActivityCollector.get().finishLoginsAct();
        RxBus.getInstance().post(new LoginStateEvent(this.getClass(), 1));
        finish();
    }

    @Override
    public void onProfileFailure(String error) {
        loadShow(false);
        // Clears the login data stored in onSuccess, so a login without a profile is not kept.
        UserDataManager.getInstance().setUloginData(null);
        ToastUtils.showMessage(error);
    }

    @Override
    public void onGlobalLayout() {
        // Move the form up while the soft keyboard is shown
        if (ViewUtils.isKeyboardShown(parentView)) {
            presenter.startUpAnim();
        } else {
            presenter.startDownAnim();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, detaches the layout listener and unregisters from ActivityCollector
        // before the base class tears down.
        presenter.stopTime();
        parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ActivityCollector.get().remove(this);
        super.onDestroy();
    }

    /**
     * Only dismisses the progress dialog. The null check covers calls made before initView has
     * created it.
     */
    protected void initContentView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Lets a user who signed in through a third-party platform link a phone number by entering a
 * verification code. The platform type, avatar and name arrive as intent extras. initContent hands
 * the type to an AssociatedPresenter, then either shows the passed avatar and name or asks the
 * presenter to fetch WeChat or Weibo profile data. Text watchers report each field's state to the
 * presenter, which calls back into view methods such as setLoginView, setTimeView and loadShow. A
 * global layout listener detects the soft keyboard and, through the presenter, shrinks or restores
 * the header with animations. On success the user is saved, the login screens are closed and a
 * login event is posted.
 */
package com.ixratia.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.ZoneNumberEntity;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.ixratia.login.ui.dialog.ZoneNumberDialog;
import com.ixratia.login.ui.view.TextReadable;
import app.login.presenter.AssociatedPresenter;
import com.odaily.news.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The same instance is the presenter's view and also the focus, layout and click listener for its
 * own widgets.
 */
public class BindPhoneActivity extends SwipeBackActivity implements TextReadable, View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    /**
     * start writes these extras and initContent reads them back, so both sides must use these
     * constants.
     */
    public static final String KEY_PLATFORM_TYPE = "key_platform_type";
    public static final String KEY_AVATAR = "key_avatar";
    public static final String KEY_NAME = "key_name";

    private View topView;
    private View bottomView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView zoneView;
    private EditText phoneView;
    private View clearPhoneView;
    private EditText codeView;
    private View clearCodeView;
    private TextView actionCodeView;
    private View loginView;
    private View parentView;
    private KRProgressDialog progressDialog;
    private AssociatedPresenter presenter;
    private ZoneNumberDialog.OnZoneNumberSelectedListener zoneDialogListener;
    private Animation upAnim;
    private Animation downAnim;
    private Animation scaleToLittleAnim;
    private Animation scaleToBigAnim;

    /**
     * All four offsets are zero, so this moves nothing; the up and down end callbacks put it on
     * both views in place of the finished animation.
     */
    private TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, 0);

    /**
     * Any of the three values may be null or empty; initContent then decides by type whether to
     * fetch the profile.
     */
    public static void start(Context context, String type, String avatar, String name) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(KEY_PLATFORM_TYPE, type)
                .putExtra(KEY_AVATAR, avatar)
                .putExtra(KEY_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitle(R.string.lgn_bind_title);
        Intent intent = getIntent();
        String type = intent.getStringExtra(KEY_PLATFORM_TYPE);
        String avatar = intent.getStringExtra(KEY_AVATAR);
        String name = intent.getStringExtra(KEY_NAME);

        // The presenter gets the platform type at construction, and init runs before any profile
        // fetch below.
        presenter = new AssociatedPresenter(this, this, type);
        presenter.init();
        // The extras are used only when both avatar and name are non-empty. Otherwise the type
        // decides: for example, avatar set, name "" and type "WEIBO" leads to getWeiboUserInfo,
        // and any other type leaves the header unchanged.
        if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(name)) {
            setHeaderImage(avatar);
            setNickName(name);
        } else if ("WECHAT".equals(type)) {
            presenter.getWeChatUserInfo();
        } else if ("WEIBO".equals(type)) {
            presenter.getWeiboUserInfo();
        }
        // Registered so ActivityCollector can close the login screens together; onDestroy removes
        // it again.
        ActivityCollector.get().add(this);
    }

    @Override
    public void initView() {
        parentView = findViewById(R.id.parent);
        // From here every layout pass calls onGlobalLayout until onDestroy removes the listener.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        topView = findViewById(R.id.top);
        bottomView = findViewById(R.id.bottom);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        zoneView = (TextView) findViewById(R.id.zone);
        phoneView = (EditText) findViewById(R.id.phone);
        clearPhoneView = findViewById(R.id.clear_phone);
        phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                boolean isEmpty = TextUtils.isEmpty(content);
                clearViewVisibility(clearPhoneView, !isEmpty);
                presenter.setNameStatus(isEmpty);
                presenter.canLogin();
            }
        });
        phoneView.setOnFocusChangeListener(this);
        codeView = (EditText) findViewById(R.id.code);
        clearCodeView = findViewById(R.id.clear_code);
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                boolean isEmpty = TextUtils.isEmpty(content);
                clearViewVisibility(clearCodeView, !isEmpty);
                presenter.setCodeStatus(isEmpty);
                presenter.setVerifyCode(content);
                presenter.canLogin();
            }
        });
        codeView.setOnFocusChangeListener(this);
        actionCodeView = (TextView) findViewById(R.id.action_code);
        loginView = findViewById(R.id.action_login);
        progressDialog = new KRProgressDialog(this);
    }

    @Override
    public void initData() {
        // initListener attaches listeners to upAnim and downAnim, so these must already be loaded
        // when it runs.
        upAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_up_anim);
        downAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_down_anim);
        scaleToLittleAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_scale_to_little_anim);
        scaleToBigAnim = AnimationUtils.loadAnimation(this, R.anim.lgn_scale_to_big_anim);
        // Fill-after keeps topView at its scaled size once the animation ends, instead of snapping
        // back.
        scaleToBigAnim.setFillAfter(true);
        scaleToLittleAnim.setFillAfter(true);
        scaleToBigAnim.setFillEnabled(true);
        scaleToLittleAnim.setFillEnabled(true);
    }

    @Override
    public void initListener() {
        upAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keyboard shown: the header is made compact with 22dp top padding, a 52dp avatar
                // and 12sp name text.
                topView.setPadding(0, AppUtils.dp(22), 0, 0);
                int size = ResourceUtils.dp(52);
                avatarView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                nameView.setTextSize(12);
                topView.setAnimation(translateAnim);
                bottomView.setAnimation(translateAnim);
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
                // Keyboard hidden: the larger header comes back with 41dp top padding, a 76dp
                // avatar and 14sp name text.
                topView.setPadding(0, AppUtils.dp(41), 0, 0);
                int size = ResourceUtils.dp(76);
                avatarView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                nameView.setTextSize(14);
                topView.setAnimation(translateAnim);
                bottomView.setAnimation(translateAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        zoneDialogListener = new ZoneNumberDialog.OnZoneNumberSelectedListener() {
            @Override
            public void onItemClickListener(ZoneNumberEntity entity) {
                // A null selection is ignored; otherwise the entity's number is formatted through
                // lgn_phone_prefix and passed to the presenter.
                if (entity != null) {
                    presenter.setZone(getString(R.string.lgn_phone_prefix, String.valueOf(entity.getNum())));
                }
            }
        };
    }

    public void clearViewVisibility(View view, boolean isShow) {
        // INVISIBLE rather than GONE, so the layout keeps the button's space and the field does
        // not shift.
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setHeaderImage(String url) {
        // An empty url leaves the current avatar untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.instance().displayImage(this, url, avatarView);
    }

    @Override
    public void setNickName(String nickName) {
        // An empty name leaves the current text untouched.
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        nameView.setText(nickName);
    }

    @Override
    public void showZoneDialog(String code) {
        // Every '+' is stripped before the dialog gets the code, so "+86" becomes "86"; a null or
        // empty code is passed as null.
        ZoneNumberDialog.newInstance(zoneDialogListener, TextUtils.isEmpty(code) ? null : code.replaceAll("\\+", ""))
                .show(getSupportFragmentManager());
    }

    @Override
    public void setZone(String zone) {
        zoneView.setText(zone);
    }

    @Override
    public String getName() {
        // The phone number is what the presenter reads as the name.
        return phoneView.getText().toString();
    }

    @Override
    public void showMsgDialog(boolean isShow) {
        // Only true shows the tip toast; false does nothing.
        if (isShow) {
            ToastUtils.showMessage(R.string.lgn_phone_tips_toast);
        }
    }

    @Override
    public void deletePhone() {
    }

    @Override
    public void showPhoneDelete(boolean isShow) {
    }

    @Override
    public TextView getZoneTv() {
        return null;
    }

    @Override
    public int getNameLength() {
        return phoneView.length();
    }

    @Override
    public int getCodeLength() {
        return codeView.length();
    }

    @Override
    public void setLoginView(boolean isAblable) {
        loginView.setEnabled(isAblable);
    }

    @Override
    public void setTimeView(final boolean isAble, final String time) {
        // Posted to the UI thread so callers on other threads can use it. When isAble is true, the
        // label shows the time and the button is disabled; when it is false, the default label
        // returns and the button is enabled again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionCodeView.setText(isAble ? getString(R.string.lgn_phone_verify_code_time, time) : getString(R.string
                        .lgn_phone_verify_code_default));
                actionCodeView.setEnabled(!isAble);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zone) {
            presenter.showZoneDialog();
        } else if (id == R.id.clear_phone) {
            phoneView.setText("");
        } else if (id == R.id.clear_code) {
            codeView.setText("");
        } else if (id == R.id.action_code) {
            presenter.setIsVoice(false);
            presenter.startTime();
        } else if (id == R.id.action_yy) {
            presenter.setIsVoice(true);
            presenter.startTime();
        } else if (id == R.id.action_login) {
            presenter.login();
        } else if (id == R.id.c_back) {
            finish();
        }
    }

    @Override
    public void loadShow(final boolean isShow) {
        // This check runs on the calling thread before posting, so a finishing activity never gets
        // the dialog.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    progressDialog.show();
                } else {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void onSuccess(UloginData data) {
        UserManager.getInstance().convertAndSaveUserInfo(data);
        ActivityCollector.get().finishLoginsAct();
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
        finish();
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer first prevents further setTimeView calls after destruction; the
        // listener and the collector entry are then released.
        presenter.stopTime();
        parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ActivityCollector.get().remove(this);
        super.onDestroy();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.lgn_activity_bind_phone;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes this listener is set only on EditText fields. The clear button shows
        // only while the field is both focused and non-empty, so losing focus hides it even when
        // text remains.
        String content = ((EditText) v).getText().toString();
        boolean isEmpty = TextUtils.isEmpty(content);

        boolean isShow = !isEmpty && hasFocus;

        int id = v.getId();

        if (id == R.id.phone) {
            clearViewVisibility(clearPhoneView, isShow);
        } else if (id == R.id.code) {
            clearViewVisibility(clearCodeView, isShow);
        }
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so each pass asks the presenter for the up or the down
        // animation depending on whether the keyboard is visible.
        boolean isShow = ResourceUtils.isKeyboardShown(parentView);
        if (isShow) {
            presenter.startUpAnim();
        } else {
            presenter.startDownAnim();
        }
    }

    @Override
    public void startAnim(View view, Animation anim) {
        // Clearing first cancels any animation still running on the view before the new one
        // starts.
        view.clearAnimation();
        view.startAnimation(anim);
    }

    @Override
    public void startUpAnim() {
        // The top view scales down while the bottom view runs upAnim, whose end callback applies
        // the compact sizes; the presenter routes both calls back to startAnim.
        presenter.startAnim(topView, scaleToLittleAnim);
        presenter.startAnim(bottomView, upAnim);
    }

    @Override
    public void startDownAnim() {
        // The reverse of startUpAnim: the top view scales back up and downAnim's end callback
        // restores the full sizes.
        presenter.startAnim(topView, scaleToBigAnim);
        presenter.startAnim(bottomView, downAnim);
    }
}

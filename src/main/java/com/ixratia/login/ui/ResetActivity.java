/*
 * Shows one form for two flows, resetting a forgotten password or registering a new account,
 * chosen by the "isRegister" intent extra that startForRegister sets. initContent reads that flag
 * and creates the ForgotPresenter. initView wires the phone, code and password fields so every
 * edit pushes the full text to the presenter. The presenter drives the screen back through the
 * ForgotView callbacks: enabling the submit button, updating the code countdown, showing the
 * progress dialog and the zone picker. On success the login data is saved, login success is
 * broadcast on EventBus and RxBus, and the login-related activities are closed.
 */
package com.ixratia.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.login.presenter.ForgotPresenter;

import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.ZoneNumberEntity;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.ixratia.login.ui.dialog.ZoneNumberDialog;
import com.ixratia.login.ui.view.ForgotView;
import com.odaily.news.R;

import app.event.RxBus;
import app.account.LoginTypeResult;

import org.greenrobot.eventbus.EventBus;

public class ResetActivity extends SwipeBackActivity implements ForgotView, View.OnClickListener {

    private EditText codeEdit;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView loginButton;
    private TextView zoneTv;
    private ForgotPresenter presenter;
    private UnderLineTextView phoneUnder;
    private UnderLineTextView passwordUnder;
    private UnderLineTextView codeUnder;
    private KRProgressDialog progressDialog;
    /**
     * Set once in initContent from the intent extra. It decides the title, the button label and
     * whether a tap on the button registers an account or resets the password.
     */
    private boolean isRegister = false;
    private TextView getCodeTv;
    /**
     * Created in initListener and passed to every zone dialog, so it must exist before
     * showZoneDialog is called.
     */
    private ZoneNumberDialog.OnZoneNumberSelectedListener zoneDialogListener;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetActivity.class));
    }

    public static void startForRegister(Context context) {
        Intent intent = new Intent(context, ResetActivity.class);
        intent.putExtra("isRegister", true);
        context.startActivity(intent);
    }

    @Override
    public void deletePhone() {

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
    public int getNameLength() {
        return phoneEdit.length();
    }

    @Override
    public int getPassLength() {
        return passwordEdit.length();
    }

    @Override
    public String getZoneTv() {
        return null;
    }

    /**
     * The dialog is created at the end of initView, so this stays a no-op if it runs earlier.
     */
    @Override
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        zoneDialogListener = new ZoneNumberDialog.OnZoneNumberSelectedListener() {

            @Override
            public void onItemClickListener(ZoneNumberEntity zone) {
                if (zone != null) {
                    // Formats the chosen zone number through the lgn_phone_prefix string resource
                    // before handing it to the presenter.
                    presenter.setZone(ResetActivity.this.getString(R.string.lgn_phone_prefix,
                            String.valueOf(zone.getNum())));
                }
            }
        };
    }

    /**
     * Each UnderLineTextView wraps its own EditText. The fields are pulled out here so the
     * watchers and getters below use those inner editors.
     */
    @Override
    public void initView() {
        zoneTv = findViewById(R.id.zone);
        phoneUnder = findViewById(R.id.phone_under);
        codeUnder = findViewById(R.id.code_under);
        passwordUnder = findViewById(R.id.password_under);
        phoneEdit = phoneUnder.getEditText();
        passwordEdit = passwordUnder.getEditText();
        codeEdit = codeUnder.getEditText();
        phoneUnder.setDelImgVisible(View.VISIBLE);
        passwordUnder.setDelImgVisible(View.VISIBLE);
        codeUnder.setDelImgVisible(View.VISIBLE);
        phoneUnder.setType(UnderLineTextView.TYPE_DEL_IMG);
        passwordUnder.setType(UnderLineTextView.TYPE_CONTAINER_IMG);
        codeUnder.setType(UnderLineTextView.TYPE_CONTAINER_TEXT);
        phoneUnder.setTextHint("输入手机号");
        passwordUnder.setTextHint("设置密码，不少于6位");
        codeUnder.setTextHint("输入验证码");
        codeUnder.getRightTextView().setTextSize(16);
        phoneUnder.getEditText().setPadding(DensityUtils.dip2px(50), 0, 0, 0);
        codeUnder.getRightTextView().setText("获取验证码");
        codeUnder.getRightTextView().setTextColor(Color.parseColor("#1C499F"));
        phoneEdit.setSingleLine();
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setSingleLine();
        passwordEdit.setSingleLine();
        // Together with the transformation method on the next line, this masks password characters
        // as they are typed.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The three watchers forward the whole current text, not the delta, on every change, so
        // the presenter always holds the latest full value of each field.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                presenter.setPhoneTv(text);
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                presenter.setPassTv(text);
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
                String text = s.toString();
                presenter.setCodeTv(text);
            }
        });
        getCodeTv = codeUnder.getRightTextView();

        // The text button next to the code field requests an SMS-style code: voice mode is turned
        // off before the countdown starts, whereas the action_yy click in onClick turns it on.
        getCodeTv.setOnClickListener(v -> {
            presenter.setIsVoice(false);
            presenter.startTime();

        });

        loginButton = findViewById(R.id.action_login);
        // Reads isRegister, so the label and the click action are right only if initContent has
        // already set the flag.
        loginButton.setText(isRegister ? "注 册" : "完 成");
        loginButton.setOnClickListener(v -> {
            if (isRegister) {
                presenter.registerAccount();
            } else {
                presenter.resetPwd();
            }
        });
        progressDialog = new KRProgressDialog(this);
    }


    /**
     * Returns early when the activity is finishing, so the dialog is not shown on a window that is
     * going away. The remaining work is posted to the UI thread so the presenter can call this
     * from any thread.
     */
    @Override
    public void loadShow(final boolean show) {
        if (isFinishing()) {
            return;
        }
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

    /**
     * The order matters: setIsVoice runs before startTime, so the countdown starts in the chosen
     * mode.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.zone) {
            presenter.showZoneDialog();
        } else if (viewId == R.id.action_yy) {
            presenter.setIsVoice(true);
            presenter.startTime();
        }
    }

    /**
     * Stops the presenter's timer and dismisses the dialog before teardown, and unregisters from
     * the collector that initContent added this activity to.
     */
    @Override
    protected void onDestroy() {
        presenter.stopTime();
        hideLoading();
        ActivityCollector.get().remove(this);
        super.onDestroy();
    }

    /**
     * The order matters here. The user info is saved before the EventBus success event is posted,
     * so listeners can read it. Collected login activities are finished, an RxBus LoginTypeResult
     * tagged with this class and code 1 is posted, and then this activity closes itself.
     */
    @Override
    public void onSuccess(UloginData info) {
        UserManager.getInstance().convertAndSaveUserInfo(info);
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
        ActivityCollector.get().finishLoginsAct();
        RxBus.getInstance().post(new LoginTypeResult(ResetActivity.class, 1));
        finish();
    }

    @Override
    public void setPhoneDel(boolean show) {

    }

    @Override
    public void setCodeDel(boolean show) {

    }

    @Override
    public void setPassDel(boolean show) {

    }

    @Override
    public void setPassShow(boolean show) {

    }

    @Override
    public void setLoginState(boolean state) {
        loginButton.setEnabled(state);
    }

    /**
     * When isState is true, the code button shows the countdown text built from mTxt and is
     * disabled. When it is false, the button shows the default label and is enabled again, so it
     * cannot be tapped during a countdown.
     */
    @Override
    public void setTimeView(final boolean isState, final String mTxt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCodeTv.setText(isState ? getString(R.string.lgn_phone_verify_code_time, mTxt) :
                        getString(R.string.lgn_phone_verify_code_default));
                getCodeTv.setEnabled(!isState);
            }
        });
    }

    @Override
    public void setZone(String text) {
        zoneTv.setText(text);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void showPhoneDelete(boolean show) {

    }

    /**
     * Only a voice request produces a toast; a plain code request shows nothing.
     */
    @Override
    public void showMsgDialog(boolean isVoice) {
        if (isVoice) {
            ToastUtils.showMessage(R.string.lgn_phone_tips_toast);
        }
    }

    /**
     * Removes every "+" from the current zone text, so "+86" becomes "86"; an empty value is
     * passed as null.
     */
    @Override
    public void showZoneDialog(String zoneTv) {
        ZoneNumberDialog.newInstance(zoneDialogListener, TextUtils.isEmpty(zoneTv) ? null :
                zoneTv.replaceAll("\\+", ""))
                .show(getSupportFragmentManager());
    }

    @Override
    public int provideLayoutId() {
        return R.layout.lgn_activity_reset1;
    }

    /**
     * The title is chosen from the same flag, showing registration or password recovery.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        TextView title = findViewById(R.id.c_title);
        title.setText(isRegister ? "注册新用户" : "找回密码");
        findViewById(R.id.c_back).setOnClickListener(v -> finish());
        // The presenter is created here before the activity registers itself with
        // ActivityCollector. The text watchers and click listeners set in initView call it only
        // when the user acts.
        presenter = new ForgotPresenter(this, this);
        presenter.init();
        ActivityCollector.get().add(this);
    }

    /**
     * This String overload only shows the message and leaves the screen open, unlike the
     * UloginData overload, which closes it.
     */
    @Override
    public void onSuccess(String msg) {
        ToastUtils.showMessage(msg);
    }
}

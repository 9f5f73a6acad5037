/*
 * Resets a password by phone number. The user enters a zone, a phone number, a new PIN and a
 * verification code, and every edit is forwarded to a LoginPresenter, which drives this screen
 * back through the LoginView callbacks (button enabling, countdown text, loading dialog and zone
 * text). Tapping reset calls presenter.login(). A successful result stores the login data and
 * fetches the profile, and only when the profile arrives is the data saved, the login-success
 * events posted and the login screens closed. The activity joins ActivityCollector in initView2
 * and leaves it in onDestroy, where the countdown is also stopped.
 */
package com.ixratia.app.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.login.LoginResources;
import com.ixratia.app.login.event.LoginStateEvent;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.user.UserDataManager;
import com.ixratia.lib.base.BaseSimpleActivity;
import com.ixratia.lib.rxbus.RxBus;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.ZoneNumberEntity;
import com.ixratia.login.presenter.LoginPresenter;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.ixratia.login.ui.dialog.ZoneNumberDialog;
import com.ixratia.login.ui.view.LoginView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class ResetActivity extends BaseSimpleActivity implements View.OnFocusChangeListener, LoginView, TraceFieldInterface {

    public NBSTraceUnit traceUnit;
    private TextView zoneText;
    private EditText phoneInput;
    private View clearPhone;
    private EditText pinInput;
    private View clearPin;
    private View showPin;
    private EditText codeInput;
    private View clearCode;
    private TextView actionCode;
    private View resetButton;
    private KRProgressDialog progressDialog;

    private LoginPresenter presenter;
    /**
     * Built in initListener and handed as is to every zone dialog, so a dialog opened before
     * initListener runs would receive null.
     */
    private ZoneNumberDialog.OnZoneItemClickListener zoneListener;

    /**
     * Starts with no extras; all state comes from user input and the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return LoginResources.layout.lgn_activity_reset;
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void initView2() {
        setTitle(LoginResources.string.lgn_reset_title);
        // The activity is passed both as context and as the presenter's LoginView. It is added to
        // ActivityCollector here and removed in onDestroy, so the collector's list matches the
        // live screens.
        presenter = new LoginPresenter(this, this);
        presenter.init();
        ActivityCollector.get().add(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket every branch, so a new branch must stay between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == LoginResources.id.zone) {
            presenter.showZoneDialog();
        } else if (id == LoginResources.id.clear_phone) {
            phoneInput.setText("");
        } else if (id == LoginResources.id.clear_pin) {
            pinInput.setText("");
        } else if (id == LoginResources.id.show_pin) {
            // The eye view's activated state is the only record of whether the PIN is shown.
            // Flipping it switches between the visible-password and password input types.
            boolean newState = !v.isActivated();
            showPin.setActivated(newState);
            pinInput.setInputType(newState ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            Selection.setSelection(pinInput.getText(), pinInput.length());
        } else if (id == LoginResources.id.clear_code) {
            codeInput.setText("");
        } else if (id == LoginResources.id.action_code) {
            // Both code buttons start the same countdown. The flag set just before startTime is
            // what tells action_code (false) apart from action_yy (true).
            presenter.setIsVoice(false);
            presenter.startTime();
        } else if (id == LoginResources.id.action_yy) {
            presenter.setIsVoice(true);
            presenter.startTime();
        } else if (id == LoginResources.id.action_reset) {
            presenter.login();
        } else {
            // Ids not handled here are left to the base activity.
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void initView() {
        zoneText = (TextView) findViewById(LoginResources.id.zone);
        phoneInput = (EditText) findViewById(LoginResources.id.phone);
        clearPhone = findViewById(LoginResources.id.clear_phone);
        // Each watcher shows its clear button only while its field has text, and passes the full
        // text to the presenter on every edit.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean isEmpty = TextUtils.isEmpty(text);
                setViewVisible(clearPhone, !isEmpty);
                presenter.setPhoneTv(text);
            }
        });
        phoneInput.setOnFocusChangeListener(this);

        pinInput = (EditText) findViewById(LoginResources.id.pin);
        clearPin = findViewById(LoginResources.id.clear_pin);
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean isEmpty = TextUtils.isEmpty(text);
                setViewVisible(clearPin, !isEmpty);
                // showPin is looked up below, after this watcher is registered. The field is read
                // only when text changes, so the lookup must finish before any PIN text is set.
                setViewVisible(showPin, !isEmpty);
                presenter.setPassTv(text);
            }
        });
        pinInput.setOnFocusChangeListener(this);
        showPin = findViewById(LoginResources.id.show_pin);

        codeInput = (EditText) findViewById(LoginResources.id.code);
        clearCode = findViewById(LoginResources.id.clear_code);
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean isEmpty = TextUtils.isEmpty(text);
                setViewVisible(clearCode, !isEmpty);
                presenter.setCodeTv(text);
            }
        });
        codeInput.setOnFocusChangeListener(this);

        actionCode = (TextView) findViewById(LoginResources.id.action_code);
        resetButton = findViewById(LoginResources.id.action_reset);
        // Created once; loadShow and dismissLoading reuse this instance.
        progressDialog = new KRProgressDialog(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        zoneListener = new ZoneNumberDialog.OnZoneItemClickListener() {
            @Override
            public void onItemClickListener(ZoneNumberEntity country) {
                // A null pick is ignored. For a country whose getNum() is 86, lgn_phone_prefix is
                // formatted with "86" and passed to presenter.setZone.
                if (country != null) {
                    presenter.setZone(getString(LoginResources.string.lgn_phone_prefix,String.valueOf(country.getNum())));
                }
            }
        };
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cast holds because this listener is attached only to the three EditTexts in
        // initView.
        String text = ((EditText) view).getText().toString();
        // A field's buttons show only when it has focus and is non-empty, so leaving a field hides
        // them even if text remains.
        boolean isShow = !TextUtils.isEmpty(text) && hasFocus;
        int id = view.getId();
        if (id == LoginResources.id.phone) {
            setViewVisible(clearPhone, isShow);
        } else if (id == LoginResources.id.pin) {
            setViewVisible(clearPin, isShow);
            setViewVisible(showPin, isShow);
        } else if (id == LoginResources.id.code) {
            setViewVisible(clearCode, isShow);
        }
    }

    @Override
    public void setLoginState(boolean isValid) {
        // The presenter decides validity; this only mirrors it on the reset button.
        resetButton.setEnabled(isValid);
    }

    @Override
    public void setPhoneDel(boolean isEnable) {

    }

    @Override
    public void setPassDel(boolean isEnable) {

    }

    @Override
    public void setCodeDel(boolean isEnable) {

    }

    @Override
    public void setPassShow(boolean isEnable) {

    }

    @Override
    public void setZone(String zone) {
        zoneText.setText(zone);
    }

    @Override
    public void showZoneDialog(String text) {
        // The dialog gets the current zone without plus signs: "+86" becomes "86", while null or
        // empty text passes null.
        String despText;
        if (TextUtils.isEmpty(text)) {
            despText = null;
        } else {
            despText = text.replaceAll("\\+", "");
        }
        ZoneNumberDialog.newInstance(zoneListener, despText).show(getSupportFragmentManager());
    }

    @Override
    public String getZoneTv() {
        return null;
    }

    @Override
    public String getName() {
        return phoneInput.getText().toString();
    }

    @Override
    public void deletePhone() {

    }

    @Override
    public int getNameLength() {
        return phoneInput.length();
    }

    @Override
    public int getCodeLength() {
        return codeInput.length();
    }

    @Override
    public int getPassLength() {
        return pinInput.length();
    }

    @Override
    public void showPhoneDelete(boolean isShow) {

    }

    @Override
    public void setTimeView(final boolean isStart, final String time) {
        // Posted to the UI thread, so the countdown can be updated from any thread. With isStart
        // true and time "59", the button shows lgn_phone_verify_code_time formatted with "59" and
        // is disabled. With isStart false, it shows the default text and is enabled again.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                actionCode.setText(isStart ? getString(LoginResources.string.lgn_phone_verify_code_time, time) :
                        getString(LoginResources.string.lgn_phone_verify_code_default));
                actionCode.setEnabled(!isStart);
            }
        });
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.showMessage(errorMsg);
    }

    @Override
    public void loadShow(final boolean isShow) {
        // Skipped while finishing, so no dialog is shown on a closing screen. Both showing and
        // hiding run on the UI thread.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (isShow) {
                        progressDialog.show();
                    } else {
                        dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(UloginData uloginData) {
        // The login result is stored with false as the second argument and is only saved later, by
        // saveUloginData in onProfileSuccess. The loading dialog stays up while the profile is
        // fetched.
        UserDataManager.getInstance().setUloginData(uloginData, false);
        loadShow(true);
        presenter.getUserProfile();
    }

    @Override
    public void onSuccess(String title) {
        ToastUtils.showMessage(title);
    }

    @Override
    public void showMsgDialog(boolean isLogin) {
        if (isLogin)
            ToastUtils.showMessage(LoginResources.string.lgn_phone_tips_toast);
    }

    @Override
    public void onProfileSuccess(ProfileData profileData) {
        // Order matters. The login data is saved and the profile attached before
        // USER_LOGIN_SUCCESSFUL and the LoginStateEvent with state 1 go out, so subscribers
        // reading UserDataManager find the new data.
        loadShow(false);
        UserDataManager userDataManager = UserDataManager.getInstance();
        userDataManager.saveUloginData();
        userDataManager.setProfileData(profileData);
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
        ActivityCollector.get().finishLoginsAct();
        RxBus.getInstance().post(new LoginStateEvent(getClass(), 1));
        finish();
    }

    @Override
    public void onProfileFailure(String error) {
        loadShow(false);
        UserDataManager userDataManager = UserDataManager.getInstance();
        // Drops the unsaved login data set in onSuccess, so a failed profile fetch leaves it null.
        userDataManager.setUloginData(null);
        ToastUtils.showMessage(error);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so it no longer drives setTimeView here. The dialog
        // is dismissed so its window is not left attached to a destroyed activity.
        presenter.stopTime();
        dismissLoading();
        ActivityCollector.get().remove(this);
        super.onDestroy();
    }

    private void setViewVisible(View view, boolean isShow) {
        // INVISIBLE rather than GONE keeps each button's space, so a row does not shift as its
        // buttons appear and disappear.
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    protected void dismissLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * These lifecycle overrides report to the tracing engine and then delegate to the base class.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}

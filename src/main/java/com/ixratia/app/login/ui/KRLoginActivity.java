/*
 * Account and password login screen. initView2 creates a KRLoginPresenter with this activity as
 * its view. Text watchers report whether each field is empty and call canLogin, and setLoginView
 * turns the result into the login button's enabled state. Login itself is delegated to the
 * presenter. A successful result stores the login data and fetches the profile, and profile
 * success saves everything, broadcasts the login and closes the login screens.
 */
package com.ixratia.app.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.login.R;
import com.ixratia.app.login.event.LoginStateEvent;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.user.UserDataManager;
import com.ixratia.lib.base.BaseSimpleActivity;
import com.ixratia.lib.bus.RxBus;
import com.ixratia.login.presenter.KRLoginPresenter;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.ui.view.KRLoginView;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class KRLoginActivity extends BaseSimpleActivity implements View.OnFocusChangeListener, KRLoginView {

    private EditText accountEdit;
    private View clearAccountView;
    private EditText pinEdit;
    private View clearPinView;
    /**
     * Its activated state records whether the password is currently shown in plain text.
     */
    private View showPinView;
    private View loginButton;
    private KRProgressDialog progressDialog;
    private KRLoginPresenter presenter;

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lgn_activity_kr_login;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KRLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Registers the activity with ActivityCollector. onDestroy removes it again.
     */
    @Override
    protected void initView2() {
        setTitle(R.string.lgn_kr_title);
        presenter = new KRLoginPresenter(this, this);
        presenter.init();
        ActivityCollector.get().add(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.action_reset) {
            ResetActivity.start(this);
        } else if (id == R.id.clear_account) {
            accountEdit.setText("");
        } else if (id == R.id.clear_pin) {
            pinEdit.setText("");
        } else if (id == R.id.show_pin) {
            // Flips the activated state. Activated switches the field to visible-password input,
            // and not activated switches back to masked password input.
            boolean isSelect = !view.isActivated();
            showPinView.setActivated(isSelect);
            pinEdit.setInputType(isSelect ?
                    (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) :
                    (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Moves the cursor back to the end of the text after the input type changes.
            Selection.setSelection(pinEdit.getText(), pinEdit.length());
        } else if (id == R.id.action_login) {
            presenter.login(null, null, null);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void initView() {
        accountEdit = (EditText) findViewById(R.id.account);
        clearAccountView = findViewById(R.id.clear_account);
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty state is updated before canLogin so the check uses the current account
                // text.
                boolean empty = TextUtils.isEmpty(s.toString());
                setViewVisibility(clearAccountView, !empty);
                presenter.setNameStatus(empty);
                presenter.canLogin();
            }
        });
        accountEdit.setOnFocusChangeListener(this);
        pinEdit = (EditText) findViewById(R.id.pin);
        clearPinView = findViewById(R.id.clear_pin);
        pinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty password shows both the clear icon and the visibility toggle.
                // Clearing the text hides both.
                boolean empty = TextUtils.isEmpty(s.toString());
                setViewVisibility(clearPinView, !empty);
                setViewVisibility(showPinView, !empty);
                presenter.setPassStatus(empty);
                presenter.canLogin();
            }
        });
        pinEdit.setOnFocusChangeListener(this);
        // Looked up after the password watcher is attached. The watcher only uses it once the text
        // changes.
        showPinView = findViewById(R.id.show_pin);
        loginButton = findViewById(R.id.action_login);
        progressDialog = new KRProgressDialog(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The icons show only when the field has text and holds focus. For the password field,
        // both the clear icon and the toggle follow this rule.
        boolean show = !TextUtils.isEmpty(((EditText) view).getText().toString()) && hasFocus;
        int id = view.getId();
        if (id == R.id.account) {
            setViewVisibility(clearAccountView, show);
        } else if (id == R.id.pin) {
            setViewVisibility(clearPinView, show);
            setViewVisibility(showPinView, show);
        }
    }

    private void setViewVisibility(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void deleteShow(boolean show) {

    }

    @Override
    public void showPass(boolean show) {

    }

    @Override
    public void loadShow(final boolean show) {
        // Skipped while the activity is finishing. The false branch dismisses the dialog through
        // initContentView.
        if (!KRLoginActivity.this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        KRLoginActivity.this.progressDialog.show();
                    } else {
                        KRLoginActivity.this.initContentView();
                    }
                }
            });
        }
    }

    @Override
    public void onSccuess(UloginData data) {
        // Login data stays in memory until the profile request started here returns. It is then
        // saved on success or cleared on failure.
        UserDataManager.getInstance().setUloginData(data, false);
        loadShow(true);
        presenter.getUserProfile();
    }

    @Override
    public void onFail() {
        // A failed login is passed back to the presenter's loginFinish.
        presenter.loginFinish();
    }

    @Override
    public void deletePass() {

    }

    @Override
    public String getName() {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPass() {
        return pinEdit.getText().toString();
    }

    @Override
    public void setLoginView(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    @Override
    public View getContextView() {
        // The account field is returned as the view for this screen.
        return accountEdit;
    }

    @Override
    public int getNameLength() {
        return accountEdit.length();
    }

    @Override
    public int getPassLength() {
        return pinEdit.length();
    }

    @Override
    public void onProfileSuccess(ProfileData data) {
        // Same order as in the bind-phone screen: dismiss, save login data and profile, post the
        // EventBus event, finish the collected login activities, post a LoginStateEvent with this
        // class and 1, then finish.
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
        // Clears the login data stored in onSccuess, so it is not kept without a profile.
        UserDataManager.getInstance().setUloginData(null);
        ToastUtils.showMessage(error);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showMessage(msg);
    }

    /**
     * Only dismisses the progress dialog, if it exists.
     */
    protected void initContentView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityCollector before the base class tears down.
        ActivityCollector.get().remove(this);
        super.onDestroy();
    }
}

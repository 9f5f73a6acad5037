/*
 * Signs a user in with an account name and password. Watchers on both fields report emptiness to
 * an AccountLoginPresenter and ask it to recheck whether login is allowed. The presenter drives
 * the screen through AccountLoginView callbacks such as setLoginView, loadShow, onSccuess and
 * onFailure. The show_pin button toggles password visibility through its activated state. On
 * success the user is saved and reloaded, a login event is posted, the login screens are closed
 * and a LoginTypeResult goes out on RxBus.
 */
package com.ixratia.login.ui;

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

import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.ixratia.login.ui.view.AccountLoginView;
import app.account.LoginTypeResult;
import app.event.RxBus;
import app.login.presenter.AccountLoginPresenter;
import com.odaily.news.R;

import org.greenrobot.eventbus.EventBus;

public class KRLoginActivity extends SwipeBackActivity implements AccountLoginView, View.OnClickListener, View.OnFocusChangeListener {

    private EditText accountField;
    private View clearAccountView;
    private EditText pinField;
    private View clearPinView;
    private View showPinView;
    private View loginView;
    private KRProgressDialog progressDialog;
    private AccountLoginPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, KRLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitle(R.string.lgn_kr_title);
        presenter = new AccountLoginPresenter(this, this);
        presenter.init();
        // Registered so ActivityCollector can close the login screens together; onDestroy removes
        // it.
        ActivityCollector.get().add(this);
    }

    @Override
    public void initView() {
        accountField = (EditText) findViewById(R.id.account);
        clearAccountView = findViewById(R.id.clear_account);
        accountField.addTextChangedListener(new TextWatcher() {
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
                setViewVisible(clearAccountView, !isEmpty);
                presenter.setNameStatus(isEmpty);
                presenter.canLogin();
            }
        });
        accountField.setOnFocusChangeListener(this);
        pinField = (EditText) findViewById(R.id.pin);
        clearPinView = findViewById(R.id.clear_pin);
        pinField.addTextChangedListener(new TextWatcher() {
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
                setViewVisible(clearPinView, !isEmpty);
                setViewVisible(showPinView, !isEmpty);
                presenter.setPassStatus(isEmpty);
                presenter.canLogin();
            }
        });
        pinField.setOnFocusChangeListener(this);
        showPinView = findViewById(R.id.show_pin);
        loginView = findViewById(R.id.action_login);
        progressDialog = new KRProgressDialog(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public View getContextView() {
        return accountField;
    }

    private void setViewVisible(View view, boolean isShow) {
        // INVISIBLE keeps the button's space, so the fields do not shift as it toggles.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        view.setVisibility(visibility);
    }

    @Override
    public String getName() {
        return accountField.getText().toString();
    }

    @Override
    public int getNameLength() {
        return accountField.length();
    }

    @Override
    public void setLoginView(boolean isEnabled) {
        loginView.setEnabled(isEnabled);
    }

    @Override
    public void deleteShow(boolean isShow) {

    }

    @Override
    public void deletePass() {
    }

    @Override
    public void showPass(boolean isShow) {
    }

    @Override
    public String getPass() {
        return pinField.getText().toString();
    }

    @Override
    public int getPassLength() {
        return pinField.length();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_reset) {
            ResetActivity.start(this);
        } else if (id == R.id.clear_account) {
            accountField.setText("");
        } else if (id == R.id.clear_pin) {
            pinField.setText("");
        } else if (id == R.id.show_pin) {
            // The activated flag is flipped on each click. When activated, the input type is
            // visible text; otherwise it is a masked password. For example, the first click on an
            // inactive button reveals the text. The cursor is then moved back to the end of the
            // field.
            boolean isActivated = !v.isActivated();
            showPinView.setActivated(isActivated);
            int type = isActivated ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            pinField.setInputType(type);
            Selection.setSelection(pinField.getText(), pinField.length());
        } else if (id == R.id.action_login) {
            presenter.login(null, null, null);
        } else if (id == R.id.c_back) {
            finish();
        }
    }

    @Override
    public void loadShow(final boolean isShow) {
        // This check runs before posting, so a finishing activity never gets the dialog.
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
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.get().remove(this);
        // The progress dialog is dismissed here, so it is not left open when the activity is
        // destroyed.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onSccuess(UloginData entity) {
        // The user is stored from entity, as the code login does, then reloaded through UserManager.
        // Event 1010 is posted before the login screens are closed, which is the reverse of BindPhoneActivity.
        UserManager.getInstance().convertAndSaveUserInfo(entity);
        UserManager.getInstance().getNetCurrentUserFromDB();
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
        ActivityCollector.get().finishLoginsAct();
        // This is a second notice, on RxBus rather than EventBus, and it carries this class and 1.
        RxBus.getInstance().post(new LoginTypeResult(KRLoginActivity.class, 1));
        finish();
    }

    @Override
    public void onFailure(String msg) {
        // Failures that come with a message are shown as a toast; onFail shows nothing.
        ToastUtils.showMessage(msg);
    }

    @Override
    public void onFail() {
        // The presenter is told the attempt has ended; no message is shown here.
        presenter.loginFinish();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.lgn_activity_kr_login;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes only EditText fields use this listener. Buttons show only while the
        // field is both focused and non-empty, and for the password field the clear and show
        // buttons move together.
        String content = ((EditText) v).getText().toString();
        boolean isEmpty = TextUtils.isEmpty(content);

        boolean isShow = !isEmpty && hasFocus;

        int id = v.getId();
        if (id == R.id.account) {
            setViewVisible(clearAccountView, isShow);
        } else if (id == R.id.pin) {
            setViewVisible(clearPinView, isShow);
            setViewVisible(showPinView, isShow);
        }
    }
}

/*
 * Runs the verification step of account cancellation: it shows the current phone, lets the user
 * request a code by either of two buttons and submit it, and reacts to presenter callbacks.
 * Submitting stores the trimmed code in verificationCode, and verificationCodeSuccess reuses that
 * stored code with currentPhone to call unsubscribe. unsubscribeSuccess logs the user out and,
 * after a delay, returns to the main screen; several view callbacks are left empty.
 */
package com.ixratia.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.widget.CountDownButton;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.odaily.news.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import com.orhanobut.logger.Logger;

public class CancelAccountDetailActivity extends BaseActivity implements CancelAccountContract.CancelAccountView {
    private String currentPhone;
    private KRProgressDialog progressDialog;
    @BindView(R.id.tv_conform)
    TextView tv_conform;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.iv_delete)
    View iv_delete;

    @BindView(R.id.tv_get_verification)
    CountDownButton tv_get_verification;

    @BindView(R.id.tv_current_phone)
    TextView tv_current_phone;

    @BindView(R.id.tv_sound_code)
    TextView tv_sound_code;
    private Handler handler = new Handler();
    private String verificationCode;

    private static final String TAG = "dev";

    public static void start(Context context) {
        context.startActivity(new Intent(context, CancelAccountDetailActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setTitle("账号验证");
        // Read once here; verificationCodeSuccess later sends this same value.
        this.currentPhone = UserManager.getInstance().getCurrentPhone();

        this.tv_current_phone.setText(ResourceUtils.getString(R.string.current_phone, this.currentPhone));
        // bindUntilEvent ends the subscription on DESTROY, so the text watcher does not outlive
        // the activity.
        RxTextView.textChanges(this.mEditText).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe((sequence) -> {
            // 4 is View.INVISIBLE, so the clear icon keeps its space while hidden. The enable
            // check uses untrimmed text while the click handler trims, so input of two spaces
            // enables the button and submits an empty code.
            this.iv_delete.setVisibility(TextUtils.isEmpty(sequence.toString()) ? 4 : View.VISIBLE);
            boolean isEmpty = TextUtils.isEmpty(sequence) || sequence.length() < 1;
            this.tv_conform.setEnabled(!isEmpty);
        }, (error) -> {
            Logger.e(error.toString());
        });
    }

    @OnClick({R.id.tv_get_verification, R.id.tv_sound_code, R.id.tv_conform, R.id.iv_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                this.mEditText.setText("");
                break;
            case R.id.tv_conform:
                // Kept in a field because verificationCodeSuccess needs the same code for
                // unsubscribe.
                this.verificationCode = this.mEditText.getText().toString().trim();
                CancelAccountPresenter.checkVerificationCode(this.verificationCode, this);
                break;
            case R.id.tv_get_verification:
                // The flag is false here and true for the sound code button; startCountDown or
                // sendFailed then drive the countdown button.
                CancelAccountPresenter.getVerificationCodeWhenExist(false, this);
                break;
            case R.id.tv_sound_code:
                CancelAccountPresenter.getVerificationCodeWhenExist(true, this);
                break;
            default:
                break;
        }

    }

    @Override
    public void sendFailed() {
        ToastUtils.showMessage(R.string.verificationCode_send_error);
        this.tv_get_verification.reset();
    }

    @Override
    public void showErrorInfo(String errorInfo) {
    }

    @Override
    public void bindSuccess() {
    }

    @Override
    public void startCountDown() {
        this.tv_get_verification.start();
    }

    @Override
    public void openGtTest(SendVerifyCodeData sendVerifyCodeData) {
    }

    @Override
    public void unsubscribeSuccess() {
        // Logout happens at once; 1500 ms later the progress is dismissed, this screen finishes
        // and the main screen opens. The Handler holds the lambda, and with it the activity, until
        // then.
        this.showProgress("");
        UserManager.getInstance().exit();
        this.handler.postDelayed(() -> {
            this.dismissProgress();
            this.finish();
            MainActivity.startToMain(this);
        }, 1500L);
    }

    @Override
    public void verificationCodeSuccess() {
        CancelAccountPresenter.unsubscribe(this.currentPhone, this.verificationCode, this);
    }

    private void showProgress(String text) {
        // Created lazily on first use and reused afterwards.
        if (this.progressDialog == null) {
            this.progressDialog = new KRProgressDialog(this);
        }

        this.progressDialog.show(text);
    }

    @Override
    protected void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_cancel_account_detail;
    }
}

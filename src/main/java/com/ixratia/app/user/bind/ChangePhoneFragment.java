/*
 * Shows the current phone number and lets the user request a code by SMS or voice, type it and
 * have it checked through UserApiHelper, passing itself as the PhoneVerifyView. Text changes on
 * the input toggle the clear icon and the next button. The countdown button and navigation change
 * only inside the view methods: startCountDown starts the countdown, sendFailed resets it, and
 * verificationCodeSuccess opens a container activity hosting BindPhoneFragment. The remaining
 * three view methods are empty.
 */
package com.ixratia.app.user.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.CountDownButton;
import com.ixratia.app.user.PhoneVerifyContract;
import com.ixratia.app.user.UserApiHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.android.FragmentEvent;

/**
 * 更换手机号页面
 */
public class ChangePhoneFragment extends BaseFragment implements PhoneVerifyContract.PhoneVerifyView {

    @BindView(R.id.tv_current_phone)
    TextView tv_current_phone;
    @BindView(R.id.editText)
    EditText   mEditText;
    @BindView(R.id.iv_delete)
    View       iv_delete;
    @BindView(R.id.tv_get_verification)
    CountDownButton tv_get_verification;
    @BindView(R.id.tv_sound_code)
    TextView        tv_sound_code;
    @BindView(R.id.tv_next)
    TextView        tv_next;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_phone_change;
    }

    @Override
    protected void initOnCreateView() {
        tv_current_phone.setText(ResourceUtils.getString(R.string.current_phone, UserManager.getInstance().getCurrentPhone()));
        // The subscription is bound to the DESTROY event, so it stops delivering once the fragment
        // is destroyed. An error is only logged, and it also ends the stream.
        RxTextView.textChanges(mEditText).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(charSequence -> {
            // Empty text uses INVISIBLE rather than GONE, so the clear icon keeps its space and
            // the row does not shift as text appears.
            iv_delete.setVisibility(TextUtils.isEmpty(charSequence.toString()) ? View.INVISIBLE : View.VISIBLE);
            // Any non-empty input enables the next button. A single character is enough.
            tv_next.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() >= 1);
        }, throwable -> Logger.e(throwable.toString()));
    }

    @OnClick({R.id.iv_delete, R.id.tv_get_verification, R.id.tv_sound_code, R.id.tv_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_delete://清空
                mEditText.setText("");
                break;
            case R.id.tv_get_verification://短信验证码
                // The boolean flag is the only difference between this case and the next one.
                UserApiHelper.getVerificationCodeWhenExist(false, this);
                break;
            case R.id.tv_sound_code://语音验证码
                UserApiHelper.getVerificationCodeWhenExist(true, this);
                break;
            case R.id.tv_next://下一步，验证验证码是否正确，如果正确，跳转到绑定手机界面
                // The input is trimmed before sending, so leading or trailing spaces are not part
                // of the checked code.
                UserApiHelper.checkVerificationCode(mEditText.getText().toString().trim(), this);
                break;
        }
    }

    @Override
    public void sendFailed() {
        ToastUtils.showMessage(R.string.verificationCode_send_error);
        // On a failed send the button is reset instead of started. This pairs with startCountDown
        // below.
        tv_get_verification.reset();
    }

    @Override
    public void startCountDown() {
        tv_get_verification.start();
    }

    @Override
    public void verificationCodeSuccess() {
        // The title and prompt are fixed strings. The bundle travels in the intent built by
        // ContainerToolbarActivity.newInstance together with the hosted fragment's class name.
        Bundle bundle = new Bundle();
        bundle.putString("key_string", "请输入新的手机号");
        bundle.putString("zone", mEditText.getText().toString().trim());
        startActivity(ContainerToolbarActivity.newInstance(context, "绑定手机号", BindPhoneFragment.class.getName(), bundle));
    }

    /**
     * Ignored on this page. Only the three methods above change the UI.
     */
    @Override
    public void showErrorInfo(String msg) {
        // do nothing
    }

    @Override
    public void bindSuccess() {
        // do nothing
    }

    @Override
    public void openGtTest(SendVerifyCodeData verifyCodeData) {
        // do nothing
    }
}

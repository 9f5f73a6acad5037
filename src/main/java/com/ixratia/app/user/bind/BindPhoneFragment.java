/*
 * Collects a phone number and a verification code and sends them through UserApiHelper.
 * UserApiHelper answers through the PhoneVerifyView callbacks implemented here: startCountDown
 * once a code is sent, then sendFailed, bindSuccess or showErrorInfo. The text-code and voice-code
 * buttons share one path and differ only in a boolean flag.
 */
package com.ixratia.app.user.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.CountDownButton;
import com.ixratia.app.user.PhoneVerifyContract;
import com.ixratia.app.user.UserApiHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.SendVerifyCodeData;

/**
 * 绑定手机号页面: the new phone gets a code, and the phone is bound with it. Arguments: "key_string"
 * is the phone hint, "zone" the code already checked for the old phone (absent when there is none).
 * After binding, the user is reloaded, so that it holds the new phone.
 */
public class BindPhoneFragment extends BaseFragment implements PhoneVerifyContract.PhoneVerifyView, View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private CountDownButton getCodeButton;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initOnCreateView() {
        // An empty Bundle stands in when no arguments were given, so getString yields null and the
        // field shows no hint.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        phoneEdit = rootView.findViewById(R.id.phone);
        codeEdit = rootView.findViewById(R.id.code);
        getCodeButton = rootView.findViewById(R.id.tv_get_verification);
        phoneEdit.setHint(args.getString("key_string"));
        getCodeButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_sound_code).setOnClickListener(this);
        rootView.findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone is trimmed so that spaces the user typed around it are not sent.
        String phone = phoneEdit.getText().toString().trim();
        int id = view.getId();
        if (id == R.id.tv_get_verification || id == R.id.tv_sound_code) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showMessage("请输入手机号");
                return;
            }
            // The voice-code button makes the same request as the text one; only the boolean
            // argument tells them apart.
            UserApiHelper.getVerificationCode(phone, id == R.id.tv_sound_code, null, null, null, this);
        } else if (id == R.id.tv_next) {
            // zone is read again here and is null when the fragment has no arguments.
            UserApiHelper.bindPhone(getArguments() == null ? null : getArguments().getString("zone"), phone,
                    codeEdit.getText().toString().trim(), this);
        }
    }

    @Override
    public void startCountDown() {
        getCodeButton.start();
    }

    @Override
    public void sendFailed() {
        ToastUtils.showMessage(R.string.verificationCode_send_error);
        // A failed send re-enables the button and restores its text at once, so the user can ask
        // again without waiting out the countdown.
        getCodeButton.reset();
    }

    @Override
    public void bindSuccess() {
        ToastUtils.showMessage("绑定成功");
        UserManager.getInstance().getNetCurrentUserFromDB();
        // finish closes the hosting activity, not just this fragment, returning to the page that
        // opened it.
        getActivity().finish();
    }

    @Override
    public void showErrorInfo(String info) {
        ToastUtils.showMessage(info);
    }

    /**
     * This page does nothing for this callback or for openGtTest below.
     */
    @Override
    public void verificationCodeSuccess() {
    }

    @Override
    public void openGtTest(SendVerifyCodeData sendVerifyCodeData) {
    }
}

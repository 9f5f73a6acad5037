/*
 * Runs a form with a phone number, a verification code and a new password, used both to reset a
 * password and to register an account. Each text setter stores its value in ForgotImpl, then asks
 * the impl whether submission is now possible, then toggles that field's clear icon. A code
 * request answered with 4032 opens a captcha dialog. The captcha's success then resumes either a
 * phone login or the code request, depending on the impl's isLogin flag.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.app.ui.mvp.BasePresenter;
import com.ixratia.app.user.TipForbidActivity;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.TpuserData;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.source.ForgotImpl;
import com.ixratia.login.entity.source.ILogin;
import com.ixratia.login.gt.GeetestCallback;
import com.ixratia.login.gt.GeetestManager;
import com.ixratia.login.ui.view.ForgotView;
import com.odaily.news.R;

public class ForgotPresenter implements BasePresenter, ILogin, GeetestCallback {

    private ForgotView view;
    private ForgotImpl forgotImpl;

    private Context context;

    public ForgotPresenter(Context context, ForgotView view) {
        forgotImpl = new ForgotImpl(this);
        this.view = view;
        this.context = context;
    }

    @Override
    public void init() {
        view.initView();
        view.initData();
        view.initListener();
        setZone("+86");
    }

    /**
     * The value is stored before canLogin is evaluated, so the button state reflects the new text.
     * The clear icon shows only for non-empty text, and TextUtils.isEmpty treats null as empty.
     */
    public void setPhoneTv(String content) {
        forgotImpl.setPhoneTv(content);
        view.setLoginState(forgotImpl.canLogin());
        setPhoneDel(!TextUtils.isEmpty(content));
    }

    public void setPassTv(String content) {
        forgotImpl.setPassTv(content);
        view.setLoginState(forgotImpl.canLogin());
        setPassDel(!TextUtils.isEmpty(content));
    }

    public void setCodeTv(String content) {
        forgotImpl.setCodeTv(content);
        view.setLoginState(forgotImpl.canLogin());
        setCodeDel(!TextUtils.isEmpty(content));
    }

    public void setCodeDel(boolean show) {
        view.setCodeDel(show);
    }

    public void setPhoneDel(boolean delShow) {
        view.setPhoneDel(delShow);
    }

    public void setPassDel(boolean delShow) {
        view.setPassDel(delShow);
    }

    /**
     * Flips the stored visibility flag, then pushes it to the view so the two stay in step.
     */
    public void showPass() {
        forgotImpl.showPass = !forgotImpl.showPass;
        view.setPassShow(forgotImpl.showPass);
    }

    public void loadShow(boolean show) {
        view.loadShow(show);
    }

    /**
     * Registration and reset both send the phone number, the stored code and the stored password.
     * The loader is hidden again only by the result callbacks.
     */
    public void registerAccount() {
        loadShow(true);
        forgotImpl.registerAccount(getPhone(), forgotImpl.verify_code, forgotImpl.pass);
    }

    public void resetPwd() {
        loadShow(true);
        forgotImpl.reset(getPhone(), forgotImpl.verify_code, forgotImpl.pass);
    }

    /**
     * The number goes out exactly as typed; unlike the other phone screens, no zone prefix is
     * added. tv_zone here only seeds the zone dialog.
     */
    public String getPhone() {
        return view.getName();
    }

    public void getUserProfile() {
        forgotImpl.userProfile();
    }

    public String getZone() {
        return view.getZoneTv();
    }

    public void setZone(String zone) {
        forgotImpl.tv_zone = zone;
        view.setZone(zone);
    }

    public void showZoneDialog() {
        view.showZoneDialog(forgotImpl.tv_zone);
    }

    public void setIsVoice(boolean isVoice) {
        forgotImpl.isVoice = isVoice;
    }

    public void startTime() {
        // Requesting a code with an empty number shows a message and makes no call.
        if (view.getNameLength() == 0) {
            view.showErrorMsg("请输入手机号");
            return;
        }

        forgotImpl.getCode(getPhone(), forgotImpl.isVoice, null, null, null);
    }

    public void stopTime() {
        forgotImpl.stopTime();
    }

    public void setVerifyCode(String code) {
        forgotImpl.verify_code = code;
    }

    @Override
    public void setCodeView(boolean isStart, String text) {
        view.setTimeView(isStart, text);
    }

    public void showMsgDialog(boolean send) {
        view.showMsgDialog(send);
    }

    @Override
    public void success(String geetest_challenge, String geetest_validate, String geetest_seccode) {

        loadShow(true);
        // After a login has succeeded, a passed captcha resends a "PHONE" login with the password
        // and the captcha tokens. Otherwise it retries the code request with them.
        if (forgotImpl.isLogin) {
            forgotImpl.login("PHONE", getPhone(), forgotImpl.verify_code, forgotImpl.pass, geetest_challenge,
                             geetest_validate, geetest_seccode);
        } else {
            forgotImpl.getCode(getPhone(), forgotImpl.isVoice, geetest_challenge, geetest_validate,
                               geetest_seccode);
        }

    }

    @Override
    public void fail(String errorMsg) {
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void onSuccess(String errorMsg) {
        view.onSuccess(errorMsg);
    }

    @Override
    public void onSuccess(SendVerifyCodeData data, int errorCode, String errorMsg) {
        // Each code response clears isLogin, so the next captcha pass re-requests the code.
        forgotImpl.isLogin = false;
        loadShow(false);
        // 4032: a captcha check is required before the code can be sent
        if (errorCode == 4032) {
            // Offline captcha mode is used unless geetest_success equals "1".
            GeetestManager.getInstance()
                          .openGtTest(context, data.geetest_gt, data.geetest_challenge,
                                      "1".equals(data.geetest_success), this, R.layout.dialog_gt, R.id.gt_rl);
        } else if (forgotImpl.isVoice) {
            // A voice code opens a message dialog. An SMS code starts the impl's countdown, which
            // updates the view through setCodeView.
            showMsgDialog(true);
        } else {
            forgotImpl.startTime();
        }
    }

    @Override
    public void onSuccess(UloginData data, int errorCode) {
        // Marks that a login has succeeded, so later captcha passes resume login.
        forgotImpl.isLogin = true;
        loadShow(false);
        view.onSuccess(data);
    }

    @Override
    public void onTpuserSuccess(TpuserData data, int errorCode) {

    }

    @Override
    public void onFailure(String errorMsg) {
        // The loader is hidden first so a failed request leaves the form usable.
        loadShow(false);
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void onForbid(String errorMsg) {
        loadShow(false);
        // The forbid screen is started only when a Context is available.
        if (context != null) {
            TipForbidActivity.start(context, errorMsg);
        }
    }

}

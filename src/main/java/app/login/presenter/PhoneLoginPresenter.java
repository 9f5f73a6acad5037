/*
 * Runs the phone login screen. It supports login by verification code or by password, and it
 * completes a third-party login. login picks the request type from whether the impl holds a token
 * and from the isCodeLogin flag, and stores that type in the impl so later captcha or third-party
 * follow-ups reuse it. getTpuser asks about the third-party account. onTpuserSuccess then either
 * logs straight in or opens the binding screen. Code requests that answer 4032 go through a
 * captcha dialog whose success re-enters here. Every reported failure also signs the user out
 * through UserManager.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.app.ui.mvp.BasePresenter;
import com.ixratia.app.user.TipForbidActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.TpuserData;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.source.ILogin;
import com.ixratia.login.entity.source.LoginImpl;
import com.ixratia.login.gt.GeetestCallback;
import com.ixratia.login.gt.GeetestManager;
import com.ixratia.login.ui.view.PhoneLoginView;
import com.odaily.news.R;

public class PhoneLoginPresenter implements BasePresenter, ILogin, GeetestCallback {

    private PhoneLoginView view;
    private LoginImpl phoneLoginImpl;

    private Context context;

    /**
     * true selects the "PHONE" code login and false selects "PHONE_BY_PWD". The flag is read only
     * when no token is held.
     */
    private boolean isCodeLogin = true;

    public PhoneLoginPresenter(Context context, PhoneLoginView view) {
        this.context = context;
        this.view = view;
        phoneLoginImpl = new LoginImpl(this);
    }

    @Override
    public void init() {
        view.initView();
        view.initData();
        view.initListener();
        setZone("+86");
    }

    public void isCodeLogin(boolean status) {
        isCodeLogin = status;
    }

    public void setCodeStatus(boolean code) {
        phoneLoginImpl.isEmptyCode = code;
    }

    public void setNameStatus(boolean name) {
        phoneLoginImpl.isEmptyName = name;
    }

    /**
     * mLoginType is reused by the captcha resume and by the follow-up login in onTpuserSuccess.
     * Calling login() overwrites it.
     */
    public void setLoginType(String mLoginType) {
        phoneLoginImpl.mLoginType = mLoginType;
    }

    public void canLogin() {
        String phone = view.getName();
        // Enabled only when the impl reports both fields filled, the number passes
        // validateNameType, it has at least 6 characters and the code is non-empty.
        view.setLoginView(phoneLoginImpl.canLogin() && (AppUtils.validateNameType(phone) != 0)
                                  && view.getNameLength() >= 6 && view.getCodeLength() >= 1);
    }

    public String getPhone() {
        return view.getName();
    }

    public void loadShow(boolean show) {
        view.loadShow(show);
    }

    public void login() {
        loadShow(true);
        // The impl's own token decides the branch. Every branch sends the token from UserManager,
        // along with its openId.
        if (TextUtils.isEmpty(phoneLoginImpl.token)) {
            if (isCodeLogin) {
                phoneLoginImpl.mLoginType = "PHONE";
                phoneLoginImpl.login(phoneLoginImpl.mLoginType, getPhone(), phoneLoginImpl.verify_code,
                                     UserManager.getInstance()
                                                .getToken(), UserManager.getInstance().getOpenId(), null, null, null);
            } else {
                phoneLoginImpl.mLoginType = "PHONE_BY_PWD";
                phoneLoginImpl.login(phoneLoginImpl.mLoginType, getPhone(), phoneLoginImpl.verify_code,
                                     UserManager.getInstance()
                                                .getToken(), UserManager.getInstance().getOpenId(), null, null, null);
            }

        } else {
            // With a token held, a "WECHAT" login is sent with no phone number.
            phoneLoginImpl.mLoginType = "WECHAT";
            phoneLoginImpl.login(phoneLoginImpl.mLoginType, null, phoneLoginImpl.verify_code,
                                 UserManager.getInstance().getToken(), UserManager.getInstance().getOpenId(), null,
                                 null, null);
        }
    }

    public void deletePhone() {
        view.deletePhone();
    }

    public void setToken(String token) {
        phoneLoginImpl.token = token;
    }

    public void getUserProfile() {
    }

    public void getTpuser() {
        // The answer arrives in onTpuserSuccess, which decides between a direct login and the
        // binding screen.
        phoneLoginImpl.tpuser();
    }

    public String getZone() {
        return view.getZoneTv().toString();
    }

    public void setZone(String zone) {
        phoneLoginImpl.tv_zone = zone;
        view.setZone(zone);
    }

    public void showZoneDialog() {
        view.showZoneDialog(phoneLoginImpl.tv_zone);
    }

    public void showPhoneDelete() {
        view.showPhoneDelete(view.getNameLength() != 0);
    }

    public void setIsVoice(boolean isVoice) {
        phoneLoginImpl.isVoice = isVoice;
    }

    public void startTime() {
        if (view.getNameLength() == 0) {
            view.showErrorMsg("请输入手机号");
            return;
        }

        // The code goes to the zone-prefixed number, while login sends the bare number. For
        // example, "+86" and "13800000000" give "86+13800000000".
        phoneLoginImpl.getCode(phoneLoginImpl.tv_zone.replace("+", "") + "+" + view.getName(),
                               phoneLoginImpl.isVoice, null, null, null);
    }

    public void setVerifyCode(String code) {
        phoneLoginImpl.verify_code = code;
    }

    @Override
    public void setCodeView(boolean isStart, String text) {
        view.setTimeView(isStart, text);
    }

    public void stopTime() {
        phoneLoginImpl.stopTime();
    }

    public void showMsgDialog(boolean send) {
        view.showMsgDialog(send);
    }

    @Override
    public void success(String geetest_challenge, String geetest_validate, String geetest_seccode) {

        loadShow(true);
        // isLogin picks the resume: true repeats the login with the stored type and the captcha
        // tokens, and false re-requests the code for the prefixed number.
        if (phoneLoginImpl.isLogin) {
            phoneLoginImpl.login(phoneLoginImpl.mLoginType, getPhone(), phoneLoginImpl.verify_code,
                                 UserManager.getInstance().getToken(), UserManager.getInstance().getOpenId(),
                                 geetest_challenge,
                                 geetest_validate, geetest_seccode);
        } else {
            phoneLoginImpl.getCode(phoneLoginImpl.tv_zone.replace("+", "") + "+" + getPhone(),
                                   phoneLoginImpl.isVoice, geetest_challenge, geetest_validate,
                                   geetest_seccode);
        }

    }

    @Override
    public void fail(String content) {
        view.showErrorMsg(content);
    }

    @Override
    public void onSuccess(String errorMsg) {
        view.onSuccess(errorMsg);
    }

    @Override
    public void onSuccess(SendVerifyCodeData data, int errorCode, String errorMsg) {
        // Clearing isLogin on every code response makes the next captcha pass retry the code
        // request.
        phoneLoginImpl.isLogin = false;
        loadShow(false);
        // 4032: a captcha check is required before the code can be sent
        if (errorCode == 4032) {
            // The captcha runs in offline mode unless geetest_success is "1".
            GeetestManager.getInstance()
                          .openGtTest(context, data.geetest_gt, data.geetest_challenge,
                                      "1".equals(data.geetest_success), this, R.layout.dialog_gt, R.id.gt_rl);
        } else if (phoneLoginImpl.isVoice) {
            showMsgDialog(true);
        } else {
            // The impl drives the SMS countdown and reports each tick through setCodeView. A voice
            // code shows a dialog instead.
            phoneLoginImpl.startTime();
        }
    }

    @Override
    public void onSuccess(UloginData data, int errorCode) {
        // A successful login makes later captcha passes resume login.
        phoneLoginImpl.isLogin = true;
        loadShow(false);
        view.onSuccess(data);
    }

    @Override
    public void onTpuserSuccess(TpuserData data, int errorCode) {
        // 非注册并且没有附属账号
        if (data.phone || data.reg) {
            // With either flag set, a login is sent using the stored type and a null phone and
            // code. The loader stays up until that result arrives.
            phoneLoginImpl.login(phoneLoginImpl.mLoginType, null, null, UserManager.getInstance().getToken(),
                                 UserManager.getInstance().getOpenId(), null, null, null);
        } else {
            // Otherwise the loader is hidden and the binding screen is opened with the login type,
            // the avatar URL and the name.
            loadShow(false);
            view.toAssociatedActivity(phoneLoginImpl.mLoginType, data.headimgurl, data.name);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        loadShow(false);
        view.showErrorMsg(errorMsg);
        // Unlike the other handlers, any failure reported here also calls UserManager.exit(), so
        // the user is signed out.
        UserManager.getInstance().exit();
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

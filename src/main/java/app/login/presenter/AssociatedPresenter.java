/*
 * Runs the screen that binds a third-party identity to a phone number. It loads the social profile
 * (avatar and nickname) for display, requests an SMS or voice verification code, and logs in with
 * the phone, the code and the stored token. All form state lives in AssociatedImpl: the zone, the
 * code, the token, the login type and the isLogin flag. When a code request answers 4032, a
 * captcha dialog opens with this presenter as its callback. Whether success then resumes a login
 * or a code request depends on isLogin, which is set false by code responses and true by login
 * success.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import app.login.callback.WeiboUserInfoCallback;
import app.login.callback.WeChatUserInfoCallback;
import app.login.social.WeChatAuth;
import app.login.social.WeiboAuth;

import com.ixratia.app.ui.mvp.BasePresenter;
import com.ixratia.app.user.TipForbidActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.TpuserData;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.WXUserInfo;
import com.ixratia.login.entity.WeiboUser;
import com.ixratia.login.entity.source.AssociatedImpl;
import com.ixratia.login.entity.source.ILogin;
import com.ixratia.login.gt.GeetestCallback;
import com.ixratia.login.gt.GeetestManager;
import com.ixratia.login.ui.view.TextReadable;
import com.odaily.news.R;

public class AssociatedPresenter implements BasePresenter, ILogin, GeetestCallback, WeChatUserInfoCallback,
        WeiboUserInfoCallback {


    /**
     * Tracks which animation was last started, so repeated calls to startUpAnim or startDownAnim
     * run the view animation only once per change of state.
     */
    private boolean isAnimUp = false;
    private TextReadable view;
    private AssociatedImpl associatedImpl;

    private Context context;

    /**
     * This type supplied by the caller is used for login only when a token is present; otherwise
     * "PHONE" is used.
     */
    private String loginType;

    public AssociatedPresenter(Context context, TextReadable view, String type) {
        this.context = context;
        this.view = view;
        associatedImpl = new AssociatedImpl(this);
        loginType = type;
    }

    @Override
    public void init() {
        view.initView();
        view.initData();
        view.initListener();
        setZone("+86");
        // The token is seeded from the UserManager singleton. setToken can later replace it, and
        // an empty token switches login to the phone type.
        associatedImpl.token = UserManager.getInstance().token;
    }

    public void setCodeStatus(boolean code) {
        associatedImpl.isEmptyCode = code;
    }

    public void setNameStatus(boolean name) {
        associatedImpl.isEmptyName = name;
    }

    public void canLogin() {
        String phone = view.getName();
        // The button is enabled only when the impl reports both fields filled, the number passes
        // validateNameType, the number is at least 6 characters and the code is non-empty.
        view.setLoginView(associatedImpl.canLogin() && (AppUtils.validateNameType(phone) != 0)
                && view.getNameLength() >= 6 && view.getCodeLength() >= 1);
    }

    public String getPhone() {
        // Builds the number the code request uses: the zone without its plus sign, then "+", then
        // the typed number. For example, zone "+86" and "13800000000" give "86+13800000000". login
        // sends the bare number instead.
        return associatedImpl.tv_zone.replace("+", "") + "+" + view.getName();
    }


    public void loadShow(boolean show) {
        view.loadShow(show);
    }

    public void login() {
        loadShow(true);
        // An empty or null token means no third-party identity is stored, so a plain phone login
        // is sent. The first request carries null captcha fields.
        if (TextUtils.isEmpty(associatedImpl.token)) {
            associatedImpl.mLoginType = "PHONE";
        } else {
            associatedImpl.mLoginType = loginType;
        }
        associatedImpl.login(associatedImpl.mLoginType, view.getName(),
                             associatedImpl.verify_code,
                             associatedImpl.token,
                             UserManager.getInstance().getOpenId(), null, null, null);
    }

    public void deletePhone() {
        view.deletePhone();
    }

    public void setToken(String token) {
        associatedImpl.token = token;
    }

    public void startUpAnim() {
        if (isAnimUp) {
            return;
        }
        isAnimUp = true;
        view.startUpAnim();
    }

    public void startDownAnim() {
        if (!isAnimUp) {
            return;
        }
        isAnimUp = false;
        view.startDownAnim();
    }

    public void startAnim(View v, Animation animation) {
        view.startAnim(v, animation);
    }

    public void getUserProfile() {
    }

    public String getZone() {
        // Reads the zone shown in the view through toString rather than the copy stored in
        // tv_zone.
        return view.getZoneTv().toString();
    }

    public void setZone(String zone) {
        associatedImpl.tv_zone = zone;
        view.setZone(zone);
    }

    public void showZoneDialog() {
        view.showZoneDialog(associatedImpl.tv_zone);
    }

    public void showPhoneDelete() {
        view.showPhoneDelete(view.getNameLength() != 0);
    }

    public void setIsVoice(boolean isVoice) {
        associatedImpl.isVoice = isVoice;
    }

    public void startTime() {
        // An empty number stops the request with an on-screen message before any network call.
        // Otherwise the code is requested without captcha tokens.
        if (view.getNameLength() == 0) {
            view.showErrorMsg("请输入手机号");
            return;
        }
        associatedImpl.getCode(getPhone(), associatedImpl.isVoice, null, null, null);
    }

    public void setVerifyCode(String code) {
        associatedImpl.verify_code = code;
    }

    @Override
    public void setCodeView(boolean isStart, String text) {
        view.setTimeView(isStart, text);
    }

    public void stopTime() {
        associatedImpl.stopTime();
    }

    public void showMsgDialog(boolean send) {
        view.showMsgDialog(send);
    }

    public void getWeChatUserInfo() {
        loadShow(true);
        // The loader shown here is hidden in onSuccess(WXUserInfo, String), which fills the header
        // image and nickname.
        WeChatAuth.getInstance().getUserInfo(UserManager.getInstance().token,
                                             UserManager.getInstance().openId, this);
    }

    @Override
    public void onSuccess(WXUserInfo wxUserInfo, String loginType) {
        loadShow(false);
        view.setHeaderImage(wxUserInfo.headimgurl);
        view.setNickName(wxUserInfo.nickname);
    }

    public void getWeiboUserInfo() {
        loadShow(true);
        WeiboAuth.getInstance().getWeiboUserInfo(this);
    }

    @Override
    public void onGetWeiboInfoSuccess(WeiboUser weiboUser, String loginType) {
        loadShow(false);
        // A null user still hides the loader but leaves the current avatar and nickname untouched.
        if (weiboUser != null) {
            view.setHeaderImage(weiboUser.getAvatar_large());
            view.setNickName(weiboUser.getScreen_name());
        }
    }

    @Override
    public void onGetWeiboInfoFailure() {
        loadShow(false);
        // On failure, both profile fields are reset to empty strings so no stale identity stays on
        // screen.
        view.setHeaderImage("");
        view.setNickName("");
    }


    @Override
    public void success(String geetest_challenge, String geetest_validate, String geetest_seccode) {

        loadShow(true);
        // isLogin chooses what the passed captcha resumes: true resends the login with the tokens,
        // and false re-requests the verification code for the zone-prefixed number.
        if (associatedImpl.isLogin) {
            associatedImpl.login(associatedImpl.mLoginType, view.getName(),
                                 associatedImpl.verify_code,
                                 associatedImpl.token,
                                 UserManager.getInstance().getOpenId(),
                                 geetest_challenge,
                                 geetest_validate, geetest_seccode);

        } else {
            associatedImpl.getCode(getPhone(), associatedImpl.isVoice, geetest_challenge, geetest_validate,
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
        // Any code response resets isLogin, so the next captcha pass goes back to requesting a
        // code.
        associatedImpl.isLogin = false;
        loadShow(false);
        // 4032: a captcha check is required before the code can be sent
        if (errorCode == 4032) {
            // The captcha is opened in offline mode unless geetest_success is exactly "1". This
            // presenter receives the result through success or fail.
            GeetestManager.getInstance()
                          .openGtTest(context, data.geetest_gt, data.geetest_challenge,
                                      "1".equals(data.geetest_success), this, R.layout.dialog_gt, R.id.gt_rl);
        } else if (associatedImpl.isVoice) {
            // For a voice code, a message dialog is shown instead of starting the countdown. For
            // SMS, the impl runs the countdown and reports it through setCodeView.
            showMsgDialog(true);
        } else {
            associatedImpl.startTime();
        }
    }

    @Override
    public void onSuccess(UloginData data, int errorCode) {
        // After a successful login, a later captcha pass resumes login rather than a code request.
        associatedImpl.isLogin = true;
        loadShow(false);
        view.onSuccess(data);
    }

    @Override
    public void onTpuserSuccess(TpuserData data, int errorCode) {

    }

    @Override
    public void onFailure(String errorMsg) {
        // Every failure hides the loader before showing the message, so the screen never stays
        // blocked.
        loadShow(false);
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void onForbid(String errorMsg) {
        loadShow(false);
        if (context != null) {
            TipForbidActivity.start(context, errorMsg);
        }
    }

}

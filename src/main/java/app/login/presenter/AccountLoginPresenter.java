/*
 * Runs an account login screen where the user signs in with a phone number or email plus a
 * password. The view reports whether each field is empty, and the presenter stores those flags in
 * a Kr36LoginImpl, which decides whether the login button is enabled. login checks the input
 * format, marks a request as in progress, shows the loader and hands the credentials and captcha
 * tokens to the impl. The result comes back through the IKr36Login callbacks, and each of them
 * runs loginFinish, so the in-progress flag is always cleared.
 */
package app.login.presenter;

import android.content.Context;

import com.ixratia.app.ui.mvp.BasePresenter;
import com.ixratia.app.user.TipForbidActivity;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.entity.source.IKr36Login;
import com.ixratia.login.entity.source.Kr36LoginImpl;
import com.ixratia.login.gt.GeetestCallback;
import com.ixratia.login.ui.view.AccountLoginView;

public class AccountLoginPresenter implements BasePresenter, IKr36Login, GeetestCallback {

    private AccountLoginView view;
    private Kr36LoginImpl accountLoginImpl;

    private Context context;

    public AccountLoginPresenter(Context context, AccountLoginView view) {
        this.context = context;
        this.view = view;
        // The impl is given this presenter as its listener, which is how onSuccess, onFailure and
        // onForbid below are reached.
        accountLoginImpl = new Kr36LoginImpl(this);
    }

    @Override
    public void init() {
        view.initView();
        view.initData();
        view.initListener();
    }

    public void setNameStatus(boolean name) {
        accountLoginImpl.isEmptyName = name;
    }

    public void setPassStatus(boolean pass) {
        accountLoginImpl.isEmptyPass = pass;
    }

    public void canLogin() {
        String name = view.getName();
        view.setLoginView(accountLoginImpl.canLogin() && (view.getNameLength() >= 0 && view.getPassLength() >= 0));
    }

    public void deleteShow(boolean show) {
        view.deleteShow(show);
    }

    public void deletePass() {
        view.deletePass();
    }

    public void showPass() {
        // XOR with true flips the flag, so false becomes true and true becomes false on each call,
        // and the view is told the new state.
        accountLoginImpl.mShowPass ^= true;
        view.showPass(accountLoginImpl.mShowPass);
    }

    public void getUserProfile() {
    }

    public void login(String geetest_challenge, String geetest_validate, String geetest_seccode) {
        // This blocks a double submission while a request is pending. Only loginFinish clears the
        // flag, and it runs from every result callback.
        if (accountLoginImpl.isLogining) {
            return;
        }
        String inPut = view.getName();
        int nameType = AppUtils.validateNameType(inPut);
        // A type of 0 means the input matched neither accepted form. onFailure also runs
        // loginFinish, which hides a loader that was never shown here; that is harmless.
        if (nameType == 0) {
            onFailure("手机号/邮箱格式错误");
            return;
        }

        String[] phoneOrEmail = accountLoginImpl.getPhoneOrEmail(nameType, inPut);
        accountLoginImpl.isLogining = true;
        view.loadShow(true);
        // The login type is taken by passing the numeric nameType to the int overload of
        // validateNameType, and the two halves from getPhoneOrEmail go in as separate arguments.
        accountLoginImpl.login(AppUtils.validateNameType(nameType), phoneOrEmail[0], phoneOrEmail[1], view.getPass(),
                       geetest_challenge, geetest_validate, geetest_seccode,view.getContextView());
    }

    @Override
    public void success(String geetest_challenge, String geetest_validate, String geetest_seccode) {
        // A passed captcha resubmits with its tokens. The isLogining guard drops this call if a
        // request is still marked running.
        login(geetest_challenge, geetest_validate, geetest_seccode);
    }

    @Override
    public void fail(String content) {

    }

    @Override
    public void onSuccess(UloginData data, int errorCode) {

        loginFinish();
        view.onSccuess(data);
    }

    /**
     * Hiding the loader and clearing isLogining together re-enables submission after any outcome.
     */
    public void loginFinish() {
        view.loadShow(false);
        accountLoginImpl.isLogining = false;
    }

    @Override
    public void onFailure(String errorMsg) {
        loginFinish();
        view.onFailure(errorMsg);
    }

    @Override
    public void onForbid(String errorMsg) {
        loginFinish();
        // The forbid screen can only be started with a Context, so a null one just ends the
        // attempt quietly.
        if (context != null) {
            TipForbidActivity.start(context, errorMsg);
        }
    }

}

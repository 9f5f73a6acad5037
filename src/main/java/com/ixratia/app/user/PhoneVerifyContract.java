package com.ixratia.app.user;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.login.entity.SendVerifyCodeData;

/**
 * Groups the phone-verification view with its presenter. The presenter is typed on
 * PhoneVerifyView, so it can call only that interface's callbacks.
 */
public interface PhoneVerifyContract {
    /**
     * These callbacks cover each outcome of sending and checking a code: an error message, the
     * countdown start, a send failure, a Geetest challenge, an accepted code and a finished
     * binding.
     */
    interface PhoneVerifyView extends AliveView {
        /** 显示错误消息 */
        void showErrorInfo(String info);

        /** 发送验证码成功 */
        void startCountDown();

        /** 发送验证码失败 */
        void sendFailed();

        /** 打开极验验证 */
        void openGtTest(SendVerifyCodeData sendVerifyCodeData);

        /** 验证码验证成功 */
        void verificationCodeSuccess();

        /** 绑定成功 */
        void bindSuccess();
    }

    /** 抽象类继承公共BasePresenter基类，泛型为View接口 */
    abstract class PhoneVerifyPresenter extends BasePresenter<PhoneVerifyView> {
        /**
         * @param phoneNum  发送验证码的手机号
         * @param isVoice   是否是语音验证码
         * @param geetest_challenge 极验二次验证参数
         * @param geetest_validate 极验二次验证参数
         * @param geetest_seccode  极验二次验证参数
         */
        abstract void sendVerifyCode(String phoneNum, boolean isVoice,
                                     String geetest_challenge, String geetest_validate, String geetest_seccode);
    }
}

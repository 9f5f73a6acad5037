package com.ixratia.app.user;

/**
 * The account-cancel view: the phone-verification callbacks, and the end of a cancellation.
 */
public interface CancelAccountContract {

    interface CancelAccountView extends PhoneVerifyContract.PhoneVerifyView {
        /** 注销成功 */
        void unsubscribeSuccess();
    }
}

/*
 * Phone login contract on top of LoginView: the code length, the dial-zone picker, the delete
 * button, the countdown text and the message dialog.
 */
package com.ixratia.login.ui.view;

import android.widget.TextView;

import com.ixratia.login.entity.UloginData;

/**
 * The phone login screen as PhoneLoginPresenter drives it.
 */
public interface PhoneLoginView extends LoginView {
    int getCodeLength();

    TextView getZoneTv();

    void setZone(String zone);

    void showZoneDialog(String zone);

    void deletePhone();

    void showPhoneDelete(boolean isDelVisible);

    void setTimeView(boolean inTimeCounter, String text);

    void showMsgDialog(boolean isVoice);

    void showErrorMsg(String msg);

    void onSuccess(String msg);

    void onSuccess(UloginData data);

    /**
     * Hands off to the bind-phone step with the login type and the third-party avatar and name.
     */
    void toAssociatedActivity(String loginType, String avatar, String name);
}

/*
 * Callbacks the presenter calls on the register or reset screen. Unlike the phone view, it does
 * not extend LoginView, it repeats the set-up steps, and it returns the zone as text rather than
 * as a TextView.
 */
package com.ixratia.login.ui.view;

import com.ixratia.login.entity.UloginData;

/**
 * The register and reset-password screen as ForgotPresenter drives it.
 */
public interface ForgotView {
    void initView();

    void initData();

    void initListener();

    String getName();

    int getNameLength();

    int getCodeLength();

    int getPassLength();

    void deletePhone();

    void showPhoneDelete(boolean show);

    String getZoneTv();

    void setZone(String zone);

    void showZoneDialog(String zone);

    void setCodeDel(boolean show);

    void setPhoneDel(boolean show);

    void setPassDel(boolean show);

    void setPassShow(boolean show);

    void setLoginState(boolean state);

    void setTimeView(boolean inTimeCounter, String text);

    void showMsgDialog(boolean isVoice);

    void showErrorMsg(String msg);

    void loadShow(boolean show);

    /**
     * Overloaded with onSuccess(UloginData), so a caller passing a bare null needs a cast to pick
     * one.
     */
    void onSuccess(String msg);

    void onSuccess(UloginData info);
}

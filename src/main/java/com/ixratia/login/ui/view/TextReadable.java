/*
 * Has the same zone, code and countdown calls as the phone login view, plus the third-party avatar
 * and nickname and the slide animations of the bind screen.
 */
package com.ixratia.login.ui.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixratia.login.entity.UloginData;

/**
 * The bind-phone screen shown after a third-party login, as AssociatedPresenter drives it.
 */
public interface TextReadable extends LoginView {
    int getCodeLength();

    TextView getZoneTv();

    void setZone(String zone);

    void showZoneDialog(String zone);

    void deletePhone();

    void showPhoneDelete(boolean isShow);

    void setTimeView(boolean inTimeCounter, String time);

    void showMsgDialog(boolean isShow);

    void showErrorMsg(String msg);

    void setHeaderImage(String url);

    void setNickName(String nickName);

    void startUpAnim();

    void startDownAnim();

    /**
     * A general form beside startUpAnim and startDownAnim that runs any given Animation on any
     * given view.
     */
    void startAnim(View view, Animation anim);

    void onSuccess(String msg);

    void onSuccess(UloginData data);
}

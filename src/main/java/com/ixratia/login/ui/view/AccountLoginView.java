package com.ixratia.login.ui.view;

import android.view.View;

import com.ixratia.login.entity.UloginData;

/**
 * The account and password login screen as AccountLoginPresenter drives it.
 */
public interface AccountLoginView extends LoginView {
    String getPass();

    int getPassLength();

    View getContextView();

    void deleteShow(boolean isShow);

    void deletePass();

    void showPass(boolean isShow);

    void onSccuess(UloginData entity);

    void onFailure(String msg);

    void onFail();
}

package com.ixratia.login.ui.view;

/**
 * The parts shared by the login screens: set-up steps, the name field, the login button and the
 * loading dialog.
 */
public interface LoginView {
    void initView();

    void initData();

    void initListener();

    String getName();

    int getNameLength();

    void setLoginView(boolean isEnabled);

    void loadShow(boolean show);
}

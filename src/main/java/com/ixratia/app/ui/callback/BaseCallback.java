/*
 * Base contract extended by many callback interfaces in this package: three no-argument hooks plus
 * a failure hook taking a code string and an int type.
 */
package com.ixratia.app.ui.callback;

public interface BaseCallback {
    void initData();

    void initListener();

    void onFailure(String code, int type);

    void initView();
}

/*
 * Contract for the presenters here, whose init runs their view's setup steps.
 */
package com.ixratia.app.ui.mvp;

public interface BasePresenter {

    /**
     * 初始化调用方法
     */
    void init();
}

/*
 * A view that can report whether it is still active, so callers can check before updating it.
 */
package com.ixratia.app.base.lifecycle;

import app.network.rx.view.LoginExpiredView;

public interface AliveView extends LoginExpiredView {
    /**
     * 视图是否活动状态
     */
    boolean isAlive();
}

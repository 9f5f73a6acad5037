/*
 * Pairs the push settings screen with its presenter. The presenter loads and updates a bitmask of
 * switch states, and the view shows that mask, flips back a failed switch and shows a loading
 * state.
 */
package com.ixratia.app.module.userBusiness.push.manager;

import android.support.annotation.IdRes;

import app.network.rx.view.LoadingDialogView;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;

class PushManagerContract {
    interface View2 extends AliveView, LoadingDialogView {
        void showSwitchError(@IdRes int resId, boolean isChecked);
        void showSwitchStatus(int sum, boolean sync);
    }
    abstract static class Presenter extends BasePresenter<View2> {
        abstract void loadSwitchInfo();
        abstract void updateSwitch(int oldSum, @IdRes int resId, boolean toChecked);
    }
}

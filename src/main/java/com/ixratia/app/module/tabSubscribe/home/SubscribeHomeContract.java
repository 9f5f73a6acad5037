/*
 * Declares the view and base-presenter pair for the push-subscription switch: the view is told the
 * initial push state and then the outcome of each change.
 */
package com.ixratia.app.module.tabSubscribe.home;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;

interface SubscribeHomeContract {

    interface SubscribeHomeView extends AliveView {

        void setPushStatusView(boolean isEnabled);

        void updatePushStatusView(boolean success);
    }

    abstract class SubscribeHomeBasePresenter extends BasePresenter<SubscribeHomeView> {

    }
}

/*
 * Declares the contract for third-party account binding: a view that shows loading dialogs and
 * per-platform bound states, driven by an abstract presenter.
 */
package com.ixratia.app.user.bind;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;

import app.network.rx.view.LoadingDialogView;

interface BindContract {

    interface View2 extends AliveView, LoadingDialogView {

        void initView();

        void showWeixinBinded(boolean isBinded);

        void showWeiboBinded(boolean isBinded);
    }

    abstract class Presenter extends BasePresenter<View2> {
    }
}

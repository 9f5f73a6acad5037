/*
 * Handles the server calls for the push settings screen. start fetches the current mask and passes
 * it to the view with sync on, so it is also saved locally. updateSwitch sends a new mask and
 * saves it only after the server accepts it.
 */
package com.ixratia.app.module.userBusiness.push.manager;

import android.support.annotation.IdRes;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.SwitchInfo;
import com.ixratia.app.entity.base.ApiResponse;

class PushManagerPresenter extends PushManagerContract.Presenter {

    @Override
    void loadSwitchInfo() {
        addSubscription(ApiManager.getPersonalAPI().switchInfo()
                .map(ResponseUtils.<SwitchInfo>extractResponse())
                .compose(RxSchedulers.<SwitchInfo>switchSchedulers())
                .subscribe(new LoadingSubscriber<SwitchInfo>(getMvpView()) {
                    @Override
                    protected void handleOnNext(SwitchInfo switchInfo) {
                        // The server mask replaces whatever the fragment had shown from
                        // preferences.
                        getMvpView().showSwitchStatus(switchInfo.switch_sum,true);
                    }
                }));
    }

    @Override
    public void start() {
        loadSwitchInfo();
    }

    @Override
    void updateSwitch(final int sum, @IdRes final int resId, final boolean toChecked) {
        // the news switch also reports its new state: 1 on, -1 off
        int position = 0;
        // Only the news switch sends a nonzero position; turning reply on sends (sum, 0).
        if (resId == R.id.switch_news) {
            position = toChecked ? 1 : -1;
        }

        addSubscription(ApiManager.getPersonalAPI()
                .putSwitch(sum, position)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.<ApiResponse<Object>>switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<Object>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(ApiResponse<Object> response) {
                        // Preferences change only here, so the stored mask moves only after the
                        // server has accepted the new value.
                        PreferenceStore.get().put("switch_weight_sum", sum).commit();
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                        // The view flips only the tapped switch back to its earlier state. The
                        // other switches and the stored mask are left as they were.
                        getMvpView().showSwitchError(resId, !toChecked);
                    }
                }));
    }
}

/*
 * Shows a bottom dialog that lets the user pick a share target or toggle push notifications for
 * one column. A share tap becomes an integer code passed to the ShareCallback, then the dialog
 * closes. The nested presenter drives the push switch: onActivityCreated creates and starts it
 * with the column id from the arguments, start reports the server state through setPushStatusView,
 * and each user toggle calls subscribePush or unsubscribePush, whose outcome returns through
 * updatePushStatusView. The switch listener is attached only after the first state is shown, so
 * loading that state sends no request.
 */
package com.ixratia.app.module.tabSubscribe.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.orhanobut.logger.Logger;

import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.AppUtils;

import app.api.ApiManager;

public class SubscribeHomeMoreDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SubscribeHomeContract.SubscribeHomeView {

    private ShareCallback shareCallback;
    private SwitchCompat pushSwitch;
    private SubscribePresenter presenter;

    private void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * The callback is held only in a field, not in the arguments. An instance must come from here,
     * or onAttach takes the host activity as callback and throws if it is none.
     */
    public static SubscribeHomeMoreDialog newInstance(ShareCallback shareCallback, String columnId) {
        SubscribeHomeMoreDialog dialog = new SubscribeHomeMoreDialog();
        dialog.setShareCallback(shareCallback);
        Bundle args = new Bundle();
        // The column id travels in the arguments, which the fragment manager keeps across
        // re-creation, and onActivityCreated reads it back under the same key.
        args.putString("extra_column_id", columnId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public boolean isAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Pins the window to the bottom edge at full width and content height, with a drawable
            // background for the sheet.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }

        Bundle bundle = getArguments();
        // Falls back to an empty id when no arguments were set; a bundle without the key yields
        // null instead.
        String columnId = "";
        if (bundle != null) {
            columnId = bundle.getString("extra_column_id");
        }

        // The presenter is created here, after onCreateView has run, so the switch it reports to
        // already exists.
        presenter = new SubscribePresenter(columnId);
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One the system re-creates (after a rotation or a restore) gets its host back as callback.
        if (shareCallback == null && context instanceof ShareCallback) {
            shareCallback = (ShareCallback) context;
        }
        if (shareCallback == null) {
            throw new IllegalArgumentException("Callback must be initialization");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.push:
                // With system notifications off for the app, no request is sent: a dialog offers
                // the app's settings page through its neutral button, and the switch is forced
                // back to off.
                if (!FormatUtils.isNotificationEnabled(getContext())) {
                    KrDialog dialog = new KrDialog.Builder()
                            .content(getString(R.string.subscribe_home_dialog_push_dialog_content))
                            .singleText(getString(R.string.subscribe_home_dialog_push_dialog_action))
                            .singleShow()
                            .build();
                    dialog.setListener((p, which) -> {
                        if (which == DialogInterface.BUTTON_NEUTRAL) {
                            FormatUtils.gotoAppDetailSettingIntent(getContext());
                        }
                    });
                    dialog.showDialog(getFragmentManager());
                    // The listener is removed around setChecked so the reset does not re-enter
                    // this method and fire another request.
                    pushSwitch.setOnCheckedChangeListener(null);
                    pushSwitch.setChecked(false);
                    pushSwitch.setOnCheckedChangeListener(this);
                } else {
                    // The switch has already moved before the server answers; checked means
                    // subscribe, unchecked means unsubscribe.
                    if (isChecked) {
                        presenter.subscribePush();
                    } else {
                        presenter.unsubscribePush();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (shareCallback == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.close) {
            dismissAllowingStateLoss();
            return;
        }
        // Each share button maps to a fixed integer code for onShare; an id not handled in the
        // switch leaves -1.
        int shareType = -1;
        switch (v.getId()) {
            case R.id.wechat_friends:
                shareType = 1;
                break;
            case R.id.wechat_moments:
                shareType = 2;
                break;
            case R.id.qq:
                shareType = 8;
                break;
            case R.id.qzone:
                shareType = 16;
                break;
            case R.id.weibo:
                shareType = 4;
                break;
            case R.id.youdao:
                shareType = 32;
                break;
            case R.id.link:
                shareType = 64;
                break;
            case R.id.others:
                shareType = 1024;
                break;
        }
        shareCallback.onShare(shareType);
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog so the untitled BottomDialog theme applies
        // to the dialog being built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_subscribe_home_more_layout, container, false);
        rootView.findViewById(R.id.wechat_friends).setOnClickListener(this);
        rootView.findViewById(R.id.wechat_moments).setOnClickListener(this);
        rootView.findViewById(R.id.qq).setOnClickListener(this);
        rootView.findViewById(R.id.qzone).setOnClickListener(this);
        rootView.findViewById(R.id.weibo).setOnClickListener(this);
        rootView.findViewById(R.id.youdao).setOnClickListener(this);
        rootView.findViewById(R.id.link).setOnClickListener(this);
        rootView.findViewById(R.id.others).setOnClickListener(this);
        // The switch gets no listener here; setPushStatusView attaches it after the first state is
        // set.
        pushSwitch = (SwitchCompat) rootView.findViewById(R.id.push);
        rootView.findViewById(R.id.close).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the callback reference and detaches this view from the presenter before the
        // fragment is destroyed.
        if (shareCallback != null) {
            shareCallback = null;
        }

        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setPushStatusView(boolean isEnabled) {
        if (pushSwitch != null) {
            // The switch shows on only when the server reports a subscription and system
            // notifications are allowed; for example, subscribed but with notifications blocked
            // shows off.
            isEnabled = isEnabled && FormatUtils.isNotificationEnabled(getContext());
            pushSwitch.setChecked(isEnabled);
            pushSwitch.setOnCheckedChangeListener(SubscribeHomeMoreDialog.this);
        }
    }

    public void show(FragmentManager manager) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, at the cost of that addition not being restored.
        manager.beginTransaction().add(this, SubscribeHomeMoreDialog.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void updatePushStatusView(boolean success) {
        // On success the switch already shows the user's choice. On failure it is set back: if the
        // user had turned it on it goes off, and if they had turned it off it returns to on, but
        // only while system notifications are enabled. The listener is off during the change, so
        // no new request fires.
        if (!success && pushSwitch != null) {
            success = !pushSwitch.isChecked() && FormatUtils.isNotificationEnabled(getContext());
            pushSwitch.setOnCheckedChangeListener(null);
            pushSwitch.setChecked(success);
            pushSwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Receives the integer share code chosen in onClick.
     */
    interface ShareCallback {
        void onShare(int which);
    }

    @Override
    public void showLoginStateExpiredDialog() {

    }

    /**
     * Calls the goods push endpoints for one column and reports each result to the dialog; the id
     * is its only state.
     */
    static class SubscribePresenter extends SubscribeHomeContract.SubscribeHomeBasePresenter {

        String columnId;

        SubscribePresenter(String columnId) {
            this.columnId = columnId;
        }

        @Override
        public void start() {
            // Fetches the current subscription flag; a failed request is logged and shown as not
            // subscribed.
            ApiManager.newsApi().goodsSubscribeInfo(String.valueOf(columnId))
                    .compose(RxSchedulers.switchSchedulers())
                    .map(ResponseUtils.simpleExtractResponse())
                    .subscribe(s -> getMvpView().setPushStatusView(s.is_subscribe), throwable -> {
                        Logger.e(throwable.toString());
                        getMvpView().setPushStatusView(false);
                    });
        }

        /**
         * Only a reply with code 0 counts as success; any other code or an error is reported as
         * failure, which makes the dialog put the switch back. subscribePush follows the same
         * rule.
         */
        void unsubscribePush() {
            ApiManager.newsApi().unSubscribeGoodsPush(String.valueOf(columnId))
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(result -> getMvpView().updatePushStatusView(result.code == 0), throwable -> {
                        Logger.e(throwable.toString());
                        getMvpView().updatePushStatusView(false);
                    });
        }

        void subscribePush() {
            ApiManager.newsApi().subscribeGoodsPush(String.valueOf(columnId))
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(result -> getMvpView().updatePushStatusView(result.code == 0), throwable -> {
                        Logger.e(throwable.toString());
                        getMvpView().updatePushStatusView(false);
                    });
        }
    }
}

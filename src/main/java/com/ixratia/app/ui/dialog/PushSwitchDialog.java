/*
 * Centered confirmation dialog that, on the confirm button, calls setAuthorSwitch(customId, 1)
 * and, when the checkbox is ticked, also putSwitch with a weight sum, then reports the outcome in
 * place. onCreateView reads the prompt title and customId from the arguments and caches the four
 * views the request flow toggles, while the checkbox state is mirrored into checked. On subscribe
 * the dialog shrinks and shows a progress view. Success saves preferences when checked and shows
 * the prompt, completion closes the dialog two seconds later, and an error closes it at once with
 * a toast. Cancel closes immediately, saving push_default_is_set only when the box is ticked.
 */
package com.ixratia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.userBusiness.push.manager.PushManagerFragment;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func2;

public class PushSwitchDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    private String customId;
    /**
     * Mirrors the checkbox; false until the user ticks it.
     */
    private boolean checked;

    /**
     * Found in onCreateView and switched between the form and the result state by the request
     * callbacks, so onClick relies on the view having been created.
     */
    private View containerMain;
    private View containerOk;
    private View progressView;
    private View promptView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // Width is the screen width minus ResourceUtils.dp(58), centered; the request flow
            // later narrows it.
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(58);
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_dialog_kr);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checked = isChecked;
    }

    @Override
    public void onClick(View v) {
        // Cancel sends no request, but a ticked box still records push_default_is_set.
        if (v.getId() == R.id.cancel) {
            if (checked) {
                PreferenceStore.get().put("push_default_is_set", true).commit();
            }
            dismissAllowingStateLoss();
            return;
        }

        // For example, if getWightSum() returns 5, then 37 is sent to putSwitch and, on success,
        // saved as switch_weight_sum.
        final int weightSum = PushManagerFragment.getWightSum() + 32;
        // zip emits only after both sources emit. When unchecked, Observable.just(null) takes
        // putSwitch's place so the same zip runs with only the setAuthorSwitch request. The
        // combiner ignores both responses and returns null, so onNext only marks success.
        Observable.zip(checked ? ApiManager.getPersonalAPI().putSwitch(weightSum, 0).map(ResponseUtils.filterResponse())
                        : Observable.just(null),
                ApiManager.getPersonalAPI().setAuthorSwitch(customId, 1)
                        .map(ResponseUtils.filterResponse()),
                new Func2<ApiResponse<Object>, ApiResponse<Object>, Object>() {
                    @Override
                    public Object call(ApiResponse<Object> objectApiResponse, ApiResponse<Object> objectApiResponse2) {
                        return null;
                    }
                })
                .compose(RxSchedulers.switchSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Window dialogWindow = getDialog().getWindow();
                        if (dialogWindow != null) {
                            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                            layoutParams.gravity = Gravity.CENTER;
                            layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(216);
                            dialogWindow.setAttributes(layoutParams);
                        }

                        containerMain.setVisibility(View.GONE);
                        containerOk.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                        promptView.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // The 2000 ms delay keeps the prompt visible before the dialog closes.
                        ResourceUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissAllowingStateLoss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissAllowingStateLoss();
                        ToastUtils.showMessage("网络请求失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Preferences are written only after both requests succeed, and only when
                        // the box was ticked.
                        if (checked) {
                            PreferenceStore.get().put("switch_weight_sum", weightSum)
                                    .put("push_default_is_set", true)
                                    .commit();
                        }
                        progressView.setVisibility(View.GONE);
                        promptView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before the dialog is built, and setCanceledOnTouchOutside(false) keeps
        // outside taps from closing it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_push_switch, container, false);

        containerMain = rootView.findViewById(R.id.container_main);
        containerOk = rootView.findViewById(R.id.container_ok);
        progressView = rootView.findViewById(R.id.progress);
        promptView = rootView.findViewById(R.id.textView);

        // Without arguments, customId stays null and the prompt keeps its layout text.
        if (getArguments() != null) {
            String title = getArguments().getString("key_string");
            customId = getArguments().getString("key_id");

            // This local finds the same view as the promptView field.
            TextView promptView = rootView.findViewById(R.id.textView);
            promptView.setText(ResourceUtils.getString(R.string.dialog_push_prompt, title));
        }

        CheckBox checkBox = rootView.findViewById(R.id.rb_check_default);
        checkBox.setOnCheckedChangeListener(this);

        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.sure).setOnClickListener(this);

        return rootView;
    }

    public static void showDialog(Activity activity, String text, String customId) {
    }

    public void show(AppCompatActivity activity) {
        // Returns for a null or finishing activity, a dialog already added, or a paused
        // BaseActivity, so no transaction is committed in those states.
        if (activity == null || activity.isFinishing() || isAdded()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.isPaused) {
                return;
            }
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (isAdded()) {
            return;
        }
        // State loss is allowed so that a commit after the host has saved its state does not
        // throw.
        fragmentManager.beginTransaction().add(this, PushSwitchDialog.class.getName()).commitAllowingStateLoss();
    }

    private static void onSwitchResponse(ApiResponse objectApiResponse) {

    }

    private static void logError(Throwable throwable) {
        Logger.e(throwable.toString());
    }
}

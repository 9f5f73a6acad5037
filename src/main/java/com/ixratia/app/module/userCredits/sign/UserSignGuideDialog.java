/*
 * A centred dialog that introduces the sign-in feature and offers either to open UserSignActivity
 * or to close. showDialog shows it only from an AppCompatActivity. onCreateView wires both buttons
 * to onClick, and onActivityCreated sizes the window and records the popup view. Taps outside do
 * not close it, and every button press ends in dismissAllowingStateLoss.
 */
package com.ixratia.app.module.userCredits.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.login.base.BaseDialogFragment;

public class UserSignGuideDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Optional extra listener, run only when the exit button is pressed; set it through
     * setOnClickListener.
     */
    private View.OnClickListener clickListener;

    public static UserSignGuideDialog instance() {
        return new UserSignGuideDialog();
    }

    /**
     * Other activity types are ignored and nothing is shown; the arguments bundle is left empty.
     */
    public static void showDialog(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            UserSignGuideDialog freeTimeView = new UserSignGuideDialog();
            Bundle bundle = new Bundle();
            freeTimeView.setArguments(bundle);
            freeTimeView.show(((AppCompatActivity) activity).getSupportFragmentManager());
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Window width is the screen width less 80dp, centred, on a transparent background.
            params.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        MediaTracker.pageHomePopup("newfunction");
    }

    @Override public void onClick(View v) {
        // For tracking, every click counts as a close except a click on the guide button.
        boolean clickCancel = true;
        switch (v.getId()) {
            case R.id.userSignGuide:
                MediaTracker.clickHomePopup("newfunction");
                // Launched without AUTO_SIGN_KEY, so the sign page does not sign on its own from
                // here.
                startActivity(new Intent(getContext(), UserSignActivity.class));
                clickCancel = false;
                break;
            case R.id.userSignExit:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
            default:
                break;
        }
        if (clickCancel) {
            MediaTracker.clickClosePopup("newfunction");
        }
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                           @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_guide_user_sign, container, false);
        rootView.findViewById(R.id.userSignGuide).setOnClickListener(this);
        rootView.findViewById(R.id.userSignExit).setOnClickListener(this);
        return rootView;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

/*
 * Shows a transfer outcome as a centred, untitled dialog with an icon, a title, tip text and one
 * button. instance stores the success flag and the message as fragment arguments. onCreateView
 * reads them back to choose the success or failure content and to log a tracking event, while
 * onCreateDialog and onActivityCreated set up the window. Callers build the dialog with instance,
 * may set a listener, then call showDialog; any click dismisses it.
 */
package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

/**
 * 微信转账结果弹出框
 */
public class WXTransferDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys that instance writes and onCreateView reads, so both sides must use the same
     * names.
     */
    private static final String resultKey = "ResultKey";
    private static final String msgKey = "MsgKey";
    private View.OnClickListener listener;

    /**
     * Android restores a re-created fragment's arguments but not its fields, so the result and
     * message travel in a Bundle.
     */
    public static WXTransferDialog instance(boolean result, String msg) {
        WXTransferDialog dialog = new WXTransferDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(resultKey, result);
        bundle.putString(msgKey, msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

            layoutParams.gravity = Gravity.CENTER;
            // Width is the screen width less ResourceUtils.dp(80), leaving a margin at the sides:
            // with a 1080-pixel screen and dp(80) returning 240, the dialog is 840 pixels wide.
            layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_dialog_kr);
        }
    }

    @Override
    public void onClick(View view) {
        // Only bt_known reaches the listener, which gets the button itself with the result flag as
        // its tag; any clicked view still dismisses.
        if (view.getId() == R.id.bt_known && listener != null) {
            listener.onClick(view);
        }
        // The state-loss variant avoids an IllegalStateException if the click arrives after the
        // host saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the success branch is shown and msg stays null.
        boolean result = true;
        String msg = null;
        if (getArguments() != null) {
            result = getArguments().getBoolean(resultKey);
            msg = getArguments().getString(msgKey);
        }
        View dialogView = inflater.inflate(R.layout.dialog_wx_transfer, container, false);
        TextView tvTransferTitle = (TextView) dialogView.findViewById(R.id.tv_transfer_title);
        TextView tvTransferTips = (TextView) dialogView.findViewById(R.id.tv_transfer_tips);
        TextView btKnown = (TextView) dialogView.findViewById(R.id.bt_known);
        btKnown.setOnClickListener(this);
        // Lets a listener tell success from failure by reading view.getTag() as a Boolean.
        btKnown.setTag(result);
        btKnown.setText("确认");
        if (result) {
            MediaTracker.pagePopuoBox("page_withdrawcashdialog", "success");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_success);
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTransferTitle.setCompoundDrawables(drawable, null, null, null);
            tvTransferTitle.setText(getString(R.string.clock_transfer_success));
            tvTransferTips.setText(getString(R.string.clock_transfer_success_tips));
        } else {
            MediaTracker.pagePopuoBox("page_withdrawcashdialog", "false");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_fail);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTransferTitle.setCompoundDrawables(drawable, null, null, null);
            tvTransferTitle.setText(getString(R.string.clock_transfer_fail));
            // Only the failure branch shows the caller's message, which may be null.
            tvTransferTips.setText(msg);
        }
        return dialogView;
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager) {
        // The fragment is added under the class name as its tag, and commitAllowingStateLoss lets
        // the call succeed even after the host saved its state.
        manager.beginTransaction().add(this, WXTransferDialog.class.getName()).commitAllowingStateLoss();
    }
}

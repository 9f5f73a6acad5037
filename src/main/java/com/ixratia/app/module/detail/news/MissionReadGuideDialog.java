/*
 * Dialog fragment that shows a message formatted from a string resource with the passed value,
 * colors that value, and offers a link to the clock patch screen. instance() stores the value in
 * the arguments. onCreateDialog builds a titleless dialog that ignores outside touches,
 * onCreateView fills the text and wires both buttons, and onActivityCreated widens the window.
 * Either click dismisses the dialog, and only the others button also logs a tracking event and
 * opens the other screen.
 */
package com.ixratia.app.module.detail.news;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.module.detail.patchClock.ClockPatchActivity;
import com.ixratia.app.utils.ResourceUtils;

public class MissionReadGuideDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The value goes into the fragment arguments under key_string, so it is still available when
     * the system recreates the fragment, which a constructor parameter would not survive.
     */
    public static MissionReadGuideDialog instance(String string) {
        MissionReadGuideDialog fragment = new MissionReadGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_string", string);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after both the dialog and its view exist, so the window can be resized here. The
        // null check skips the sizing when the dialog has no window.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.CENTER;
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the window spans the
            // screen width and its height fits its content.
            param.width = -1;
            param.height = -2;
            window.setAttributes(param);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_integral_others) {
            MediaTracker.clickPopuoBox("click_popupbox_cointask", "readreward");

            ClockPatchActivity.toHere(getContext(), AppConstants.CLOCK_PATCH_FROM_READ);
        }
        // Runs for every clicked view, including the close icon. The state-loss variant avoids the
        // exception a plain dismiss would throw after state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to come before super.onCreateDialog, which applies the style when it
        // creates the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_mission, container, false);
        TextView tvIntegral = (TextView) view.findViewById(R.id.tv_integral_by_read);
        // Without arguments, the text view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            String key = getArguments().getString("key_string");
            String tip = ResourceUtils.getString(R.string.dialog_integral_by_read, key);
            // A null or empty key shows the message unstyled. Otherwise the first place the key
            // appears in the formatted message is colored: for a key of length 2 found at index 7,
            // the span covers 7 to 9.
            if (TextUtils.isEmpty(key)) {
                tvIntegral.setText(tip);
            } else {
                SpannableString spannable = new SpannableString(tip);
                int color = ResourceUtils.getColor(R.color.color_FF7C3F);
                int start = tip.indexOf(key);
                int end = start + key.length();
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvIntegral.setText(spannable);
            }
        }
        view.findViewById(R.id.tv_integral_others).setOnClickListener(this);

        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // Logs a page view each time the view is created, including when it is recreated.
        MediaTracker.pagePopuoBox("page_popupbox", "readreward");
        return view;
    }
}

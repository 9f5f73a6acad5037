/*
 * Shows a sheet fixed to the bottom of the screen at full width with three actions, and passes two
 * of them to the host activity's View.OnClickListener. instance stores a label and a flag in the
 * arguments. onCreate copies the flag into cancelable, onCreateDialog applies it, and onCreateView
 * puts the label on the download view. Cancel only dismisses, send-email forwards the click and
 * then dismisses, and download forwards the click and dismisses only when cancelable is true.
 */
package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;

public class BPDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys: KEY_STRING holds the download view's text and KEY_BOOLEAN the value copied
     * into cancelable.
     */
    public static final String KEY_STRING = "key_string";
    public static final String KEY_BOOLEAN = "key_boolean";
    private View.OnClickListener clickListener;
    /**
     * Defaults to false when no arguments are set. It decides whether back and outside touches
     * close the dialog and whether a download click closes it.
     */
    private boolean cancelable;

    private TextView downloadView;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, so values
     * are passed through instance and the arguments bundle instead.
     */
    public BPDialogFragment() {
    }

    public static BPDialogFragment instance(String string, boolean flag) {
        BPDialogFragment fragment = new BPDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STRING, string);
        bundle.putBoolean(KEY_BOOLEAN, flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height pins the window to the
        // bottom edge, only as tall as its content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement View.OnClickListener. If the cast fails, the exception
        // is logged and clickListener stays null.
        try {
            clickListener = (View.OnClickListener) context;
        } catch (Exception e) {
            Logger.e(e.toString());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_send_email:
                clickListener.onClick(v);
                dismissAllowingStateLoss();
                break;
            // With instance(label, false), a download click reaches the host but the sheet stays
            // open, so setBpText can then change the label. With true, it closes at once.
            case R.id.tv_bp_download:
                clickListener.onClick(v);
                if (cancelable) {
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by instance. A fragment created any other way keeps cancelable
        // false and shows the layout's own download text.
        if (getArguments() != null) {
            cancelable = getArguments().getBoolean(KEY_BOOLEAN);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Style and cancelability are set before super.onCreateDialog builds the Dialog, so the
        // no-title style with the BottomDialog theme and the cancelable setting apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        setCancelable(cancelable);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bp, container, false);
        view.findViewById(R.id.tv_send_email).setOnClickListener(this);
        downloadView = (TextView) view.findViewById(R.id.tv_bp_download);
        if (getArguments() != null) {
            String str = getArguments().getString(KEY_STRING);
            downloadView.setText(str);
        }
        downloadView.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    /**
     * Before onCreateView has run, downloadView is null and the text is dropped; at creation the
     * label comes from KEY_STRING.
     */
    public void setBpText(String string) {
        if (downloadView != null) {
            downloadView.setText(string);
        }
    }
}

/*
 * Shows a full-width dialog of share channel buttons at the bottom of the screen and reports the
 * user's choice to the hosting context as a ShareHelper channel code. The hosting context must
 * implement OnShareChannelListener. The dialog type passed to instance() travels in the fragment
 * arguments, where onCreateView reads it to pick the layout and decide which buttons get click
 * handlers. onClick records the chosen channel and notifies the host before dismissing. If the
 * fragment is destroyed with no channel recorded, onDestroy sends CHANNEL_NONE, so the host also
 * hears back when the dialog closes without a pick.
 */
package com.ixratia.app.module.common.share;

import android.app.Dialog;
import android.content.Context;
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

import com.ixratia.app.R;

import java.lang.ref.WeakReference;

/**
 * @description 从底部弹出的分享Dialog，显示各个分享渠道
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Held weakly so the fragment does not keep the host alive; set in onAttach, and every use
     * checks that the referent still exists.
     */
    private WeakReference<OnShareChannelListener> listener;

    /**
     * Stays CHANNEL_NONE until a channel button is tapped; onDestroy relies on this to tell a
     * close without a choice from a real pick.
     */
    private int shareChannel = ShareHelper.CHANNEL_NONE;

    /**
     * The dialog type goes into the arguments rather than a field, so onCreateView can still read
     * it after the framework recreates the fragment.
     */
    public static ShareDialogFragment instance(int dialogType) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle argues = new Bundle();
        argues.putInt(ShareHelper.EXTRA_DIALOG_TYPE, dialogType);
        fragment.setArguments(argues);
        return fragment;
    }

    /**
     * Runs after the dialog exists, so its window can be anchored to the screen bottom at full
     * width and content height.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }
    }

    /**
     * Fails fast when the host lacks OnShareChannelListener, because onClick and onDestroy have
     * nowhere else to send the channel.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnShareChannelListener) {
            listener = new WeakReference<>((OnShareChannelListener) context);
        } else {
            throw new IllegalArgumentException("Context must be implements OnClickShareListener");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        // If the host is gone, no channel is recorded and the dialog only dismisses.
        if (listener != null && listener.get() != null) {
            switch (view.getId()) {
                case R.id.wechat_friends:
                    shareChannel = ShareHelper.CHANNEL_WECHAT_FRIEND;
                    break;
                case R.id.wechat_moments:
                    shareChannel = ShareHelper.CHANNEL_WECHAT_MOMENT;
                    break;
                case R.id.weibo:
                    shareChannel = ShareHelper.CHANNEL_WEIBO_CODE;
                    break;
                case R.id.qq:
                    shareChannel = ShareHelper.CHANNEL_QQ;
                    break;
                case R.id.qzone:
                    shareChannel = ShareHelper.CHANNEL_QZONE;
                    break;
                case R.id.youdao:
                    shareChannel = ShareHelper.CHANNEL_YOUDAO;
                    break;
                case R.id.link:
                    shareChannel = ShareHelper.CHANNEL_COPY_LINK;
                    break;
                case R.id.refresh:
                    shareChannel = ShareHelper.CHANNEL_REFRESH;
                    break;
                case R.id.browser:
                    shareChannel = ShareHelper.CHANNEL_BROWSER;
                    break;
                case R.id.others:
                    shareChannel = ShareHelper.CHANNEL_SYSTEM;
                    break;
                // The close button and any unmapped id land here: the dialog dismisses without
                // setting shareChannel, so onDestroy later reports CHANNEL_NONE.
                default://close
                    dismissAllowingStateLoss();
                    return;
            }
            // shareChannel is set before notifying, so onDestroy will not also send CHANNEL_NONE
            // for this dialog.
            listener.get().onClick(shareChannel);
        }
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super builds the dialog, or it would not apply.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        return super.onCreateDialog(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        Bundle argues = getArguments();
        // Missing arguments fall back to the full layout.
        int dialogType = ShareHelper.DIALOG_TYPE_FULL;
        if (argues != null) {
            dialogType = argues.getInt(ShareHelper.EXTRA_DIALOG_TYPE, ShareHelper.DIALOG_TYPE_FULL);
        }
        int layoutId;
        switch (dialogType) {
            case ShareHelper.DIALOG_TYPE_SIMPLE:
                layoutId = R.layout.dialog_share_simple;
                break;
            case ShareHelper.DIALOG_TYPE_WEB:
                layoutId = R.layout.dialog_share_web;
                break;
            // Any other type, DIALOG_TYPE_DIRECT included, inflates the full layout, but only the
            // three buttons wired first get handlers, because the check below admits only FULL and
            // WEB.
            default:
                layoutId = R.layout.dialog_share_full;
        }
        View view = inflater.inflate(layoutId, container, false);
        // findViewById results are used without null checks, so each layout must contain every id
        // wired for its type; all three layouts need wechat_friends, wechat_moments and close.
        view.findViewById(R.id.wechat_friends).setOnClickListener(this);
        view.findViewById(R.id.wechat_moments).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        if (dialogType == ShareHelper.DIALOG_TYPE_FULL || dialogType == ShareHelper.DIALOG_TYPE_WEB) {
            view.findViewById(R.id.qq).setOnClickListener(this);
            view.findViewById(R.id.qzone).setOnClickListener(this);
            view.findViewById(R.id.weibo).setOnClickListener(this);
            view.findViewById(R.id.youdao).setOnClickListener(this);
            view.findViewById(R.id.link).setOnClickListener(this);
            view.findViewById(R.id.others).setOnClickListener(this);
            if (dialogType == ShareHelper.DIALOG_TYPE_WEB) {
                view.findViewById(R.id.refresh).setOnClickListener(this);
                view.findViewById(R.id.browser).setOnClickListener(this);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Covers any dismissal without a pick: the host gets CHANNEL_NONE, which
        // ShareHandlerActivity turns into a STATUS_CANCEL result.
        if (listener != null && listener.get() != null && shareChannel == ShareHelper.CHANNEL_NONE) {
            listener.get().onClick(ShareHelper.CHANNEL_NONE);
        }
        super.onDestroy();
    }

    public void show(FragmentManager fm) {
        // commitAllowingStateLoss lets this run even after the host has saved its state, where
        // commit() would throw; the class name serves as the fragment tag.
        fm.beginTransaction().add(this, ShareDialogFragment.class.getName()).commitAllowingStateLoss();
    }
}

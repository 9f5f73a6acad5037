/*
 * Bottom sheet for a news detail screen that lets the user change brightness and font size and
 * pick a share target, reporting each choice through a NewsDetailSettingCallback. newInstance
 * stores a dialog type in the arguments. onCreateView builds the base layout, seeds the seek bar
 * from the system brightness, hands the callback to the font control and, for type 1 or 0, inserts
 * a full or reduced share row at the top. onActivityCreated then sizes the window. The callback
 * must be set through onCallbackListener before the view is created, since the font control
 * receives the field's value at that moment.
 */
package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ixratia.app.R;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.ui.callback.NewsDetailSettingCallback;
import com.ixratia.app.ui.widget.NewsFontControlView;

public class NewsDetailMoreDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Set by onCallbackListener and cleared in onDestroy; while it is null only the close button
     * does anything.
     */
    NewsDetailSettingCallback callback;

    /**
     * Type 1 adds the full share row, 0 the reduced one, and any other value adds none.
     */
    public static NewsDetailMoreDialog newInstance(int dialogType) {
        NewsDetailMoreDialog newsMoreDialog = new NewsDetailMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_dialog_type", dialogType);
        newsMoreDialog.setArguments(bundle);
        return newsMoreDialog;
    }

    /**
     * Window attributes are changed here because the dialog and its window exist by now;
     * MATCH_PARENT width with WRAP_CONTENT height gives a full-width sheet sized to its content.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        // 设置窗口的属性
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 显示在底部
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public NewsDetailMoreDialog onCallbackListener(NewsDetailSettingCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        // With no callback, every click except the close button is ignored.
        if (callback == null && v.getId() != R.id.close) {
            return;
        }
        // share platform code passed to the callback
        int type = -1;
        // For example, tapping weibo passes 4 and qq passes 8; an id with no case would pass -1.
        switch (v.getId()) {
            case R.id.close:
                // Returns before the callback, which may be null on this path.
                dismissAllowingStateLoss();
                return;
            case R.id.wechat_friends:
                type = 1;
                break;
            case R.id.wechat_moments:
                type = 2;
                break;
            case R.id.qq:
                type = 8;
                break;
            case R.id.qzone:
                type = 16;
                break;
            case R.id.weibo:
                type = 4;
                break;
            case R.id.youdao:
                type = 32;
                break;
            case R.id.link:
                type = 64;
                break;
            case R.id.others:
                type = 1024;
                break;
        }
        // Non-null here, because the guard above lets a null callback through only for the close
        // button, which has already returned.
        callback.onClick(type);
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, or it would not
        // apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_news_more_layout, container, false);
        //亮度控制
        SeekBar seekBar = rootView.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        // The current system brightness, or 255 when the setting is missing, becomes the starting
        // position. Only onStopTrackingTouch acts, so this programmatic change reports nothing.
        seekBar.setProgress(Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255));
        //字体大小控制
        NewsFontControlView fontControlView = rootView.findViewById(R.id.font);
        fontControlView.setCallback(callback);
        fontControlView.setTextColor(AppCache.getNewsFontType());

        rootView.findViewById(R.id.close).setOnClickListener(this);

        // Defaults to the full share row when no arguments were set.
        int dialogType = 1;
        if (getArguments() != null) {
            dialogType = getArguments().getInt("extra_dialog_type", 1);
        }
        View shareView = null;
        if (dialogType == 1) {
            shareView = inflater.inflate(R.layout.dialog_news_more_layout_share_full, null);
        } else if (dialogType == 0) {
            shareView = inflater.inflate(R.layout.dialog_news_more_layout_share_simple, null);
        }
        //朋友圈等分享
        if (rootView instanceof LinearLayout && shareView != null) {
            LinearLayout linearLayout = (LinearLayout) rootView;
            linearLayout.addView(shareView, 0);

            rootView.findViewById(R.id.share_divider).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.wechat_friends).setOnClickListener(this);
            rootView.findViewById(R.id.wechat_moments).setOnClickListener(this);
            // The reduced row only gets listeners for wechat_friends and wechat_moments.
            if (dialogType == 1) {
                rootView.findViewById(R.id.qq).setOnClickListener(this);
                rootView.findViewById(R.id.qzone).setOnClickListener(this);
                rootView.findViewById(R.id.weibo).setOnClickListener(this);
                rootView.findViewById(R.id.youdao).setOnClickListener(this);
                rootView.findViewById(R.id.link).setOnClickListener(this);
                rootView.findViewById(R.id.others).setOnClickListener(this);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the callback so this fragment no longer references it after destruction.
        if (callback != null) {
            callback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Brightness is reported once, when the finger lifts, not on every progress change.
        if (callback != null) {
            callback.screenBrightness(seekBar.getProgress());
        }
    }

    public void show(FragmentManager fm) {
        // Commits allowing state loss, so showing after the host has saved its state does not
        // throw; the class name serves as the fragment tag.
        fm.beginTransaction().add(this, NewsDetailMoreDialog.class.getName()).commitAllowingStateLoss();
    }
}

/*
 * Shows a one-time, centred guide the first time the user follows something, and otherwise shows a
 * toast. The static showDialog variants check the activity state and AppCache's first-follow flag,
 * show the dialog through show() and then record that it was shown. When a title and id are also
 * supplied, PushSwitchDialog opens either on top of the guide once it appears, or directly if the
 * guide is skipped. Any click on the guide's confirm view dismisses it.
 */
package com.ixratia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ToastUtils;

public class FollowGuideDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
            window.setAttributes(lp);
            // The width is the screen width minus 80 dp. A null window skips this sizing and
            // background.
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_kr);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                break;
        }
        // Every click wired to this listener closes the guide.
        dismissAllowingStateLoss();
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog, because DialogFragment builds the
        // dialog with the style and theme set at that point.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener is attached only when both the title and the id arguments are
        // non-empty.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("key_string")) && !TextUtils.isEmpty(getArguments().getString("key_id"))) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Logger.d("followGuide:: onShow");
                    // This runs once the guide is visible, so PushSwitchDialog opens on top of it.
                    PushSwitchDialog.showDialog(getActivity(), getArguments().getString("key_string"), getArguments().getString("key_id"));
                }
            });
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.dialog_guide_follow, container, false);
        View confirmTv = layoutView.findViewById(R.id.sure);
        confirmTv.setOnClickListener(this);
        return layoutView;
    }

    public void show(AppCompatActivity activity) {
        // It returns without showing when the activity is null, finishing or a paused
        // BaseActivity, when the fragment is already added, or when there is no fragment manager.
        if (activity == null || activity.isFinishing()) return;
        if (isAdded()) return;
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isPaused) return;
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager == null) return;
        if (this.isAdded()) return;
        // commitAllowingStateLoss lets the add go through even if the activity has already saved
        // its state.
        manager.beginTransaction().add(this, FollowGuideDialog.class.getName()).commitAllowingStateLoss();
    }

    /**
     * The first follow in an AppCompat activity shows this guide, once; later follows only the toast.
     */
    private static boolean canShow(Activity activity) {
        return !activity.isFinishing() && !(activity instanceof BaseActivity && ((BaseActivity) activity).isPaused);
    }

    public static void showDialog(Activity activity) {
        // The guide needs an AppCompatActivity, a showable state and the first-follow flag;
        // otherwise only the toast appears.
        if (activity instanceof AppCompatActivity && canShow(activity) && AppCache.checkFirstFollowDialog()) {
            new FollowGuideDialog().show((AppCompatActivity) activity);
            // After this call the flag is recorded as shown, which the canShow comment relies on
            // for showing the guide only once.
            AppCache.setFollowDialogShow();
            return;
        }
        ToastUtils.showMessage(R.string.follow_activated);
    }

    public static void showDialog(Activity activity, String titleString, String id) {
        if (activity instanceof AppCompatActivity && canShow(activity) && AppCache.checkFirstFollowDialog()) {
            FollowGuideDialog dialog = new FollowGuideDialog();
            Bundle args = new Bundle();
            args.putString("key_string", titleString);
            args.putString("key_id", id);
            dialog.setArguments(args);
            dialog.show((AppCompatActivity) activity);
            AppCache.setFollowDialogShow();
            return;
        }
        // When the guide is skipped, PushSwitchDialog opens immediately if both strings are
        // present, and the toast is shown in either case.
        if (!TextUtils.isEmpty(titleString) && !TextUtils.isEmpty(id))
            PushSwitchDialog.showDialog(activity, titleString, id);
        ToastUtils.showMessage(R.string.follow_activated);
    }
}

/*
 * Shows a dialog fragment that announces a sign-in score and links to the mall page. showDialog
 * packs the score string into the fragment arguments, and onCreateView reads it back, formats it
 * and wires the buttons. onActivityCreated then pins the window to the top centre with a narrowed
 * width and a transparent background. Both the exit button and the mall button end by dismissing
 * with state loss allowed.
 */
package com.ixratia.app.module.userCredits.sign;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.login.base.BaseDialogFragment;

public class UserSignSuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String SCORE_KEY = "score";

    public UserSignSuccessDialog() {
    }

    /**
     * Does nothing unless the activity is an AppCompatActivity, because showing the dialog needs
     * its support fragment manager.
     */
    public static void showDialog(Activity activity, String score) {
        if (activity instanceof AppCompatActivity) {
            UserSignSuccessDialog fragment = new UserSignSuccessDialog();
            Bundle args = new Bundle();
            args.putString(SCORE_KEY, score);
            fragment.setArguments(args);
            fragment.show(((AppCompatActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog has been created; without one the default layout
        // is kept.
        Window w = getDialog().getWindow();
        if (w == null) {
            return;
        }
        WindowManager.LayoutParams lp = w.getAttributes();
        // Anchors the dialog to the top edge, centred horizontally.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The width is the screen width less ResourceUtils.dp(80); if that call yields 240 on a
        // screen 1080 pixels wide, the dialog is 840 wide.
        lp.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
        w.setAttributes(lp);
        w.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onClick(View v) {

        // The root view also routes clicks here, but its id matches no case, so those clicks fall
        // to default and do nothing.
        switch (v.getId()) {
            case R.id.signSuccessExit:
                dismissAllowingStateLoss();
                break;
            case R.id.signSuccessJumpGift: {
                // The click is recorded with MediaTracker before the mall URL is opened in
                // WebViewToolbarActivity.
                MediaTracker.clickPopuoBox("click_popupbox_mall", "signed");
                WebViewToolbarActivity.toHere(getContext(), 4, AppConstants.MALL_URL);
                dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog mDialog = super.onCreateDialog(bundle);
        // Touching outside the window cancels the dialog.
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_signed_success, container, false);
        view.setOnClickListener(this);
        TextView signSuccessScore = (TextView) view.findViewById(R.id.signSuccessScore);
        ImageView signSuccessExit = (ImageView) view.findViewById(R.id.signSuccessExit);
        signSuccessExit.setOnClickListener(this);
        TextView signSuccessJumpGift = (TextView) view.findViewById(R.id.signSuccessJumpGift);
        signSuccessJumpGift.setOnClickListener(this);
        // A missing argument reads as the empty-string default.
        String signScore = getArguments().getString(SCORE_KEY, "");

        // The score string is parsed to an Integer for the format pattern, e.g. "5" puts 5 into
        // user_signed_score, so the stored score must be a decimal integer string.
        String string = String.format(ResourceUtils.getString(R.string.user_signed_score), Integer.valueOf(signScore));
        signSuccessScore.setText(string);
        return view;
    }
}

/*
 * A daily reminder popup that shows the current sign-in week and invites an unsigned user to sign.
 * init fetches the sign detail and, when its conditions hold, calls showDialog, which passes the
 * detail in the arguments. onCreateView reads it back, and bindViews fills the seven day cells and
 * the streak or cycle text. The last-shown date is kept in the "TODAY_SHOW_REMIND_DIALOG"
 * preference so init does not show it twice on one day. Tapping sign opens UserSignActivity with
 * auto sign on.
 */
package com.ixratia.app.module.userCredits.sign;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.credit.SignDayItem;
import com.ixratia.app.entity.credit.SignDetail;
import com.ixratia.app.module.userCredits.view.SignDayLayout;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.base.BaseDialogFragment;

public class UserSignReMindDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_CYCLE = 2;
    /**
     * Size of the day cell array and of the title table.
     */
    private static final int DAYS_PER_WEEK = 7;
    private static final int[] DAY_TITLE_RES_IDS = new int[]{R.string.user_credits_first_day,
            R.string.user_credits_second_day, R.string.user_credits_thrid_day, R.string.user_credits_forth_day,
            R.string.user_credits_five_day, R.string.user_credits_six_day, R.string.user_credits_seven_day};

    private SignDayLayout[] dayLayouts = new SignDayLayout[UserSignReMindDialog.DAYS_PER_WEEK];
    private SignDetail signDetail;

    /**
     * All four conditions must hold: the reminder switch is on (default true), the user has not
     * signed today, the popup has not been shown today, and is_break_sign is 0. A null detail does
     * nothing. The date is saved only when the dialog is requested.
     */
    public static void init(Activity activity) {
        SignRequest.signDetail(new SignDetailCallback() {
            @Override
            public void callback(SignDetail signDetail) {
                if (signDetail == null) return;
                boolean showRemind = PreferenceStore.get().get("user_sign_remind_show", true);
                boolean isSignToday = signDetail.is_sign_today == 1;
                boolean shouldShowRemindDialog = shouldShowRemindToday();
                boolean isSignNormal = signDetail.is_break_sign == 0;
                if (showRemind && !isSignToday && shouldShowRemindDialog && isSignNormal) {
                    showDialog(activity, signDetail);
                    // Saved as a formatted date string that shouldShowRemindToday parses back with
                    // getTodayTime.
                    PreferenceStore.get().put("TODAY_SHOW_REMIND_DIALOG",
                            PublishDateUtils.toyyyy_mm_dd(System.currentTimeMillis())).commit();
                }
            }
        });
    }

    /**
     * Only AppCompatActivity hosts show the dialog; the detail travels as a Serializable argument
     * so that onCreateView can read it.
     */
    public static void showDialog(Activity activity, SignDetail signDetail) {
        if (activity instanceof AppCompatActivity) {
            UserSignReMindDialog freeTimeView = new UserSignReMindDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_dialog", signDetail);
            freeTimeView.setArguments(bundle);
            freeTimeView.show(((AppCompatActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * With no stored date it returns true. Otherwise the stored date and today's formatted date
     * both pass through getTodayTime and are compared, so a date saved yesterday gives true and
     * one saved today gives false.
     */
    private static boolean shouldShowRemindToday() {
        String latestShowTime = PreferenceStore.get().get("TODAY_SHOW_REMIND_DIALOG", "");
        boolean shouldShowRemindToday = true;
        if (!TextUtils.isEmpty(latestShowTime)) {
            long lastShownDay = PublishDateUtils.getTodayTime(latestShowTime);
            long today = PublishDateUtils.getTodayTime(PublishDateUtils.toyyyy_mm_dd(System.currentTimeMillis()));
            shouldShowRemindToday = today > lastShownDay;
        }
        return shouldShowRemindToday;
    }

    private void bindViews(View rootView) {
        rootView.findViewById(R.id.userSign).setOnClickListener(this);
        rootView.findViewById(R.id.userSignReMindExit).setOnClickListener(this);

        // All seven titles are set before the null check, so the cells are labelled even when no
        // detail was passed.
        ViewGroup lessThanWeekRoot = (ViewGroup) rootView.findViewById(R.id.user_sign_less_than_week_root);
        TextView moreThanWeekText = (TextView) rootView.findViewById(R.id.user_sign_more_than_week);
        TextView tomorrowScoreTV = (TextView) rootView.findViewById(R.id.userSignTomorrowScore);
        TextView signRemindDaysRight = (TextView) rootView.findViewById(R.id.user_sign_remind_days_right);

        dayLayouts[0] = (SignDayLayout) rootView.findViewById(R.id.user_sign_first_day);
        dayLayouts[1] = (SignDayLayout) rootView.findViewById(R.id.user_sign_second_day);
        dayLayouts[2] = (SignDayLayout) rootView.findViewById(R.id.user_sign_third_day);
        dayLayouts[3] = (SignDayLayout) rootView.findViewById(R.id.user_sign_forth_day);
        dayLayouts[4] = (SignDayLayout) rootView.findViewById(R.id.user_sign_five_day);
        dayLayouts[5] = (SignDayLayout) rootView.findViewById(R.id.user_sign_six_day);
        dayLayouts[6] = (SignDayLayout) rootView.findViewById(R.id.user_sign_seven_day);

        for (int i = 0; i < DAYS_PER_WEEK; i++) {
            dayLayouts[i].setDayTitle(ResourceUtils.getString(DAY_TITLE_RES_IDS[i]));
        }

        // Without a detail, the score, cells and streak text keep their layout defaults and no
        // page view is tracked.
        if (signDetail == null) {
            return;
        }

        tomorrowScoreTV.setText(String.format(getString(R.string.user_credits_sign_get_score),
                signDetail.tomorrow_score));

        int signArraySize = signDetail.continue_array.size();
        for (int i = 0; i < signArraySize; i++) {
            SignDayItem item = signDetail.continue_array.get(i);
            dayLayouts[i].setDayTitle(ResourceUtils.getString(DAY_TITLE_RES_IDS[i]));
            boolean isSign = item.is_signed == 1;
            boolean isSpecialDay = item.is_gift == 1;
            dayLayouts[i].setDetail(isSign, isSpecialDay, String.valueOf(item.score));
        }

        // At a cycle node a single cycle message replaces the day-count row; otherwise the right
        // digit box shows continue_day.
        if (signDetail.is_cycle_node == 1) {
            lessThanWeekRoot.setVisibility(View.GONE);
            moreThanWeekText.setVisibility(View.VISIBLE);
            moreThanWeekText.setText(signDetail.cycle_message);
        } else {
            lessThanWeekRoot.setVisibility(View.VISIBLE);
            moreThanWeekText.setVisibility(View.GONE);
            signRemindDaysRight.setText(String.valueOf(signDetail.continue_day));
        }
        // The page view is tracked under one of two labels, the same labels onClick uses for the
        // sign and close events.
        if (signDetail.is_cycle_node == 1) {
            MediaTracker.pageHomePopup("newcyclesign");
        } else {
            MediaTracker.pageHomePopup("cyclesign");
        }
    }

    @Override
    public void onClick(View v) {
        // isCycle is false when no detail was passed, so such clicks are tracked under
        // "cyclesign".
        boolean isCycle = signDetail != null && signDetail.is_cycle_node == 1;
        boolean clickPopup = false;
        switch (v.getId()) {
            case R.id.userSign:
                if (!isCycle) {
                    MediaTracker.clickHomePopup("cyclesign");
                } else {
                    MediaTracker.clickHomePopup("newcyclesign");
                }
                // Passes autoSign true with source "popupbox", so a logged-in user is signed as
                // soon as the page resumes.
                if (getActivity() != null) UserSignActivity.start(getActivity(), true, "popupbox");
                clickPopup = true;
                break;
            default:
                break;
        }
        // Any tap other than the sign button, the exit button included, is tracked as a close.
        if (!clickPopup) {
            if (!isCycle) {
                MediaTracker.clickClosePopup("cyclesign");
            } else {
                MediaTracker.clickClosePopup("newcyclesign");
            }
        }
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_remind_user_sign, container, false);
        // The arguments must come from showDialog; the detail is read before bindViews, which uses
        // it.
        signDetail = (SignDetail) getArguments().getSerializable("key_dialog");
        bindViews(rootView);
        return rootView;
    }

    /**
     * Applies the combined style to the third and seventh day cells; the null checks make this do
     * nothing before onCreateView has bound them.
     */
    public void setSurpriseStyle(boolean isSurpriseEnable) {
        if (dayLayouts[2] != null) dayLayouts[2].setCombineStyle(isSurpriseEnable);
        if (dayLayouts[6] != null) dayLayouts[6].setCombineStyle(isSurpriseEnable);
    }

    @Deprecated
    private void signDirectly() {
        SignRequest.sign(new SignCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    String showContext = String.format(ResourceUtils.getString(R.string.user_sign_get_score),
                            Integer.valueOf(data.toString()));
                    ToastUtils.showMessage(showContext, 2);
                }
            }

            @Override
            public void onError(int code) {
            }
        });
    }

}

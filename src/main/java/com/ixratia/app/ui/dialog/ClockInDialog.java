/*
 * Shows a centred clock-in popup in one of three variants: a guide, a failure notice or a success
 * notice. The variant and an amount travel through the fragment arguments. instance() builds the
 * dialog and reduces JSON input to its "number" field. onCreateView then inflates the matching
 * layout, styles the amount and tags each clickable view with the variant. onClick reads that tag
 * to choose a tracking label, forwards action clicks to the optional host listener and then
 * dismisses the dialog.
 */
package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.login.base.BaseDialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockInDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These constants pick the layout, the tracking label and the click events. They are stored in
     * the arguments and copied into view tags.
     */
    public static final int TYPE_GUIDE = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_SUCCESS = 2;
    private static final String KEY_TYPE = "TypeKey";
    private static final String KEY_DATA = "DATAKey";
    /**
     * This optional host listener is set through setOnClickListener. onClick forwards to it only
     * clicks on tv_clock_in or tv_clock_in_rule.
     */
    private View.OnClickListener clickListener;

    /**
     * @param type TYPE_FAILED or TYPE_SUCCESS
     */
    private View createView(ViewGroup container, int type, String data) {
        View layoutView;
        if (type == TYPE_SUCCESS) {
            layoutView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_clock_in_success, container, false);
        } else {
            layoutView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_clock_in_failed, container, false);
        }
        View title = layoutView.findViewById(R.id.tv_clock_in_title);
        FrameLayout.LayoutParams imgTitleLayoutParams = (FrameLayout.LayoutParams) title.getLayoutParams();
        // The margin is 45/300 of the dialog width, which onActivityCreated also sets to the
        // screen width minus 80 dp, so the margin stays proportional. For example, a 900 px dialog
        // width gives 900 * 45 / 300 = 135 px.
        int margin = (ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80)) * 45 / 300;
        imgTitleLayoutParams.topMargin = margin;
        title.setLayoutParams(imgTitleLayoutParams);

        TextView moneyTv = layoutView.findViewById(R.id.tv_clock_money);
        TextView tipsTv = layoutView.findViewById(R.id.tv_clock_tips);

        View clockInTv = layoutView.findViewById(R.id.tv_clock_in);
        clockInTv.setOnClickListener(this);
        // The variant is kept as an autoboxed Integer tag, so onClick can pick its tracking label
        // without reading the arguments again.
        clockInTv.setTag(type);
        View clockCloseTv = layoutView.findViewById(R.id.clock_close);
        clockCloseTv.setOnClickListener(this);
        clockCloseTv.setTag(type);
        String strMoneyTotal;
        if (type == TYPE_SUCCESS) {
            // Only the success layout gets coloured tips. The failure layout keeps its tips text
            // and gravity as inflated.
            setSuccessTipsSpans(tipsTv);
            tipsTv.setGravity(Gravity.NO_GRAVITY);
            strMoneyTotal = getString(R.string.clock_success_money, data);
        } else {
            strMoneyTotal = getString(R.string.clock_failed_money, data);
        }
        SpannableString strMoney = new SpannableString(strMoneyTotal);
        int imgMBrandColor = ContextCompat.getColor(getContext(), R.color.color_FF7C3F);
        int moneyEnd = strMoneyTotal.length() - 2;// the amount ends two characters before the end
        // Example: data "5" and a formatted string of length 12 give moneyEnd 10 and moneyStart 9,
        // so only the inserted amount is coloured, enlarged and bolded. Empty data gives a
        // zero-length range.
        int moneyStart = moneyEnd - data.length();
        strMoney.setSpan(new ForegroundColorSpan(imgMBrandColor), moneyStart, moneyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        strMoney.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(18f)), moneyStart, moneyEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        strMoney.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), moneyStart, moneyEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        moneyTv.setText(strMoney);
        return layoutView;
    }

    @IntDef({TYPE_GUIDE, TYPE_FAILED, TYPE_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    @interface ClockType {
    }

    /**
     * The factory stores the variant and processed data as arguments, which the fragment keeps
     * across recreation. Empty or null data is stored as null; anything else goes through
     * extractNumber first.
     */
    public static ClockInDialog instance(@ClockType int type, String data) {
        ClockInDialog dialog = new ClockInDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_DATA, TextUtils.isEmpty(data) ? null : extractNumber(data));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null window skips the sizing. Otherwise the width matches the base used for the title
        // margin in createView, and the transparent background leaves only the inflated layout
        // visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View view) {
        // The close view only records a close event. The action and rule views first notify the
        // host listener and then record their own event. Both paths, and any other id, end in
        // dismissal.
        switch (view.getId()) {
            case R.id.clock_close:
                if (view.getTag() != null) {
                    // The cast relies on createView or onCreateView having stored the variant with
                    // setTag, which boxes the int as an Integer.
                    @ClockType int tag = (Integer) view.getTag();
                    switch (tag) {
                        case TYPE_GUIDE:
                            MediaTracker.clickPopuoBox("click_moringsignpopupbox_close", "newfunction");
                            break;
                        case TYPE_FAILED:
                            MediaTracker.clickPopuoBox("click_moringsignpopupbox_close", "signfalse");
                            break;
                        case TYPE_SUCCESS:
                            MediaTracker.clickPopuoBox("click_moringsignpopupbox_close", "signsuccess");
                            break;
                    }
                }
                break;
            case R.id.tv_clock_in:
            case R.id.tv_clock_in_rule:
                // The host listener runs before tracking and dismissal, so it still sees the
                // dialog attached.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                if (view.getTag() != null) {
                    @ClockType int tag = (Integer) view.getTag();
                    switch (tag) {
                        case TYPE_GUIDE:
                            MediaTracker.clickPopuoBox("click_moringsignpopupbox_ruledescription", "newfunction");
                            break;
                        case TYPE_FAILED:
                            MediaTracker.clickPopuoBox("click_moringsignpopupbox_pay", "signfalse");
                            break;
                        case TYPE_SUCCESS:
                            MediaTracker.clickPopuoBox("click_moringsignpopupbox_pay", "signsuccess");
                            break;
                    }
                }
                break;
        }
        // Every click routed here closes the dialog, whether or not its id matched a case.
        dismissAllowingStateLoss();
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside never close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // TYPE_GUIDE is the fallback when there are no arguments. getInt also returns 0, which is
        // TYPE_GUIDE, when the key is missing.
        int type = TYPE_GUIDE;
        String data = null;
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
            data = getArguments().getString(KEY_DATA);
        }
        // Null becomes "", so createView's length arithmetic and the guide's isEmpty check both
        // get a non-null string.
        if (data == null) {
            data = "";
        }
        View layoutView = null;
        // A variant outside the three constants leaves layoutView null, and onCreateView returns
        // null.
        switch (type) {
            case TYPE_FAILED:
            case TYPE_SUCCESS:
                layoutView = createView(container, type, data);
                break;
            case TYPE_GUIDE:
                layoutView = inflater.inflate(R.layout.dialog_clock_in_guide, container, false);
                TextView moneyTv = layoutView.findViewById(R.id.tv_clock_in_money);
                // The guide shows "1" when no amount was given.
                moneyTv.setText(ResourceUtils.getString(R.string.clock_guide_tips1_text, TextUtils.isEmpty(data) ? "1" : data));
                View clockInRuleTv = layoutView.findViewById(R.id.tv_clock_in_rule);
                clockInRuleTv.setOnClickListener(this);
                clockInRuleTv.setTag(type);
                View clockCloseTv = layoutView.findViewById(R.id.clock_close);
                clockCloseTv.setOnClickListener(this);
                clockCloseTv.setTag(type);
                // Only the guide variant also records a page view along with the current login
                // state.
                MediaTracker.pageWithLoginStatus("page_morningsign", UserManager.getInstance().isLogin());
                break;
        }

        // A popup exposure event is recorded for each variant, labelled the same way as its click
        // events.
        switch (type) {
            case TYPE_GUIDE:
                MediaTracker.pagePopuoBox("page_moringsignpopupbox", "newfunction");
                break;
            case TYPE_FAILED:
                MediaTracker.pagePopuoBox("page_moringsignpopupbox", "signfalse");
                break;
            case TYPE_SUCCESS:
                MediaTracker.pagePopuoBox("page_moringsignpopupbox", "signsuccess");
                break;
        }
        return layoutView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    private void setSuccessTipsSpans(TextView tipsTv) {
        // The resource must contain each marker, because indexOf returns -1 when one is absent.
        // The two text markers are coloured over four characters each, and only the first "9" is
        // coloured.
        String tipsTotal = getString(R.string.clock_success_tips);
        SpannableString tips = new SpannableString(tipsTotal);
        int imgMBrandColor = ContextCompat.getColor(getContext(), R.color.color_FF7C3F);
        int konwlegdeStart = tipsTotal.indexOf("我的战绩");
        int dayStart = tipsTotal.indexOf("9");
        int walletStart = tipsTotal.indexOf("钱包账户");
        tips.setSpan(new ForegroundColorSpan(imgMBrandColor), konwlegdeStart, konwlegdeStart + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(new ForegroundColorSpan(imgMBrandColor), dayStart, dayStart + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(new ForegroundColorSpan(imgMBrandColor), walletStart, walletStart + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTv.setText(tips);
    }

    /**
     * If data parses as a JSON object, this returns its "number" field, which is an empty string
     * when absent. Otherwise it logs the parse error and returns data unchanged. For example,
     * {"number":"3"} gives "3", and plain "3" fails to parse and also gives "3".
     */
    private static String extractNumber(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            Logger.e(e.toString());
        }
        if (jsonObject == null) {
            return data;
        }
        return jsonObject.optString("number");
    }
}

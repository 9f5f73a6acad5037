/*
 * Connects UserSignActivity's annotated fields to views in its layout and routes clicks on the
 * sign button and on the rules text to its click method. Every lookup is required, so a layout
 * that lacks one of these ids fails at bind time with a message naming the field. unbind reverses
 * this: it nulls each bound field and removes both click listeners.
 */
package com.ixratia.app.module.userCredits.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;
import com.ixratia.app.ui.widget.SwitchButton;

public class UserSignActivity_ViewBinding<T extends UserSignActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View signView;
    private View roleView;

    @UiThread public UserSignActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.userSign, "field 'mSignQuick' and method 'click'");
        target.mSignQuick = Utils.castView(view, R.id.userSign, "field 'mSignQuick'", TextView.class);
        signView = view;
        // A debouncing listener, so rapid repeated taps on the button do not call click several
        // times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mSignContinueDays = Utils.findRequiredViewAsType(source, R.id.user_sign_remind_days_right,
                "field 'mSignContinueDays'", TextView.class);
        target.mSignContinueFirstDays = Utils.findRequiredViewAsType(source, R.id.user_sign_remind_days_left,
                "field 'mSignContinueFirstDays'", TextView.class);
        target.mSignContinueSecondDays = Utils.findRequiredViewAsType(source, R.id.user_sign_remind_days_mid,
                "field 'mSignContinueSecondDays'", TextView.class);
        target.mSignBottonContext = Utils.findRequiredViewAsType(source, R.id.userSignBottomContext,
                "field 'mSignBottonContext'", TextView.class);

        view = Utils.findRequiredView(source, R.id.userSignRole, "field 'mSignRole' and method 'click'");
        target.mSignRole = Utils.castView(view, R.id.userSignRole, "field 'mSignRole'", TextView.class);
        roleView = view;
        // The rules text uses the same click method; click tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mSignGroup = Utils.findRequiredView(source, R.id.user_sign_day_group, "field 'mSignGroup'");
        target.mGiftImage = Utils.findRequiredViewAsType(source, R.id.user_sign_gift_image, "field 'mGiftImage'",
                ImageView.class);
        target.mSwitchSignRemind = Utils.findRequiredViewAsType(source, R.id.switch_sign_remind,
                "field 'mSwitchSignRemind'", SwitchButton.class);
        target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.sign_LoadFrameLayout, "field " +
                "'loadFrameLayout'", LoadFrameLayout.class);
    }

    /**
     * target is read before super.unbind and is used afterwards to clear the fields and listeners.
     */
    @Override public void unbind() {
        T target = this.target;
        super.unbind();

        target.mSignQuick = null;
        target.mSignContinueDays = null;
        target.mSignContinueFirstDays = null;
        target.mSignContinueSecondDays = null;
        target.mSignBottonContext = null;
        target.mSignRole = null;
        target.mSignGroup = null;
        target.mGiftImage = null;
        target.mSwitchSignRemind = null;
        target.loadFrameLayout = null;

        signView.setOnClickListener(null);
        signView = null;
        roleView.setOnClickListener(null);
        roleView = null;
    }
}

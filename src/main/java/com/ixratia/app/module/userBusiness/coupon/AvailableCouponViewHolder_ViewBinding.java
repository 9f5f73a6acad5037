/*
 * Fills AvailableCouponViewHolder's view fields from an inflated row and clears them again. The
 * four text views must exist in every layout used. The checked and expired marks are looked up
 * with findViewById and stay null when the layout lacks them, which matches the null checks in
 * bind.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AvailableCouponViewHolder_ViewBinding<T extends AvailableCouponViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AvailableCouponViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.iv_coupon_checked = source.findViewById(R.id.iv_coupon_checked);
        target.iv_expired_mark = source.findViewById(R.id.iv_expired_mark);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_date = null;
        target.tv_money = null;
        target.tv_description = null;
        target.iv_coupon_checked = null;
        target.iv_expired_mark = null;

        this.target = null;
    }
}

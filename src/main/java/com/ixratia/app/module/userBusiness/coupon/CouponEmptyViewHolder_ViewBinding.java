/*
 * Fills CouponEmptyViewHolder's message text and entry view from the inflated row, requiring both
 * to exist, and clears them in unbind.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CouponEmptyViewHolder_ViewBinding<T extends CouponEmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CouponEmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.view_empty_coupon = Utils.findRequiredView(source, R.id.view_empty_coupon, "field 'view_empty_coupon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind runs twice, since target is nulled after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_empty = null;
        target.view_empty_coupon = null;

        this.target = null;
    }
}

/*
 * Fills ViewExpiredCouponHolder's required label from the inflated row and clears it in unbind,
 * throwing if unbind is called again after target has been nulled.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ViewExpiredCouponHolder_ViewBinding<T extends ViewExpiredCouponHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ViewExpiredCouponHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;

        this.target = null;
    }
}

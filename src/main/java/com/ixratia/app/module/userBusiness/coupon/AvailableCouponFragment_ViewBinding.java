/*
 * Connects AvailableCouponFragment to its layout. After the base list bindings, it looks up the
 * required "do not use" container and routes taps on tv_not_use_coupon to the fragment's onClick
 * through a debouncing listener. unbind undoes both.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment_ViewBinding;

public class AvailableCouponFragment_ViewBinding<T extends AvailableCouponFragment> extends BaseListFragment_ViewBinding<T> {

    private View notUseView;

    @UiThread
    public AvailableCouponFragment_ViewBinding(T target, View source) {
        super(target, source);
        target.container_do_not_use = Utils.findRequiredView(source, R.id.container_do_not_use, "field 'container_do_not_use'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_not_use_coupon, "method 'onClick'");
        notUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, so its field can still be cleared
        // whatever the base unbind does to the shared target reference.
        T target = this.target;
        super.unbind();
        target.container_do_not_use = null;

        notUseView.setOnClickListener(null);
        notUseView = null;
    }
}

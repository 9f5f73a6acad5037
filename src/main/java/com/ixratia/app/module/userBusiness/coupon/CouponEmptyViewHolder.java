/*
 * Shows the empty-list message for the coupon screens. On the usable list it also shows an entry
 * view and sets mClickListener on it; with the fragment as listener, this reaches onClick's
 * view_empty_coupon case. On the expired list that entry is hidden.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

class CouponEmptyViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.view_empty_coupon)
    View view_empty_coupon;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private boolean isExpired;

    CouponEmptyViewHolder(Context context, ViewGroup parent, boolean isExpired, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_coupon_empty, parent, onClickListener, false);
        this.isExpired = isExpired;
        // Bound once here with a placeholder string, because the text depends only on isExpired
        // and not on any item data.
        bind("");
    }

    @Override
    public void bind(String str) {
        if (isExpired) {
            tv_empty.setText(ResourceUtils.getString(R.string.unavailable_expired_coupons));
            view_empty_coupon.setVisibility(View.GONE);
        } else {
            tv_empty.setText(ResourceUtils.getString(R.string.unavailable_coupons));
            view_empty_coupon.setVisibility(View.VISIBLE);
            view_empty_coupon.setOnClickListener(mClickListener);
        }
    }
}

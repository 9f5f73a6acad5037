/*
 * Renders the extra last row of the usable coupon list, whose text CouponAdapter chooses by pay
 * mode.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

class ViewExpiredCouponHolder extends BaseViewHolder<String> {
    @BindView(R.id.tv_name)
    TextView tv_name;

    ViewExpiredCouponHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_view_expired_coupon, parent, onClickListener);

        // The fixed id lets AvailableCouponFragment.onClick open the expired or unavailable list
        // when this row is tapped.
        itemView.setId(R.id.holder_view_coupon_expired);
    }

    @Override
    public void bind(String str) {
        tv_name.setText(str);
    }
}

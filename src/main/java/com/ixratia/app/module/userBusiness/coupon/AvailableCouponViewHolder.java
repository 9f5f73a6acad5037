/*
 * Draws one coupon row: title, description, date and a formatted amount whose last character is
 * sized separately, plus an expired mark and a checked mark when the layout has them. It serves
 * both the expired and the usable layouts, which is why the two marks are nullable. When the
 * checked mark is not hidden, the row also gets the coupon as its tag and the holder_coupon id,
 * which is how AvailableCouponFragment.onClick recognises a selection.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.pay.bean.CouponEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

class AvailableCouponViewHolder extends BaseViewHolder<CouponEntity> {

    @Nullable
    @BindView(R.id.iv_expired_mark)
    View iv_expired_mark;

    @Nullable
    @BindView(R.id.iv_coupon_checked)
    View iv_coupon_checked;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_description)
    TextView tv_description;

    // 是否隐藏右边的选择标识
    private boolean hideChecked;

    /**
     * hideChecked comes from CouponAdapter: it is true for the expired list and outside pay mode.
     */
    AvailableCouponViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, boolean hideChecked,
                              View.OnClickListener onClickListener) {
        super(context, layoutId, parent, onClickListener);
        this.hideChecked = hideChecked;
    }

    @Override
    public void bind(CouponEntity couponEntity) {
        if (couponEntity == null) return;
        tv_title.setText(couponEntity.getTitle());
        tv_description.setText(couponEntity.getDescription());
        tv_date.setText(couponEntity.getTime());
        SpannableString spannableString = new SpannableString(ResourceUtils.getString(R.string.amount_coupon, couponEntity.getAmount()));
        int length = spannableString.length();
        // Only the last character gets the 16 size, and the true flag makes that size dip; for
        // example, a 6-character formatted string gets the span from index 5 to 6.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_money.setText(spannableString);
        // 判断优惠券是否过期
        if (iv_expired_mark != null) {
            // The mark shows when available is false.
            iv_expired_mark.setVisibility(couponEntity.available ? View.GONE : View.VISIBLE);
        }

        // 是否显示选中优惠券
        if (hideChecked) {
            // Returning here also skips the tag and the id, so such rows never reach the
            // holder_coupon branch of onClick.
            return;
        }

        if (iv_coupon_checked != null) {
            // INVISIBLE rather than GONE keeps the mark's space, so rows stay aligned whether
            // checked or not.
            iv_coupon_checked.setVisibility(couponEntity.checked ? View.VISIBLE : View.INVISIBLE);
        }

        itemView.setTag(couponEntity);
        itemView.setId(R.id.holder_coupon);
    }
}

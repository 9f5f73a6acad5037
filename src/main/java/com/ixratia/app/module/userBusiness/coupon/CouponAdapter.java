/*
 * Adapts pages of CouponEntity to rows, choosing the expired or usable row layout once per
 * adapter. On the usable list it appends one extra row that opens the expired or unavailable list.
 * Selection is held as a single coupon id: bindData compares each entity against it and sets the
 * entity's checked flag, which the holder then reads, so calling setCheckedId and then
 * notifyDataSetChanged moves the mark.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.pay.bean.CouponEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

class CouponAdapter extends BaseRefreshLoadMoreAdapter<CouponEntity> {

    private View.OnClickListener listener;
    private int checkedId;
    private boolean expired;
    private boolean pay;

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Expired rows always hide the checked mark; usable rows hide it unless a coupon is being
        // chosen for payment.
        if (expired) {
            return new AvailableCouponViewHolder(context, R.layout.holder_coupon_expired, parent, true, listener);
        } else {
            return new AvailableCouponViewHolder(context, R.layout.holder_coupon_available, parent, !pay, listener);
        }
    }

    CouponAdapter(Context context, boolean expired, boolean pay, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.expired = expired;
        this.pay = pay;
    }

    void setCheckedId(int couponId) {
        this.checkedId = couponId;
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        if (holder instanceof ViewExpiredCouponHolder) {
            String text;
            if (pay) {
                text = ResourceUtils.getString(R.string.coupon_view_unavailable);
            } else {
                text = ResourceUtils.getString(R.string.coupon_view_expired);
            }
            ((ViewExpiredCouponHolder) holder).bind(text);
        } else {
            super.onBindViewHolderInner(holder, position);
        }

    }

    @Override
    public void bindData(BaseViewHolder holder, CouponEntity couponEntity, int index) {
        // Writes the flag into the entity itself before binding, so it is recomputed on every
        // bind.
        couponEntity.checked = (checkedId == (couponEntity.getId()));
        holder.bind(couponEntity);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The empty holder gets the same listener, so taps on its entry view reach the
            // fragment's onClick.
            return new CouponEmptyViewHolder(context, parent, expired, listener);
        } else if(expired){
            return super.onCreateViewHolder(parent, viewType);
        }else if (viewType == -1) {// 查看过期/不可用优惠券的入口
            return new ViewExpiredCouponHolder(context, parent, listener);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected int getItemCountInner() {
        // For example, 3 coupons give a count of 4, and position 3 is the entry row; an empty or
        // null list gives 0.
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        } else {
            // 末尾多一项，用于查看过期/不可用优惠券
            return list.size() + 1;
        }
    }

    @Override
    protected int getItemViewTypeInner(int position) {
        // -1 marks only the position one past the last coupon; every coupon position returns 0.
        if (list != null && position == list.size()) {
            return -1;
        } else {
            return 0;
        }
    }
}

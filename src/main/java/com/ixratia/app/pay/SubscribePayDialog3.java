/*
 * Shows a subscription payment dialog with a struck-through original price, the amount to pay, a
 * coupon row, and a pay button. The button's label depends on the chosen payment way and on
 * whether the balance is enough. The PayEntity from the arguments is tagged on both the coupon row
 * and the pay button, and it is the single state object. onActivityResult changes it with a picked
 * coupon or a new balance, onCheckedChanged reacts to a new payment way, and both run bindEntity
 * again to redraw from it. Pressing pay goes to AliPay, WxPay, a recharge screen, or BalancePay,
 * using the PayListener host held weakly since onAttach. onDestroyView clears the view fields, and
 * the callbacks check for that before touching views.
 */
package com.ixratia.app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.module.userBusiness.balance.BalanceFragment;
import com.ixratia.app.module.userBusiness.coupon.AvailableCouponFragment;
import com.ixratia.app.pay.bean.CouponEntity;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.login.base.BaseDialogFragment;

import java.lang.ref.WeakReference;

public class SubscribePayDialog3 extends BaseDialogFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private TextView rawPriceText;
    private TextView realPriceText;
    private View couponContainer;
    private TextView couponText;
    private RadioGroup wayGroup;
    private TextView actionButton;
    private WeakReference<PayListener> callbackRef;

    /**
     * Stores the entity under "extra_pay_entity", the key that onCreateView reads.
     */
    public static SubscribePayDialog3 newInstance(PayEntity entity) {
        SubscribePayDialog3 dialog = new SubscribePayDialog3();
        Bundle args = new Bundle();
        args.putParcelable("extra_pay_entity", entity);
        dialog.setArguments(args);
        return dialog;
    }

    private void bindEntity(PayEntity entity) {
        // Both views get the same entity instance, so changes made through either tag are seen by
        // the next bind.
        couponContainer.setTag(entity);
        actionButton.setTag(entity);
        // 1. raw price
        String raw = entity.getPrice() + entity.getUnit();
        String temp = entity.getRealPrice();
        // A non-empty real price means a discount applies: the raw price is then shown struck
        // through, otherwise it is hidden with INVISIBLE so the layout keeps its space.
        boolean isShow = !TextUtils.isEmpty(temp);
        SpannableString buffer = new SpannableString(raw);
        buffer.setSpan(new StrikethroughSpan(), 0, raw.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rawPriceText.setText(buffer);
        rawPriceText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        // 2. real price
        String text = isShow ? temp : entity.getPrice();
        String data = text + entity.getUnit();
        buffer = new SpannableString(data);
        // Enlarges every character but the last by 1.9 times; with data "25X", "25" is enlarged
        // and the final character keeps its size.
        buffer.setSpan(new RelativeSizeSpan(1.9f), 0, data.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        realPriceText.setText(buffer);
        // 3. coupon text
        CouponEntity couponEntity = entity.getCoupon();
        // The arrow and the click listener are set on every bind and are removed only in the id 0
        // branch.
        couponText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
        couponContainer.setOnClickListener(this);
        // getCoupon() is dereferenced directly, so the entity must carry a coupon.
        int cid = couponEntity.getId();
        // Coupon id 0 shows the no-use text with no arrow and makes the row unclickable; id -1
        // shows the general coupon prompt; any other id shows the coupon amount through
        // subscribe_pay_coupon_unit.
        if (cid == 0) {
            couponText.setText(R.string.subscribe_pay_coupon_no_use);
            couponText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            couponContainer.setOnClickListener(null);
        } else if (cid == -1) {
            couponText.setText(R.string.subscribe_pay_coupon);
        } else {
            String value = getActivity().getString(R.string.subscribe_pay_coupon_unit, couponEntity.getAmount());
            couponText.setText(value);
        }
        // 4. action text
        String actionText = getString(R.string.subscribe_pay_action_pay, data);
        // A shown amount of exactly "0" switches to the default pay label.
        if ("0".equals(text)) {
            actionText = getString(R.string.subscribe_pay_action_pay_default);
        }
        actionButton.setActivated(true);
        //余额支付需要考虑是否充足
        if (wayGroup.getCheckedRadioButtonId() == R.id.balance_pay) {
            if (!entity.isEnough()) {
                actionText = getString(R.string.subscribe_pay_action_pay_recharge);
                actionButton.setActivated(false);
            }
        }
        actionButton.setText(actionText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive after onDestroyView has cleared the fields; without a view there is
        // nothing to update.
        if (getView() == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The entity is recovered from the coupon row tag set in bindEntity.
            PayEntity entity = (PayEntity) couponContainer.getTag();
            if (entity == null) {
                return;
            }
            if (requestCode == 11111) {
                CouponEntity coupon = null;
                if (data != null) {
                    coupon = data.getParcelableExtra("key_checked_coupon");
                }
                // When no coupon comes back, the coupon resets to the id -1 prompt and the real
                // price is cleared, so the raw price applies again.
                if (coupon == null) {
                    entity.setCoupon(new CouponEntity.CouponBuilder().setId(-1).build());
                    entity.setRealPrice("");
                } else {
                    entity.setCoupon(coupon);
                    // With a coupon, the real price is CouponUtils.realPrice of the raw price and
                    // the coupon amount.
                    entity.setRealPrice(CouponUtils.realPrice(entity.getPrice(), coupon.getAmount()));
                }
                String price = entity.getRealPrice();
                // The entity is marked enough exactly when CouponUtils.recharge returns an empty
                // string for the price in effect and the balance; e.g. with the real price
                // cleared, the raw price is used.
                String recharge = CouponUtils.recharge(TextUtils.isEmpty(price)
                        ? entity.getPrice() : price, entity.getBalance());
                entity.setEnough(TextUtils.isEmpty(recharge));
                bindEntity(entity);
            } else if (requestCode == 22222) {
                // This branch reads the sufficiency flag and the balance from the extras; a
                // missing flag counts as false, and null data leaves both unchanged but still
                // redraws.
                if (data != null) {
                    entity.setEnough(data.getBooleanExtra("key_enough", false));
                    entity.setBalance(data.getStringExtra("key_balance"));
                }
                bindEntity(entity);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must implement PayListener, otherwise attaching throws
        // IllegalArgumentException.
        if (context instanceof PayListener) {
            callbackRef = new WeakReference<PayListener>((PayListener) context);
        } else {
            throw new IllegalArgumentException("Context must be implements PayCallback");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // 根据not enough逻辑返回text
        if (couponContainer == null) {
            return;
        }
        PayEntity entity = (PayEntity) couponContainer.getTag();
        if (entity == null) {
            return;
        }
        // Redraws so that the pay label and the button state follow the newly checked payment way.
        bindEntity(entity);
    }

    @Override
    public void onClick(View v) {
        // Close is handled before the host check, so it works even when the host reference is
        // gone.
        if (v.getId() == R.id.close) {
            dismiss();
            return;
        }
        // With the host gone there is no listener to pass to a payment, so the dialog just closes.
        if (callbackRef.get() == null) {
            dismiss();
            return;
        }
        // Both the coupon row and the pay button carry the entity as their tag.
        PayEntity entity = (PayEntity) v.getTag();
        if (entity == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.coupon_container:
                // Id 0 means no coupon can be used, so the click is ignored.
                if (entity.getCoupon().getId() == 0) {
                    return;
                }
                AvailableCouponFragment.toHere(this, "可用优惠券", false, true,
                        entity.getCoupon(), entity.getId());
                break;
            case R.id.action_pay:
                if (wayGroup == null) {
                    return;
                }
                // Any checked id other than the two listed here, including none, takes the default
                // branch.
                switch (wayGroup.getCheckedRadioButtonId()) {
                    case R.id.pay:
                        AliPay.getInstance().pay(callbackRef.get(), entity);
                        dismiss();
                        break;
                    case R.id.wx_pay:
                        WxPay.getInstance().pay(callbackRef.get(), entity);
                        dismiss();
                        break;
                    default:
                        // 1. recharge
                        if (!entity.isEnough()) {
                            // When the balance is short, the balance screen opens with the price
                            // in effect and the method returns without dismissing, so the dialog
                            // and its entity stay in place.
                            String price = entity.getRealPrice();
                            if (TextUtils.isEmpty(price)) {
                                price = entity.getPrice();
                            }
                            BalanceFragment.startFromDialog(this, price);
                            return;
                        }
                        // 2. balance pay
                        BalancePay.getInstance().pay(callbackRef.get(), entity);
                        dismiss();
                        break;
                }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subscribe_pay2, container, false);
        view.findViewById(R.id.close).setOnClickListener(this);
        rawPriceText = (TextView) view.findViewById(R.id.raw);
        realPriceText = (TextView) view.findViewById(R.id.real);
        couponContainer = view.findViewById(R.id.coupon_container);
        couponText = (TextView) view.findViewById(R.id.coupon);
        wayGroup = (RadioGroup) view.findViewById(R.id.way_pay);
        wayGroup = (RadioGroup) view.findViewById(R.id.way_pay);
        // The listener is attached before the first bind, so later changes of payment way redraw
        // through onCheckedChanged.
        wayGroup.setOnCheckedChangeListener(this);
        actionButton = (TextView) view.findViewById(R.id.action_pay);
        actionButton.setOnClickListener(this);
        Bundle args = getArguments();
        if (args != null) {
            PayEntity entity = args.getParcelable("extra_pay_entity");
            if (entity != null) {
                // The first bind happens here; without arguments or an entity the tags stay null,
                // and any click other than close dismisses the dialog.
                bindEntity(entity);
                //bind description
                ((TextView) view.findViewById(R.id.description)).setText(entity.getDescription());
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears every view field so the fragment holds no views after destruction;
        // onCheckedChanged and onActivityResult check for this.
        rawPriceText = null;
        realPriceText = null;
        couponContainer = null;
        couponText = null;
        wayGroup = null;
        actionButton = null;
        super.onDestroyView();
    }
}

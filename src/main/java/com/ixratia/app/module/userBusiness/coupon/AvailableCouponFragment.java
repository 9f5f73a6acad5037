/*
 * Shows a user's coupons in a refreshable list and, when opened for payment, lets the user pick
 * one or decline, returning the choice to the caller as an activity result. The static toHere
 * methods pack flags, a preselected coupon and a goods id into a Bundle and host this fragment in
 * a ContainerToolbarActivity. providePresenter unpacks that Bundle and builds a CouponPresenter
 * that fetches the pages, while CouponAdapter renders them. Taps on the adapter's rows and on the
 * "do not use" text all land in onClick, which dispatches by view id to select a coupon, decline,
 * or open the expired or unavailable list.
 */
package com.ixratia.app.module.userBusiness.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.pay.bean.CouponEntity;

import java.util.List;

/**
 * 可使用的优惠券列表
 */
public class AvailableCouponFragment extends BaseListFragment<CouponEntity, CouponPresenter> implements View.OnClickListener {

    /**
     * These Bundle keys are shared by both toHere methods and providePresenter; renaming a key on
     * one side only makes the argument read back as its default.
     */
    public static final String KEY_COUPON_EXPIRED = "key_coupon_expired";

    public static final String KEY_PAY = "key_pay";

    // checked coupon
    public static final String KEY_CHECKED_COUPON = "key_checked_coupon";

    public static final String KEY_GOODS_ID = "key_goods_id";

    @BindView(R.id.container_do_not_use)
    View container_do_not_use;

    /**
     * isPay and isExpired stay false until providePresenter reads the arguments; createAdapter and
     * initView also read them, so either running earlier would see the defaults.
     */
    private boolean isPay;

    private boolean isExpired;

    private CouponEntity checkedCoupon;

    private String goodsId;

    /**
     * Opens the list for browsing only: isPay stays false, no coupon is preselected, and
     * startActivity is used, so no result comes back.
     */
    public static void toHere(Context context, String title, boolean isExpired) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_COUPON_EXPIRED, isExpired);
        context.startActivity(ContainerToolbarActivity.newInstance(context, title, AvailableCouponFragment.class
                .getName(), bundle));
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CouponEntity> createAdapter() {
        // Preselects the coupon passed in, so its row shows the checked mark when the list first
        // binds.
        CouponAdapter couponAdapter = new CouponAdapter(context, isExpired, isPay, this);
        if (checkedCoupon != null) {
            couponAdapter.setCheckedId(checkedCoupon.getId());
        }
        return couponAdapter;
    }

    @Override
    protected void initView() {
        // The "do not use" row appears only when a coupon is being chosen for payment from the
        // usable list; the expired or unavailable list hides it.
        container_do_not_use.setVisibility(isPay && !isExpired ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_not_use_coupon)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only rows that AvailableCouponViewHolder.bind gave the holder_coupon id reach this
            // case, which happens only in pay mode on the usable list; their tag is the bound
            // CouponEntity.
            case R.id.holder_coupon:
                CouponEntity tag = (CouponEntity) view.getTag();
                if (tag == null) {
                    return;
                }
                int couponId = tag.getId();
                ((CouponAdapter) adapter).setCheckedId(couponId);
                adapter.notifyDataSetChanged();
                ((ContainerToolbarActivity) context).setResult(Activity.RESULT_OK, new Intent().putExtra
                        (KEY_CHECKED_COUPON, tag));
                ((ContainerToolbarActivity) context).finish();
                break;
            // Declining returns RESULT_OK with no Intent, so the caller tells it apart from a
            // selection by the missing KEY_CHECKED_COUPON extra.
            case R.id.tv_not_use_coupon:
                ((ContainerToolbarActivity) context).setResult(Activity.RESULT_OK);
                ((ContainerToolbarActivity) context).finish();
                break;
            // to expired list
            case R.id.view_empty_coupon:
            case R.id.holder_view_coupon_expired:
                // In pay mode the nested list stays in pay mode, with no preselected coupon and
                // the same goodsId, and is opened through the result-returning overload; otherwise
                // the plain browse overload opens the expired list.
                if (isPay) {
                    AvailableCouponFragment.toHere(context, "不可用优惠券", true, true, null, goodsId);
                } else {
                    AvailableCouponFragment.toHere(context, "过期优惠券", true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.add(0, R.id.menu_coupon_intro, 0, "使用说明").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_coupon_intro) {
            WebViewToolbarActivity.toHere(context, 1, AppConstants.COUPON_INTRO_URL);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showContent(List<CouponEntity> list, boolean hasRefresh) {
        if (isPay) {
            super.showContent(list, hasRefresh);
        } else {
            // Outside pay mode the page goes straight to adapter.setList, skipping the base
            // showContent and ignoring hasRefresh.
            adapter.setList(list);
        }
    }

    @Override
    public CouponPresenter providePresenter() {
        if (getArguments() != null) {
            isExpired = getArguments().getBoolean(KEY_COUPON_EXPIRED, false);
            isPay = getArguments().getBoolean(KEY_PAY, false);
            checkedCoupon = getArguments().getParcelable(KEY_CHECKED_COUPON);
            goodsId = getArguments().getString(KEY_GOODS_ID, "");
        }
        // Only the non-expired list gets the usage-instructions item that onCreateOptionsMenu
        // adds.
        if (!isExpired) setHasOptionsMenu(true);
        return new CouponPresenter(isExpired, isPay, checkedCoupon, goodsId);
    }

    /**
     * 用于支付，选择优惠券
     */
    public static void toHere(Object context, String title, boolean isExpired, boolean isPay,
                              CouponEntity checkedCoupon, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_COUPON_EXPIRED, isExpired);
        bundle.putBoolean(KEY_PAY, isPay);
        bundle.putString(KEY_GOODS_ID, goodsId);
        bundle.putParcelable(KEY_CHECKED_COUPON, checkedCoupon);

        // Starts the list for a result with request code 11111 from whichever caller type is
        // given; a context that is neither a DialogFragment nor an Activity starts nothing.
        if (context instanceof DialogFragment) {
            DialogFragment fragment = ((DialogFragment) context);
            fragment.startActivityForResult(ContainerToolbarActivity.newInstance(fragment.getActivity(), title,
                    AvailableCouponFragment.class.getName(), bundle), 11111);
        } else if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            activity.startActivityForResult(ContainerToolbarActivity.newInstance(activity, title,
                    AvailableCouponFragment.class.getName(), bundle), 11111);
        }

    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_coupon_list;
    }
}

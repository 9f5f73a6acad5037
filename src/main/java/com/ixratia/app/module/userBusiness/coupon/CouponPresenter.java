/*
 * Loads coupon pages for AvailableCouponFragment and hands them to the list view. onRefresh and
 * onLoadingMore both go through loadData. loadData picks an order-coupon or personal-coupon
 * request, turns each page into CouponEntity objects, and decides between content, an empty page,
 * an error page or a footer state. Paging is cursor based: lastCursor holds the id of the last
 * item received and is reset to an empty string on refresh, so load-more calls must follow a
 * refresh. start only shows the loading indicator and requests nothing.
 */
package com.ixratia.app.module.userBusiness.coupon;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.Coupon;
import com.ixratia.app.entity.CouponData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.pay.CouponUtils;
import com.ixratia.app.pay.bean.CouponEntity;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class CouponPresenter extends BaseListContract.IRefreshPresenter<List<CouponEntity>> {

    private final boolean isExpired;

    private final boolean isPay;

    private final CouponEntity checkedCoupon;

    private final String goodsId;

    /**
     * Written in the map step of one request and read when the next request is built; volatile
     * makes that write visible across threads.
     */
    private volatile String lastCursor;

    CouponPresenter(boolean isExpired, boolean isPay, CouponEntity checkedCoupon, String goodsId) {
        this.isExpired = isExpired;
        this.isPay = isPay;
        this.checkedCoupon = checkedCoupon;
        this.goodsId = goodsId;
    }

    private Observable<ApiResponse<Coupon>> requestCoupons(boolean refresh) {
        // A refresh restarts paging from the first page.
        if (refresh) {
            lastCursor = "";
        }
        // Pay mode asks for coupons usable on goodsId, and otherwise for the user's own coupons;
        // the numeric status passed to each call depends only on isExpired.
        if (isPay) {
            // Both requests send the cursor.
            return ApiManager.getPersonalAPI().orderCoupon(goodsId, isExpired ? 0 : 1, lastCursor, "next");
        } else {
            return ApiManager.getPersonalAPI().myCoupon(isExpired ? 2 : 1, lastCursor, "next");
        }
    }

    private void loadData(final boolean refresh) {
        requestCoupons(refresh)
                .map(ResponseUtils.extractResponse())
                .map(coupon -> {
                    List<CouponData> items = coupon.items;
                    if (CollectionUtils.isEmpty(items)) {
                        // The null goes to handleOnNext's isEmpty check, giving the empty page on
                        // refresh or a footer on load-more. lastCursor is left unchanged, and the
                        // preselected coupon is not shown either.
                        return null;
                    }

                    // The cursor is the id of the last item; for example, a page with ids 31, 30,
                    // 29 sets lastCursor to "29" for the next load-more.
                    final CouponData couponData = items.get(items.size() - 1);
                    lastCursor = String.valueOf(couponData.id);

                    List<CouponEntity> list = new ArrayList<>();
                    // 第一页把选中优惠券放到第一项，去重
                    if (refresh && checkedCoupon != null && checkedCoupon.getId() != -1) {
                        list.add(checkedCoupon);
                    }

                    // Every page skips the item matching the preselected coupon, so it appears
                    // once; for example, preselected id 7 and a first page of 9, 7, 5 give
                    // [preselected, 9, 5].
                    for (CouponData item : items) {
                        if (checkedCoupon != null && item.id == checkedCoupon.getId()) {
                            continue;
                        }
                        list.add(CouponUtils.convert(item));
                    }

                    return list;
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<CouponEntity>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable t, boolean netWorkAvailable) {
                        CouponPresenter.this.getMvpView().showLoadingIndicator(false);
                        // Errors on refresh replace the list with a retry page; errors on
                        // load-more only change the footer.
                        if (refresh) {
                            CouponPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            CouponPresenter.this.getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    public void handleOnNext(List<CouponEntity> list) {
                        if (CollectionUtils.isEmpty(list)) {
                            if (refresh) {
                                CouponPresenter.this.getMvpView().showEmptyPage("暂无数据");
                            } else {
                                CouponPresenter.this.getMvpView().showFooter(1);
                            }
                        } else {
                            ((BaseListContract.BaseListView) CouponPresenter.this.getMvpView()).showContent(list, refresh);
                        }
                    }
                });
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void start() {
        // Only shows the indicator; data arrives once onRefresh runs.
        getMvpView().showLoadingIndicator(true);
    }


}

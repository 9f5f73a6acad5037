/*
 * Loads a column product by zipping three requests into one response: the goods detail, the user's
 * applicable coupon and the account balance. The result or an error goes to the attached view. The
 * zip builds a KkColumnProduct with formatted dates, display prices, a raw price and share data,
 * and applies the same coupon and balance rules as CouponBalanceZip. checkRights2 rechecks only
 * the rights flag. refreshAfterSubscribe reruns the coupon and balance part on an existing product
 * in place, then tells the view to close its progress dialog.
 */
package com.ixratia.app.module.detail.kkcolumn;

import android.text.TextUtils;

import app.rx.RxSchedulers;
import app.rx.ResponseUtils;
import app.api.ApiManager;
import app.network.rx.error.LoginExpiredException;

import com.ixratia.app.R;
import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.entity.CouponData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.ShareData;
import com.ixratia.app.entity.subscribe.Balance;
import com.ixratia.app.entity.subscribe.GoodsDetail;
import com.ixratia.app.entity.subscribe.GoodsRights;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.module.tabSubscribe.subscribeAll.SubscribeColumnViewHolder;
import com.ixratia.app.pay.CouponUtils;
import com.ixratia.app.pay.bean.CouponEntity;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

class KkColumnPresenter extends BasePresenter<AliveView> {

    void loadColumnDetail(String columnId) {
        // zip emits once each of the three requests has emitted. An error from any of them goes to
        // onError, so a failed coupon or balance call also fails the whole page.
        Observable<ApiResponse<KkColumnProduct>> combineObservable = Observable.zip(ApiManager.newsApi().goodsDetail(columnId),
                ApiManager.getPersonalAPI().myProperCoupon(columnId),
                ApiManager.getPayAPI().getBalance(),
                (detail, couponData, balance) -> {
                    // A null detail makes the zip emit null, which onNext treats as a network
                    // error.
                    if (detail == null) { return null; }
                    ApiResponse<KkColumnProduct> response = new ApiResponse<>();
                    response.code = detail.getCode();
                    response.msg = detail.getMessage();
                    GoodsDetail.DataBean data = detail.getData();
                    KkColumnProduct column = new KkColumnProduct();
                    column.setId(data.getId());
                    column.setRights(data.hasRights());
                    // Both formats are built per call. Dates are read as year-month-day and
                    // rewritten in a year, month, day pattern with Chinese unit characters.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    SimpleDateFormat resultFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                    try {
                        Date start = simpleDateFormat.parse(data.getValidAt());
                        Date end = simpleDateFormat.parse(data.getUnvalidAt());
                        String startTime = resultFormat.format(start);
                        String endTime = resultFormat.format(end);
                        column.setStartTime(startTime);
                        column.setEndTime(endTime);
                    } catch (ParseException e) { /* Ignored */ }
                    column.setTitle(data.getName());
                    column.setCategory(data.getTypeValue());
                    column.setDescription(data.getDescription());
                    column.setCover(data.getDetailCover());
                    GoodsDetail.DataBean.PricesCurrentBean pricesCurrent = data.getPricesCurrent();
                    column.setPriceId(pricesCurrent.getId());
                    //价格
                    String price = CouponUtils.convertPrice(pricesCurrent.getAmount());
                    column.price = price;
                    // The display price joins the converted amount, the currency unit string and
                    // the price's description with no separators.
                    String displayPrice = price + ResourceUtils.getString(R.string.subscribe_money_unit) + pricesCurrent.getDescription();
                    column.setDisplayPrice(displayPrice);
                    //原价
                    String amount_origin = CouponUtils.convertPrice(pricesCurrent.amount_origin);
                    column.originPrice = amount_origin;
                    String displayOriginPrice = amount_origin + ResourceUtils.getString(R.string.subscribe_money_unit) + pricesCurrent.description_origin;
                    column.setDisplayPriceOrigin(displayOriginPrice);

                    // The raw price, used for payment and the balance check, is the current price
                    // when isLessThan says it is below the original, and the original otherwise.
                    if (SubscribeColumnViewHolder.isLessThan(price, amount_origin)) {
                        column.setRawPrice(price);
                    } else {
                        column.setRawPrice(amount_origin);
                    }


                    ShareData shareData = data.getShareData();
                    ShareData.Default share = shareData.getGeneral();
                    ShareInfo shareInfo = new ShareInfo(String.valueOf(column.getId()),
                            share.getTitle(), shareData.getYoudao().getTitle(),
                            share.getCover(), share.getUrl());
                    shareInfo.setDescription(share.getDescription());
                    column.setShare(shareInfo);

                    //优惠券
                    if (couponData != null && couponData.code == 0) {
                        CouponEntity couponEntity = CouponUtils.convert(couponData.data);
                        if (couponEntity != null) {
                            column.setCoupon(couponEntity);
                            // This coupon price is computed from the unconverted current amount,
                            // not from the raw price chosen above.
                            String realPrice = CouponUtils.realPrice(pricesCurrent.getAmount(), couponEntity.getAmount());
                            column.setRealPrice(realPrice);
                        }
                    }
                    //余额
                    if (balance != null && balance.code == 0 && balance.data != null) {
                        String balanceStr = balance.data.getBalance();
                        if (TextUtils.isEmpty(balanceStr)) {
                            column.setEnough(false);
                            column.setBalance("0");
                        } else {
                            String amount = column.getRawPrice();
                            String realPrice = column.getRealPrice();
                            // Same rule as CouponBalanceZip: the coupon price is used first and
                            // the raw price otherwise, and an empty recharge amount means the
                            // balance covers it.
                            if (!TextUtils.isEmpty(realPrice)) { amount = realPrice; }
                            String recharge = CouponUtils.recharge(amount, balanceStr);
                            //余额是否足够
                            column.setEnough(TextUtils.isEmpty(recharge));
                            column.setBalance(balanceStr);
                        }
                    }


                    response.data = column;
                    return response;
                });
        combineObservable.compose(RxSchedulers.switchSchedulers())
                .subscribe(new Subscriber<ApiResponse<KkColumnProduct>>() {
                    @Override public void onCompleted() {}

                    @Override public void onError(Throwable e) {
                        showNetError();
                    }

                    @Override public void onNext(ApiResponse<KkColumnProduct> response) {
                        // A null response, a non-zero code and a stream error all end in
                        // updateKKColumn(null). The toast shows the server message, or the default
                        // network error text when that message is empty.
                        if (response == null) {
                            showNetError();
                            return;
                        }
                        if (response.code != 0) {
                            showErrorMessage(response.msg);
                            return;
                        }
                        KkColumnProduct column = response.data;
                        getMvpView().updateKKColumn(column);
                    }

                    private void showErrorMessage(String msg) {
                        ToastUtils.showMessage(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.error_view_net) : msg);
                        getMvpView().updateKKColumn(null);
                    }

                    // An empty message makes showErrorMessage fall back to the default network
                    // error text.
                    private void showNetError() { showErrorMessage(""); }
                });
    }

    void checkRights2(String id) {
        // extractResponse unwraps the response body into GoodsRights before the subscriber sees
        // it.
        ApiManager.newsApi().checkRights(id).map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new Subscriber<GoodsRights>() {
                    @Override public void onCompleted() {}

                    @Override public void onError(Throwable e) {
                        // Other errors are dropped, so the bar keeps its current state.
                        if (e instanceof LoginExpiredException) {
                            getMvpView().showLoginStateExpiredDialog();
                        }
                    }

                    @Override public void onNext(GoodsRights t) {
                        boolean rights = t.isHasRights();
                        getMvpView().updateSubscribeState(rights);
                    }
                });
    }

    @Override public void start() {}

    @Override public KkColumnView getMvpView() {
        // Narrows the view to KkColumnView so the callbacks above can be made without casts.
        return (KkColumnView) super.getMvpView();
    }

    void refreshAfterSubscribe(KkColumnProduct product) {
        // The coupon is looked up by the product's own id, the same id used when the page loaded.
        Observable<ApiResponse<CouponData>> coupon = ApiManager.getPersonalAPI().myProperCoupon(String.valueOf(product.getId()));
        // 余额
        Observable<ApiResponse<Balance>> balance = ApiManager.getPayAPI().getBalance();
        //合并
        Observable.zip(coupon, balance, new CouponBalanceZip(product))

                .compose(RxSchedulers.switchSchedulers())
                .subscribe(result -> getMvpView().updateSubscribeDetail(), e -> getMvpView().updateSubscribeDetail());
    }
}

package app.api;

import com.ixratia.app.entity.subscribe.GoodsList;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.subscribe.Balance;
import com.ixratia.app.entity.subscribe.BalanceTradeList;
import com.ixratia.app.entity.subscribe.PayParam;
import com.ixratia.app.entity.subscribe.TradeList;
import com.ixratia.app.entity.subscribe.TradeResult;
import com.ixratia.app.entity.subscribe.WXPayParam;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 支付相关接口类
 */
public interface PayApi {

    //商品列表
    @GET("pp/api/goods")
    Observable<ApiResponse<GoodsList>> goodsList(@Query("type") String goodsType);

    // 创建商品订单
    @POST("pp/api/trade")
    Observable<ApiResponse<TradeResult>> createGoodsOrder(@Query("goods_id") String goodsId, @Query("goods_price_id") String price, @Query("platform_type") int platformType);

    //虚拟账户余额
    @GET("pp/api/my-virtual-coin")
    Observable<ApiResponse<Balance>> getBalance();

    //支付宝支付
    @GET("pp/api/payment/4/send-payment-request")
    Observable<ApiResponse<PayParam>> requestPayParams(@Query("trade_id") int tradeId, @Query("coupon_id") String couponId);

    //微信支付
    @GET("pp/api/payment/9/send-payment-request")
    Observable<ApiResponse<WXPayParam>> requestWXPayParams(@Query("trade_id") int tradeId, @Query("coupon_id") String couponId);

    //余额支付
    @GET("pp/api/payment/13/send-payment-request")
    Observable<ApiResponse> requestBalancePayParams(@Query("trade_id") int tradeId, @Query("coupon_id") String couponId);

    //现金支付
    @GET("pp/api/payment/14/send-payment-request")
    Observable<ApiResponse> requestCashPayParams(@Query("trade_id") int tradeId);

    //交易记录
    @GET("pp/api/my-paid-trades")
    Observable<ApiResponse<TradeList>> getTrades(@Query("b_id") String bId, @Query("per_page") int perPage, @Query("order_type") String orderType);

    //余额交易记录
    @GET("pp/api/my-virtual-coin-transaction")
    Observable<ApiResponse<BalanceTradeList>> getBalanceTrades(@Query("b_id") String bId, @Query("per_page") int perPage, @Query("type") String type);

}

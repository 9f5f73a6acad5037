/*
 * Declares the market-data endpoints for coin pages as Retrofit methods that return RxJava
 * Observables of ApiResponse-wrapped entities. Coin detail and team info are looked up by symbol
 * and full name. Market rows and K-line candles are keyed by market, base and quote. Quote lists
 * and the second K-line call are keyed by full name.
 */
package app.api;

import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.entity.CoinTeamInfoEntity;
import com.ixratia.app.entity.KChartBean;
import com.ixratia.app.entity.KChartUSDTBean;
import com.ixratia.app.entity.MarketBaseQuoteEntity;
import com.ixratia.app.entity.MarketCoinTopEntity;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CoinApi {
    @GET("service/api/market-data/coin_data")
    Observable<ApiResponse<CoinBasicEntity>> getCoinDetailData(@Query("symbol") String code, @Query("full_name") String fullName);

    @FormUrlEncoded
    @POST("service/api/market-data/market_coin")
    Observable<ApiResponse<MarketCoinTopEntity>> getTopInfo(@Field("market") String market, @Field("base") String base, @Field("quote") String quote);

    @GET("service/api/market-data/coin_info")
    Observable<ApiResponse<CoinTeamInfoEntity>> getTeamInfo(@Query("symbol") String code, @Query("full_name") String fullName);

    @GET("service/api/market-data/market_kline")
    Observable<ApiResponse<DataList<KChartBean>>> getCoinKlineData(@Query("market") String market, @Query("base") String base, @Query("quote") String quote, @Query("interval") String interval, @Query("start") String start, @Query("end") String end);

    @GET("service/api/market-data/coin_market")
    Observable<ApiResponse<MarketBaseQuoteEntity>> getMarketBaseQuoteList(@Query("full_name") String fullName, @Query("base") String base, @Query("order_by") String orderBy, @Query("sort") String sort);

    /**
     * Unlike getCoinKlineData, these candles are keyed by full_name only and parsed as
     * KChartUSDTBean. The argument named marketBase is sent as the interval query.
     */
    @GET("service/api/market-data/kline")
    Observable<ApiResponse<DataList<KChartUSDTBean>>> getMarketKlineData(@Query("full_name") String fullName, @Query("interval") String marketBase, @Query("start") String start, @Query("end") String end);
}

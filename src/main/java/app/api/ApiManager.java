/*
 * Hands out shared Retrofit service proxies from static fields, creating each on its first request
 * and returning the same proxy afterwards. Login and user services are built through
 * RetrofitEnv.RONG. News, coin, reference, personal, pay and credit services are built through
 * RetrofitEnv.INSTANCE, so the two groups use different Retrofit setups.
 */
package app.api;

import app.login.api.LegacyLoginService;
import app.net.RetrofitEnv;
import com.ixratia.app.credit.CreditApi;
import com.ixratia.app.user.UserApi;

/**
 * <p>
 * 接口管理<br>
 * 单例各页面API接口
 */
public enum ApiManager {

    INSTANCE;

    private static ApiService newsApi;
    private static LegacyLoginService loginNetApi;
    private static UserApi userApi;
    private static PersonalApi personalApi;
    private static PayApi payApi;
    private static ReferenceApi referenceApi;
    private static CreditApi creditApi;
    private static CoinApi coinApi;

    /**
     * Returns source unchanged when it is set, and otherwise builds a proxy through
     * RetrofitEnv.INSTANCE. Each getter stores the result back in its field, so a null result
     * would simply be rebuilt on the next call.
     */
    private static <T> T createIfNull(T source, Class<T> classType) {
        return source == null ? RetrofitEnv.INSTANCE.create(classType) : source;
    }

    private static <T> T createIfNullRong(T source, Class<T> classType) {
        return source == null ? RetrofitEnv.RONG.create(classType) : source;
    }

    public static CoinApi  getCoinAPI() {
        return coinApi = createIfNull(coinApi, CoinApi.class);
    }

    /**
     *  get NewsApi for main service
     */
    public static ApiService newsApi() {
        return newsApi = createIfNull(newsApi, ApiService.class);
    }

    public static ReferenceApi referenceAPI() {
        return referenceApi = createIfNull(referenceApi, ReferenceApi.class);

    }

    /**
     * 会员中心Api
     */
    public static PersonalApi getPersonalAPI() {
        return personalApi = createIfNull(personalApi, PersonalApi.class);
    }

    /**
     *  Login Api
     */
    public static LegacyLoginService getLoginNetAPI() {
        return loginNetApi = createIfNullRong(loginNetApi, LegacyLoginService.class);
    }

    /**
     *  User Api
     */
    public static UserApi getUserAPI() {
        return userApi = createIfNullRong(userApi, UserApi.class);
    }

    public static PayApi getPayAPI() {
        return payApi = createIfNull(payApi, PayApi.class);
    }

    public static CreditApi getCreditAPI() {
        return creditApi = createIfNull(creditApi, CreditApi.class);
    }
}

/*
 * Holds the app's fixed addresses and page routes as static strings, building full page URLs by
 * joining a base address with a relative path. Every derived field is computed once, when the
 * class is initialized, in the order the fields are written. The later aliases copy the values
 * those fields had at that moment. Callers read the fields directly, or read the active service
 * base through getServiceBaseUrlM.
 */
package com.ixratia.app.app;

public class AppConstants {
    private AppConstants() {
        // Throwing here, not just making the constructor private, also stops creation through
        // reflection.
        throw new IllegalStateException("can not be initialization");
    }

    public static final String websiteUrl = "http://newsapp.example";
    public static final String weiboUserShowUrl = "https://api.weibo.com/2/users/show.json";
    public static final String kefuChatUrl = "https://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID";


    private static final String apiBaseUrl = "https://api.chainnews.example/";
    private static final String testApiBaseUrl = "http://test01.api.chainnews.example/";
    private static final String passportBaseUrl = "https://passport.chainnews.example/";
    private static final String testPassportBaseUrl = "http://test01.passport.chainnews.example/";
    private static final String chuangBaseUrl = "https://startup.newsapp.example/";
    private static final String chuangUrl = "https://startup.newsapp.example/";
    private static final String reportPath = "report#/report/index";

    public static final String reportUrl = chuangUrl + reportPath;

    private static final String myExCodePath = "my/ex-code";
    private static final String couponDetailPath = "detail/coupon";
    private static final String exCodeDetailPath = "detail/ex-code";
    private static final String directToDuiStorePath = "pp/direct-to-dui-store";
    private static final String integralRulesPath = "pages/integral-rules";
    private static final String signInRulesPath = "pages/sign-in-rules";
    private static final String tovcIntroPath = "pages/tovc-intro";

    /**
     * 打卡
     */
    public static String clockHomePath = "clock/home";
    public static String clockMyPath = "clock/my";
    public static String clockBalancePath = "clock/balance";
    public static String clockBalanceQaPath = "pages/clock-balance-qa";
    public static String clockPaySuccessPath = "clock/pay-success";
    public static String clockRulesPath = "pages/clock-rules";

    public static final boolean debugMode = true;
    /**
     * This must be declared above the URL fields that read it, because Java rejects a static
     * initializer that reads a later field by its simple name.
     */
    private static String serviceBaseUrl = apiBaseUrl;
    public static String myExCodeUrl = serviceBaseUrl + myExCodePath;
    public static String couponDetailUrl = serviceBaseUrl + couponDetailPath;
    public static String exCodeDetailUrl = serviceBaseUrl + exCodeDetailPath;
    public static String directToDuiStoreUrl = serviceBaseUrl + directToDuiStorePath;
    public static String integralRulesUrl = serviceBaseUrl + integralRulesPath;
    public static String signInRulesUrl = serviceBaseUrl + signInRulesPath;
    public static String tovcIntroUrl = serviceBaseUrl + tovcIntroPath;

    public static final String apiUrl = apiBaseUrl;
    public static final String passportUrl = passportBaseUrl;

    public static void changeUrl(String url){
    }

    /**
     * This returns the base as it is now, which can differ from the base baked into the URL fields
     * above if it is ever reassigned.
     */
    public static String getServiceBaseUrlM() {
        return serviceBaseUrl;
    }


    public static String taskHomePath = "task/home";

    /** Routes that ClockPatchActivity opens: the clock-in home, and the coin tasks. */
    public static final String CLOCK_IN_PARAM = clockHomePath;
    public static final String CLOCK_PATCH_FROM_READ = taskHomePath;

    /** Pages that WebViewToolbarActivity and WebActivity open. */
    public static final String EXCHANGE_URL = myExCodeUrl;
    public static final String COUPON_INTRO_URL = couponDetailUrl;
    public static final String MALL_URL = directToDuiStoreUrl;
    public static final String URL_CREDITS_MALL = directToDuiStoreUrl;
    public static final String CREDIT_RULE_URL = integralRulesUrl;
    public static final String URL_SIGN_RULE = signInRulesUrl;
    public static final String INVESTOR_VIP_URL = tovcIntroUrl;

}

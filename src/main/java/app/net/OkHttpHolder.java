/*
 * Builds one shared OkHttp client, reached through the enum instance, with a 10 MB disk cache,
 * 25-second read and connect timeouts, and retry on connection failure.
 */
package app.net;

import com.ixratia.app.utils.DirUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.AppUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Description: Okhttp
 */
public enum OkHttpHolder {
    INSTANCE;
    private final OkHttpClient okHttpClient;
    private static final int READ_TIMEOUT_SECONDS = 25; //读取超时
    private static final int CONNECT_TIMEOUT_SECONDS = 25; //连接超时

    OkHttpHolder() {
        File underCacheDirectory = DirUtils.getUnderCacheDirectory("mC", false);
        // 10MB 缓存
        Cache cache = new Cache(underCacheDirectory, 10485760L);
        // Application interceptors run in the order they are added, so ServerSetting sees the
        // request before the cookie headers are attached; CacheInterceptor is also registered as a
        // network interceptor, so it runs again on each request that reaches the network.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ServerSetting())
                .addInterceptor(new CookieInterceptor(AppUtils.getUA(ResourceUtils.getContext())))
                .cache(cache)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .retryOnConnectionFailure(true) //自动重连
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}

package app.net;

import com.ixratia.app.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves cached responses when there is no network. Online, a response must be revalidated
 * before reuse; offline, a stored response is used however old it is (up to 4 weeks).
 */
public final class CacheInterceptor implements Interceptor {

    private static final int MAX_STALE_SECONDS = 4 * 7 * 24 * 3600;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean online = NetworkUtils.isAvailable();
        if (!online) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        String cacheControl = online ? "public, max-age=0"
                : "public, only-if-cached, max-stale=" + MAX_STALE_SECONDS;
        return response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl).build();
    }
}

package app.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Points the app's fixed hosts at another server: when the system property
 * {@code newsapp.server} (e.g. {@code http://127.0.0.1:8080}) is set, it replaces the
 * scheme://host[:port] of a URL, keeping the path and query. As an interceptor on the shared
 * OkHttp client it does the same for absolute URLs that Retrofit calls bypass the base URL with.
 */
public final class ServerSetting implements Interceptor {

    public static final String PROPERTY = "newsapp.server";

    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        if (url == null) return null;
        url = url.trim();
        if (server == null || server.trim().isEmpty()) return url;
        int scheme = url.indexOf("://");
        if (scheme < 0) return url;
        int path = url.indexOf('/', scheme + 3);
        server = server.trim();
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        return path < 0 ? server + "/" : server + url.substring(path);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = HttpUrl.get(rewrite(request.url().toString()));
        return chain.proceed(url.equals(request.url()) ? request : request.newBuilder().url(url).build());
    }
}

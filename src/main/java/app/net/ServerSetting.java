package app.net;

/**
 * Points the app's fixed hosts at another server: when the system property
 * {@code newsapp.server} (e.g. {@code http://127.0.0.1:8080}) is set, it replaces the
 * scheme://host[:port] of a URL, keeping the path and query.
 */
public final class ServerSetting {

    public static final String PROPERTY = "newsapp.server";

    private ServerSetting() {
    }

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
}

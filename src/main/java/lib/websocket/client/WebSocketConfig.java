/*
 * Holds the immutable settings that WebSocketClient reads through package-private fields; they are
 * built with WebSocketConfigBuilder, whose defaults apply to anything not set.
 */
package lib.websocket.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Settings of WebSocketClient: the OkHttp client, logging and the wait before a reconnect.
 */
public final class WebSocketConfig {
    final OkHttpClient client;
    final boolean showLog;
    final String logTag;
    final long reconnectInterval;
    final TimeUnit reconnectUnit;

    private WebSocketConfig(WebSocketConfigBuilder builder) {
        // A builder without a client gets a new OkHttpClient on each build.
        client = builder.client == null ? new OkHttpClient() : builder.client;
        showLog = builder.showLog;
        logTag = builder.logTag;
        reconnectInterval = builder.reconnectInterval;
        reconnectUnit = builder.reconnectUnit;
    }

    public static final class WebSocketConfigBuilder {
        private OkHttpClient client;
        private boolean showLog;
        /**
         * Defaults: this tag, logging off, and a reconnect wait of 1 second.
         */
        private String logTag = "WebSocketClient";
        private long reconnectInterval = 1;
        private TimeUnit reconnectUnit = TimeUnit.SECONDS;

        public WebSocketConfigBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * Keeps the current tag.
         */
        public WebSocketConfigBuilder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public WebSocketConfigBuilder setShowLog(boolean showLog, String logTag) {
            this.showLog = showLog;
            this.logTag = logTag;
            return this;
        }

        /**
         * Used as the delay before each retry, e.g. (500, MILLISECONDS) waits half a second after
         * every failure.
         */
        public WebSocketConfigBuilder setReconnectInterval(long interval, TimeUnit unit) {
            this.reconnectInterval = interval;
            this.reconnectUnit = unit;
            return this;
        }

        public WebSocketConfig build() {
            return new WebSocketConfig(this);
        }
    }
}

/*
 * Wraps OkHttp's listener-based WebSocket in an RxJava 1 Observable: each subscription opens one
 * socket, pushes its events to the subscriber and closes it with code 1000 on unsubscribe. A
 * failure emits a reconnect Event and then an error. retryWhen turns that error into a new
 * subscription, and so a new socket, after the configured delay. A normal close completes the
 * stream with no retry. Events are delivered on the Android main thread.
 */
package lib.websocket.client;

import android.util.Log;

import app.net.ServerSetting;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

import lib.websocket.client.WebSocketCallback.Event;

/**
 * WebSocket connections as Observables: subscribing opens the socket, unsubscribing closes it,
 * and a dropped connection is opened again after the configured interval.
 */
public final class WebSocketClient {

    /**
     * Volatile so a setConfig made on any thread is seen by later get calls.
     */
    private static volatile WebSocketConfig config = new WebSocketConfig.WebSocketConfigBuilder().build();

    private WebSocketClient() {
    }

    public static void setConfig(WebSocketConfig config) {
        WebSocketClient.config = config;
    }

    public static Observable<Event> get(final String url) {
        // Read once per get, so setConfig changes only Observables created afterwards, and retries
        // keep this snapshot.
        final WebSocketConfig cfg = config;
        // Each error is turned into a timer of the configured interval whose single tick
        // resubscribes, so retries never stop and a socket failure never reaches the downstream
        // subscriber as an error.
        return Observable.create(new Observable.OnSubscribe<Event>() {
            @Override
            public void call(final Subscriber<? super Event> subscriber) {
                // Runs on every subscription, retries included, so each attempt builds its request
                // and socket anew.
                Request request = new Request.Builder().url(ServerSetting.rewrite(url)).build();
                final WebSocket socket = cfg.client.newWebSocket(request, new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        log(cfg, "open " + url);
                        subscriber.onNext(new Event(webSocket, null, null, false));
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        subscriber.onNext(new Event(webSocket, text, null, false));
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        subscriber.onNext(new Event(webSocket, null, bytes, false));
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        // Answers the peer's close with a normal close, after which OkHttp calls
                        // onClosed.
                        webSocket.close(1000, null);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        log(cfg, "closed " + url + ": " + code);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        log(cfg, "failure " + url + ": " + t);
                        // The reconnect event must go out before the error, because the subscriber
                        // takes no more events after onError.
                        subscriber.onNext(new Event(webSocket, null, null, true));
                        subscriber.onError(t);
                    }
                });
                subscriber.add(Subscriptions.create(() -> socket.close(1000, null)));
            }
        }).retryWhen(errors -> errors.flatMap(
                e -> Observable.timer(cfg.reconnectInterval, cfg.reconnectUnit)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void log(WebSocketConfig cfg, String msg) {
        if (cfg.showLog) Log.d(cfg.logTag, msg);
    }
}

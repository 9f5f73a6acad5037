/*
 * Turns the Event stream of one subscription into overridable callbacks: onNext sends each event
 * to a hook according to which fields it carries, and both ways the stream can end lead to
 * onClose. The Subscriber methods are final, so subclasses override only the empty hooks.
 */
package lib.websocket.client;

import android.support.annotation.NonNull;

import okhttp3.WebSocket;
import okio.ByteString;
import rx.Subscriber;

/**
 * Receives the events of one WebSocketClient.get subscription on the main thread.
 */
public abstract class WebSocketCallback extends Subscriber<WebSocketCallback.Event> {

    /** One socket event: opened, a text or binary message, or a drop that will be retried. */
    public static final class Event {
        final WebSocket webSocket;
        final String text;
        final ByteString bytes;
        final boolean reconnect;

        Event(WebSocket webSocket, String text, ByteString bytes, boolean reconnect) {
            this.webSocket = webSocket;
            this.text = text;
            this.bytes = bytes;
            this.reconnect = reconnect;
        }
    }

    public void onOpen(@NonNull WebSocket webSocket) {
    }

    public void onMessage(@NonNull String text) {
    }

    public void onMessage(@NonNull ByteString bytes) {
    }

    protected void onReconnect() {
    }

    protected void onClose() {
    }

    @Override
    public final void onNext(Event event) {
        // Order matters: a reconnect event carries the socket too, so it is tested first, and an
        // event with neither text nor bytes is taken as the open event.
        if (event.reconnect) onReconnect();
        else if (event.text != null) onMessage(event.text);
        else if (event.bytes != null) onMessage(event.bytes);
        else onOpen(event.webSocket);
    }

    @Override
    public final void onCompleted() {
        onClose();
    }

    @Override
    public final void onError(Throwable e) {
        // An error ends in onClose as well, and its Throwable is not passed on.
        onClose();
    }
}

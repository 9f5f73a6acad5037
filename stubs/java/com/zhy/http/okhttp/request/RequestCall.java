// Stand-in for okhttputils 2.6: RequestCall sends a built request on the shared client and reports back on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request in the background; the callback runs later on the main thread. */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendError(main, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(main, callback, call,
                                new IOException("request failed, response code " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The id is always 0 in this stub, whereas okhttputils passes the id
                            // set on the request builder.
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (final IOException e) {
                    sendError(main, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(Handler main, final StringCallback callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}

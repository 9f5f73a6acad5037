/*
 * Collects named handlers that the page's JavaScript can call, and offers static helpers that push
 * named events from native code into the page. A registry comes from instance; init registers the
 * screen-width handler and, on request, the request, cache and toast handlers. addHandler adds
 * more, and build hands the whole map to the bridge. The request handler answers from the preload
 * cache when it can, and otherwise sends an OkHttp call and returns the body or a JSON error
 * object. The three cache handlers share one preference store named webapp.
 */
package app.web.bridge;

import android.content.Context;
import android.text.TextUtils;

import android.support.annotation.Nullable;

import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.webcache.PreloadManager;
import com.ixratia.app.webcache.TimeTracker;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.WebViewJavascriptBridge;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.HasParamsable;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

import org.json.JSONObject;

import rx.functions.Action1;

import com.orhanobut.logger.Logger;

/**
 * JS-Bridge 注册器
 * Usage:
 * <pre>
 * {@code
 *   JsBridgeRegistry bridgeRegistry =
 *    JsBridgeRegistry.instance().init(getContext(),true)
 *       .addHandler("login", mLoginHandler);
 *   webView.setWebViewClient(new BridgeWebViewClient(webView));
 *   bridgeRegistry.build(webView);
 * }
 * </pre>
 */
public class JsBridgeRegistry {

    /**
     * JSON keys read from the payloads that the page sends to request and setCache.
     */
    private static final String KEY_METHOD = "method";
    private static final String KEY_URL = "url";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_NAME = "key";
    private static final String KEY_VALUE = "value";

    //群众请求
    private static final String SCREEN_WIDTH_NAME = "getScreenWidth";

    /**
     * These are names the page calls into native code with; the register methods below bind them.
     */
    private static final String REQUEST_NAME = "request";
    //缓存
    private static final String GET_CACHE_NAME = "getCache";
    private static final String SET_CACHE_NAME = "setCache";
    private static final String DELETE_CACHE_NAME = "deleteCache";

    //前端发起的原生 toast
    private static final String TOAST_NAME = "toast";

    // 非群众请求
    private static final String SWITCH_OPTIMIZATION_NAME = "switchOptimization";
    /**
     * From here on, the names are page-side handlers that the static methods call through
     * callHandler.
     */
    private static final String SYNC_WEB_DETAIL_NAME = "syncWebDetailMessage";
    private static final String ARTICLE_DATA_NAME = "articleData";
    private static final String RESIZE_FONT_NAME = "resizeFont";
    private static final String COMMENT_SUCCESS_NAME = "commentSuccess";

    /**
     * 参与打卡付款成功
     */
    private static final String PARTAKE_PUNCH_PAY_SUCCESS_NAME = "partakePunchPaySuccess";

    /**
     * 余额刷新
     */
    private static final String REFRESH_BALANCE_NAME = "refreshBalance";

    /**
     * 付费之后刷新付费信息
     */
    private static final String REFRESH_DATA_NAME = "refreshData";

    //更新播放状态
    private static final String UPDATE_AUDIO_PLAY_STATE_NAME = "updateAudioPlayStateHandler";
    //updateAudioDownloadStateHandler
    private static final String UPDATE_AUDIO_DOWNLOAD_STATE_NAME = "updateAudioDownloadStateHandler";

    //删除评论成功
    private static final String DELETE_COMMENT_SUCCESS_NAME = "deleteCommentSuccess";

    /**
     * Handler table keyed by the name the page calls. A second put under the same name replaces
     * the first handler.
     */
    private Map<String, BridgeHandler> handlers = new HashMap<>();

    /**
     * The handler is static and holds no state, so every registry shares this one instance.
     */
    private static BridgeHandler HTTP_REQUEST_HANDLER = new BridgeHandler() {

        @Override
        public void handler(@Nullable String s, CallBackFunction callBackFunction) {
            try {
                // The payload should be JSON holding method, url and an optional params object.
                // Null or malformed data throws into the outer catch, which only logs, so the page
                // gets no callback.
                JSONObject jsonObject = new JSONObject(s);
                String method = jsonObject.optString(KEY_METHOD);
                String url = jsonObject.optString(KEY_URL);

                // A preloaded body for the same url is returned unchanged, and no network call is
                // made.
                String cacheData = PreloadManager.getInstance().getCacheData(url);
                if (cacheData != null) {
                    // 命中缓存
                    callBackFunction.onCallBack(cacheData);
                    return;
                }

                OkHttpRequestBuilder requestBuilder = null;
                // Only all-lowercase or all-uppercase verbs match. optString gives "" for a
                // missing method, and that or a value like "Post" leaves the builder null.
                switch (method) {
                    case "get":
                    case "GET":
                        requestBuilder = OkHttpUtils.get();
                        break;
                    case "post":
                    case "POST":
                        requestBuilder = OkHttpUtils.post();
                        break;
                    case "put":
                    case "PUT":
                        requestBuilder = OkHttpUtils.put();
                        break;
                    case "delete":
                    case "DELETE":
                        requestBuilder = OkHttpUtils.delete();
                        break;
                }
                // An unmatched verb returns without calling back, so the page's callback never
                // fires.
                if (null == requestBuilder) {
                    return;
                }
                // The url's first character is dropped before it is appended to the base address,
                // so "/post/12" becomes "post/12". The result then passes through
                // ServerSetting.rewrite.
                requestBuilder.url(app.net.ServerSetting.rewrite("https://api.newsportal.example/" + url.substring(1, url.length())));
                JSONObject params = jsonObject.optJSONObject(KEY_PARAMS);
                if (null != params) {
                    // Builders that accept params take each pair directly; an OtherRequestBuilder
                    // gets the pairs packed into a form body instead.
                    if (requestBuilder instanceof HasParamsable) {
                        Iterator<String> paramsIterator = params.keys();
                        while (paramsIterator.hasNext()) {
                            String key = paramsIterator.next();
                            // optString turns every param value into a string, so 3 becomes "3"
                            // and a nested object becomes its JSON text.
                            String value = params.optString(key);
                            ((HasParamsable) requestBuilder).addParams(key, value);
                        }
                    } else if (requestBuilder instanceof OtherRequestBuilder) {
                        FormBody.Builder builder = new FormBody.Builder();
                        Iterator<String> paramsIterator = params.keys();
                        while (paramsIterator.hasNext()) {
                            String key = paramsIterator.next();
                            String value = params.optString(key);
                            builder.add(key, value);
                        }
                        ((OtherRequestBuilder) requestBuilder).requestBody(builder.build());
                    }
                }
                requestBuilder
                        .build().execute(new StringCallback() {
                    // A failure becomes a JSON object the page can parse, so the callback fires on
                    // error unless building that object throws.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        try {
                            DebugLogger.logDebugInfo("文章详情页请求: " + call.request().url() + ", " + e.toString());
                            String urlStr = call.request().url().toString();
                            // A url containing /post/, /monographic/, /theme/ or /vote/ reports
                            // 504, and any other url reports 500. For example, a failed call to
                            // .../vote/7 sends {"code":504,"msg":"<exception text>"}.
                            int code = urlStr.contains("/post/") || urlStr.contains("/monographic/") || urlStr.contains("/theme/") || urlStr.contains("/vote/") ? 504 : 500;
                            JSONObject obj = new JSONObject();
                            obj.put("code", code);
                            obj.put("msg", e.toString());

                            if (callBackFunction != null) {
                                callBackFunction.onCallBack(obj.toString());
                            }
                        } catch (Exception ex) {
                            Logger.e(ex.toString());
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (callBackFunction != null) {
                            // The raw response body goes to the page unchanged.
                            callBackFunction.onCallBack(response);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception thrown before the call is sent is only logged, and the page
                // receives nothing.
                Logger.e(e.toString());
            }

        }
    };


    private static BridgeHandler GET_CACHE_HANDLER = new BridgeHandler() {
        @Override
        public void handler(@Nullable String data, CallBackFunction function) {
            // data is used directly as the preference key, and a missing key yields an empty
            // string.
            String value = PreferenceStore.get("webapp").get(data, "");
            if (null != function) {
                function.onCallBack(value);
            }
        }
    };

    private static BridgeHandler DELETE_CACHE_HANDLER = new BridgeHandler() {
        @Override
        public void handler(@Nullable String data, CallBackFunction function) {
            // The key is removed and the change committed. No callback is made, even when one is
            // supplied.
            PreferenceStore.get("webapp").remove(data).commit();
        }
    };

    private static BridgeHandler SET_CACHE_HANDLER = new BridgeHandler() {
        @Override
        public void handler(@Nullable String data, CallBackFunction function) {
            try {
                // The payload is JSON with key and value fields. optString turns a missing field
                // into an empty string, so {"key":"a"} stores "" under "a".
                JSONObject jsonObject = new JSONObject(data);
                String key = jsonObject.optString(KEY_NAME);
                String value = jsonObject.optString(KEY_VALUE);
                PreferenceStore.get("webapp").put(key, value).commit();
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }
    };

    public JsBridgeRegistry() {
    }

    public static JsBridgeRegistry instance() {
        // Each call returns a new registry. Only the static handler objects are shared between
        // instances.
        return new JsBridgeRegistry();
    }

    public static void sendArticleData(final BridgeWebView view, String postId) {
        if (view == null) return;
        // The callback receives the preloaded post body and pushes it to the page's articleData
        // handler.
        PreloadManager.getInstance().preloadPost(postId, new Action1<String>() {
            @Override
            public void call(String s) {

                TimeTracker.getInstance().track("Load Net Data");

                sendArticleDataToWeb(view, s);
            }
        });
    }

    private static void sendArticleDataToWeb(final BridgeWebView view, String data) {
        // A null callback is passed, so the page's reply is not handled.
        view.callHandler(ARTICLE_DATA_NAME, data, null);
    }

    /**
     * 群众请求 型 评论成功事件
     *
     * @param view    WebVIew
     * @param message object
     */
    public static void commentOK(BridgeWebView view, Object message) {
        if (view == null || message == null) return;
        try {
            // The message is wrapped as data in an ApiResponse with code 0, then serialized by
            // JsonUtils.
            ApiResponse<Object> response = new ApiResponse<>();
            response.code = 0;
            response.data = message;
            view.callHandler(COMMENT_SUCCESS_NAME, JsonUtils.toJson(response), null);
        } catch (Exception e) {
            Logger.e(e.toString());
        }


    }

    /**
     * 非群众请求 型 评论成功事件
     *
     * @param view WebVIew
     */
    public static void commentOK(BridgeWebView view) {
        if (view == null) return;
        // This overload sends no payload, so the page's commentSuccess handler gets null data.
        view.callHandler(COMMENT_SUCCESS_NAME, null, null);
    }

    /**
     * 评论删除成功
     */
    public static void deleteCommentSuccess(BridgeWebView webview, String commentId) {
        if (webview == null) {
            return;
        }
        webview.callHandler(DELETE_COMMENT_SUCCESS_NAME, null, null);

    }

    public static void partakePunchPaySuccess(BridgeWebView webView) {
        if (webView == null) {
            return;
        }
        webView.callHandler(PARTAKE_PUNCH_PAY_SUCCESS_NAME, null, null);
    }

    public static void refreshBalance(BridgeWebView webView) {
        if (webView == null) {
            return;
        }
        webView.callHandler(REFRESH_BALANCE_NAME, null, null);
    }

    //付费相关---刷新
    public static void refreshData(BridgeWebView webView) {
        if (webView == null) {
            return;
        }
        // This only signals the page to refresh its paid content; no data is sent.
        webView.callHandler(REFRESH_DATA_NAME, null, null);
    }

    public static void resizeFont(BridgeWebView webView, String text) {
        if (webView == null) {
            return;
        }
        // The text reaches the page's resizeFont handler as is.
        webView.callHandler(RESIZE_FONT_NAME, text, null);
    }

    /**
     * 更新 播放/暂停 状态
     */
    public static void updatePlayState(BridgeWebView webView, String id, boolean isPlaying) {
        // A null view or an empty id sends nothing.
        if (webView == null || TextUtils.isEmpty(id)) {
            return;
        }
        try {
            // isPlaying true sends "pause" and false sends "play", for example
            // {"id":"a1","state":"pause"}.
            String playStateStr = "play";
            if (isPlaying) {
                playStateStr = "pause";
            }
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("state", playStateStr);
            webView.callHandler(UPDATE_AUDIO_PLAY_STATE_NAME, object.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新下载进度条
     */
    public static void updateDownLoadBar(BridgeWebView webView, String id, boolean is) {
        if (webView == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            // Here state is a JSON boolean, unlike the string states in updatePlayState, for
            // example {"id":"a1","state":true}.
            object.put("state", is);
            webView.callHandler(UPDATE_AUDIO_DOWNLOAD_STATE_NAME, object.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 同步 优化 / web 详情页信息
     *
     * @param is           是否开启了优化
     */
    public static void syncWebDetailMessage(BridgeWebView webView, boolean is, String postId, String optimization) {
        try {
            JSONObject object = new JSONObject();
            // The flag is sent as the string "true" or "false", not as a JSON boolean. The
            // optimization argument goes under the type key.
            object.put("optimization", String.valueOf(is));
            object.put("id", postId);
            object.put("type", optimization);
            webView.callHandler(SYNC_WEB_DETAIL_NAME, object.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 宽度竟然还有小数点？？？？
     */
    private JsBridgeRegistry registerScreenWidthHandler() {
        putHandler(SCREEN_WIDTH_NAME, new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                // Converts the screen width from pixels to dp, rounded to the nearest integer.
                // 1080 px at density 3.0 gives 360 + 0.5, cast to 360; at density 2.75 it gives
                // 392.7 + 0.5 = 393.2, cast to 393. When displayMetrics is null the density is
                // taken as 1, so the pixel count itself is returned.
                int dp = (int) (ScreenUtils.getScreenWidth(ResourceUtils.getContext()) / (ResourceUtils.displayMetrics == null ? 1 : ResourceUtils.displayMetrics.density) + 0.5f);
                // The reply is built by hand as JSON, for example {"width":360}.
                function.onCallBack("{\"width\":" + dp + "}");
            }
        });
        return this;
    }

    private JsBridgeRegistry registerRequestHandler() {
        putHandler(REQUEST_NAME, HTTP_REQUEST_HANDLER);
        return this;
    }

    private JsBridgeRegistry registerToastHandler() {
        putHandler(TOAST_NAME, new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                // data is shown directly as the toast text, and no callback is sent.
                ToastUtils.showMessage(data);
            }
        });
        return this;
    }

    private JsBridgeRegistry registerCacheHandlers() {
        putHandler(GET_CACHE_NAME, GET_CACHE_HANDLER);
        putHandler(DELETE_CACHE_NAME, DELETE_CACHE_HANDLER);
        putHandler(SET_CACHE_NAME, SET_CACHE_HANDLER);
        return this;
    }

    /**
     * A null handler is skipped without notice, and a name already present is replaced.
     */
    public JsBridgeRegistry addHandler(String name, BridgeHandler handler) {
        putHandler(name, handler);
        return this;
    }

    public void build(WebViewJavascriptBridge bridge) {
        // With a null bridge, nothing is registered.
        if (bridge == null) {
            return;
        }
        bridge.setMessageHandlers(handlers);
    }

    private void putHandler(String key, BridgeHandler value) {
        // Null handlers are dropped, so the map holds only callable entries. Keys are not checked,
        // so a null name is stored like any other.
        if (value != null && handlers != null) {
            handlers.put(key, value);
        }
    }

    public JsBridgeRegistry init(Context context) {
        // This default also registers the request, cache and toast handlers.
        return init(context, true);
    }

    public JsBridgeRegistry init(Context context, boolean defaultHandlers) {
        if (handlers == null) {
            handlers = new HashMap<>();
        }
        // The screen-width handler is always registered; the other handlers are registered only
        // when defaultHandlers is true. Calling init after addHandler replaces any custom handler
        // that shares one of these names.
        registerScreenWidthHandler();
        if (defaultHandlers) {
            registerRequestHandler();
            registerCacheHandlers();
            registerToastHandler();
        }
        return this;
    }

}

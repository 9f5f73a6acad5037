/*
 * Keeps one preloaded, preconfigured WebView ready, so an article page can appear without waiting
 * for a new view to build and load its template. buildWebView creates a view, applies
 * configWebView and starts loading a local article page. createWebView hands out the pooled view
 * and at once builds a replacement, and warmWebView fills an empty pool once the current thread's
 * queue goes idle. clearPool destroys and drops any pooled view. Every entry point is static and
 * shares one singleton queue and two static page-timing fields.
 */
package com.ixratia.app.webcache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.AppUtils;
import com.orhanobut.logger.Logger;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.ObservableWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.LinkedBlockingQueue;

public final class WebViewPool {

    /**
     * Capacity 1, so at most one spare view is ever held.
     */
    private LinkedBlockingQueue<ObservableWebView> pool;
    /**
     * These are static, so every view configured here writes to the same start and finish times.
     */
    private static long lastPageStart;
    private static long lastPageFinish;

    /**
     * Holder-class idiom: the pool is created on the first call, and class initialisation makes
     * that creation thread-safe.
     */
    public static WebViewPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private WebViewPool() {
        pool = new LinkedBlockingQueue<>(1);
    }

    /**
     * Each pooled view is detached from any parent, emptied of children and destroyed. The queue
     * is then cleared so a destroyed view is never handed out.
     */
    public static void clearPool() {
        WebViewPool instance = getInstance();
        LinkedBlockingQueue<ObservableWebView> pool = instance.pool;
        if (pool.isEmpty()) return;
        for (ObservableWebView webView : pool) {
            if (webView != null) {
                ViewGroup mParent = (ViewGroup) webView.getParent();
                if (mParent != null) {
                    mParent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
        }
        pool.clear();
    }

    public static void configWebView(ObservableWebView webView) {
        // A null X5 extension means the system kernel is in use; only then is the layer type set.
        if (webView.getX5WebViewExtension() == null) {
            // 非X5内核时设置图层类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        WebSettings webSettings = webView.getSettings();
        // The app's UA is prepended to the engine's default string, so both parts are sent.
        String defaultUA = webSettings.getUserAgentString();
        webSettings.setUserAgentString(AppUtils.getUA(webView.getContext()) + " " + defaultUA);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        // With no-cache loading, and with app cache and database storage turned off, pages are
        // fetched fresh; only DOM storage stays on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        // 优化的属性
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(false);// 关闭应用缓存
        webSettings.setDatabaseEnabled(false);// 关闭数据库缓存
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(false);

        webView.setScrollbarFadingEnabled(false);// 关闭滚动条渐隐
        webView.setVerticalScrollBarEnabled(true);// 垂直滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条覆盖在内容内部
        // The check is strictly above Lollipop, so API 21 itself keeps the default mixed-content
        // behaviour.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false); // 关闭图片自动加载
        }
        // Each override calls super first, so the bridge client's own handling runs before the
        // timing and routing added here.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lastPageFinish = System.currentTimeMillis();
                // For example, a start at 1000 ms and a finish at 1450 ms give dx = 450.
                long dx = lastPageFinish - lastPageStart;
                Log.e("yq", "-------onPageStarted-----onPageFinished----dx>>>>" + dx);
                TimeTracker.getInstance().track("onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                lastPageStart = System.currentTimeMillis();
                TimeTracker.getInstance().track("onPageStarted");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True from super means the bridge consumed the URL.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                // URLs starting with "imghttp" are swallowed without navigating.
                if (url.startsWith("imghttp")) {
                    return true;
                }
                // Any other link opens in a new WebActivity. Returning true keeps this view on its
                // current page.
                WebActivity.startWebActivity(view.getContext(), url);
                return true;
            }
        });
    }

    /**
     * The caller takes ownership of the returned view. Building runs synchronously on the calling
     * thread. On an empty pool this builds view A, polls A, queues a new view B and returns A; the
     * next call polls B and builds C.
     */
    public static ObservableWebView createWebView() {
        WebViewPool instance = getInstance();
        LinkedBlockingQueue<ObservableWebView> pool = instance.pool;
        if (pool.isEmpty()) {
            pool.add(buildWebView());
        }
        // poll empties the single slot, so the following add fits within capacity 1.
        ObservableWebView poll = pool.poll();
        pool.add(buildWebView());
        return poll;
    }

    private static ObservableWebView buildWebView() {
        // The main activity is preferred as the view's context; the application context is used
        // when there is none.
        Context appContext = KrApplication.getBaseApplication();
        Activity mainActivity = ActivityCollector.get().getMainActivity();
        ObservableWebView webView;
        if (mainActivity != null) {
            webView = new ObservableWebView(mainActivity);
        } else {
            webView = new ObservableWebView(appContext);
        }
        configWebView(webView);
        // The latest "article" URI is used only if it parses and names an existing file. Otherwise
        // the bundled asset page is used.
        String preloadUrl = WebAppService.getLatestUri("article");
        if (!TextUtils.isEmpty(preloadUrl)) {
            try {
                File preloadFile = new File(new URI(preloadUrl));
                if (!preloadFile.exists()) {
                    preloadUrl = "";
                }
            } catch (URISyntaxException e) {
                Logger.e(e.toString());
                preloadUrl = "";
            }
        }
        if (TextUtils.isEmpty(preloadUrl)) {
            preloadUrl = "file:///android_asset/h5/article.html";
        }
        if (!TextUtils.isEmpty(preloadUrl)) {
            preloadUrl += "?optimization=1&type=post";
            webView.loadUrl(preloadUrl);
        }
        DebugLogger.logDebugInfo("WebDetailAct: 开:" + preloadUrl);
        Logger.d("preloadUrl: " + preloadUrl);
        return webView;
    }

    /**
     * Does nothing when preloading is disabled. Looper.myQueue needs the calling thread to have a
     * Looper.
     */
    public static void warmWebView() {
        if (!PreloadManager.isEnable()) {
            return;
        }
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                WebViewPool instance = getInstance();
                LinkedBlockingQueue<ObservableWebView> pool = instance.pool;
                if (pool.isEmpty()) {
                    pool.add(buildWebView());
                }
                // Returning false removes the idle handler, so it runs only once. It builds a view
                // only if the pool is still empty by then.
                return false;
            }
        });
    }

    /**
     * Loaded only when getInstance first reads INSTANCE.
     */
    private static final class InstanceHolder {
        private static final WebViewPool INSTANCE = new WebViewPool();
    }
}

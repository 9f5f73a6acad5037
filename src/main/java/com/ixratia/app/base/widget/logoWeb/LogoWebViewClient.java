package com.ixratia.app.base.widget.logoWeb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets up the page bridge of its LogoWebView on each loaded page; overrides call super. */
public class LogoWebViewClient extends WebViewClient {
    private final LogoWebView webView;

    public LogoWebViewClient(LogoWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}

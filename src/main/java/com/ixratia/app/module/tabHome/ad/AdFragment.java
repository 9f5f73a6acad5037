/*
 * Shows one web page in a fragment, using an X5-backed ObservableWebView placed inside a
 * LoadFrameLayout that switches between empty, loading, content and error states. initOnCreateView
 * reads the page address from the "key_api" argument, builds and configures the web view, and
 * installs a client that maps page callbacks onto those states. loadData starts the actual load,
 * and a tap on the error view calls it again. The loadError flag is shared by loadData and the
 * client, so a failure of the main page is not replaced by the content state when onPageFinished
 * follows. onDestroyView detaches and destroys the web view.
 */
package com.ixratia.app.module.tabHome.ad;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.fragment.LazyFragment;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.AppUtils;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.ObservableWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class AdFragment extends LazyFragment {
 
	@BindView(R.id.container) LoadFrameLayout mLoadFrameLayout;
	/**
	 * Stays null when no address was given, which is why loadData and onDestroyView both check it
	 * before use.
	 */
	private ObservableWebView webView;
	private String apiUrl;
	/**
	 * True only after an error whose failing URL equals apiUrl; loadData clears it before each
	 * load, and while it is set onPageFinished leaves the error state showing.
	 */
	private boolean loadError;

	@Override
	protected void initOnCreateView() {
		// With no arguments or an empty "key_api", apiUrl is null or empty, so the empty state is
		// shown and the method returns before any web view exists, which makes loadData a no-op.
		if (getArguments() != null) apiUrl = getArguments().getString("key_api");
		if (TextUtils.isEmpty(apiUrl)) {
			mLoadFrameLayout.bindWebView(LoadFrameLayout.EMPTY);
			return;
		}
		// The web view is created in code and handed to LoadFrameLayout as its content, and the
		// loading state stays up until a client callback changes it.
		webView = new ObservableWebView(context);
		mLoadFrameLayout.setContentView(webView);
		mLoadFrameLayout.bindWebView(LoadFrameLayout.LOADING);
		// A null X5 extension means the system WebView backs this view; only then is the layer
		// type set, hardware from KitKat on and software before it.
		if (null == webView.getX5WebViewExtension()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			} else {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
		// Retry path: loadData clears loadError, shows loading again and reloads apiUrl.
		mLoadFrameLayout.setOnErrorClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
		String ua = webSettings.getUserAgentString(); // 获取原来的UA
		// The app's own UA goes first, and the original string follows after a single space.
		webSettings.setUserAgentString(AppUtils.getUA(context) + " " + ua); // 在原UA前拼接应用的UA
		webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSavePassword(false); // 设置为 false 即可关闭密码保存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setBlockNetworkImage(false); // 不阻止加载网络图片
        webSettings.setBuiltInZoomControls(false); // 关闭内置的缩放机制
        webSettings.setSupportMultipleWindows(false); // 不支持多窗口
		// With no cache, app cache and database storage all off, each load goes to the network,
		// while DOM storage stays on for page scripts.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		webSettings.setDomStorageEnabled(true); // 设置启用或禁用 DOM 缓存
		webSettings.setAppCacheEnabled(false); // 关闭应用程序缓存
		webSettings.setDatabaseEnabled(false); // 关闭数据库存储
		webSettings.setJavaScriptEnabled(true); // 设置启用或禁用JS
		webSettings.setUseWideViewPort(true); // 告诉 WebView 使用 view port 进行广泛的网页（过宽的网页）
        webSettings.setLoadWithOverviewMode(true); // 告诉 WebView 启用“概述”（整个页面尽可能地适应屏幕上）
        webSettings.setSupportZoom(false); // 该属性设置是否支持缩放
        webSettings.setSaveFormData(true); // 设置保存表单数据
		webSettings.setGeolocationEnabled(true); // 设置启用或禁用地理位置 API
		webSettings.setSavePassword(false); // 设置为 false 即可关闭密码保存
		webSettings.setBuiltInZoomControls(false); // 该属性设置是否支持缩放按钮显示
		webView.setScrollbarFadingEnabled(false); // 滚动条不自动隐藏
		webView.setVerticalScrollBarEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The check is strictly above Lollipop, so the mixed content mode is set only from API 22
        // up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 加载混合内容, 根据属性值决定是否从一个安全的来源载入这些不安全的内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true); // 加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false); // 不自动加载图片
        }
		// BridgeWebViewClient carries the jsbridge handling, which is why every override calls
		// super first.
		webView.setWebViewClient(new BridgeWebViewClient(webView) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logger.d("adFragment --> onPageFinished: " + apiUrl);
				// onPageFinished still fires after a failed main page, so returning here keeps the
				// error state visible.
				if (loadError) return;
				mLoadFrameLayout.bindWebView(LoadFrameLayout.CONTENT);
			}

			@Override
			public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
				super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
				// An HTTP error for any resource shows the error state, but it does not set
				// loadError, so a later onPageFinished can still switch to content.
				mLoadFrameLayout.bindWebView(LoadFrameLayout.ERROR);
			}

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				mLoadFrameLayout.bindWebView(LoadFrameLayout.ERROR);
				loadError = TextUtils.equals(failingUrl, apiUrl);
			}

			@Override
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
				super.onReceivedError(webView, webResourceRequest, webResourceError);
				// This overload shows the error state but does not touch loadError.
				mLoadFrameLayout.bindWebView(LoadFrameLayout.ERROR);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// URLs that the bridge client consumes return true right away and are not opened
				// as pages.
				if (super.shouldOverrideUrlLoading(webView, url)) {
					return true;
				}
				// Links that start with "imghttp" are swallowed and lead nowhere.
				if (url.startsWith("imghttp")) return true;
				Logger.d("shouldOverrideUrlLoading --> " + url);
				// 其余链接在新页面中打开
				WebActivity.startWebActivity(webView.getContext(), url);
				// Returning true for every link keeps this web view on apiUrl; other links open in
				// a new WebActivity.
				return true;
			}
		});
	}

	@Override protected void loadData() {
		if (webView == null) return;
		// Cleared before the load so that an earlier failure does not keep hiding a page that now
		// loads.
		loadError = false;
		mLoadFrameLayout.bindWebView(LoadFrameLayout.LOADING);
		webView.loadUrl(apiUrl);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		isViewCreated = false;
		if (null != webView) {
			// The view is detached from its parent before destroy, and the field is then nulled so
			// that a later loadData does nothing until initOnCreateView builds a new web view.
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) parent.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	@Override public int provideLayoutId() {
		return R.layout.fragment_ad;
	}
}

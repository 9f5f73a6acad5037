/*
 * Runs an in-app browser screen on a Tencent X5 WebView that has a JsBridge attached, and links
 * the page to native login, payment, sharing, copying and picture upload. Before the view is
 * built, onCreate hands the launch URL to UrlRouter and closes the screen if the router consumes
 * it. Otherwise initView builds and configures the web view, and initData loads the URL from the
 * intent. Page navigations pass through the web view client, which can divert a URL to login, the
 * app store, payment or an authorisation callback. Bridge handlers and EventBus events share the
 * fields title, desc, imgUrl, cropPicture and the upload presenter's target file, and activity
 * results finish the login, picker and crop flows.
 */
package com.ixratia.app.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.util.H5PayResultModel;
import app.tracking.MediaTracker;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alipay.sdk.app.PayTask;
import com.ixratia.app.R;
import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.Security;
import com.ixratia.app.entity.ShareToWechat;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.ui.callback.WebViewDownLoadListener;
import com.ixratia.app.ui.callback.IntentCallback;
import com.ixratia.app.ui.callback.LoadingView;
import com.ixratia.app.ui.callback.WebInterfaceBridge;
import com.ixratia.app.ui.mvp.AvatarUploadPresenter;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.EncryptUtils;
import com.ixratia.app.utils.BitmapUtils;
import com.ixratia.app.utils.ReflectionUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.ui.LoginActivity;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.login.callback.WeChatLoginCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for other web screens: subclasses get the protected currentUrl and webView, and can hook
 * initExtraViews and reloadWebView.
 */
public class WebActivity extends SwipeBackActivity implements LoadingView, IntentCallback, WeChatLoginCallback {
    protected static final String TAG = "TAG_WEB_ACT";//供子类调用
    public static final int LOGIN_REQUEST_CODE = 0x7d0;//供子类调用
    public static final int CROP_REQUEST_CODE = 4;
    private static final int PICTURE_REQUEST_CODE = 1004;
    private static final String CLICK_URL = "https://portal.example/pp/ap/click";
    /**
     * The only message code the handler acts on; the payment worker thread uses it to have a
     * return URL loaded on the main thread.
     */
    private static final int MSG_LOAD_URL = 1;
    public static final String EXTRA_URL = "url_36kr";
    public static final String EXTRA_FROM_PUSH = "extra_from_push";
    public static final String EXTRA_KEY_BG_NEED = "key_bg_need";//供子类调用
    /**
     * Created in initView and set to null in onDestroy, so posted callbacks and late events check
     * it for null before use.
     */
    protected BridgeWebView webView;
    @BindView(R.id.web_rl)
    ViewGroup mWebContentRl;
    @Nullable
    @BindView(R.id.back)
    ImageView mBackBtn;
    @Nullable
    @BindView(R.id.web_title)
    TextView mTitleTv;
    @Nullable
    @BindView(R.id.web_more)
    ImageView mMoreImg;
    @Nullable
    @BindView(R.id.web_exit)
    ImageView mExitBtn;
    /**
     * Set only for navigations that get past the bridge, store, payment and callback checks in
     * shouldOverrideUrlLoading; the share button falls back to initialUrl while it is empty.
     */
    protected String currentUrl;//供子类调用
    private String initialUrl;
    private KRProgressDialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Chosen just before the picture picker opens and read when its result returns: true sends the
     * picked image to the cropper first, false uploads it as is.
     */
    private boolean cropPicture;
    /**
     * Filled by onReceivedTitle and then overwritten by GET_JS_INFO events; the share button reads
     * it together with desc and imgUrl.
     */
    private String title;
    private String desc;
    private String imgUrl;
    private AvatarUploadPresenter photoUploader;
    /**
     * The launch intent, kept so the authorisation callback can return it with setResult.
     */
    private Intent intent;

    private void finishActivity() {
        finish();
    }

    /**
     * Created while the activity is being constructed, so it is bound to the main looper, and a
     * URL sent from a worker thread is loaded on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores any other message code, a destroyed web view and an empty URL.
            if (msg.what == MSG_LOAD_URL && webView != null && !TextUtils.isEmpty((String) msg.obj)) {
                webView.loadUrl((String) msg.obj);
            }
        }
    };

    /**
     * Runs script that makes the page pass its WEIXINSHARE object, as a JSON string, to the object
     * registered as kr36. The script is posted so it runs after the current callback has returned.
     */
    private void loadShareInfo() {
        if (null != webView) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because onDestroy may have cleared the field between posting
                    // and running.
                    if (null == webView) return;
                    webView.loadUrl("javascript:(function(){window.kr36.loadWeixinShareInfo(JSON.stringify(window.WEIXINSHARE))})()");
                }
            });

        }
    }

    public static Intent needBgIntent(Context context, Class web, String url, boolean needBg) {
        Intent intent = new Intent(context, web);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http"))
                intent.putExtra(WebActivity.EXTRA_URL, url);
            else
                intent.putExtra(WebActivity.EXTRA_URL, "http:" + url);
        }
        intent.putExtra(WebActivity.EXTRA_KEY_BG_NEED, needBg);
        return intent;
    }

    /**
     * 跳转到webview（如果是app URL scheme 则处理并关闭自己）
     */
    public static void startWebActivity(Context context, String url) {
        // Same as the four-argument overload with isFromPush and start_main both false.
        startWebActivity(context, url, false, false);
    }

    /**
     * 打开手机内部文件
     *
     * @param path urlScheme(file://)
     */
    @Deprecated
    public static void startLocalWebActivity(Context context, String path) {
        // Paths that are empty or lack the file: scheme are dropped silently, with no toast.
        if (!TextUtils.isEmpty(path) && path.startsWith("file:")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra(EXTRA_URL, path);
            context.startActivity(intent);
        }
    }

    /**
     * The back button follows the same path as the hardware back key. The share button builds a
     * share entity from the last page title, description and image, and uses currentUrl, or
     * initialUrl if that is still empty, as both link and content.
     */
    @OnClick({R.id.back, R.id.web_exit, R.id.web_more})
    @Optional
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                intentCallBack();
                break;
            case R.id.web_exit:
                finish();
                break;
            case R.id.web_more:
                String contentUrl = TextUtils.isEmpty(currentUrl) ? initialUrl : currentUrl;
                ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder()
                        .title(title)
                        .description(desc)
                        .imgUrl(imgUrl)
                        .url(contentUrl)
                        .rawTitle(title)
                        .content(contentUrl).build();
                ShareHandlerActivity.start(this, shareEntity, ShareHelper.DIALOG_TYPE_WEB);
                break;
        }
    }

    @Override
    public View getContextView() {
        return mWebContentRl;
    }

    /**
     * Closes the screen at once when the intent has no URL. When the network is down at launch, it
     * checks the network again after 500 ms and toasts "disconnected" if it is still down, or
     * "request failed" if it has come back.
     */
    @Override
    public void initData() {
        intent = getIntent();
        getIntent().getStringExtra("summary");
        initialUrl = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(initialUrl)) {
            finish();
        } else {
            webView.loadUrl(initialUrl);
            if (!NetworkUtils.isAvailable()) {
                mWebContentRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
                    }
                }, 500);
            }
        }
    }

    @Override
    @SuppressLint("SdCardPath")
    public void initView() {
        // The web view is built in code, not inflated, and is added to mWebContentRl only after
        // initExtraViews has run.
        webView = new BridgeWebView(this);
        MediaTracker.injectWebView(webView);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(-1, -1);
        webView.setLayoutParams(webParams);
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); //隐藏webview缩放按钮

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(-1);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);//是否阻塞加载网络图片  协议http or https
        //加入标志，改变UA
        webSettings.setUserAgentString(AppUtils.getUA(this) + " " + webSettings.getUserAgentString());
        webSettings.setAllowFileAccess(true);//文件权限
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);//地理位置
        webSettings.setGeolocationDatabasePath("/data/data/com.ixratia.app/databases/");
        //mixed content,此大法仅针对21才有效
        if (SystemInfoUtils.isLollipop())
            enableMixedContent(webSettings);
        // Images load automatically only when isKitkat returns true.
        webSettings.setLoadsImagesAutomatically(SystemInfoUtils.isKitkat());
        //屏蔽部分可能有安全漏洞的方法，以保证安全
        webSettings.setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDownloadListener(new WebViewDownLoadListener(this, this));
        // The chrome client drives the top progress bar and copies each page title into the title
        // bar and into the share title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden once progress reaches 100 and is shown again by onPageStarted
                // on the next navigation.
                if (newProgress >= 100) {
                    progressBar.setVisibility(android.view.View.GONE);
                } else {
                    progressBar.setProgress(newProgress);  //设置预加载条进度
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Stored even when empty, so a page without a title shares an empty title unless a
                // later GET_JS_INFO event supplies one.
                WebActivity.this.title = title;
                //修改webview的标题
                if (mTitleTv != null) {
                    if (TextUtils.isEmpty(title)) {
                        mTitleTv.setText("");
                        // Returns before setTitle, so an empty title does not reach the activity
                        // title while the title view exists.
                        return;
                    }
                    mTitleTv.setText(title);
                }
                setTitle(title);
            }

        });

        // 修改js的交互
        webView.addJavascriptInterface(new WebInterfaceBridge(), "kr36");
        // BridgeWebViewClient handles the bridge's own URLs; everything else goes through the
        // checks below, in order.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
                // Always re-posts form data when a page asks to resubmit it, without asking the
                // user.
                resend.sendToTarget();
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                // 新浪微博第三方登陆跳转
                if (s.contains("sinaweibo://browser?url=http%3A%2F%2Fservice.weibo.com")) {
                    // Loads of this redirect resource stop here and never reach the base client.
                    return;
                }
                super.onLoadResource(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Asks each finished page for its share data; the page reports back through the
                // kr36 interface.
                loadShareInfo();
                // onPageStarted方法和onPageFinished方法中并没有真正的加载进度
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, int errCode, String msg, String failedUrl) {
                super.onReceivedError(webView, errCode, msg, failedUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                // True means the bridge consumed the URL as one of its own messages.
                if (super.shouldOverrideUrlLoading(webView, url)) {
                    return true;
                }
                // App-store links open in an external activity. The navigation counts as handled
                // even when no activity can take the link, and then the exception is only logged.
                if (url.startsWith("market://details?id=")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  //uri 必须是market://  uri
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                // Payment URLs: PayTask pulls the order from the URL. With an order, h5Pay runs on
                // a new worker thread, away from the main thread, and a non-empty return URL goes
                // back through the handler. Without one, the page loads the URL itself.
                if (url.contains("https://mclient.alipay.com")) {//阿里支付
                    final PayTask task = new PayTask(WebActivity.this);
                    final String ex = task.fetchOrderInfoFromH5PayUrl(url);
                    if (!TextUtils.isEmpty(ex)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final H5PayResultModel result = task.h5Pay(ex, true);
                                if (!TextUtils.isEmpty(result.getReturnUrl())) {
                                    Message msg = new Message();
                                    msg.what = MSG_LOAD_URL;
                                    msg.obj = result.getReturnUrl();
                                    handler.sendMessage(msg);
                                }
                            }
                        }).start();
                    } else {
                        webView.loadUrl(url);
                    }
                    return true;
                }
                //有道授权，回调
                if (url.contains("https://note.youdao.com/login/acc/callback") && url.contains("code")) {
                    // Reads the code query parameter. If there is none, for example
                    // "...callback#code=abc", it takes the text after the last '=' ("abc"). It
                    // stores the code, returns result 101 and closes the screen.
                    String code = Uri.parse(url).getQueryParameter("code");
                    if (code == null) code = url.substring(url.lastIndexOf("=") + 1, url.length());
                    PreferenceStore.get().put("you_dao_code", code).commit();
                    setResult(101, intent);
                    finishActivity();
                    return true;
                }
                currentUrl = url;
                //判断是否含有登录接口，并且是否已经登录，未登录则跳转登录页
                if ((Uri.parse(url).getScheme().startsWith("http") || Uri.parse(url).getScheme().startsWith("https")) &&
                        !TextUtils.isEmpty(url) && (url.contains("/user/login?") || url.contains("passport.portal.example")) &&
                        !UserManager.getInstance().isLogin()) {
                    LoginActivity.startForResult(WebActivity.this, LOGIN_REQUEST_CODE);
                    return true;
                }
                return false;
            }
        });

        // Copies the "content" field of the page's JSON to the clipboard, shows the copied-link
        // toast for any non-empty payload, even one without content, and then calls the page's
        // copyHandler.
        webView.registerHandler("copy", new BridgeHandler() {

            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    String content = JsonUtils.parseStrValue(data, "content");
                    if (!TextUtils.isEmpty(content)) {
                        AppUtils.toCopy(KrApplication.getBaseApplication(), content);
                    }
                    ToastUtils.showMessage(R.string.uo_share_copy_link);
                    webView.callHandler("copyHandler", null, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
            }
        });

        // 初始化成功后回调，一般用于对页面进行初始化
        webView.registerHandler("krHybridInit", new BridgeHandler() {

            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                // Answers the page's init call by calling back krHybridInitHandler with no data.
                webView.callHandler("krHybridInitHandler", null, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
        // 获取签名
        webView.registerHandler("getSign", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                Security security = new Security();
                // The timestamp is in whole seconds. It is signed by EncryptUtils, and the pair is
                // sent to the page's getSignHandler as JSON.
                security.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                security.sign = EncryptUtils.getSign(security.timestamp);
                webView.callHandler("getSignHandler", JsonUtils.toJson(security), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
        // 分享
        webView.registerHandler("shareToWechat", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    ShareToWechat wechat = JsonUtils.parseJson(data, ShareToWechat.class);
                    if (wechat != null) {
                        // Type 1 maps to WeChat friends, type 2 to Moments, and any other value to
                        // CHANNEL_NONE.
                        int type = ShareHelper.CHANNEL_NONE;
                        switch (wechat.type) {
                            case 1:
                                type = ShareHelper.CHANNEL_WECHAT_FRIEND;
                                break;
                            case 2:
                                type = ShareHelper.CHANNEL_WECHAT_MOMENT;
                                break;
                        }
                        String title = wechat.title;
                        //分享到微信时标题默认加上后缀
                        if (title != null && !title.contains("| 每日快讯") && !title.contains("|每日快讯")) {
                            title = title + " | 每日快讯 ";
                        }
                        ShareEntity share = new ShareEntity.ShareEntityBuilder()
                                .title(title)
                                .description(wechat.description)
                                .url(wechat.url)
                                .imgUrl(wechat.image)
                                .build();
                        ShareHandlerActivity.directShare(WebActivity.this, share, type);
                    }

                }
            }
        });
        // Subclass hook. Views it adds to mWebContentRl come before the web view and the progress
        // bar, so they are drawn beneath them.
        initExtraViews();
        mWebContentRl.addView(webView);
        //预加载条
        progressBar = new ProgressBar(this);
        // Clears ProgressBar's private indeterminate-only flag. Without this, the next line's
        // setIndeterminate(false) would be ignored and setProgress would have no visible effect.
        ReflectionUtils.setFieldValue(progressBar, "mOnlyIndeterminate", Boolean.FALSE);
        progressBar.setIndeterminate(false);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_horizontal);
        progressBar.setProgressDrawable(drawable);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(
                android.R.drawable.progress_indeterminate_horizontal));
        // Full width, 2 dp tall, pinned to the top edge. The bar is added after the web view so it
        // draws over the page.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, ResourceUtils.dp(2), Gravity.TOP);
        progressBar.setLayoutParams(layoutParams);
        mWebContentRl.addView(progressBar);
        //启用第三方cookies 跨域设置cookie jar
        if (SystemInfoUtils.isLollipop()) {
            // Any exception from the cookie manager is swallowed, so setup carries on without
            // third-party cookies.
            try {
                CookieManager cookieManager = CookieManager.getInstance();
                if (cookieManager != null) {
                    cookieManager.setAcceptThirdPartyCookies(webView, true);
                }
            } catch (Exception ignore) {
            }
        }
        // Created last in initView; hideLoading checks it for null in case it runs before this
        // point.
        progressDialog = new KRProgressDialog(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableWebDebugging() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    @Override
    public void initListener() {

    }

    protected void initExtraViews() {

    }

    /**
     * Steps back through the page history while there is any, and shows the exit button once the
     * user has gone back. With no history it closes the screen. It then opens the main screen when
     * no main activity exists or the background flag is set, but never for the privacy and
     * protocol pages.
     */
    @Override
    public void intentCallBack() {
        if (null == webView) return;
        if (webView.canGoBack()) {
            if (null != mExitBtn) mExitBtn.setVisibility(View.VISIBLE);
            webView.goBack();
        } else {
            finish();
            boolean isPrivacyWeb = initialUrl.equals("https://www.publisher.example/help/privacy") ||
                    initialUrl.equals("https://www.publisher.example/help/protocol");
            if (!isPrivacyWeb &&
                    ((!ActivityCollector.get().hasMainActivity) || getIntent().getBooleanExtra(EXTRA_KEY_BG_NEED, false))) {
                MainActivity.startToMain(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy. The field is then set to null so
        // that pending posts and events skip it.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            try {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops queued payment return URLs and share-info scripts so they cannot run after the
        // activity has gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always goes through intentCallBack and is never passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intentCallBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(String event) {
        // A string event that starts with "chooseFile" opens the picker without cropping. The
        // presenter's target file is set first, because both the crop and upload steps use it.
        if (event.startsWith("chooseFile")) {
            cropPicture = false;
            photoUploader.setFile(BitmapUtils.getPhotoFile(this));
            PictureActivity.startPictureNoThing(WebActivity.this, PICTURE_REQUEST_CODE);
        }
    }

    @Override
    public void onWeChatSuccess(String access_token, String open_id) {

    }

    @Override
    public void onWeChatCancel() {
        // Tells the page that sharing was cancelled by calling its shareToWechatHandler with no
        // data.
        webView.callHandler("shareToWechatHandler", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void onWeChatFailure(String msg) {

    }

    @Override
    public int provideLayoutId() {
        // Also turns off swipe-back when the background flag is set, as a side effect of supplying
        // the layout.
        if (getIntent().getBooleanExtra(EXTRA_KEY_BG_NEED, false)) {
            setSwipeBackEnabled(false);
        }
        return R.layout.activity_web;
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again: a'b becomes a\'b. A null path reaches the script as the string 'null'.
     */
    @Override
    public void sendPicPath(String path) {
        // 转义后再拼入js字符串
        String safePath = path == null ? null : path.replace("\\", "\\\\").replace("'", "\\'");
        String url = "javascript:androidUploadFileCallback('" + safePath + "')";
        if (null != webView) webView.loadUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void enableMixedContent(WebSettings webSettings) {
        // Compatibility mode lets an HTTPS page load some HTTP content.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public static void startWebActivity(Context context, String url, boolean isFromPush, boolean start_main) {
        Intent intent = new Intent(context, WebActivity.class);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showMessage(R.string.news_web_url_empty);
            return;
        }
        if (url.contains("http"))
            intent.putExtra(EXTRA_URL, url);
        else
            intent.putExtra(EXTRA_URL, "http://" + url);
        intent.putExtra(WebActivity.EXTRA_FROM_PUSH, isFromPush);
        intent.putExtra("start_main", start_main);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login result is handled whatever its result code: the page reloads only if the user
        // is now logged in.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (UserManager.getInstance().isLogin()) {//如果在该项目登录了，需要刷新webview
                reloadWebView();
            }
            return;
        }
        // Picker and crop results are ignored unless they come back with RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The picked path is either sent to the cropper, which returns with CROP_REQUEST_CODE, or
        // uploaded straight away when cropping is off.
        if (requestCode == PICTURE_REQUEST_CODE) {
            String path = data.getStringExtra("PICTURE_PATH");
            if (cropPicture) {
                ResourceUtils.cropBitmap(WebActivity.this, BitmapUtils.getUri(path), CROP_REQUEST_CODE);
            } else {
                photoUploader.upLoadFile(new File(path));
            }
        } else if (requestCode == CROP_REQUEST_CODE) {
            // The loading dialog opens on the main thread. A worker thread then reads the cropped
            // bitmap from the "data" extra and writes it as a PNG at quality 100 into the
            // presenter's target file.
            loading(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Runnable imageError = new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            ToastUtils.showMessage(R.string.news_web_get_image_error);
                        }
                    };
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo == null) {//没有图片
                        // With no bitmap, or with a target file that cannot be opened, the dialog
                        // is hidden and an error toast is shown, both posted back to the main
                        // thread.
                        mWebContentRl.post(imageError);
                        return;
                    }
                    FileOutputStream b = null;
                    try {
                        b = new FileOutputStream(photoUploader.getFile());
                        photo.compress(Bitmap.CompressFormat.PNG, 100, b);// 把数据写入文件
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        photo.recycle();
                        mWebContentRl.post(imageError);
                        return;
                    } finally {
                        try {
                            if (b != null)
                                b.close();//关闭流
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (photo != null) {
                        photo.recycle();
                    }
                    // The upload is posted to the main thread, and only after the stream is closed
                    // and the bitmap recycled.
                    mBackBtn.post(new Runnable() {
                        @Override
                        public void run() {
                            photoUploader.upLoadFile(photoUploader.getFile());
                        }
                    });
                }
            }).start();
        }
    }


    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The presenter is created here; every picker path relies on it for setFile, getFile and
        // upLoadFile.
        photoUploader = new AvatarUploadPresenter(this);
        photoUploader.init();
    }

    protected void reloadWebView() {
        if (null != webView) webView.reload();
    }

    /**
     * Routing runs before super.onCreate, so a URL that UrlRouter handles ends the screen before
     * any view is built. super.onCreate is still called after finish because Android requires it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //推送处理
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        boolean isFromPush = intent.getBooleanExtra(EXTRA_FROM_PUSH, false);
        // Push-opened screens report the click for their URL before routing.
        if (isFromPush && !TextUtils.isEmpty(url)) {
            MediaTracker.clickPushOpen("url", url);
        }
        if (UrlRouter.urlHandler(this, url, intent.getBooleanExtra("start_main", false))) {
            // The start_main flag is removed once the router has used it.
            intent.removeExtra("start_main");
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loading(boolean isLoading) {
        if (isLoading) {
            progressDialog.show();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MessageEvent messageEvent) {
        if (null == messageEvent) {
            return;
        }
        switch (messageEvent.MessageEventCode) {
            case MessageEventCode.GET_JS_INFO:
                String info = messageEvent.msg;
                // The literal string "undefined" keeps the earlier title, description and image.
                // Otherwise title falls back to shareTitle, desc falls back to shareDesc, and
                // imgUrl is replaced even when empty.
                if ("undefined".equals(info)) {
                    break;
                }
                title = JsonUtils.parseStrValue(info, "title");
                if (TextUtils.isEmpty(title)) {
                    title = JsonUtils.parseStrValue(info, "shareTitle");
                }
                desc = JsonUtils.parseStrValue(info, "desc");
                if (TextUtils.isEmpty(desc)) {
                    desc = JsonUtils.parseStrValue(info, "shareDesc");
                }
                imgUrl = JsonUtils.parseStrValue(info, "imgUrl");
                break;
            // WEB_PIC_CHOOSE_F opens the picker with cropping and WEB_PIC_CHOOSE_C opens it
            // without. Both set the presenter's target file first.
            case MessageEventCode.WEB_PIC_CHOOSE_F:
                cropPicture = true;
                photoUploader.setFile(BitmapUtils.getPhotoFile(this));
                PictureActivity.startPictureNoThing(WebActivity.this, PICTURE_REQUEST_CODE);
                break;
            case MessageEventCode.WEB_PIC_CHOOSE_C:
                cropPicture = false;
                photoUploader.setFile(BitmapUtils.getPhotoFile(this));
                PictureActivity.startPictureNoThing(WebActivity.this, PICTURE_REQUEST_CODE);
                break;
            // Reloads the current page, for example after a share has changed its state.
            case MessageEventCode.SHARE_REFRESH:
                reloadWebView();
                break;
            default:
                break;
        }
    }
}

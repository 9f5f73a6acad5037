/*
 * Shows an H5 page, chosen by a page type and an article id, in a web view with pull-to-refresh, a
 * loading timeout and a native JavaScript bridge. onCreate derives every page URL from a cached or
 * built-in host. initOnCreateView builds the web view, its client and the bridge handlers, then
 * calls loadDetailUrl, which prefers a valid locally cached page file over the online URL from
 * buildLoadUrl and starts a timer. The page reports back through bridge calls: loadingFinish moves
 * loadFrameLayout to content and stops the timer, while loadingFail, main-page load errors and
 * script errors go to handleWebError, and a page still loading at the 12-second tick gets
 * loadFallbackPage. Image requests to two hosts are served from files Glide downloads, links open
 * in other screens, and subclasses hook in through configureHandlers, shouldOverrideWebUrl and
 * attachWebViewToLoadFrame.
 */
package com.ixratia.app.module.tabHome;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.ixratia.app.app.AppConfig;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.widget.KrHeader;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.model.AppHostConfigBean;
import com.ixratia.app.module.comment.detail.CommentDetailFragment;
import com.ixratia.app.module.common.OdailyWebView;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.module.detail.column.AudioHomeActivity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.module.detail.kkcolumn.KaikeColumnActivity;
import com.ixratia.app.module.detail.news.NewsDetailPresenter;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.detail.referenceDetail.ProjectDetailActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.ImageShowActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.dialog.MsgDialog;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ArticleUrlUtils;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.utils.HostConfigUtils;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.SafeWebInterface;
import com.odaily.news.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle.android.FragmentEvent;

import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.webcache.PreloadManager;
import com.ixratia.app.webcache.TimeTracker;
import com.ixratia.app.webcache.WebViewPool;
import app.tracking.MediaTracker;
import app.web.bridge.JsBridgeRegistry;
import com.orhanobut.logger.Logger;
import com.ixratia.app.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 内容详情页
 */
public class MainWebFragment extends BaseFragment implements PtrHandler {
    /**
     * Prefix put in front of the DebugLogger messages from loadDetailUrl, so its entries can be
     * told apart from the others.
     */
    public static final   String             LOG_PREFIX              = "WebDetailAct: ";
    /**
     * Image host prefix: shouldInterceptRequest serves requests that start with it, or with the
     * second image host literal, from a file Glide downloads instead of letting the web view fetch
     * them.
     */
    public static final String PIC_HOST = "https://img.static.example";
    private static final String             WEB_DETAIL_ACTIVITY_TAG = "WebDetailActivity";
    /**
     * Encoding passed together with IMAGE_MIME_TYPE when loadCachedImage wraps a downloaded file
     * in a WebResourceResponse.
     */
    public static final   String             ENCODING_UTF8           = "UTF-8";
    /**
     * 下拉刷新
     */
    @BindView(R.id.ptr)
    protected             PtrClassicFrameLayout mPtr;
    /**
     * Holds the web view as its content through attachWebViewToLoadFrame. It also keeps the state
     * that the timeout timer, handleWebError and onLoadingFinished read through isLoading and
     * isContent.
     */
    @BindView(R.id.container)
    protected             LoadFrameLayout       loadFrameLayout;
    /**
     * Created lazily in initOnCreateView, then destroyed and nulled in onDestroyView, so every
     * method that touches it assumes the fragment's view is alive.
     */
    protected OdailyWebView      webView;
    /**
     * Created in initOnCreateView before the first loadDetailUrl, because buildLoadUrl writes
     * presenterType through setPresenterType and would fail on a null presenter.
     */
    protected NewsDetailPresenter detailPresenter;
    @WebAppService.PageType
    protected String  detailPage;
    private   boolean finished       = false;
    /**
     * Height in pixels reported by the page through articleVisualHeight, compared with the saved
     * read offset to decide whether to restore the scroll position.
     */
    private   int     visualHeight;
    /**
     * Text-selection action mode; copySelectedText finishes and clears it after copying, so it is
     * finished at most once.
     */
    protected ActionMode actionMode   = null;
    private   boolean     pendingFlag;
    /**
     * Prefix of the PreferenceStore key that holds an article's saved scroll offset, e.g.
     * "read_42" for articleId "42".
     */
    private static final String READ_KEY_PREFIX   = "read_";
    /**
     * Bundle key written by newInstance and read back in initOnCreateView.
     */
    protected static final String ARG_DETAIL_PAGE = "key_detail_page";

    /**
     * Names the page script uses to call the bridge handlers registered in registerJsHandlers;
     * each must match the name the page sends exactly, spelling included.
     */
    private static final String HANDLER_WEBVIEW                    = "webview";
    private static final String HANDLER_SHOW_HUD                   = "showHUD";
    private static final String HANDLER_DISMISS_HUD                = "dismissHUD";
    private static final String HANDLER_SET_TITLE                  = "setTitle";
    private static final String HANDLER_SET_NAVIGATION_BAR_TITLE   = "setNavigationBarTitle";
    private static final String HANDLER_READ_PERCENTAGE            = "readPercentage";
    private static final String HANDLER_SHARE                      = "share";
    private static final String HANDLER_SHOW_BAR                   = "showBar";
    private static final String HANDLER_HIDE_BAR                   = "hideBar";
    private static final String HANDLER_DISCOVERY_TAG_DETAIL       = "discoveryTagDetail";
    private static final String HANDLER_IMAGE_CLICK                = "imageClick";
    private static final String HANDLER_VERSON_INFO                = "versonInfo";
    private static final String HANDLER_LOADING_FINISH             = "loadingFinish";
    private static final String HANDLER_LOADING_FINISH_CHECK       = "loadingFinishCheck";
    private static final String HANDLER_LOADING_FAIL               = "loadingFail";
    private static final String HANDLER_GET_WINDOW                 = "getWindow";
    private static final String HANDLER_ARTICLE_VISUAL_HEIGHT      = "articleVisualHeight";
    private static final String HANDLER_LOGIN_STATE_IS_EXPIRED     = "loginStateIsExpired";
    private static final String HANDLER_FOCUS_STATE                = "focusState";
    private static final String HANDLER_FAVORITE_STATE             = "favoriteState";
    private static final String HANDLER_LIKE_STATE                 = "likeState";
    private static final String HANDLER_SHARE_INFO                 = "shareInfo";
    private static final String HANDLER_AUTHOR_INFO                = "authorInfo";
    private static final String HANDLER_COLUMN_ID                  = "columnId";
    private static final String HANDLER_CHECK_LOGIN_STATE          = "checkLoginState";
    private static final String HANDLER_LOGIN                      = "login";
    private static final String HANDLER_SHARE_TO_WECHAT            = "shareToWechat";
    private static final String HANDLER_SHARE_TO_WECHAT_TIMELINE   = "shareToWechatTimeline";
    private static final String HANDLER_IS_RELATED_POST_READ       = "isRelatedPostRead";
    private static final String HANDLER_PUT_RELATED_POST_READ      = "putRelatedPostRead";
    private static final String HANDLER_USER                       = "user";
    private static final String HANDLER_ARTICLE                    = "article";
    private static final String HANDLER_NEWSFLASH                  = "newsflash";
    private static final String HANDLER_VIDEO                      = "video";
    private static final String HANDLER_PHOTO                      = "photo";
    private static final String HANDLER_OPEN_VC_PROJECT            = "openVCProject";
    private static final String HANDLER_TAG                        = "tag";
    private static final String HANDLER_TOPIC                      = "topic";
    private static final String HANDLER_COLUMN                     = "column";
    private static final String HANDLER_PAY_COLUMN                 = "payColumn";
    private static final String HANDLER_GO_TO_PAY_COLUMN           = "goToPayColumn";
    private static final String HANDLER_MONOGRAPHIC                = "monographic";
    private static final String HANDLER_PAY_ARTICLE                = "payArticle";
    private static final String HANDLER_VOTE                       = "vote";
    private static final String HANDLER_AUDIO                      = "audio";
    private static final String HANDLER_FETCH_AUDIO_INFO           = "fetchAudioInfo";
    private static final String HANDLER_DID_CLICK_PLAY_BUTTON      = "didClickPlayButton";
    private static final String HANDLER_DID_CLICK_DOWNLOAD_BUTTON  = "didClickDownloadButton";
    private static final String HANDLER_CLICK_DEFAULT_SOFA         = "clickDefaultSofa";
    private static final String HANDLER_FAST_REPLY_COMMENT         = "fastReplyComment";
    private static final String HANDLER_REPLY_COMMENT              = "replyComment";
    private static final String HANDLER_COMMENT_COUNT              = "commentCount";
    private static final String HANDLER_REPORT_COMMENT             = "reportComment";
    private static final String HANDLER_CLICK_MY_COMMENT           = "clickMyComment";
    private static final String HANDLER_OPEN_SECOND_COMMENT_DETAIL = "openSecondCommentDetail";
    private static final String HANDLER_DID_PLAY_VIDEO             = "didPlayVideo";
    private static final int    MAX_POLL_COUNT                     = 10;
    public static final  String IMAGE_MIME_TYPE                    = "image/*";
    /**
     * Subscription of the loading timeout timer; unsubscribeTimer ends and nulls it, and
     * startTimeoutTimer ends the old one before starting another, so at most one runs per
     * fragment.
     */
    private Subscription   timerSubscription;
    private int            retryCount   = 0;
    private String         pendingUrl;
    /**
     * Created on first use in showLoadingDialog and reused by the later show and dismiss calls
     * that come from the showHUD and dismissHUD handlers.
     */
    private KRProgressDialog progressDialog;
    private MsgDialog      msgDialog;
    /**
     * Toolbar shadow added to loadFrameLayout by onLoadingFinished; the null check there stops
     * repeated finishes from adding a second one.
     */
    private View           shadowView;
    /**
     * Id of the comment last chosen through the replyComment handler, which is passed on to
     * CommentDetailFragment.
     */
    private String         replyCommentId;
    /**
     * Appended as the id query parameter by buildLoadUrl and getAssetArticleUrl, and used in the
     * read-offset key; if it is null, string concatenation puts the text "null" into the URL.
     */
    protected String articleId;
    /**
     * Set from the authorInfo payload. authorName beside it is the name the follow guide dialog
     * shows, so focusState shows a null name if authorInfo has not arrived first.
     */
    protected String authorId;
    private   String authorName;
    /**
     * columnType, columnName and columnId hold whatever the columnName, columnId or column handler
     * wrote last.
     */
    private   String columnType;
    private   String columnName;
    private   String columnId;
    /**
     * Instance field, unlike the shared static page URLs below, but filled in onCreate from the
     * same host prefix.
     */
    protected String viewpointUrl;


    /**
     * Configures the pull-to-refresh frame. A KrHeader without the refresh-time text acts as both
     * header view and UI handler, and this fragment decides when pulling is allowed and what a
     * refresh does. The header closes over 1000 ms and stays at least 1000 ms, and refreshComplete
     * resets any leftover refreshing state.
     */
    private void initPtr() {
        KrHeader header = new KrHeader(mActivity);
        header.setShowRefreshInfo(false);
        mPtr.setHeaderView(header);
        mPtr.addPtrUIHandler(header);
        mPtr.setPtrHandler(this);
        mPtr.setDurationToCloseHeader(1000);
        mPtr.setDurationToClose(200);
        mPtr.setLoadingMinTime(1000);
        mPtr.setEnabledNextPtrAtOnce(true);
        mPtr.refreshComplete();
    }

    /**
     * Does nothing when no timer runs; nulling the field lets later startTimeoutTimer and
     * loadFallbackPage calls see that no timer is active.
     */
    private void unsubscribeTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }


    /**
     * Stores the page type in the fragment arguments, which the framework keeps when it re-creates
     * the fragment; initOnCreateView reads it back from there.
     */
    public static MainWebFragment newInstance(String detailPage) {
        Bundle bundle = new Bundle();
        MainWebFragment fragment = new MainWebFragment();
        bundle.putString(ARG_DETAIL_PAGE, detailPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling to refresh is allowed only when the page is scrolled to its very top; any
        // positive scroll offset leaves the gesture to the web view.
        return webView.getWebScrollY() == 0;
    }


    /**
     * 加载内容详情
     */
    @SuppressWarnings("deprecation")
    protected void loadDetailUrl() {
        // Without a page type there is no URL to build, so the load, the timing marks and the
        // timeout timer are all skipped.
        if (TextUtils.isEmpty(detailPage)) return;
        // First of the TimeTracker marks for a load; the web view client and onLoadingFinished add
        // "onPageStarted", "onPageFinished" and "onLoadingFinished" for the same load.
        TimeTracker.getInstance().track("start");

        // 优化开关支持H5内容
        DebugLogger.logDebugInfo(LOG_PREFIX + "\u4f18\u5316:" + (PreloadManager.isEnable() && WebAppService.onlyArticle
                (detailPage)) + articleId);

        String latestUrl = "";

        Log.e("jdoe", "mDetailPage load name "+detailPage);


        // 从app配置中拉取HTML H5apppage 的缓存文件名
        latestUrl = WebAppService.getLatestUri(detailPage);
        Log.e("jdoe", "latestUrl :" + latestUrl);
        // A cached file URI is kept only when isLocalCacheValid accepts the directory it lives in;
        // otherwise it is cleared, so buildLoadUrl falls back to the online default for the page
        // type.
        if (!isLocalCacheValid(latestUrl)) {
            latestUrl = "";
        }
        // An empty URL here means the online page will load. WebAppService.start() is called in
        // that case, and the load then goes on with the online URL.
        if (TextUtils.isEmpty(latestUrl)) {
            Log.d("mlee", "home: 访问线上路径");
            WebAppService.start();
        }
        // Example: page type "article", no valid cache, articleId "42" and host prefix H give H +
        // "kr-front-webapp-prod/article.html?type=post&id=42", and the next line adds
        // "&optimization=0".
        latestUrl = buildLoadUrl(detailPage, latestUrl);

        // buildLoadUrl always ends with an id parameter placed after "?" or "&", so a query string
        // already exists and this flag is joined with "&".
        latestUrl = latestUrl + "&optimization=0";
        webView.loadUrl(latestUrl);
        Log.e("jdoe latestUrl.url: ", latestUrl);
        DebugLogger.logDebugInfo(LOG_PREFIX + "\u5173\uff1a" + latestUrl);
        // Started after loadUrl, so each reload (pull-to-refresh, a tab tap or the error-view
        // click) restarts the timeout from zero; startTimeoutTimer cancels any earlier timer
        // first.
        startTimeoutTimer();

    }

    @Override
    protected void initOnCreateView() {
        // getArguments() assumes the fragment came from newInstance; without arguments this line
        // throws.
        detailPage = getArguments().getString(ARG_DETAIL_PAGE);
        // The existing web view is reused. A new one is created and configured through WebViewPool
        // only on the first view, or after onDestroyView has nulled the old one.
        if (webView == null) {
            webView = new OdailyWebView(getActivity());
            WebViewPool.configWebView(webView);
        }
        attachWebViewToLoadFrame();

        // Sets the frame to state 0 before loading; the error click listener does the same before
        // its reload, so both paths start from the same state.
        loadFrameLayout.bindWebView(0);

        loadFrameLayout.setOnErrorClickListener(v -> {
            loadFrameLayout.bindWebView(0);
            loadDetailUrl();
        });

        // The pull handler, bridge handlers and web view client are all in place before
        // loadDetailUrl at the end of this method starts the first load.
        initPtr();
        registerJsHandlers(webView);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                // super runs first so the bridge client does its own page-finished work. Then the
                // pull header is closed and the font size chosen in AppCache is applied to the
                // loaded page.
                super.onPageFinished(view, url);
                mPtr.refreshComplete();
                JsBridgeRegistry.resizeFont(webView, AppCache.getNewsFontType().name());
                TimeTracker.getInstance().track("onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TimeTracker.getInstance().track("onPageStarted");

            }

            // 通过Glide下载并缓存图片，作为WebView的图片资源返回
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            private WebResourceResponse loadCachedImage(Context context, String url) {
                WebResourceResponse response = null;
                FutureTarget<File> future = null;
                File file = null;
                try {
                    // Blocks until Glide has the image on disk; Integer.MIN_VALUE for both sizes
                    // asks Glide for the original size. This runs on the thread the web view uses
                    // for resource requests, not the UI thread.
                    future = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    file = future.get();
                    // A missing file, or any download, interrupt or stream error, leaves response
                    // null, and a null return lets the web view fetch the image itself.
                    if (file != null && file.exists()) {
                        response = new WebResourceResponse(IMAGE_MIME_TYPE, ENCODING_UTF8, new FileInputStream(file));
                    }
                } catch (ExecutionException | InterruptedException | IOException e) {
                    e.printStackTrace();
                } finally {
                    if (future != null) {
                        // Cancels the Glide request in every outcome, including after a successful
                        // get().
                        future.cancel(true);
                    }
                }
                return response;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                DebugLogger.logDebugInfo("onReceivedError-\u6587\u7ae0\u8be6\u60c5\u9875: " + errorCode + ", " +
                        description + ", " + failingUrl);

                // Any error ends a running pull-to-refresh, even when the error is ignored below.
                mPtr.refreshComplete();
                // Only a failure of the page itself counts: a non-empty failingUrl equal to the
                // view's current or original URL, with an error code other than -1. A null
                // failingUrl passes this test only for code -12 and then returns at the empty
                // check below. Failures of other resources, such as an image, are only logged.
                if ((failingUrl == null || failingUrl.equals(view.getUrl()) || failingUrl.equals(view
                        .getOriginalUrl())) && (failingUrl != null || errorCode == -12) && errorCode != -1) {
                    if (TextUtils.isEmpty(failingUrl)) return;
                    handleWebError(failingUrl);
                } else {
                    DebugLogger.logDebugInfo("\u8bef\u5224\u62e6\u622a\u4e86");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge client handles its own URLs first. Every other path in this method
                // returns true, so this web view never navigates to a link in place.
                if (super.shouldOverrideUrlLoading(view, url)) return true;
                // URLs with the "imghttp" prefix are consumed and nothing is opened for them.
                if (url.startsWith("imghttp")) {
                    return true;
                }
                // Subclass hook; the default shouldOverrideWebUrl returns false, so in this class
                // every remaining link opens in a new WebActivity.
                if (shouldOverrideWebUrl(view, url)) {
                    return true;
                }
                WebActivity.startWebActivity(view.getContext(), url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                Uri webResourceUri = webResourceRequest.getUrl();
                Log.e("jdoe", "webResourceRequest.getUrl() "+webResourceUri);

                // When a URI is present, only the two image hosts are intercepted and every other
                // request returns null so it loads normally; super is used only when the request
                // has no URI.
                if (webResourceUri != null) {
                    String url = webResourceUri.toString();
                    // 拦截图片路径
                    if (!TextUtils.isEmpty(url) && (url.startsWith(PIC_HOST) || url.startsWith("https://img.mirror.example"))) {
                        return loadCachedImage(view.getContext(), url);
                    }
                    return null;
                }

                return super.shouldInterceptRequest(view, webResourceRequest);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Callback variant that takes only a URL string; it applies the same two
                // image-host prefixes, so image caching works through either callback.
                if (!TextUtils.isEmpty(url) && (url.startsWith(PIC_HOST) || url.startsWith("https://img.mirror.example"))) {
                    return loadCachedImage(view.getContext(), url);
                }

                return super.shouldInterceptRequest(view, url);
            }
        });
        detailPresenter = new NewsDetailPresenter();
        detailPresenter.attachView(this);
        // The presenter gets articleId before loadDetailUrl, which then sets its presenterType
        // through buildLoadUrl.
        detailPresenter.setId(articleId);
        loadDetailUrl();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixratia.app.error");
        new IntentFilter().addAction("com.ixratia.app:action_download_broad_cast");
        // Script errors reported by OdailyWebView take the same handleWebError path as network
        // errors, using the URL it passes.
        webView.setOnJsErrorListener(this::handleWebError);
        // A preload failure sets the frame to state 1 directly; onDestroyView clears this listener
        // so it does not keep this fragment's destroyed views.
        PreloadManager.getInstance().setErrorListener(errorMsg -> {
            loadFrameLayout.bindWebView(1);
        });
    }


    /**
     * Copies the text the user selected in the page. When SystemInfoUtils.isKitkat() is true, the
     * selection is read through evaluateJavascript. Otherwise a javascript: URL reads it and hands
     * it to ToastBridge.toast, which ends in the same copySelectedText.
     */
    public void onArticleMenuItemClicked(final MenuItem item) {
        Logger.d("actionMode", "WebDetailAct--->onActionModeStarted");
        DebugLogger.logDebugInfo("ActionMode: webDetailActivity#onArticleMenuItemClicked");
        if (SystemInfoUtils.isKitkat()) {
            webView.evaluateJavascript("(function() {var txt;if (window.getSelection) {txt = window.getSelection().toString();} else if (window.document.getSelection) {txt = window.document.getSelection().toString();} else if (window.document.selection) {txt = window.document.selection.createRange().text;}return txt;})()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.d("actionMode", Thread.currentThread().getName() + "---onReceiveValue---" + value);
                    String text = value;
                    try {
                        // evaluateJavascript returns its result JSON-encoded, so a selection of
                        // hello arrives as "\"hello\"" and decodes to hello. A non-string result
                        // such as null gives an empty string, and input that fails to parse is
                        // copied as received.
                        Object parsed = new JSONTokener(value).nextValue();
                        text = parsed instanceof String ? (String) parsed : "";
                    } catch (JSONException e) {
                        Logger.e(e.toString());
                    }
                    copySelectedText(text);
                }
            });
        } else {
            // The script calls window.injectedObject.toast, the ToastBridge registered under that
            // name in registerJsHandlers, so this path needs that registration to have run.
            webView.loadUrl("javascript:(function getCrossedContent(){var e;window.getSelection ? e = window.getSelection() : document.selection && (e = document.selection.createRange());window.injectedObject.toast(e.toString());})()");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the host for all H5 page URLs: the resource domain from the cached host config
        // when its switch is on, otherwise the built-in assets prefix. Each page URL is that host,
        // "/", the fixed webapp directory and the page file.
        AppHostConfigBean cacheDomainData = HostConfigUtils.getCacheDomainData();
        String start = "https://assets.web.example/20240206/";
        if (cacheDomainData != null && cacheDomainData.getDomain().getResource().getSwitchUrl()) {
            start = cacheDomainData.getDomain().getResource().getDomain() + "/";
        }
        Log.d("mlee", "main web WebHost: " + start);
        // These static fields are shared by all instances, so each fragment's onCreate overwrites
        // them for every other one. buildLoadUrl reads them, so onCreate must have run before any
        // URL is built.
        findpageUrl = start + "kr-front-webapp-prod/findpage.html";
        homeUrl = start + "kr-front-webapp-prod/home.html";
        newsflashListUrl = start + "kr-front-webapp-prod/newsflashList.html";
        articleUrl = start + "kr-front-webapp-prod/article.html";
        topicUrl = start + "kr-front-webapp-prod/topic.html";
        voteUrl = start + "kr-front-webapp-prod/vote.html";
        projectUrl = start + "kr-front-webapp-prod/project.html";
        monographicUrl = start + "kr-front-webapp-prod/monographic.html";
        classUrl = start + "kr-front-webapp-prod/class.html";
        activityDetailsUrl = start + "kr-front-webapp-prod/activity-details.html";
        newsflashUrl = start + "kr-front-webapp-prod/newsflash.html";
        videoUrl = start + "kr-front-webapp-prod/video.html";
        odataUrl = start + "kr-front-webapp-prod/odata.html";
        odataProjectUrl = start + "kr-front-webapp-prod/odataProject.html";
        odataInstitutionUrl = start + "kr-front-webapp-prod/odataInstitution.html";
        odataTagUrl = start + "kr-front-webapp-prod/odataTag.html";
        libraryUrl = start + "kr-front-webapp-prod/library.html";
        viewpointUrl = start + "kr-front-webapp-prod/viewpoint.html";
    }

    /**
     * Online default URL per page type, which buildLoadUrl uses when no valid cached file exists;
     * they are filled only by onCreate and are null before it.
     */
    protected static String findpageUrl;
    protected static String homeUrl;
    protected static String newsflashListUrl;
    protected static String articleUrl;
    protected static String topicUrl;
    protected static String voteUrl;
    protected static String projectUrl;
    protected static String monographicUrl;
    protected static String classUrl;
    protected static String activityDetailsUrl;
    protected static String newsflashUrl;
    protected static String videoUrl;
    protected static String odataUrl;
    protected static String odataProjectUrl;
    protected static String odataInstitutionUrl;
    protected static String odataTagUrl;
    protected static String libraryUrl;

    @Override
    public void onDestroyView() {
        // Stops the timer first, so no later tick reaches loadFrameLayout or loadFallbackPage
        // after the web view below is destroyed.
        super.onDestroyView();
        unsubscribeTimer();
        PreloadManager.getInstance().setErrorListener(null);
        if (webView != null) {
            // Detaches the web view from its parent before destroying it. Nulling the field makes
            // the next initOnCreateView build a fresh web view instead of reusing the destroyed
            // one.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows or hides one shared progress dialog; a hide request that comes before any show still
     * creates the dialog first, then dismisses it.
     */
    public void showLoadingDialog(final boolean show) {
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(getActivity());
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * scroll bar tap trigger fragment load
     */
    public void tabTriggerRefresh() {
        // Does nothing once the view has been destroyed, since loadDetailUrl needs the web view.
        if (webView != null) {
            loadDetailUrl();
        }
    }

    /**
     * Hook for subclasses that place the web view differently; by default it becomes the content
     * of loadFrameLayout.
     */
    protected void attachWebViewToLoadFrame() {
        loadFrameLayout.setContentView(webView);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_main_web;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        loadDetailUrl();
    }

    /**
     * 判断文件是否生效
     */
    private boolean isLocalCacheValid(String url) {
        // Checks the directory that holds the cached file, not the file itself. For a path such as
        // /x/abc/article.html it looks up "abc" under the "assetsH5" cache folder and asks
        // WebAppService.isValidFile. Any exception, e.g. from a path with no parent directory,
        // counts as invalid.
        try {
            String file = Uri.parse(url).getPath();
            File cache = FileUtils.getFile("assetsH5", new File(file).getParentFile().getName(), false);

            boolean valid = WebAppService.isValidFile(cache);
            Logger.d("rsmith." + "\u6587\u4ef6= "+cache.getAbsolutePath()+" ;\u5b58\u5728\u5417: "+valid);
            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文章加载失败，页面加载中被点亮
     */
    private void handleWebError(String url) {
        // Errors that arrive after the frame has left the loading state are ignored, so a late
        // error never replaces content already shown.
        if (!loadFrameLayout.isLoading()) {
            DebugLogger.logDebugInfo("\u6587\u7ae0\u8be6\u60c5\u9875: \u6211\u9760\uff0c\u5c45\u7136\u4e0d\u662floading\u72b6\u6001\u8d70 error");
            return;
        }
        // A failure of the packaged template from getAssetArticleUrl goes straight to state 1,
        // since loadFallbackPage would only load the same template again.
        if (loadFrameLayout.isLoading() && url.equals(getAssetArticleUrl())) {
            loadFrameLayout.bindWebView(1);
            return;
        }
        // Failures are classed by URL. Files from the local assetsH5 cache get the fallback page;
        // the online webapp assets and article URLs matched by ArticleUrlUtils go to state 1; any
        // other URL leaves the state unchanged.
        if (url.contains(KrApplication.getBaseApplication().getPackageName() + "/cache/assetsH5/")) {
            loadFallbackPage();
        } else if (url.contains("https://assets.site.example/kr-front-webapp")) {
            loadFrameLayout.bindWebView(1);
        } else if (ArticleUrlUtils.isArticleMatches(url)) {
            loadFrameLayout.bindWebView(1);
        }
    }


    private void trackPageType(@WebAppService.PageType String detailPage) {
        if (TextUtils.isEmpty(detailPage)) {
            setPresenterType("post");
        } else {
            switch (detailPage) {
                case "article":
                case "report":
                case "reference":
                case "kaike":
                    setPresenterType("post");
                    break;
                case "topic":
                    setPresenterType("theme");
                    break;
                case "vote":
                    setPresenterType("vote");
                    break;
                case "monographic":
                    setPresenterType("monographic");
                    break;
                case "class":
                    setPresenterType("");
                    break;
                case "activity-details":
                    setPresenterType("activity-details");
                    break;
                case "newsflash":
                    setPresenterType("newsflash");
                    break;
                case "video":
                    setPresenterType("video");
                    break;

            }
        }
    }

    /**
     * Polls every 3 seconds while the page loads and switches to loadFallbackPage if the page is
     * still loading at the 12-second tick.
     */
    protected void startTimeoutTimer() {
        // 定时检查，超时仍在加载则走兜底离线版
        unsubscribeTimer();
        // Trace: interval emits 0, 1, 2, … once a second starting now, the filter keeps 0, 3, 6,
        // …, and take(11) ends the stream after 30. The first value with aLong >= 10 is 12, so a
        // page still loading after about 12 seconds gets the fallback. loadFallbackPage
        // unsubscribes the timer, and the DESTROY binding ends it when the fragment is destroyed.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .filter(tick -> tick % 3 == 0)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(11)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("jdoe","mSubscription along "+aLong);
                        // Once the frame is no longer loading, the timer has nothing left to watch
                        // and stops itself; this check runs on every tick, including tick 0.
                        if (!loadFrameLayout.isLoading()) {
                            unsubscribe();
                            return;
                        }
                        if (aLong >= 10 && loadFrameLayout.isLoading()) {
                            loadFallbackPage();
                            // After the fallback, logs the URL and whether its file is valid, and
                            // skips the log while the web view has no URL.
                            if (TextUtils.isEmpty(webView.getUrl())) return;
                            DebugLogger.logDebugInfo("\u6587\u7ae0\u8be6\u60c5\u9875\u8d85\u65f6: " + webView.getUrl() + ", "
                                    + WebAppService.isValidFile(new File(Uri.parse(webView.getUrl()).getPath())));
                        }
                    }
                });

    }


    /**
     * Requires detailPresenter to exist; buildLoadUrl calls this for most page types.
     */
    protected void setPresenterType(String type) {
        detailPresenter.presenterType = type;
    }


    /**
     * 复制选中文本
     */
    protected void copySelectedText(String text) {
        // Runs on the UI thread in both selection paths: the evaluateJavascript callback, and the
        // ToastBridge path through runOnUiThread.
        ClipboardUtils.copyToClipBoard(getActivity(), text);
        ToastUtils.showMessage("\u5df2\u590d\u5236");
        // Ends the selection mode after copying and nulls it, so a second copy does not finish it
        // again.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
        DebugLogger.logDebugInfo("ActionMode: webDetailActivity#onGetSelection");
    }

    protected String getAssetArticleUrl() {
        // Packaged article template used as the offline fallback, with the article id as its only
        // parameter; handleWebError compares failing URLs with this exact string.
        return "file:///android_asset/h5/article.html?id=" + articleId;
    }

    /**
     * 根据页面类型拼接要加载的url
     */
    protected String buildLoadUrl(@WebAppService.PageType String detailPage, String latestUrl) {
        Log.e("jdoe","provideLoadedUrl :"+detailPage);
        // Besides the URL, this sets the presenter type as a side effect, so each load keeps
        // presenterType in step with the page type: "post" when the type is empty and for article,
        // report, reference and kaike.
        if (TextUtils.isEmpty(detailPage)) {
            setPresenterType("post");
            //缓存中没有的话,就加载默认地址
            latestUrl = TextUtils.isEmpty(latestUrl) ? articleUrl : latestUrl;
        } else {
            switch (detailPage) {
                // List pages take the cached URL or their default and get only the id parameter
                // below.
                case "home":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? homeUrl : latestUrl;
                    break;
                case "odata":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? odataUrl : latestUrl;
                    break;
                case "odataProject":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? odataProjectUrl : latestUrl;
                    break;
                case "odataInstitution":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? odataInstitutionUrl : latestUrl;
                    break;
                case "odataTag":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? odataTagUrl : latestUrl;
                    break;
                case "library":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? libraryUrl : latestUrl;
                    break;
                case "viewpoint":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? viewpointUrl : latestUrl;
                    break;
                case "newsflashList":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? newsflashListUrl : latestUrl;
                    break;
                case "findpage":
                    latestUrl = TextUtils.isEmpty(latestUrl) ? findpageUrl : latestUrl;
                    break;
                // Detail pages add a type parameter, so the id below is joined with "&":
                // "article.html" becomes "article.html?type=post&id=42".
                case "article":
                case "report":
                case "reference":
                case "kaike":
                    setPresenterType("post");
                    latestUrl = (TextUtils.isEmpty(latestUrl) ? articleUrl : latestUrl) + "?type="+"post";
                    break;
                case "topic":
                    setPresenterType("theme");
                    latestUrl = (TextUtils.isEmpty(latestUrl) ? topicUrl : latestUrl) + "?type="+"theme";
                    break;
                case "vote":
                    setPresenterType("vote");
                    latestUrl = (TextUtils.isEmpty(latestUrl) ? voteUrl : latestUrl) + "?type="+"vote";
                    break;
                // project and class clear the presenter type and, like the list pages, add no type
                // parameter; activity-details also clears it but adds type=activityDetail.
                case "project":
                    setPresenterType("");
                    latestUrl = TextUtils.isEmpty(latestUrl) ? projectUrl : latestUrl;
                    break;
                case "monographic":
                    setPresenterType("monographic");
                    latestUrl = (TextUtils.isEmpty(latestUrl) ? monographicUrl : latestUrl) + "?type="+"monographic";
                    break;
                case "class":
                    setPresenterType("");
                    latestUrl = TextUtils.isEmpty(latestUrl) ? classUrl : latestUrl;
                    break;
                case "activity-details":
                    setPresenterType("");
                    latestUrl = (TextUtils.isEmpty(latestUrl) ? activityDetailsUrl : latestUrl) + "?type="
                            + "activityDetail";
                    break;
                case "newsflash":
                    setPresenterType("newsflash");
                    latestUrl = (TextUtils.isEmpty(latestUrl) ? newsflashUrl : latestUrl) + "?type="+"newsflash";
                    break;
                case "video":
                    setPresenterType("video");
                    latestUrl = (TextUtils.isEmpty(latestUrl) ? videoUrl : latestUrl) + "?type="+"video";
                    break;
            }
        }
        // Every result ends with the id parameter, joined with "&" when a query already exists. A
        // page type not matched above keeps latestUrl as passed, so with an empty cache the result
        // is just "?id=" plus articleId.
        if (latestUrl.contains("?")) {
            latestUrl = latestUrl + "&id=" + articleId;
        }else {
            latestUrl = latestUrl + "?id=" + articleId;
        }

        Log.e("jdoe","provideLoadedUrl latestUrl:"+latestUrl);
        return latestUrl;
    }

    /**
     * 去加载包内的h5文章模板
     */
    protected void loadFallbackPage() {
        // A detached fragment returns here, before it touches the timer or the web view.
        if (isDetached()) return;
        // Stops the timeout first, so a timer triggers this fallback at most once.
        unsubscribeTimer();
        // With preloading enabled for article-only pages there is no second load; the frame goes
        // to state 1 at once.
        if (PreloadManager.isEnable() && WebAppService.onlyArticle(detailPage)) {
            loadFrameLayout.bindWebView(1);
        } else {
            //文章详情走包内模板, 其他页面重新加载线上地址
            if (WebAppService.isArticle(detailPage)) {
                // No new timeout timer follows this load; if the template itself fails,
                // handleWebError recognises it by comparing the URL with getAssetArticleUrl.
                webView.loadUrl(getAssetArticleUrl());
            } else {
                // Non-article pages reload their online default: buildLoadUrl gets an empty cache
                // URL, so it picks the static URL for the page type even when a cached file
                // exists.
                webView.loadUrl(buildLoadUrl(detailPage, ""));
            }
        }


    }

    // 页面加载完毕
    @SuppressWarnings("deprecation")
    protected void onLoadingFinished() {
        // loadingFinish can arrive more than once; while the frame stays in the content state,
        // later calls return here, so the shadow and the read mission are not handled again.
        if (loadFrameLayout.isContent()) return;
        Logger.d("onLoadingFinished");
        loadFrameLayout.bindWebView(3);
        // The shadow view is created once and added hidden, at full width and ResourceUtils.dp(4)
        // high.
        if (shadowView == null) {
            shadowView = ResourceUtils.inflate(getActivity(), R.layout.c_layout_toolbar_shadow);
            loadFrameLayout.addView(shadowView, ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp(4));
            shadowView.setVisibility(View.GONE);
        }
        TimeTracker.getInstance().track("onLoadingFinished");
        // The read mission starts only for page types that WebAppService.onlyArticle accepts.
        if (WebAppService.onlyArticle(detailPage)) {
            detailPresenter.missionStart("read");
        }
    }

    private String title;

    private void registerJsHandlers(BridgeWebView webView) {
        if (webView == null) {
            return;
        }

        // Exposes ToastBridge to page scripts as window.injectedObject, the object the
        // non-isKitkat selection script in onArticleMenuItemClicked calls.
        webView.addJavascriptInterface(new ToastBridge(), "injectedObject");
        // Each addHandler binds one name to a handler, and handlers that get a CallBackFunction
        // reply through it with a string. The chain ends with configureHandlers and build below.
        JsBridgeRegistry bridge = JsBridgeRegistry.instance().init(getActivity()).addHandler(HANDLER_GET_WINDOW, new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                // Replies with the screen width converted from pixels by DensityUtils.Px2Dp, sent
                // as a decimal string.
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int widthDp = DensityUtils.Px2Dp(getContext(), widthPixels);

                function.onCallBack(String.valueOf(widthDp));
            }
        }).addHandler(HANDLER_READ_PERCENTAGE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String data, CallBackFunction function) {

                Log.e("jdoe", "HANDLER_SOCCER  :" + data);
            }
        }).addHandler(HANDLER_SHARE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                Log.e("jdoe", "打卡活动和抽奖活动 "+json);
            }
        }).addHandler(HANDLER_SHOW_BAR, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                Log.e("jdoe", "显示share  :" + json);
            }
        }).addHandler(HANDLER_HIDE_BAR, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                Log.e("jdoe", "隐藏share  :" + json);
            }
        }).addHandler(HANDLER_VERSON_INFO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                Log.e("jdoe","HANDLER_GET_VERSION version :"+json);
                // Replies with a JSON object holding fixed version and build strings, the device
                // name "android" and the SDK level as a string; with these keys and values put
                // does not throw.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("version", "2024020601");
                    obj.put("build", "2024020601");
                    obj.put("device", "android");
                    obj.put("systemVersion", Build.VERSION.SDK_INT + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("jdoe","HANDLER_GET_VERSION version :"+obj.toString());
                function.onCallBack(obj.toString());
            }
        }).addHandler(HANDLER_SET_NAVIGATION_BAR_TITLE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // The page title is only stored; this handler and setTitle both overwrite the same
                // title field.
                title = json;
                if ("monographic".equals(detailPage)) {
                }
            }
        }).addHandler(HANDLER_LOGIN_STATE_IS_EXPIRED, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                showLoginStateExpiredDialog();
            }
        }).addHandler(HANDLER_ARTICLE_VISUAL_HEIGHT, new BridgeHandler() {

            // json is a dp integer, scaled by ResourceUtils.dp and compared with the scroll offset
            // saved under "read_" plus articleId (0 when absent). A non-numeric payload is caught
            // and only logged.
            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // Example: json "600" gives ResourceUtils.dp(600) pixels. With a saved offset
                    // of 1500, the page scrolls back only if that height is at least 1500; a saved
                    // offset of 0 never scrolls.
                    visualHeight = (ResourceUtils.dp(Integer.parseInt(json)));
                    int offset = PreferenceStore.get().get(READ_KEY_PREFIX + articleId, 0);
                    //阅读多最大屏幕高时要恢复到阅读位置
                    if (offset > 0 && visualHeight >= offset) {
                        webView.krScrollTo(0, offset);
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_SET_TITLE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                title = json;
            }
        }).addHandler(HANDLER_SHOW_HUD, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                showLoadingDialog(true);
            }
        }).addHandler(HANDLER_DISMISS_HUD, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                showLoadingDialog(false);
            }
        }).addHandler(HANDLER_LOADING_FINISH, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // Finishing stops the timeout timer, so the fallback cannot replace a page that
                // has already reported itself complete.
                onLoadingFinished();
                unsubscribeTimer();
            }
        }).addHandler(HANDLER_LOADING_FINISH_CHECK, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // Lets the page ask whether the frame is still in the loading state; the reply is
                // "true" or "false".
                function.onCallBack(String.valueOf(loadFrameLayout.isLoading()));
            }
        }).addHandler(HANDLER_LOADING_FAIL, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // A non-empty payload moves the frame to state 1 at once. The current URL then
                // goes through handleWebError, whose own loading check decides whether anything
                // more happens.
                if (!TextUtils.isEmpty(json)) {
                    loadFrameLayout.bindWebView(1);
                }
                Log.d("rsmith", "handler_load_failed: " + webView.getUrl());
                DebugLogger.logDebugInfo("h5 \u901a\u77e5\u52a0\u8f7d\u9519\u8bef= \u6b64\u65f6\u9875\u9762\u662f\u5426loading: " +
                        loadFrameLayout.isLoading());

                handleWebError(webView.getUrl());
                // Stops the timeout so the timer does not start a fallback of its own after this
                // failure.
                unsubscribeTimer();
            }
        }).addHandler(HANDLER_FOCUS_STATE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // The payload is an object with "bool" and "id". A missing "bool" counts as
                    // false and shows the cancel message; malformed JSON is caught and logged.
                    JSONObject object = new JSONObject(json);
                    boolean isFollow = object.optBoolean("bool");
                    String id = object.optString("id");

                    if (isFollow) {
                        // authorName comes from an earlier authorInfo call and is null until one
                        // arrives.
                        FollowGuideDialog.showDialog(getActivity(), authorName, id);
                    } else {
                        ToastUtils.showMessage(R.string.follow_cancel);
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_WEBVIEW, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // Takes the payload as a URL and opens it in a separate WebActivity.
                WebActivity.startWebActivity(getActivity(), json);
            }
        }).addHandler(HANDLER_IMAGE_CLICK, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // The payload has "index" (0 when missing) and "images". optString turns the
                    // images array back into JSON text, which JsonUtils.parseArray reads into the
                    // list handed to the viewer.
                    JSONObject object = new JSONObject(json);
                    int index = object.optInt("index");
                    ArrayList<String> images = JsonUtils.parseArray(object.optString("images"));
                    startActivity(ImageShowActivity.newInstance(getActivity(), images, index));
                    MediaTracker.trackClick("click_article_image");
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_FAVORITE_STATE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_SHARE_INFO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                Log.e("jdoe", "同步分享者信息 "+json);
            }
        }).addHandler(HANDLER_AUTHOR_INFO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // Stores the author's id and name for focusState and for subclasses that read
                    // authorId; missing keys become empty strings through optString.
                    JSONObject object = new JSONObject(json);
                    String name = object.optString("name");
                    String icon = object.optString("avatar");
                    authorId = object.optString("id");
                    authorName = name;
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_COLUMN_ID, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // Takes the raw payload as the column id, unlike the column handler, which reads
                // "id" from a JSON object.
                columnId = json;
            }
        }).addHandler("columnName", new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(json);
                    columnType = object.optString("type");
                    columnName = object.optString("name");
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_CHECK_LOGIN_STATE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // Replies {"isLogin":…, "uid":…}, sending an empty current id as 0. A
                    // non-numeric id throws in Long.parseLong and is caught, so no reply is sent
                    // at all.
                    JSONObject obj = new JSONObject();
                    obj.put("isLogin", UserManager.getInstance().isLogin());
                    String uID = UserManager.getInstance().getCurrentID();
                    obj.put("uid", TextUtils.isEmpty(uID) ? 0L : Long.parseLong(uID));

                    if (function != null) {
                        function.onCallBack(obj.toString());
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_LOGIN, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                Log.e("jdoe", "开始登陆 "+json);
                // Opens login only when no user is logged in; for a logged-in user nothing happens
                // and no reply is sent.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin(getActivity());
                }
            }
        }).addHandler(HANDLER_SHARE_TO_WECHAT, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_SHARE_TO_WECHAT_TIMELINE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_IS_RELATED_POST_READ, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                if (function != null) {
                    // Replies with String.valueOf of ReadStatusStore.readArticle for the post id
                    // in the payload; putRelatedPostRead below records such ids.
                    function.onCallBack(String.valueOf(ReadStatusStore.readArticle(json)));
                }
            }
        }).addHandler(HANDLER_PUT_RELATED_POST_READ, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                ReadStatusStore.saveReadArticle(json);
            }
        }).addHandler(HANDLER_USER, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // The payload is the user id, passed as extra_user_id; extra_to_article is always
                // false from here.
                Intent intent = new Intent(getActivity(), UserHomeActivity.class);
                intent.putExtra("extra_user_id", json);
                // 是否有文章
                intent.putExtra("extra_to_article", false);
                startActivity(intent);
                // 动画右进
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        }).addHandler(HANDLER_ARTICLE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // Related links open a new WebDetailActivity with a page type, the id from the
                // payload and a ForSensor source label. The article, newsflash, video, topic,
                // monographic and vote handlers differ only in these values and in their tracking
                // calls.
                ForSensor       forSensor       = ForSensor.create("article", "related_article", null);
                WebDetailActivity.start(getActivity(), "article", json, forSensor);
                MediaTracker.clickArticleRelatedArticle(json);
            }
        }).addHandler(HANDLER_NEWSFLASH, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                ForSensor       forSensor       = ForSensor.create("video", null, null);
                WebDetailActivity.start(getActivity(), "newsflash", json, forSensor);
            }
        }).addHandler(HANDLER_VIDEO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                ForSensor       forSensor       = ForSensor.create("video", null, null);
                WebDetailActivity.start(getActivity(), "video", json, forSensor);
            }
        }).addHandler(HANDLER_PHOTO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // The payload has "urls"; the viewer always opens at the first image.
                    JSONObject object = new JSONObject(json);
                    ArrayList<String> images = JsonUtils.parseArray(object.optString("urls"));
                    startActivity(ImageShowActivity.newInstance(getActivity(), images, 0));
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_OPEN_VC_PROJECT, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(json);
                    String projectId = object.optString("id");
                    // Unless "hasVCRights" is true, the project is not opened and the
                    // AppConfig.VC_RIGHTS_URL page opens in a WebActivity instead.
                    boolean hasVCRight = object.optBoolean("hasVCRights", false);
                    if (hasVCRight) {
                        ProjectDetailActivity.start(getActivity(), projectId);
                    } else {
                        WebActivity.startWebActivity(getActivity(), AppConfig.VC_RIGHTS_URL);
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_TAG, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // The payload is the tag id, passed straight to TagHomeActivity.
                TagHomeActivity.start(getActivity(), json);
                MediaTracker.trackClick("click_article_tagdetail");
            }
        }).addHandler(HANDLER_TOPIC, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                ForSensor       forSensor       = ForSensor.create("discussion", "related_article", null);
                WebDetailActivity.start(getActivity(), "topic", json, forSensor);
            }
        }).addHandler(HANDLER_COLUMN, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // Audio columns open AudioHomeActivity and all other types open
                    // ColumnHomeActivity; the type and id are also kept in columnType and
                    // columnId.
                    JSONObject object = new JSONObject(json);
                    columnType = object.optString("type");
                    columnId = object.optString("id");
                    if ("audio".equals(columnType)) {
                        AudioHomeActivity.start(getActivity(), columnId);
                    } else {
                        ColumnHomeActivity.start(getActivity(), columnId);
                    }
                    MediaTracker.trackClick("click_article_column");
                } catch (Exception e) {
                    Logger.e(e.toString());
                }

            }
        }).addHandler(HANDLER_PAY_COLUMN, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // payColumn and goToPayColumn behave the same way: each opens
                    // KaikeColumnActivity with the raw payload.
                    KaikeColumnActivity.start(getActivity(), json);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_GO_TO_PAY_COLUMN, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    KaikeColumnActivity.start(getActivity(), json);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_MONOGRAPHIC, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                ForSensor       forSensor       = ForSensor.create("topic", "related_article", null);
                WebDetailActivity.start(getActivity(), "monographic", json, forSensor);
                MediaTracker.clickArticleTopic(json);
            }
        }).addHandler(HANDLER_PAY_ARTICLE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // Opens the paid article screen with the raw payload.
                KaikeDetailActivity.start(getActivity(), json);
            }
        }).addHandler(HANDLER_VOTE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                ForSensor       forSensor       = ForSensor.create("vote", "related_article", null);
                WebDetailActivity.start(getActivity(), "vote", json, forSensor);
            }
        }).addHandler(HANDLER_AUDIO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    // The payload is a bare number, and playAudio with logged true also opens the
                    // audio screen. A non-numeric payload is caught and nothing plays.
                    long aid = Long.parseLong(json);
                    playAudio(aid, true);
                    MediaTracker.clickArticleAudio("click_audio_title", aid + "");
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_FETCH_AUDIO_INFO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_DID_CLICK_PLAY_BUTTON, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The payload is an object whose "id" (0 if missing) toggles playback without
                    // opening the audio screen.
                    int id = object.optInt("id");
                    playAudio(id, false);
                    MediaTracker.clickArticleAudio("click_audio_play", id + "");
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_DID_CLICK_DOWNLOAD_BUTTON, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_CLICK_DEFAULT_SOFA, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_FAST_REPLY_COMMENT, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_REPLY_COMMENT, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Keeps the chosen comment id and opens the comment detail with the last flag
                    // true; openSecondCommentDetail opens the parent comment with false.
                    replyCommentId = object.optString("id");
                    String fatherName = object.optString("name");
                    CommentDetailFragment.start(getActivity(), articleId, replyCommentId, detailPresenter.presenterType, true);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_COMMENT_COUNT, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_REPORT_COMMENT, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_CLICK_MY_COMMENT, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
            }
        }).addHandler(HANDLER_OPEN_SECOND_COMMENT_DETAIL, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(json);
                    String commentId = object.optString("parentCommentId");
                    CommentDetailFragment.start(getActivity(), articleId, commentId, detailPresenter.presenterType, false);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler(HANDLER_DID_PLAY_VIDEO, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                // Starting a video in the page pauses native audio, so the two do not play at
                // once.
                KRAudioPlayer.pause();
            }
        }).addHandler(HANDLER_LIKE_STATE, new BridgeHandler() {

            @Override
            public void handler(@Nullable String json, CallBackFunction function) {
                Log.e("jdoe", "likeState 点赞 "+json);
            }
        });
        // Subclass hook, called after all base handlers are added and before build, so subclasses
        // can add names of their own.
        configureHandlers(bridge);
        // Hands the collected handlers to this web view.
        bridge.build(webView);
    }

    protected void playAudio(long id, boolean logged) {
        // The presenter toggles playback for the id. Only logged calls, which come from the audio
        // handler, also open KRAudioActivity with FROM_TYPE_THREE.
        detailPresenter.playOrPauseAudio(id, logged);
        if (logged) {
            KRAudioActivity.start(getActivity(), KRAudioActivity.FROM_TYPE_THREE, id, null);
        }
    }

    /**
     * The default adds nothing.
     */
    protected void configureHandlers(JsBridgeRegistry bridge) {
    }

    protected void onExtraUrl(String url) {
    }

    protected boolean shouldHandleActionMode(ActionMode mode) {
        return false;
    }

    /**
     * Subclasses return true for URLs they handle themselves; true stops shouldOverrideUrlLoading
     * from opening a WebActivity.
     */
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        return false;
    }

    /**
     * Object that page scripts reach as injectedObject; despite its name, toast copies the text it
     * is given.
     */
    @SafeWebInterface
    protected class ToastBridge {

        @JavascriptInterface
        public void toast(String msg) {
            Logger.d("actionMode", "------toast---->>" + msg);
            // JavaScript interface methods run on a web view background thread, so the copy and
            // the action-mode work are posted to the UI thread.
            getActivity().runOnUiThread(() -> copySelectedText(msg));
        }
    }

    protected void onReset() {
    }
}

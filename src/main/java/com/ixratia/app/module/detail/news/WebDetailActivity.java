/*
 * Shows content pages (articles, topics, votes and more) as an H5 page in a bridged web view,
 * wrapped in a LoadFrameLayout that moves from loading to content or error. init reads the page
 * type and id from the intent, and initPresenter needs both of them. onPageCreate then builds the
 * web view, registers the bridge handlers and loads the URL that buildShareUrl makes from the
 * type, the id and any offline copy. From then on the page drives the screen through the handlers:
 * when it is ready, its title, share data, favourite state and comment count. The bottom bar, the
 * options menu and the more dialog send their actions to NewsAudioPresenter or to the share flow.
 */
package com.ixratia.app.module.detail.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.ObservableWebView;
import com.ixratia.app.R;
import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.favorite.FavoriteView;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.NewsDetailFontType;
import com.ixratia.app.module.comment.CommentFragment2;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.news.newsComment.CommentInputDialogFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.callback.NewsDetailSettingCallback;
import com.ixratia.app.ui.dialog.NewsDetailMoreDialog;
import com.ixratia.app.ui.widget.MySwipeRecyclerView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.app.webcache.WebViewPool;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import app.net.ServerSetting;
import app.tracking.MediaTracker;
import app.web.bridge.JsBridgeRegistry;
import com.orhanobut.logger.Logger;

/**
 * The article, topic, vote and monographic detail screen: an H5 page (the offline package's copy
 * when WebAppService has one, else the page on the web host) in a bridged web view, with the
 * bottom bar for comments, favourites and sharing. The page type travels as "key_detail_page" and
 * the content id as "key_id"; subclasses change the page, its URL and the bridge handlers.
 */
public class WebDetailActivity extends SwipeBackActivity implements NewsDetailView, View.OnClickListener {

    public static final String TAG = "WebDetailActivity";
    /** The online article page, used when no offline package is there. */
    public static final String WEB_HOST = "https://assets.web.example/20240206/kr-front-webapp-prod/";
    public static final String ARTICLE_URL = WEB_HOST + "article.html";
    public static final String DEFAULT_URL = ARTICLE_URL;
    /** The page template shipped in the app, the last fallback of an article. */
    private static final String ASSET_ARTICLE_URL = "file:///android_asset/h5/article.html";

    /**
     * None of these views is assigned here; the methods that touch mAuthorImageView, iv_collect,
     * comment_count and toolbar_title check them for null, so a layout without them still works,
     * but loadFrameLayout must be set before onPageCreate runs.
     */
    protected LoadFrameLayout loadFrameLayout;
    protected ImageView mAuthorImageView;
    protected FavoriteView iv_collect;
    protected View input_container;
    protected TextView comment_count;
    protected ImageView comment_icon;
    protected MySwipeRecyclerView tagRecyclerView;
    protected TextView toolbar_title;

    /**
     * Created in onPageCreate; updatePlayState, updateDownLoadBar and showComment use it without a
     * null check, while reportReadPercentage and onDestroy check it.
     */
    protected ObservableWebView webView;
    /**
     * Kept so that onArticleMenuItemClicked can close the selection menu after an item is picked.
     */
    protected ActionMode actionMode;
    /** The page type (article, topic, vote, monographic, kaike, reference, ...). */
    protected String articleType;
    /**
     * articleId, detailId and route all start as the "key_id" extra.
     */
    protected String articleId;
    protected String detailId;
    protected String route;
    /**
     * The author id the page sends through authorInfo.
     */
    protected String userId;
    /** The share data the page sent through shareInfo. */
    protected String detailJson;
    /**
     * Set by showLikeOrNot together with liked; the favourite button sends !collected, so this
     * decides whether a tap adds or removes.
     */
    protected boolean collected;
    protected boolean liked;
    /**
     * The tracking source from the "key_sensor" extra, passed on with each read event.
     */
    protected ForSensor sensor;
    private NewsAudioPresenter presenter;
    private boolean startMain;

    /**
     * Opens the page with startMain false, so closing it never opens the main screen.
     */
    public static void start(Context context, String detailPage, String id, ForSensor sensor) {
        start(context, detailPage, id, false, sensor);
    }

    /**
     * The four extra keys are the ones init reads back.
     */
    public static void start(Context context, String detailPage, String id, boolean startMain, ForSensor sensor) {
        Intent intent = gIntent(context, WebDetailActivity.class);
        intent.putExtra("key_detail_page", detailPage);
        intent.putExtra("key_id", id);
        intent.putExtra("start_main", startMain);
        intent.putExtra("key_sensor", sensor);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_detail_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        articleType = intent.getStringExtra("key_detail_page");
        // A missing or empty page type falls back to the article type.
        if (TextUtils.isEmpty(articleType)) {
            articleType = WebAppService.typeArticle;
        }
        articleId = intent.getStringExtra("key_id");
        detailId = articleId;
        route = articleId;
        startMain = intent.getBooleanExtra("start_main", false);
        sensor = intent.getParcelableExtra("key_sensor");
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // contentType maps the page type to the API's type; for example any article type becomes
        // ContentUtils.TYPE_POST and an unlisted type becomes "".
        presenter = new NewsAudioPresenter();
        presenter.attachView(this);
        presenter.setId(articleId);
        presenter.contentType = contentType(articleType);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initPage(savedInstanceState);
    }

    protected void initPage(Bundle savedInstanceState) {
        onPageCreate(savedInstanceState);
    }

    /** Builds the web view, hands it the bridge handlers and starts loading the page. */
    protected void onPageCreate(Bundle savedInstanceState) {
        // A new web view is made each time the page is created and is set up by WebViewPool before
        // any client or handler is attached.
        webView = new ObservableWebView(this);
        WebViewPool.configWebView(webView);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageStateChanged(url, view.canGoBack());
                onLoadFinished(url, true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onLoadFinished(failingUrl, false);
                handleWebError(failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                if (!UrlRouter.urlHandler(WebDetailActivity.this, url, false)) {
                    WebActivity.startWebActivity(WebDetailActivity.this, url);
                }
                return true;
            }
        });
        // The fraction is the scroll offset divided by ResourceUtils.dp(100); if that divisor were
        // 300, y = 150 gives 0.5 and y = 600 gives 2, which onHeaderAlphaChanged cuts to 1.
        webView.addOnScrollChangedCallback((x, y, oldx, oldy) -> onScrollFraction(y / (float) ResourceUtils.dp(100)));
        // The detail handlers go in first and the three subclass hooks after them, and build
        // attaches them all to the web view only once each of them has run.
        JsBridgeRegistry registry = JsBridgeRegistry.instance().init(this, true);
        registerDetailHandlers(registry);
        registerBridgeHandlers(registry);
        registerHandlers(registry);
        registerJsHandlers(registry);
        registry.build(webView);
        setupContentWithAudioBar();
        // Tapping the error view sets loading again before reloading, because handleWebError only
        // acts while the frame is loading.
        loadFrameLayout.setOnErrorClickListener(v -> {
            loadFrameLayout.bindWebView(LoadFrameLayout.LOADING);
            loadContent();
        });
        // The loading state must be set before loadContent so that an early load error is still
        // handled by handleWebError.
        loadFrameLayout.bindWebView(LoadFrameLayout.LOADING);
        loadContent();
    }

    protected void setupContentWithAudioBar() {
        loadFrameLayout.setContentView(webView);
    }

    /** Loads the page of this type, from the offline package when it has one. */
    protected void loadContent() {
        // An empty latestUri means there is no offline copy of this type: the service is started
        // and this load uses the online page.
        String latestUri = WebAppService.getLatestUri(articleType);
        if (TextUtils.isEmpty(latestUri)) {
            WebAppService.start();
        }
        String url = buildUrl(articleType, latestUri);
        // Only the online page goes through the server setting; the offline copy is a local file.
        webView.loadUrl(url.startsWith("http") ? ServerSetting.rewrite(url) : url);
    }

    /**
     * buildUrl, buildPageUrl and getPageUrl each just pass on to the next, ending in
     * buildShareUrl, so a subclass can replace the URL at any of these levels.
     */
    protected String buildUrl(String type, String latestUri) {
        return buildPageUrl(type, latestUri);
    }

    protected String buildPageUrl(String type, String latestUri) {
        return getPageUrl(type, latestUri);
    }

    protected String getPageUrl(String type, String latestUri) {
        return buildShareUrl(type, latestUri);
    }

    /**
     * The page URL: latestUri (the offline copy) or the online page of the type, with the type and
     * id in its query; for example an article gives ".../article.html?type=post&id=42".
     */
    protected String buildShareUrl(String type, String latestUri) {
        // Every article type uses the same article.html page.
        String page = WebAppService.isArticle(type) ? WebAppService.typeArticle : type;
        String url = TextUtils.isEmpty(latestUri) ? WEB_HOST + page + ".html" : latestUri;
        // "activity-details" gets the type activityDetail; any other type goes through
        // contentType, and an empty result adds no type parameter.
        String pageType = "activity-details".equals(type) ? "activityDetail" : contentType(type);
        if (!TextUtils.isEmpty(pageType)) {
            // An offline URI that already has a query, such as "?v=3", gets "&type=…&id=42" added;
            // the online page starts its query with "?".
            url += (url.contains("?") ? "&" : "?") + "type=" + pageType;
        }
        // Without an id the URL carries no id parameter.
        if (!TextUtils.isEmpty(articleId)) {
            url += (url.contains("?") ? "&" : "?") + "id=" + articleId;
        }
        return url;
    }

    /** The packaged article template, loaded when the article page fails. */
    protected String getArticleUrl() {
        return buildArticleUrl();
    }

    protected String buildArticleUrl() {
        // The template always asks for type post, whatever articleType is, and is the only
        // fallback handleWebError uses.
        return ASSET_ARTICLE_URL + "?type=post&id=" + articleId;
    }

    /** The content type the API and the page use for a page type. */
    static String contentType(String detailPage) {
        // The checks run in order, article types first; a type that matches none of them gives "".
        if (WebAppService.isArticle(detailPage)) {
            return ContentUtils.TYPE_POST;
        } else if (WebAppService.typeTopic.equals(detailPage)) {
            return ContentUtils.TYPE_THEME;
        } else if (ContentUtils.TYPE_VOTE.equals(detailPage) || ContentUtils.TYPE_MONOGRAPHIC.equals(detailPage)
                || ContentUtils.TYPE_NEWSFLASH.equals(detailPage) || ContentUtils.TYPE_VIDEO.equals(detailPage)) {
            return detailPage;
        }
        return "";
    }

    /** A failing article page falls back to the packaged template once; else the error shows. */
    private void handleWebError(String url) {
        // Errors that arrive once the frame shows content or the error view are ignored, so a
        // failed load after the page is up does not replace it.
        if (!loadFrameLayout.isLoading()) {
            return;
        }
        String fallback = getArticleUrl();
        // Only article types fall back, and comparing the URL with the template is what stops a
        // failing template from reloading itself; every other case shows the error view.
        if (WebAppService.isArticle(articleType) && url != null && !url.equals(fallback)) {
            webView.loadUrl(fallback);
        } else {
            loadFrameLayout.bindWebView(LoadFrameLayout.ERROR);
        }
    }

    private void registerDetailHandlers(JsBridgeRegistry registry) {
        // In this order: the content view is shown, the article id is sent to the page, then the
        // read is counted.
        registry.addHandler("loadingFinish", (data, function) -> {
            bindWebViewIfNeeded();
            onContentLoaded();
            onPageReady();
        }).addHandler("loadingFail", (data, function) -> loadFrameLayout.bindWebView(LoadFrameLayout.ERROR))
                .addHandler("setTitle", (data, function) -> {
                    if (toolbar_title != null) {
                        toolbar_title.setText(data);
                    } else {
                        setTitle(data);
                    }
                })
                .addHandler("shareInfo", (data, function) -> detailJson = data)
                .addHandler("authorInfo", (data, function) -> userId = optString(data, "id"))
                .addHandler("favoriteState", (data, function) -> showLikeOrNot("true".equals(optString(data, "state")), true, false))
                .addHandler("commentCount", (data, function) -> showCommentCount(optString(data, "count")))
                .addHandler("share", (data, function) -> onShareMenuClicked(ShareHelper.CHANNEL_NONE))
                .addHandler("webview", (data, function) -> {
                    String url = optString(data, "url");
                    if (!TextUtils.isEmpty(url) && !UrlRouter.urlHandler(this, url, false)) {
                        WebActivity.startWebActivity(this, url);
                    }
                })
                .addHandler("user", (data, function) -> UserHomeActivity.start(this, optString(data, "id")))
                .addHandler("fetchAudioInfo", (data, function) -> presenter.loadAudioDetail(optString(data, "id"), function))
                .addHandler("didClickPlayButton", (data, function) -> {
                    // A missing or non-numeric id becomes -1L through parseLong.
                    long id = parseLong(optString(data, "id"));
                    presenter.togglePlayback(id, false);
                });
        // Each of these names opens that content's detail screen, "article" as TYPE_POST and
        // "topic" as TYPE_THEME, with "article_detail" as the tracked source.
        for (final String type : new String[]{"article", "newsflash", "video", "tag", "topic", "column", "monographic", "vote"}) {
            registry.addHandler(type, new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    String key = "article".equals(type) ? ContentUtils.TYPE_POST : "topic".equals(type) ? ContentUtils.TYPE_THEME : type;
                    ContentUtils.startEntityDetail(WebDetailActivity.this, key, optString(data, "id"),
                            ForSensor.create(ContentUtils.convertSensorType(key), "article_detail", null));
                }
            });
        }
    }

    /**
     * Bad or null JSON is logged and gives "", and JSONObject.optString also gives "" for a
     * missing key, so handlers never get null here.
     */
    private static String optString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            Logger.e(e.toString());
            return "";
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for null, empty and non-numeric text, so all of
     * these give -1L.
     */
    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * registerBridgeHandlers, registerHandlers and registerJsHandlers are empty hooks, called in
     * that order after the detail handlers.
     */
    protected void registerBridgeHandlers(JsBridgeRegistry registry) {
    }

    protected void registerHandlers(JsBridgeRegistry registry) {
    }

    protected void registerJsHandlers(JsBridgeRegistry registry) {
    }

    /**
     * The content view is only set if it is not already shown, since loadingFinish may arrive more
     * than once.
     */
    protected void bindWebViewIfNeeded() {
        if (!loadFrameLayout.isContent()) {
            loadFrameLayout.bindWebView(LoadFrameLayout.CONTENT);
        }
    }

    protected void onContentLoaded() {
        // Only article pages that have an id get the article data pushed to them.
        if (WebAppService.isArticle(articleType) && !TextUtils.isEmpty(articleId)) {
            JsBridgeRegistry.sendArticleData(webView, articleId);
        }
    }

    /** The page has shown its content: the read is counted and its mission score asked for. */
    protected void onPageReady() {
        // With isDetail true the event name is not used; the page view and the read are tracked
        // instead.
        trackPageEvent(articleType, true);
        if (UserManager.getInstance().isLogin()) {
            // The read mission is only reported for a logged-in user.
            presenter.addMissionScore(NewsAudioPresenter.TYPE_READ);
        }
    }

    protected void onPageStateChanged(String url, boolean canGoBack) {
    }

    protected void onLoadFinished(String url, boolean isSuccess) {
        Logger.d(TAG + ", loaded " + isSuccess + ": " + url);
    }

    /**
     * True tracks a page view and a read with the sensor; false tracks a click named eventName.
     */
    protected void trackPageEvent(String eventName, boolean isDetail) {
        if (isDetail) {
            MediaTracker.pageArticle(articleId);
            MediaTracker.trackMediaRead(articleId, sensor);
        } else {
            MediaTracker.trackClick(eventName);
        }
    }

    /** Asks the page how far it was read and reports it. */
    protected void reportReadPercentage() {
        if (webView != null) {
            // The page's answer goes to tracking as it comes; finish calls this before the
            // activity closes.
            webView.callHandler("readPercentage", null, data -> MediaTracker.pageArticleReadPercentage(articleId, data));
        }
    }

    /** The author image fades in as the page scrolls under the header. */
    protected void onHeaderAlphaChanged(float alpha) {
        if (mAuthorImageView != null) {
            // The alpha is kept between 0 and 1, since the scroll fraction can exceed 1.
            mAuthorImageView.setAlpha(Math.max(0, Math.min(1, alpha)));
        }
    }

    /** The header's opacity, from 0 (page top) up, as the page scrolls. */
    protected void onScrollFraction(float fraction) {
        onHeaderAlphaChanged(fraction);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens the more dialog and the share item opens the share chooser;
        // other items go to the superclass.
        if (item.getItemId() == R.id.menu_setting) {
            showMoreMenu();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            onShareMenuClicked(ShareHelper.CHANNEL_NONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showMoreMenu() {
        showMoreDialog();
    }

    protected void showMoreDialog() {
        NewsDetailMoreDialog.newInstance(1).onCallbackListener(getMoreDialogCallback()).show(getSupportFragmentManager());
    }

    /**
     * getMoreMenuCallback and createMoreDialogCallback both return getMoreDialogCallback, so each
     * call makes a new callback.
     */
    protected NewsDetailSettingCallback getMoreMenuCallback() {
        return getMoreDialogCallback();
    }

    protected NewsDetailSettingCallback createMoreDialogCallback() {
        return getMoreDialogCallback();
    }

    /** Font choices go to the page, brightness to this window, share buttons to onShareMenuClicked. */
    protected NewsDetailSettingCallback getMoreDialogCallback() {
        return new NewsDetailSettingCallback() {
            @Override
            public void font(NewsDetailFontType entity) {
                // The enum constant's name is sent to the page as the font size.
                JsBridgeRegistry.resizeFont(webView, entity.name());
            }

            @Override
            public void screenBrightness(int progress) {
                // The slider's 0 to 255 range becomes the window's 0 to 1 brightness; for example
                // 128 gives about 0.5, and only this window changes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = progress / 255f;
                getWindow().setAttributes(lp);
            }

            @Override
            public void onClick(int position) {
                onShareMenuClicked(position);
            }
        };
    }

    protected void onShareMenuClicked(int shareTo) {
        onShare(shareTo);
    }

    /**
     * Shares the page with what shareInfo sent ({"default": {title, cover, description, url}});
     * -1 opens the share chooser, any other value shares to that channel.
     */
    protected void onShare(int shareTo) {
        JSONObject share = null;
        try {
            // Missing or unparseable share data, or data without a "default" object, leaves share
            // null, and the share stops with a message.
            share = TextUtils.isEmpty(detailJson) ? null : new JSONObject(detailJson).optJSONObject("default");
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        if (share == null) {
            ToastUtils.showMessage(R.string.web_share_not_ready);
            return;
        }
        ShareEntity entity = new ShareEntity.ShareEntityBuilder().title(share.optString("title"))
                .imgUrl(share.optString("cover")).description(share.optString("description"))
                .url(share.optString("url")).build();
        // The channel is tracked as text, so the chooser is logged as its CHANNEL_NONE value.
        MediaTracker.clickContentShare(ContentUtils.convertSensorType(presenter.contentType), articleId, String.valueOf(shareTo));
        // The share mission is only reported for a direct share to a channel, not when the chooser
        // opens.
        if (shareTo == ShareHelper.CHANNEL_NONE) {
            ShareHandlerActivity.start(this, entity, ShareHelper.DIALOG_TYPE_SIMPLE);
        } else {
            ShareHandlerActivity.directShare(this, entity, shareTo);
            presenter.addMissionScore(NewsAudioPresenter.TYPE_SHARE);
        }
    }

    /** The bottom bar: favourite, comment input, share, the comment list and back. */
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.collect) {
            // If goLogin returns true, the tap stops here and nothing is favourited.
            if (UserManager.getInstance().goLogin(this)) {
                return;
            }
            presenter.favorite(!collected, true);
        } else if (id == R.id.input) {
            // The input dialog's send comes back through onClick with the text as the view's tag.
            CommentInputDialogFragment.instance(this, "", "").show(this, getSupportFragmentManager());
        } else if (id == R.id.share) {
            onShareMenuClicked(ShareHelper.CHANNEL_NONE);
        } else if (id == R.id.comment_detail) {
            CommentFragment2.start(this, articleId, presenter.contentType);
        } else if (id == R.id.ic_back) {
            finish();
        }
    }

    /** The comment input's send button hands its text over as the view's tag. */
    @Override
    public void onClick(View view) {
        // Views whose tag is not a String are ignored.
        if (view.getTag() instanceof String) {
            presenter.sendComment((String) view.getTag(), null);
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // The menu is replaced before the superclass is told that the action mode started.
        onActionModeCreated(mode);
        super.onActionModeStarted(mode);
    }

    /** Replaces the text selection menu by the article menu; its items call onArticleMenuItemClicked. */
    protected boolean onActionModeCreated(ActionMode mode) {
        actionMode = mode;
        Menu menu = mode.getMenu();
        // The system's selection items are removed, so only the article menu shows.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_article, menu);
        return true;
    }

    /** Reads the selected text from the page and hands it to onNoteMenuItemSelected. */
    public void onArticleMenuItemClicked(MenuItem item) {
        // The script result comes back later, as a quoted JSON string, so an answer such as
        // "\"hello\"" becomes hello; a null answer becomes "".
        webView.evaluateJavascript("window.getSelection().toString()", value -> {
            String text = value == null ? "" : value;
            if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                text = text.substring(1, text.length() - 1);
            }
            onNoteMenuItemSelected(text);
        });
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    protected void onNoteMenuItemSelected(String selectedText) {
        // The selection goes to the clipboard under the label "article", and a message confirms
        // the copy.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("article", selectedText));
        ToastUtils.showMessage(R.string.web_copy_done);
    }

    /** The content type of the page's requests (post, theme, vote, ...). */
    protected void requestArticle(String type) {
        // Only the type is stored; share tracking and the comment list read it from the presenter.
        presenter.contentType = type;
    }

    public void updatePlayState() {
        // Whatever status came in, the page gets the player's current audio id and whether it is
        // playing.
        JsBridgeRegistry.updatePlayState(webView, String.valueOf(com.ixratia.app.player.KRAudioPlayer.getAudioId()),
                com.ixratia.app.player.KRAudioPlayer.isPlaying());
    }

    @Override
    public void updatePlayState(String status) {
        updatePlayState();
    }

    @Override
    public void updateDownLoadBar(String status, boolean finish) {
        JsBridgeRegistry.updateDownLoadBar(webView, status, finish);
    }

    @Override
    public void showLikeOrNot(boolean isLike, boolean isFavorite, boolean animation) {
        // collected and liked always hold the same value here.
        collected = isLike;
        liked = isLike;
        if (iv_collect != null) {
            iv_collect.setActivated(isLike, !animation);
        }
        if (animation) {
            ToastUtils.showMessage(R.string.web_favorite_failed);
        }
    }

    @Override
    public void showComment(Object count) {
        // The count is passed to the page as it is.
        JsBridgeRegistry.commentOK(webView, count);
    }

    private void showCommentCount(String count) {
        if (comment_count != null) {
            comment_count.setText(count);
            // The count is hidden when it is empty or "0".
            comment_count.setVisibility(TextUtils.isEmpty(count) || "0".equals(count) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showMissionReadComplete(String msg) {
        ToastUtils.showMessage(getString(R.string.web_mission_read_complete, msg));
    }

    @Override
    public void showMissionShareComplete(String msg) {
        ToastUtils.showMessage(getString(R.string.web_mission_share_complete, msg));
    }

    @Override
    public boolean isAlive() {
        // The view counts as alive until the activity begins to finish.
        return !isFinishing();
    }

    @Override
    public void showLoginStateExpiredDialog() {
        UserManager.getInstance().goLogin(this);
    }

    @Override
    public void showLoadingDialog(boolean show) {
    }

    @Override
    public void finish() {
        // The read percentage is asked for while the web view still exists, before super.finish.
        reportReadPercentage();
        super.finish();
        // A page opened from outside the app (push, link) leaves the main screen behind it.
        if (startMain && !ActivityCollector.get().appAlive) {
            MainActivity.startToMain(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the web view is destroyed, and super.onDestroy runs
        // last.
        if (presenter != null) {
            presenter.detachView();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

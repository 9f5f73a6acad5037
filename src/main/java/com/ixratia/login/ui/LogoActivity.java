/*
 * Splash screen that decides how the app is entered and can show a launch ad before the main
 * screen opens. After an optional agreement dialog, startLaunchFlow starts background services and
 * may ask for runtime permissions. getAd then queues a delayed enterMainRunnable and may fetch
 * StartUp data. onStartUpLoaded shows either an H5 ad in the WebView, driven by JS bridge handlers
 * and an 8-second countdown, or a static or GIF image whose load re-arms the delayed exit. The
 * exit paths lead to enterMainScreen, which cancels the countdown and the pending runnable before
 * finishing.
 */
package com.ixratia.login.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import lib.channel.reader.util.ChannelReader;
import app.web.bridge.JsBridgeRegistry;
import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.app.KrApplication;
import com.ixratia.app.base.widget.logoWeb.LogoWebView;
import com.ixratia.app.base.widget.logoWeb.LogoWebViewClient;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.entity.StartUp;
import com.ixratia.app.module.detail.patchClock.ClockPatchActivity;
import com.ixratia.app.service.InitService;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.UserGuideActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.dialog.LogoDialog;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.EncryptUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.UrlRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.SafeWebInterface;
import com.odaily.news.R;
import com.tencent.stat.StatService;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description 启动页
 */
public class LogoActivity extends BaseActivity {

    private static final String TAG = "LogoActivity";

    /**
     * Number of one-second ticks after the first one. take(MAX_TICK_COUNT + 1) yields ticks 0
     * through 8, so the countdown completes about 8 seconds after it starts.
     */
    private static final int MAX_TICK_COUNT = 8;

    /**
     * Handler names registered with the JS bridge; the page calls them by these exact strings.
     */
    private static final String JS_ENTER_APP = "enterApp";
    private static final String JS_BEGIN_SHOW_AD = "beginShowAd";
    private static final String JS_OPEN_URL = "openUrl";

    private static final float LOGO_SCALE = 1.44f;
    private static final int SCREEN_WIDTH = ScreenUtils.getScreenWidth(ResourceUtils.getContext());
    /**
     * Logo height, rounded to the nearest pixel. For a 1080-pixel-wide screen, 1080 * 1.44 + 0.5 =
     * 1555.7, which truncates to 1555. It is computed once at class load from the context
     * ResourceUtils returns.
     */
    private static final int LOGO_HEIGHT = (int) (SCREEN_WIDTH * LOGO_SCALE + .5);

    @BindView(R.id.iv_logo) ImageView iv_logo;
    @BindView(R.id.webView) LogoWebView mWebView;
    @BindView(R.id.tv_skip) TextView tv_skip;
    @BindView(R.id.tv_ad) TextView tv_ad;

    /**
     * Active H5 countdown. It is null until startCountDown runs, and cancelCountDown unsubscribes
     * it.
     */
    private Subscription countDownSubscription;
    /**
     * Updated in onWindowFocusChanged; the enterApp bridge handler ignores calls while this is
     * false.
     */
    boolean hasWindowFocus;
    /**
     * Extras of the launching intent, passed on to the user-guide check and to MainActivity.
     */
    private Bundle launchExtras;
    /**
     * Set by getAd; onRestart jumps to the main screen only once this is true.
     */
    boolean adRequested;
    /**
     * Reused list of permissions still missing; it is cleared and rebuilt on each
     * requestPermissions call.
     */
    private List<String> pendingPermissions;
    /**
     * Click target of the image ad. It is only set on the image path, so taps on the logo do
     * nothing while it is empty.
     */
    String adUrl;
    /**
     * Last StartUp accepted by onStartUpLoaded; the image, GIF and JS callbacks read its flag to
     * fill the ad label.
     */
    private StartUp startUpInfo;

    static {
        Logger.d("logo: " + SCREEN_WIDTH + ", " + LOGO_HEIGHT);
    }

    /**
     * Gives the image and the WebView the same SCREEN_WIDTH x LOGO_HEIGHT box, which matches the
     * override size used by the Glide loads.
     */
    private void resizeViews() {
        // 图片:宽高
        ViewGroup.LayoutParams layoutParams = iv_logo.getLayoutParams();
        layoutParams.width = SCREEN_WIDTH;
        layoutParams.height = LOGO_HEIGHT;
        iv_logo.setLayoutParams(layoutParams);
        // WebView:宽高
        ViewGroup.LayoutParams layoutParams2 = mWebView.getLayoutParams();
        layoutParams2.width = SCREEN_WIDTH;
        layoutParams2.height = LOGO_HEIGHT;
        mWebView.setLayoutParams(layoutParams2);
    }

    /**
     * 启动页倒计时： APP 启动时，若不点击任何按钮，则进入首页
     */
    private void startCountDown() {
        // Emits at 0 s and then every second on the main thread. After the 9th tick the stream
        // completes and onCompleted enters the main screen. Unsubscribing (skip, pause, bridge
        // handlers, destroy) prevents that completion.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(MAX_TICK_COUNT + 1)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        enterMainScreen();
                        Logger.d("countTimeDown --> onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long tick) {
                        Logger.d("countTimeDown --> onNext: " + tick);
                    }
                });
    }

    /**
     * Configures the ad WebView, wires the JS callbacks, then loads the local ad resource. It is
     * called from onStartUpLoaded only after the H5 resource is found locally.
     */
    private void setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSetting = mWebView.getSettings();
        String userAgent = webSetting.getUserAgentString();
        // The app's UA is placed before the stock user-agent string, so the page sees both.
        webSetting.setUserAgentString(AppUtils.getUA(this) + " " + userAgent);
        // 允许访问文件
        webSetting.setAllowFileAccess(true);
        // 不保存密码
        webSetting.setSavePassword(false);
        // 设置JS是否可以自己打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        // 不阻止加载网络图片
        webSetting.setBlockNetworkImage(false);
        // 不设置缩放
        webSetting.setBuiltInZoomControls(false);
        // 不支持多窗口
        webSetting.setSupportMultipleWindows(false);
        // 不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用Dom存储
        webSetting.setDomStorageEnabled(true);
        // 允许JS
        webSetting.setJavaScriptEnabled(true);
        // 支持viewport
        webSetting.setUseWideViewPort(true);
        // 缩小内容以适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        // 启用应用缓存
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // 不缩放
        webSetting.setSupportZoom(false);
        // 保存表单数据
        webSetting.setSaveFormData(true);
        // 允许WebView使用定位功能
        webSetting.setGeolocationEnabled(true);
        // 不保存密码
        webSetting.setSavePassword(false);
        // 不显示缩放控件
        webSetting.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        // js交互
        mWebView.addJavascriptInterface(new AdErrorInterface(), "adError");
        // Bridge handlers on this WebView: enterApp leaves the splash, beginShowAd reveals the
        // skip button and ad label and stops the countdown, and openUrl opens a page.
        JsBridgeRegistry.instance().init(this, false)
                .addHandler(JS_ENTER_APP, new BridgeHandler() {
                    @Override
                    public void handler(@Nullable String s, CallBackFunction function) {
                        // Ignores enterApp while the window lacks focus, for example while another
                        // screen or dialog covers it.
                        if (hasWindowFocus) {
                            enterMainScreen();
                        }
                    }
                }).addHandler(JS_BEGIN_SHOW_AD, new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                tv_skip.setVisibility(View.VISIBLE);
                if (!startUpInfo.getFlag().isEmpty()) {
                    tv_ad.setText(startUpInfo.getFlag());
                    tv_ad.setVisibility(View.VISIBLE);
                }
                // After this no timer remains, because the success path below already removed
                // enterMainRunnable. Leaving then depends on skip, enterApp or another exit.
                cancelCountDown();
            }
        }).addHandler(JS_OPEN_URL, new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                // The countdown is stopped before the page opens, so the splash does not switch to
                // main behind it; onRestart enters main on return.
                cancelCountDown();
                try {
                    // Expects a JSON object with a "url" field. Data that fails to parse is logged
                    // and nothing opens.
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.optString("url");
                    startActivity(WebActivity.needBgIntent(LogoActivity.this, WebActivity.class, url, true));
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).build(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        // When the page finishes loading, three page scripts run in order: SDK init (which falls
        // back to the adError interface if it throws), video start, and a resize 300 ms later.
        mWebView.setWebViewClient(new LogoWebViewClient(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 网页加载完毕后，调用初始化方法
                mWebView.loadUrl("javascript:try{new KrShowSDK();}catch(e){if(window.adError) adError.handler();}");
                // 播放开屏视频
                mWebView.loadUrl("javascript:try{playVideo();}catch(e){}");
                // 调整尺寸
                view.postDelayed(() -> mWebView.loadUrl("javascript:try{changeSize();}catch(e){}"), 300);
            }
        });
        // The resource URI lookup runs through switchSchedulers. On success the pending exit is
        // replaced by the 8-second countdown and the page is loaded; on failure the exit is
        // re-armed for 2 seconds.
        Observable.just(WebAppService.getAdResourceUri())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(adLogoUrl -> {
                    ResourceUtils.removeCallbacks(enterMainRunnable);
                    startCountDown();
                    Logger.d("adLogoUrl: " + adLogoUrl);
                    mWebView.loadUrl(adLogoUrl);
                }, t -> {
                    Logger.e(t.toString());
                    ResourceUtils.postDelayed(enterMainRunnable, 2000L);
                });
    }

    /**
     * One shared instance, so the removeCallbacks calls elsewhere can cancel what postDelayed
     * queued.
     */
    Runnable enterMainRunnable = () -> {
        enterMainScreen();
        finish();
    };

    @Override
    public int provideLayoutId() {
        Logger.d("from Logo");
        return R.layout.activity_logo;
    }

    /**
     * Runs once the agreement question is settled. It starts the init, feed, user, log and web-app
     * services, tracks the launch, and sizes the views, then either asks for permissions or starts
     * the ad step.
     */
    private void startLaunchFlow() {
        DebugLogger.logDebugInfo("==============start===========");
        InitService.start();
        InitService.startActionFeed(false);
        InitService.start("com.ixratia.app.user");
        InitService.start("com.ixratia.app.log");
        WebAppService.start();
        MediaTracker.trackMediaAppLaunch("desktop");

        resizeViews();

        if (getIntent() != null) {
            launchExtras = getIntent().getExtras();
        }
        // The permission prompt appears only on the first launch where SystemInfoUtils.isM() is
        // true. The flag is cleared before asking, so a later launch never asks again, whatever
        // the user chose.
        if (SystemInfoUtils.isM() && PreferenceStore.get().get("key_logo_permission", true)) {
            PreferenceStore.get().put("key_logo_permission", false).commit();
            requestPermissions();
        } else {
            getAd();
            // Fallback exit after 1.5 s; later ad steps remove or re-post this runnable.
            ResourceUtils.postDelayed(enterMainRunnable, 1500L);
        }
    }

    @Override
    protected boolean shouldInterceptCreate() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        EncryptUtils.check();
        String channel = ChannelReader.getChannel(getApplicationContext());
        channel = channel == null ? "" : channel;
        boolean isAcceptProtocol = PreferenceStore.get().get("key_logo_protocol", false);
        // The agreement dialog is shown only for the "tencent" channel and only until it is
        // accepted. A null channel becomes "", so equals cannot throw.
        if (!isAcceptProtocol && channel.equals("tencent")) {
            LogoDialog logoDialog = new LogoDialog.Builder().title("服务协议和隐私政策")
                    .content(" 请你务必审慎阅读、充分理解\"服务协议”和\"隐私政策\"各条款，包括但不限于:为了向你提供内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置\"中查看、变更、删除个人信息并管理你的授权。\n" +
                            "\n" +
                            "你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
                    .negativeText("取消").cancelable(false).positiveText("同意")
                    .build();
            logoDialog.setListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Acceptance is stored before continuing, so later launches skip the
                            // dialog.
                            PreferenceStore.get().put("key_logo_protocol", true).commit(true);
                            startLaunchFlow();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // Declining ends the process instead of continuing the launch.
                            System.exit(0);
                            break;
                        default:
                            break;
                    }
                }
            });
            logoDialog.showDialog(getSupportFragmentManager());
        } else {
            startLaunchFlow();
        }
    }

    /**
     * The null check covers paths where no countdown was started. Unsubscribing an already
     * unsubscribed Subscription has no further effect.
     */
    private void cancelCountDown() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
    }

    /**
     * Common exit. It cancels both timers so neither fires later, opens MainActivity unless
     * UserGuideActivity.isShow returns true for these extras, and finishes.
     */
    private void enterMainScreen() {
        cancelCountDown();
        ResourceUtils.removeCallbacks(enterMainRunnable);
        if (!UserGuideActivity.isShow(this, launchExtras)) {
            MainActivity.startToMain(this, launchExtras);
        }
        finish();
    }

    /**
     * Marks the ad flow as started and arms a fallback exit. The StartUp request is made only when
     * the key_gif_launcher_show preference is false. With its default of true, only the 3-second
     * exit is queued.
     */
    public void getAd() {
        adRequested = true;
        boolean isShowGif = PreferenceStore.get().get("key_gif_launcher_show", true);
        if (!isShowGif) {
            ResourceUtils.postDelayed(enterMainRunnable, 2000L);
            ApiManager.newsApi().startup()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new LoadingSubscriber<StartUp>(this) {

                        @Override
                        protected void handleOnNext(StartUp data) {
                            onStartUpLoaded(data);
                        }

                        @Override
                        protected boolean shouldInterceptError(Throwable error, boolean netWorkAvailable) {
                            return true;
                        }
                    });
        } else {
            ResourceUtils.postDelayed(enterMainRunnable, 3000L);
        }
    }

    @OnClick({R.id.iv_logo, R.id.tv_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                if (!TextUtils.isEmpty(adUrl)) {
                    Properties props = new Properties();
                    props.setProperty("media_content_type", "ad");
                    StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyRead", props);
                    iv_logo.setAlpha(0.9f);
                    ResourceUtils.removeCallbacks(enterMainRunnable);
                    cancelCountDown();
                    // The "r" query parameter of the ad link picks the route: a clock-home match
                    // opens ClockPatchActivity with it, anything else opens adUrl in WebActivity.
                    // Both timers are cancelled first so the splash waits, and onRestart enters
                    // main on return.
                    Uri parse = Uri.parse(adUrl);
                    String uri = parse.getQueryParameter("r");
                    boolean matches = UrlRouter.isClockHomeMatches(uri);
                    if (matches) {
                        ClockPatchActivity.toHere(this, uri, true);
                    } else {
                        startActivity(WebActivity.needBgIntent(this, WebActivity.class, adUrl, true));
                    }
                }
                break;
            case R.id.tv_skip:
                tv_skip.setAlpha(0.3f);
                ResourceUtils.removeCallbacks(enterMainRunnable);
                enterMainScreen();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (iv_logo != null) {
            Glide.clear(iv_logo);
            ResourceUtils.recycleImageView(iv_logo);
        }
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    protected void onPause() {
        // Pausing stops the countdown, so leaving for an ad page or going to the background does
        // not complete it. enterMainRunnable is not removed here.
        super.onPause();
        cancelCountDown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getAd();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!adRequested) {
            return;
        }
        enterMainScreen();
        ResourceUtils.removeCallbacks(enterMainRunnable);
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasWindowFocus = hasFocus;
    }

    /**
     * Collects READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE if they are not granted and requests
     * them together under request code 3333. When both are already granted it calls getAd
     * directly.
     */
    private void requestPermissions() {
        if (pendingPermissions == null) {
            pendingPermissions = new ArrayList<>();
        } else {
            pendingPermissions.clear();
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (pendingPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(
                    new String[pendingPermissions.size()]), 3333);
        } else {
            getAd();
        }
    }

    /**
     * Loads a static cover cropped to the logo box. When it is ready, the pending exit is
     * cancelled, the image fades in, the skip button and ad label appear, and a new 3-second exit
     * is queued, so the ad shows for 3 s after it appears.
     */
    private void loadStaticImage(String coverUrl) {
        Glide.with(this).load(coverUrl).centerCrop()
                .override(SCREEN_WIDTH, LOGO_HEIGHT)
                .into(new GlideDrawableImageViewTarget(iv_logo) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                        // 图片加载完成
                        ResourceUtils.removeCallbacks(enterMainRunnable);
                        iv_logo.post(() -> {
                            iv_logo.startAnimation(AnimationUtils.loadAnimation(
                                    LogoActivity.this, R.anim.alpha_to_one));
                            tv_skip.setVisibility(View.VISIBLE);
                            if (!startUpInfo.getFlag().isEmpty()) {
                                tv_ad.setText(startUpInfo.getFlag());
                                tv_ad.setVisibility(View.VISIBLE);
                            }
                            ResourceUtils.postDelayed(enterMainRunnable, 3000);
                        });
                    }
                });
    }

    private void loadGifImage(String url) {
        // GIF variant of loadStaticImage. The source data is disk-cached, and dontAnimate turns
        // off Glide's transition when the GIF is set.
        Glide.with(ResourceUtils.getContext()).load(url)
                .asGif()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .override(SCREEN_WIDTH, LOGO_HEIGHT)
                .listener(new RequestListener<String, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable>
                            target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; the exit already
                        // queued still fires.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model,
                                                   Target<GifDrawable> target, boolean
                                                           isFromMemoryCache, boolean isFirstResource) {
                        // A load that finishes after the splash has started closing is ignored.
                        if (isFinishing()) {
                            return false;
                        }
                        // GIF加载完成
                        ResourceUtils.removeCallbacks(enterMainRunnable);
                        iv_logo.post(() -> {
                            iv_logo.startAnimation(AnimationUtils.loadAnimation(
                                    LogoActivity.this, R.anim.alpha_to_one));
                            tv_skip.setVisibility(View.VISIBLE);
                            if (!startUpInfo.getFlag().isEmpty()) {
                                tv_ad.setText(startUpInfo.getFlag());
                                tv_ad.setVisibility(View.VISIBLE);
                            }
                            ResourceUtils.postDelayed(enterMainRunnable, 3000);
                        });
                        // Returning false lets Glide still place the GIF into iv_logo.
                        return false;
                    }
                })
                .into(iv_logo);
    }

    /**
     * Exposed to page scripts as "adError"; the SDK init script calls it when it fails.
     */
    @SafeWebInterface
    private class AdErrorInterface {

        @JavascriptInterface
        public void handler() {
            // JavascriptInterface methods are not called on the UI thread, hence runOnUiThread.
            // The null checks cover views that have already been unbound.
            runOnUiThread(() -> {
                if (tv_skip != null && tv_ad != null) {
                    tv_skip.setVisibility(View.VISIBLE);
                    if (!startUpInfo.getFlag().isEmpty()) {
                        tv_ad.setText(startUpInfo.getFlag());
                        tv_ad.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Receives StartUp from getAd and ignores null data, a finishing activity, or data outside its
     * duration. An H5 URL takes priority over a cover image. If the H5 resource is stored locally
     * the WebView path runs; otherwise it is only downloaded, and the fallback exit remains.
     * Without an H5 URL, a cover ending in ".gif" goes to loadGifImage and any other cover goes to
     * loadStaticImage.
     */
    private void onStartUpLoaded(StartUp startUpInfo) {
        if (startUpInfo == null || isFinishing()) return;
        if (!startUpInfo.inDuration()) return;
        this.startUpInfo = startUpInfo;
        String startWebUrl = startUpInfo.getH5ResourceUrl();
        if (!TextUtils.isEmpty(startWebUrl)) {
            // H5资源已存在则展示，否则下载
            if (WebAppService.isH5ResourceExist(startWebUrl)) {
                if (mWebView != null) {
                    mWebView.setVisibility(View.VISIBLE);
                }
                setupWebView();
            } else {
                WebAppService.start(startWebUrl);
            }
        } else { // 展示图片
            if (mWebView != null) {
                mWebView.setVisibility(View.INVISIBLE);
            }
            adUrl = startUpInfo.getAdUrl();
            String coverUrl = startUpInfo.getCover();
            if (!TextUtils.isEmpty(coverUrl)) {
                if (coverUrl.endsWith(".gif")) {
                    loadGifImage(coverUrl);
                } else {
                    loadStaticImage(coverUrl);
                }
                iv_logo.setVisibility(View.VISIBLE);
            }
        }
    }
}

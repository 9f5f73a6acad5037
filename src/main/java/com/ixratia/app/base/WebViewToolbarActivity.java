/*
 * Shows a web page with a toolbar whose title, menu items, back handling and reload target depend
 * on an integer page type passed in the launch intent. The static launchers pack the URL and type
 * into the intent, and initData reads the type back after the parent has set up the page. The
 * exchange-code type flips to the exchange-rule type when its menu item opens the rules page, and
 * flips back on a back step. The page's script can also enable or disable the toolbar actions
 * through a bridge handler.
 */
package com.ixratia.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.module.userCredits.sign.UserSignActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.JsonUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.smtt.sdk.WebSettings;

public class WebViewToolbarActivity extends WebActivity{

    private static final String EXTRA_TYPE_KEY = "key_type";
    public static final int TYPE_UNSET = -1;
    public static final int TYPE_COUPON_RULE = 1;
    public static final int TYPE_EXCHANGE_CODE = 2;
    public static final int TYPE_EXCHANGE_RULE = 3;
    public static final int TYPE_MALL = 4;
    /** 页面类型 */
    private int pageType;

    /**
     * An empty or null URL starts nothing. No page type is passed, so the screen opens with type
     * 0, which matches no case below.
     */
    public static void loadHtml(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewToolbarActivity.class);
        intent.putExtra("url_36kr", url);
        context.startActivity(intent);
    }

    public static void loadLocal(Context context, String url) {
        // Only URLs starting with "file:" are opened here; anything else is dropped without
        // starting the screen.
        if (TextUtils.isEmpty(url) || !url.startsWith("file:")) {
            return;
        }
        Intent intent = new Intent(context, WebViewToolbarActivity.class);
        intent.putExtra("url_36kr", url);
        context.startActivity(intent);
    }

    public static void toHere(Context context, int type, String url) {
        Intent intent = new Intent(context, WebViewToolbarActivity.class)
                .putExtra(EXTRA_TYPE_KEY, type)
                .putExtra("url_36kr", url);
        context.startActivity(intent);
    }

    public static void toHereForResult(Activity context, int type, String url, int requestCode) {
        Intent intent = new Intent(context, WebViewToolbarActivity.class)
                .putExtra(EXTRA_TYPE_KEY, type)
                .putExtra("url_36kr", url);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_web_toolbar;
    }

    @Override
    protected void initExtraViews(){
        // The page calls "menuClickable" with JSON data. The parsed flag gates both the rules menu
        // item and the toolbar home button. The data is sent back to the page unchanged.
        webView.registerHandler("menuClickable", new BridgeHandler() {

            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                menuClickable = JsonUtils.parseValue(data, "menuClickable");
                // Rebuilds the menu so onCreateOptionsMenu sees the new flag.
                invalidateOptionsMenu();
                function.onCallBack(data);
                Logger.d(data);
            }
        });
    }

    @Override
    protected void reloadWebView() {
        if (webView != null && pageType == TYPE_MALL) {
            Logger.d("TAG_WEB_ACT", currentUrl);
            try {
                String okUrl = Uri.parse(currentUrl).getQueryParameter("ok_url");
                webView.loadUrl(okUrl != null ? okUrl : AppConstants.directToDuiStoreUrl);
            } catch (Exception e) {
                // If parsing fails, for example because currentUrl is null, the reload falls back
                // to the store's start page.
                webView.loadUrl(AppConstants.directToDuiStoreUrl);
            }
        } else {
            super.reloadWebView();
        }
    }

    @Override
    public void finish() {
        // Every way of closing reports RESULT_OK, so a caller of toHereForResult cannot tell from
        // the result code how the page was left.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    /**
     * This starts true, so the toolbar actions work until the page says otherwise.
     */
    private boolean menuClickable = true;

    @Override
    public void intentCallBack() {
        // On the rules page, back returns to the exchange-code page and restores its type and
        // menu. If the web view has no history, the back press does nothing.
        if (pageType == TYPE_EXCHANGE_RULE) {
            if (webView.canGoBack()) {
                pageType = TYPE_EXCHANGE_CODE;
                webView.goBack();
                invalidateOptionsMenu();
            }
        } else {
            super.intentCallBack();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The rules item appears only on the exchange-code page while the page allows it. The mall
        // always gets the sign-in item.
        if (pageType == TYPE_EXCHANGE_CODE && menuClickable) {
            menu.add(Menu.NONE, R.id.menu_webview, Menu.NONE, "兑换规则").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if (pageType == TYPE_MALL) {
            menu.add(Menu.NONE, R.id.menu_sign, Menu.NONE, "签到").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home press is consumed even when the page has disabled the menu, so it then does
            // nothing at all.
            if (menuClickable) intentCallBack();
            return true;
        }  else if (item.getItemId() == R.id.menu_webview && pageType == TYPE_EXCHANGE_CODE) {
            // The type changes to the exchange-rule type so that the next back press leads back to
            // the exchange-code page instead of leaving.
            webView.loadUrl(AppConstants.exCodeDetailUrl);
            pageType = TYPE_EXCHANGE_RULE;
            invalidateOptionsMenu();
            return true;
        } else if (item.getItemId() == R.id.menu_sign) {
            UserSignActivity.start(this,true,"mall");
            MediaTracker.trackClick("click_mall_sign");
            MediaTracker.clickWithLoginStatus("click_mall_sign", UserManager.getInstance().isLogin());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // This reads the type after the parent's initData has run, so any use of pageType during
        // that call sees 0. An intent without the extra also gives 0, not TYPE_UNSET.
        pageType = getIntent().getIntExtra(EXTRA_TYPE_KEY, 0);
        switch (pageType) {
            case TYPE_COUPON_RULE:
                setTitle("优惠券说明");
                break;
            case WebViewToolbarActivity.TYPE_EXCHANGE_CODE:
                setTitle("兑换码");
                break;
            case TYPE_MALL:
                setTitle("积分商城");
                if (webView != null) {
                    // Turning off the cache makes the mall load fresh from the network each time.
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    MediaTracker.pageWithLoginStatus("page_mall", UserManager.getInstance().isLogin());
                }
                break;
            default:
                break;
        }
    }

}

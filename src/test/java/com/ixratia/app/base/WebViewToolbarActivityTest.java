/*
 * Follows the redeem-code page from its launching intent to the URLs it loads. toHere builds and
 * starts the intent from a plain activity, and the test replays that intent into a real
 * WebViewToolbarActivity. It reads the page URL from the shadow of the inner WebView before and
 * after the rules menu item is clicked. The expected URLs are built on the base address that
 * ApiServer.start() returns.
 */
package com.ixratia.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The redeem-code page as the Me tab opens it, from the app's server (here the stand-in), with its rules menu. */
@RunWith(RobolectricTestRunner.class)
public class WebViewToolbarActivityTest {

    @Test
    public void redeemPageShowsCodePageThenRules() {
        String server = ApiServer.start();
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch started activities, so the intent is taken from the shadow
        // and passed to buildActivity by hand.
        WebViewToolbarActivity.toHere(me, WebViewToolbarActivity.TYPE_EXCHANGE_CODE, AppConstants.EXCHANGE_URL);
        Intent intent = shadowOf(me).getNextStartedActivity();
        WebViewToolbarActivity redeem = Robolectric.buildActivity(WebViewToolbarActivity.class, intent).setup().get();
        // The BridgeWebView is the first child of R.id.web_rl, and getView() returns the platform
        // WebView whose shadow records each load.
        WebView page = (WebView) ((BridgeWebView) ((ViewGroup) redeem.findViewById(R.id.web_rl)).getChildAt(0)).getView();
        assertEquals("兑换码", redeem.getTitle().toString());
        assertEquals(server + "/my/ex-code", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(redeem).getOptionsMenu().findItem(R.id.menu_webview));

        shadowOf(redeem).clickMenuItem(R.id.menu_webview);
        assertEquals(server + "/detail/ex-code", shadowOf(page).getLastLoadedUrl());
        // Runs work posted to the main thread, so any pending menu update is applied before the
        // menu is read again.
        shadowOf(Looper.getMainLooper()).idle();
        // On the rules page the menu is gone.
        assertNull(shadowOf(redeem).getOptionsMenu().findItem(R.id.menu_webview));
    }
}

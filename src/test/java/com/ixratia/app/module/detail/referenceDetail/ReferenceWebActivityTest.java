/*
 * Opens reference content as a list click would, with the type that yields the neican page, and
 * builds ReferenceWebActivity from the started intent. The bridge view is taken as the first child
 * of the container. The page's openVCBP message is sent to the JsBridgeNative interface, and the
 * test expects a BPDialogFragment tagged with its class name.
 */
package com.ixratia.app.module.detail.referenceDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixratia.app.R;

import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.ui.dialog.BPDialogFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Reference content opened from a list loads its page, and the page's BP button opens the BP dialog. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceWebActivityTest {

    @Test
    public void opensReferencePageAndBpDialog() throws Exception {
        String server = ApiServer.start();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ContentUtils.startEntityDetail(list, ContentUtils.TYPE_POST_TOVC, "3008", null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ReferenceWebActivity reference = Robolectric.buildActivity(ReferenceWebActivity.class, intent).setup().get();
        // The bridge view is added to the container at runtime, as its first child.
        BridgeWebView web = (BridgeWebView) ((ViewGroup) reference.findViewById(R.id.container)).getChildAt(0);
        WebView page = (WebView) web.getView();
        // The URL carries the neican type and the content id.
        assertEquals(server + "/20240206/kr-front-webapp-prod/article.html?type=neican&id=3008", shadowOf(page).getLastLoadedUrl());

        // Robolectric loads no page, so page-finished is fired by hand to install the bridge
        // before any message is sent.
        web.getWebViewClient().onPageFinished(web, shadowOf(page).getLastLoadedUrl());
        Object endpoint = shadowOf(page).getJavascriptInterface("JsBridgeNative");
        // The interface's send method is reached by reflection, because its class need not be
        // public.
        Method send = endpoint.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The button message carries an empty JSON object as its data.
        send.invoke(endpoint, new JSONObject().put("handlerName", "openVCBP").put("data", "{}").toString());
        // Runs the handler's work posted to the main thread, which shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(reference.getSupportFragmentManager().findFragmentByTag(BPDialogFragment.class.getName()));
    }
}

package com.ixratia.app.ui.callback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download started in the page goes to the system (a browser or store that can fetch it); then
 * the callback takes the page back, since the download link leaves nothing to show.
 */
public class WebViewDownLoadListener implements DownloadListener {
    private final Context context;
    private final IntentCallback callback;

    public WebViewDownLoadListener(Context context, IntentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // Nothing can fetch it: the page just goes back.
        }
        if (callback != null) {
            callback.intentCallBack();
        }
    }
}

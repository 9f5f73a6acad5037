/*
 * Opens the entity's URL in whichever app handles a VIEW intent, and reports the result under
 * CHANNEL_BROWSER.
 */
package com.ixratia.app.module.common.share.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixratia.app.module.common.share.ShareHelper;

public class ShareBrowser extends BaseShareChannel {

    public ShareBrowser(Context context) {
        super(context);
    }

    @Override
    void doShare() {
        if (shareEntity == null) {
            listener.onShare(ShareHelper.CHANNEL_BROWSER, ShareHelper.STATUS_NO_RESULT);
            return;
        }
        // Any exception while parsing the URL or starting the activity is reported as NO_RESULT,
        // not ERROR. Success only means that startActivity returned.
        try {
            Uri uri = Uri.parse(shareEntity.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            listener.onShare(ShareHelper.CHANNEL_BROWSER, ShareHelper.STATUS_NO_RESULT);
            return;
        }
        listener.onShare(ShareHelper.CHANNEL_BROWSER, ShareHelper.STATUS_SUCCESS);
    }
}

/*
 * Copy-link channel: passes the entity's URL to AppUtils.toCopy and reports success at once, or
 * NO_RESULT when the entity is null.
 */
package com.ixratia.app.module.common.share.channel;

import android.content.Context;

import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.utils.AppUtils;

public class ShareLink extends BaseShareChannel{

    public ShareLink(Context context) {
        // Keeps only the application context, so the channel does not hold on to the caller.
        super(context.getApplicationContext());
    }

    @Override
    void doShare() {
        if (shareEntity == null) {
            listener.onShare(ShareHelper.CHANNEL_COPY_LINK, ShareHelper.STATUS_NO_RESULT);
            return;
        }
        AppUtils.toCopy(context, shareEntity.getUrl());
        listener.onShare(ShareHelper.CHANNEL_COPY_LINK, ShareHelper.STATUS_SUCCESS);
    }
}

/*
 * Posts a SHARE_REFRESH MessageEvent on the default EventBus and reports success immediately. It
 * never reads the entity, so a null entity still succeeds.
 */
package com.ixratia.app.module.common.share.channel;

import android.content.Context;

import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.common.share.ShareHelper;

import org.greenrobot.eventbus.EventBus;

public class ShareRefresh extends BaseShareChannel {

    public ShareRefresh(Context context) {
        super(context);
    }

    @Override
    void doShare() {
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.SHARE_REFRESH));
        listener.onShare(ShareHelper.CHANNEL_REFRESH, ShareHelper.STATUS_SUCCESS);
    }
}

/*
 * Reacts to a finished share by channel. The copy-link channel shows a toast, and the refresh,
 * browser and system channels do nothing. Every other channel passes its status to
 * onUnhandledShareFinish, whose body is empty.
 */
package com.ixratia.app.module.common.share;

import com.ixratia.app.R;
import com.ixratia.app.utils.ToastUtils;

public class ShareFinishHandler {

    public void onShareFinish(int channel, int status) {
        //不需要处理分享的回调
        if (channel == ShareHelper.CHANNEL_COPY_LINK || channel == ShareHelper.CHANNEL_REFRESH
                || channel == ShareHelper.CHANNEL_BROWSER || channel == ShareHelper.CHANNEL_SYSTEM) {
            switch (channel) {
                case ShareHelper.CHANNEL_COPY_LINK:
                    ToastUtils.showMessage(R.string.uo_share_copy_link);
                    break;
            }
        } else {
            onUnhandledShareFinish(status);
        }
    }

    private void onUnhandledShareFinish(int status) {
    }
}

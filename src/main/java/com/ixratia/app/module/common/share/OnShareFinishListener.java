/*
 * Callback taking a ShareHelper channel code and status code; ShareHandlerActivity implements it
 * and finishes the session with that pair.
 */
package com.ixratia.app.module.common.share;

/**
 * 所有分享Channel需要回调，通知分享结果
 */
public interface OnShareFinishListener {

    void onShare(int channel, int channelStatus);
}

/*
 * Callback through which the share dialog hands its host the chosen ShareHelper channel code, or
 * CHANNEL_NONE when nothing was picked.
 */
package com.ixratia.app.module.common.share;

public interface OnShareChannelListener {

    void onClick(int channel);
}

/*
 * Adds to BaseCallback a hook that receives a list of AudioInfo and a netError hook that takes a
 * boolean.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.AudioInfo;

import java.util.List;

public interface AudioListCallback extends BaseCallback {

    void getCacheAudioList(List<AudioInfo> list);

    void netError(boolean isSuccess);
}

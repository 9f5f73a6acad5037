/*
 * Wraps InitCallback so that onInitFinished reaches the subclass's onSimpleInitFinished only while
 * this object is not yet marked delivered or LinkSdk's handle status is false; each delivery sets
 * both flags, and reset() clears only the local one.
 */
package app.callback;

import android.support.annotation.Nullable;

import app.LinkSdk;

import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.a_2;
import com.microquation.linkedme.android.util.LinkProperties;

public abstract class SingleInitCallback implements InitCallback {

    private boolean initialized = false;

    @Override
    public void onInitFinished(@Nullable LMUniversalObject linkedMeUniversalObject,
                               @Nullable LinkProperties linkProperties,
                               @Nullable a_2 error) {
        // Trace: on the first call initialized is false, so the call is forwarded; a second call
        // while handle status is still true is dropped; if handle status is set false elsewhere,
        // the next call is forwarded again.
        if (!initialized || !LinkSdk.getInstance().isHandleStatus()) {
            onSimpleInitFinished(linkedMeUniversalObject, linkProperties, error);
            LinkSdk.getInstance().setHandleStatus(true);
            initialized = true;
        }
    }

    // 初始化之后 回调
    public abstract void onSimpleInitFinished(
            @Nullable LMUniversalObject LMUniversalObject,
            @Nullable LinkProperties linkProperties,
            @Nullable a_2 error);

    // 重置状态
    public void reset() {
        this.initialized = false;
    }
}

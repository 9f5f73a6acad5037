/*
 * Single-method callback that receives an LMUniversalObject, LinkProperties and an a_2 value, any
 * of which may be null; SingleInitCallback implements it to filter repeated deliveries.
 */
package app.callback;

import android.support.annotation.Nullable;

import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.a_2;
import com.microquation.linkedme.android.util.LinkProperties;

public interface InitCallback {
    // 初始化完成后 回调
    void onInitFinished(
            @Nullable LMUniversalObject LMUniversalObject,
            @Nullable LinkProperties linkProperties,
            @Nullable a_2 error);
}

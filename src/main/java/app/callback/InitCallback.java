package app.callback;

import android.support.annotation.g0;

import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.a_2;
import com.microquation.linkedme.android.util.LinkProperties;

/**
 * SingleInitCallback implements this and filters repeated results before passing them on.
 */
public interface InitCallback {
    // 初始化完成后 回调
    void onInitFinished(
            @g0 LMUniversalObject LMUniversalObject,
            @g0 LinkProperties linkProperties,
            @g0 a_2 error);
}

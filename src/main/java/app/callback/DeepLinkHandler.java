/*
 * Abstract base holding two hooks: dlResult receives an Intent with an a_2 value, and dlParams
 * receives LinkProperties.
 */
package app.callback;

import android.content.Intent;

import com.microquation.linkedme.android.referral.a_2;
import com.microquation.linkedme.android.util.LinkProperties;

public abstract class DeepLinkHandler {
    public DeepLinkHandler() {
    }

    // 默认不处理，由子类覆盖
    public void dlResult(Intent intent, a_2 textReadable) {

    }

    public void dlParams(LinkProperties meta) {

    }

}

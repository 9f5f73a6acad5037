/*
 * Callback receiving a created URL string together with an a_2 value.
 */
package app.callback;

import com.microquation.linkedme.android.referral.a_2;

public interface LinkCreateListener {
    void onLinkCreate(String url, a_2 error);
}

/*
 * Callback receiving link properties as a JSONObject together with an a_2 value.
 */
package app.callback;

import com.microquation.linkedme.android.referral.a_2;

import org.json.JSONObject;

public interface InitFinishedListener {
    void onInitFinished(JSONObject linkProperties, a_2 error);
}

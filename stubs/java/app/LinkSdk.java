// Stand-in for the LinkedME SDK entry (renamed): holds the deep-link handle status; tracking events have no service to go to and are only logged.
package app;

import android.content.Context;

import com.microquation.linkedme.android.referral.c_2;

import org.json.JSONObject;

public final class LinkSdk {

    /** Debug log switch of the SDK. */
    public static final boolean L = false;

    private static final LinkSdk INSTANCE = new LinkSdk();

    private boolean handleStatus;

    private LinkSdk() {
    }

    public static LinkSdk getInstance() {
        return INSTANCE;
    }

    public boolean isHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(boolean handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void executeTracking(String event, JSONObject params, Context context) {
        c_2.Debug(L, "tracking not sent: " + event + " " + params);
    }
}

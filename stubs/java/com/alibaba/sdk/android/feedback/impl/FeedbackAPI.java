// Stand-in for Alibaba feedback: no feedback service, so no feedback screen opens and there are no unread replies.
package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public final class FeedbackAPI {

    private FeedbackAPI() {
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(0);
    }
}

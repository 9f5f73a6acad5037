package com.ixratia.app.common.feedback.mail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixratia.app.utils.AppUtils;

/**
 * Feedback by e-mail: opens the user's mail app with the feedback address and the device details
 * filled in.
 */
public class EmailHelper {

    public static final String FEEDBACK_ADDRESS = "feedback@news.example";

    public interface OnSendListener {
        /** Called once the mail app was asked to open, whether or not one was found. */
        void onFinish();
    }

    public static void sendEmail(Activity activity, OnSendListener listener) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + AppUtils.getManufacturer() + " " + AppUtils.getMOBILE_MODEL()
                + ", Android " + AppUtils.getSYSTEM());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No mail app: nothing is sent.
        }
        if (listener != null) {
            listener.onFinish();
        }
    }
}

/*
 * Shows a captcha dialog and relays its outcome to a caller's callback, using the dialogShowing
 * flag to block a second dialog while one is open. openGtTest returns early when the context is a
 * paused BaseActivity or the flag is already set. Otherwise it sets the flag, builds a GtDialog
 * and attaches listeners. Cancel, close and any result clear the flag so a later call can open a
 * dialog again. A successful result is parsed as JSON and its three fields go to success; a failed
 * result string goes to fail unchanged.
 */
package com.ixratia.login.gt;

import android.content.Context;
import android.content.DialogInterface;

import com.ixratia.app.ui.base.BaseActivity;

import org.json.JSONObject;

public class GeetestManager {

    private static GeetestManager instance;
    /**
     * Set before the dialog is shown; while true, openGtTest returns without doing anything.
     */
    private boolean dialogShowing;

    private GeetestManager() {
    }

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static GeetestManager getInstance() {
        if (instance == null) {
            instance = new GeetestManager();
        }
        return instance;
    }

    public synchronized void openGtTest(final Context context,
                                        final String captchaId,
                                        final String challenge,
                                        final boolean isHttps,
                                        final GeetestCallback callback,
                                        int width,
                                        int height) {
        // A paused BaseActivity gets no dialog, and the flag stays untouched.
        if(context instanceof BaseActivity && ((BaseActivity)context).isPaused) return;
        if (dialogShowing) return;
        dialogShowing = true;
        final GtDialog gtDialog = new GtDialog(context, captchaId, challenge, isHttps, width, height);
        gtDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        gtDialog.setGtListener(new GtDialog.GtDialogListener() {
            @Override
            public void gtResult(boolean success, String result) {
                dialogShowing = false;
                if (success) {
                    try {
                        // Expects a JSON object with all three keys; a missing key makes getString
                        // throw, and then neither callback runs.
                        JSONObject object = new JSONObject(result);
                        String geetest_challenge = object.getString("geetest_challenge");
                        String geetest_validate = object.getString("geetest_validate");
                        String geetest_seccode = object.getString("geetest_seccode");
                        callback.success(geetest_challenge, geetest_validate, geetest_seccode);
                    } catch (Exception e) {
                    }
                } else {
                    callback.fail(result);
                }
            }

            @Override
            public void gtCallReady(Boolean status) {
                status.booleanValue();
            }

            @Override
            public void gtCallClose() {
                dialogShowing = false;
            }
        });
        gtDialog.show();
    }
}

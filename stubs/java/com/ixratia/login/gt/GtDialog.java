// Stand-in for the Geetest captcha dialog: the captcha service cannot be had, so the dialog only shows its frame and reports a close.
package com.ixratia.login.gt;

import android.app.Dialog;
import android.content.Context;

public class GtDialog extends Dialog {

    private GtDialogListener listener;

    public GtDialog(Context context, String captchaId, String challenge, boolean isHttps, int layoutId, int containerId) {
        super(context);
        setContentView(layoutId);
        setOnDismissListener(dialog -> {
            if (listener != null) listener.gtCallClose();
        });
    }

    public void setGtListener(GtDialogListener listener) {
        this.listener = listener;
    }

    public interface GtDialogListener {
        void gtResult(boolean success, String result);

        void gtCallReady(Boolean status);

        void gtCallClose();
    }
}

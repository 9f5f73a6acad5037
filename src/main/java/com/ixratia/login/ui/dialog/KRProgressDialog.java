/*
 * Wraps a single lazily created ProgressDialog bound to one context, showing it with a message and
 * hiding it again. The dialog is built on the first show and reused afterwards, and every method
 * tolerates it not existing yet.
 */
package com.ixratia.login.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.odaily.news.R;

public class KRProgressDialog {
    private ProgressDialog progressDialog;
    private Context context;

    public KRProgressDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Has no effect before the dialog is shown, so a message set early is replaced by the one
     * passed to show.
     */
    public void setMessage(String message) {
        if (isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    public void show() {
        show(null);
    }

    /**
     * Does nothing without a context or while the activity is finishing. If the dialog is already
     * showing, the message is left unchanged. A null or empty message is replaced by the default
     * text.
     */
    public void show(String message) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);//设置是否可以通过点击Back键取消
            if (SystemInfoUtils.isLollipop()) {
                progressDialog.setIndeterminateDrawable(context.getDrawable(R.drawable.progress_large_v21));
            }
        }
        if (progressDialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            message = ResourceUtils.getString(R.string.progress_dialog_text_default);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}

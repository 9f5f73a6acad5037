/*
 * Hides the share activity's loading dialog whenever a share finishes, whatever platform or action
 * is reported.
 */
package com.ixratia.app.module.userBusiness.note;

import com.ixratia.app.module.common.share.OnShareFinishListener;

class NoteShareCallback implements OnShareFinishListener {
    final NoteShareActivity activity;

    NoteShareCallback(NoteShareActivity activity) {
        this.activity = activity;
    }

    @Override public void onShare(int platform, int action) {
        activity.showLoadingDialog(false);
    }
}

/*
 * Shares to the note app through OpenApi. The constructor registers the app key if it is not yet
 * registered. doShare builds a NoteContent from the raw title and the entity's content, then sends
 * it as a ContentRequestMessage.
 */
package com.ixratia.app.module.common.share.channel;

import android.content.Context;

import app.share.message.ApiFactory;
import app.share.message.ContentRequestMessage;
import app.share.message.HtmlTextObject;
import app.share.message.NoteContent;
import app.share.message.OpenApi;
import app.share.message.TextObject;

import com.ixratia.app.R;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.utils.ToastUtils;

public class ShareYD extends BaseShareChannel {
    private static final String appKey = "YOUR_YNOTE_APP_KEY";// Api Key
    private OpenApi noteApi;

    public ShareYD(Context context) {
        // Only the application context is kept and passed to ApiFactory.
        super(context.getApplicationContext());
        noteApi = ApiFactory.getYNoteAPI(this.context, appKey);
        boolean hasRegistered = noteApi.isRegistered();
        if (!hasRegistered) {
            noteApi.registerApp();
        }
    }

    @Override
    void doShare() {
        // The install check runs before the entity check, so a missing app reports ERROR even when
        // the entity is null.
        boolean isYnoteInstalled = noteApi.isYNoteAppInstalled();
        if (!isYnoteInstalled) {
            ToastUtils.showMessage(R.string.sdk_app_not_install_youdao);
            listener.onShare(ShareHelper.CHANNEL_YOUDAO, ShareHelper.STATUS_ERROR);
            return;
        }
        if (shareEntity == null) {
            listener.onShare(ShareHelper.CHANNEL_YOUDAO, ShareHelper.STATUS_NO_RESULT);
            return;
        }

        // 创建分享内容
        NoteContent content = new NoteContent();
        content.setTitle(shareEntity.getRawTitle());
        // Image mode sends content as plain text; other modes send the same string as HTML text.
        if (shareEntity.isImg()) {
            content.addObject(new TextObject(shareEntity.getContent()));
        } else {
            content.addObject(new HtmlTextObject(shareEntity.getContent()));
        }
        ContentRequestMessage request = new ContentRequestMessage();
        request.setYNoteContent(content);

        // 发起分享请求
        noteApi.sendRequest(request);
        // Success is reported right after sendRequest, without waiting for any result from the
        // note app.
        listener.onShare(ShareHelper.CHANNEL_YOUDAO, ShareHelper.STATUS_SUCCESS);
    }
}

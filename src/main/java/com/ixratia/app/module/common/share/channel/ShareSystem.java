package com.ixratia.app.module.common.share.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixratia.app.R;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.utils.FileUtils;

import java.io.File;

public class ShareSystem extends BaseShareChannel {
    private static final String imageMimeType = "image/*";
    private static final String textMimeType = "text/plain";

    public ShareSystem(Context context) {
        super(context);
    }

    @Override
    void doShare() {
        if (shareEntity == null) {
            listener.onShare(ShareHelper.CHANNEL_SYSTEM, ShareHelper.STATUS_NO_RESULT);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String title;
        if (shareEntity.isImg()) {// 分享图片
            String path = shareEntity.getImgPath();
            // A missing file is reported as ERROR before any intent is launched.
            boolean exist = new File(path).exists();
            if (!exist) {
                listener.onShare(ShareHelper.CHANNEL_SYSTEM, ShareHelper.STATUS_ERROR);
                return;
            }
            Uri uri = FileUtils.file2Uri(context, new File(path));
            title = context.getString(R.string.share_system_title_img);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(imageMimeType);
        } else {// 分享文字
            title = context.getString(R.string.share_system_title_text);
            // Title and URL are joined by one space; for example, title "News" and URL "abc" give
            // "News abc".
            intent.putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + " " + shareEntity.getUrl());
            intent.setType(textMimeType);
        }
        context.startActivity(Intent.createChooser(intent, title));
        // Success means the chooser was started, not that the user picked a target.
        listener.onShare(ShareHelper.CHANNEL_SYSTEM, ShareHelper.STATUS_SUCCESS);
    }
}

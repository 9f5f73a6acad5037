/*
 * Shares to Weibo through WbShareHandler, which the constructor creates and registers against an
 * Activity. doShare checks that the app is installed, then on a new thread builds a
 * WeiboMultiMessage from the entity and calls shareMessage from that same thread. This class tells
 * the listener only about failures: a missing app, a null entity, a message that could not be
 * built, or an error in the task. getShareHandler exposes the handler to callers.
 */
package com.ixratia.app.module.common.share.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.OnShareFinishListener;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.utils.BitmapUtils;
import com.ixratia.app.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ShareWB extends BaseShareChannel {
    private static final String appId = "YOUR_WEIBO_APP_KEY";// app id
    private static final int maxSize = 2048;
    private static final int defaultSize = 32;
    private WbShareHandler shareHandler;

    public ShareWB(Context context) {
        super(context);
        // The handler needs an Activity. A non-Activity context makes the cast below throw
        // ClassCastException, so this channel can only be built from an Activity.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
        shareHandler = new WbShareHandler((Activity) this.context);
        shareHandler.registerApp();
    }

    /**
     * Returns null when the file cannot be decoded or decoding runs out of memory.
     */
    @Nullable
    private Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            // do nothing
        }
        return bitmap;
    }

    @Override
    void doShare() {
        boolean installed = WbSdk.isWbInstall(context);
        if (!installed) {
            ToastUtils.showMessage(R.string.sdk_app_not_install_weibo);
            listener.onShare(ShareHelper.CHANNEL_WEIBO_CODE, ShareHelper.STATUS_ERROR);
            return;
        }
        Observable.just(0).subscribeOn(Schedulers.newThread()).subscribe(integer -> {

            // The fields are read once into locals when the task runs, so each check and its later
            // use see the same value.
            OnShareFinishListener listener = this.listener;
            if (listener == null) {
                return;
            }
            ShareEntity shareEntity = this.shareEntity;
            if (shareEntity == null) {
                listener.onShare(ShareHelper.CHANNEL_WEIBO_CODE, ShareHelper.STATUS_NO_RESULT);
                return;
            }
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("Context must be Activity");
            }
            WeiboMultiMessage message = buildMessage(shareEntity.isImg());
            if (message == null) {
                listener.onShare(ShareHelper.CHANNEL_WEIBO_CODE, ShareHelper.STATUS_ERROR);
                return;
            }
            shareHandler.shareMessage(message, false);
        }, t -> {
            // Errors raised by the task are reported as ERROR, again only if a listener is set.
            OnShareFinishListener listener = this.listener;
            if (listener == null) {
                return;
            }
            listener.onShare(ShareHelper.CHANNEL_WEIBO_CODE, ShareHelper.STATUS_ERROR);
        });

    }

    public WbShareHandler getShareHandler() {
        return shareHandler;
    }

    /**
     * Blocking Glide fetch of imgUrl, center-cropped to imageSize square. It runs on the task's
     * thread and returns null if interrupted or if the load fails.
     */
    @Nullable
    private Bitmap loadThumbnail() {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context.getApplicationContext())
                    .load(shareEntity.getImgUrl())
                    .asBitmap()
                    .centerCrop()
                    .into(imageSize, imageSize)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
        }
        return bitmap;
    }

    /**
     * Returns null only in image mode, when imgPath has no file or the file fails to decode. Link
     * mode always yields a message. It falls back to plain text when there is no image URL, when
     * the source is FROM_TYPE_20, or when the thumbnail fails to load.
     */
    @Nullable
    private WeiboMultiMessage buildMessage(boolean isImage) {
        WeiboMultiMessage message;
        if (isImage) {// 图片
            String path = shareEntity.getImgPath();
            boolean exist = new File(path).exists();
            if (!exist) {
                return null;
            }
            Bitmap bitmap = decodeBitmap(shareEntity.getImgPath());
            if (bitmap == null) {
                return null;
            }
            message = new WeiboMultiMessage();
            String title = shareEntity.getRawTitle();
            String url = shareEntity.getUrl();
            // A text part is added only when the title or the URL is non-empty; when both are
            // empty the message carries the image alone.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(url)) {
                message.mediaObject = buildTextObject(title, url);
            }
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            message.imageObject = imageObject;
            // The bitmap is recycled once it has been handed to ImageObject, so it must not be
            // used after this line.
            bitmap.recycle();
        } else {// 链接、文字
            message = new WeiboMultiMessage();
            if (TextUtils.isEmpty(shareEntity.getImgUrl()) || shareEntity.getFrom() == ShareHelper.FROM_TYPE_20) {
                // 没有图片或来源为 20 时使用Text
                message.mediaObject = buildTextObject(shareEntity.getRawTitle(), shareEntity.getUrl());
                return message;
            }
            WebpageObject webPageObject = new WebpageObject();
            // identify gets a fresh GUID on each call, and both description and defaultText take
            // the entity's description.
            webPageObject.identify = Utility.generateGUID();
            webPageObject.title = shareEntity.getRawTitle();
            webPageObject.description = shareEntity.getDescription();
            webPageObject.defaultText = shareEntity.getDescription();
            webPageObject.actionUrl = shareEntity.getUrl();
            message.mediaObject = webPageObject;
            Bitmap bitmap = loadThumbnail();
            if (bitmap == null) {
                message.mediaObject = buildTextObject(shareEntity.getRawTitle(), shareEntity.getUrl());
                return message;
            }
            // The 120-pixel download is scaled to a 100 by 100 thumbnail for the web page, and the
            // full bitmap is also attached as the message image.
            Bitmap thumb = BitmapUtils.scaleBitmap(bitmap, thumbSize, thumbSize, false);
            webPageObject.setThumbImage(thumb);

            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            message.imageObject = imageObject;
        }
        return message;
    }

    private TextObject buildTextObject(String title, String url) {
        TextObject textObject = new TextObject();
        // Joins with one space; for example, "Hi" and "abc" give "Hi abc".
        textObject.text = title + " " + url;
        return textObject;
    }
}

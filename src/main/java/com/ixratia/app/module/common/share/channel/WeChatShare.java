/*
 * Shares a ShareEntity to WeChat through the Tencent SDK, either to a friend chat or to the
 * timeline depending on shareType. preShare registers a broadcast receiver for the WeChat callback
 * action. doShare checks that WeChat is installed and supports the API, then builds a
 * WXMediaMessage on a new thread and sends it. The message is either an image or a music, video or
 * web page link, each with a thumbnail. The receiver maps the returned code to a ShareHelper
 * status. The class shares context, listener and shareEntity from BaseShareChannel.
 */
package com.ixratia.app.module.common.share.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.util.ShareImageUtils;
import com.ixratia.app.module.common.share.util.ShareUtils;
import com.ixratia.app.utils.BitmapUtils;
import com.ixratia.app.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * @brief: 微信分享
 */
public class WeChatShare extends BaseShareChannel {

    /**
     * 微信分享中，缩略图的最大值为32kb
     */
    private static final int BITMAP_LIMIT_KB = 32;

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 分享类型
     */
    private int shareType;
    /**
     * 微信API
     */
    private IWXAPI wxApi;

    /**
     * Set by dispatchShare and cleared by releaseReceiver; the receiver itself unregisters from
     * inside onReceive once it has reported a result.
     */
    private WechatCallbackReceiver receiver;

    /**
     * Keeps the application context rather than the passed one, so the channel holds no Activity;
     * shareType is later turned into a WeChat scene by ShareUtils.getWeChatType.
     */
    public WeChatShare(Context context, int shareType) {
        super(context.getApplicationContext());
        this.shareType = shareType;
        // 初始化wxApi
        wxApi = WXAPIFactory.createWXAPI(this.context, WECHAT_APP_ID);
    }

    /**
     * 加载图片，获取图片的Bitmap
     */
    @Nullable private Bitmap loadThumbnail(String imagePath) {
        Bitmap bitmap = null;
        // An empty or null path means the thumbnail comes from the entity's image URL; Glide's
        // get() blocks until the download finishes, so this must run off the main thread, as
        // doShare arranges.
        if (TextUtils.isEmpty(imagePath)) {
            try {
                bitmap = Glide.with(context).load(shareEntity.getImgUrl()).asBitmap().centerCrop().into(120, 120).get();
            } catch (InterruptedException | ExecutionException e) {
                // 加载失败时返回 null
            }
        } else {
            try {
                bitmap = BitmapFactory.decodeFile(imagePath);
            } catch (OutOfMemoryError e) {
                // 内存不足时返回 null
            }
        }
        if (bitmap != null) {
            // This estimates in-memory size, not compressed size: a 120x120 bitmap at 4 bytes per
            // pixel gives 480 * 120 / 1024 = 56 KB, which is above 32, so it is scaled to 100x100.
            int size = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            if (size > BITMAP_LIMIT_KB) {
                Logger.w("Share", "Bitmap size: " + size);
                bitmap = BitmapUtils.scaleBitmap(bitmap, 100, 100);
            }
        }
        return bitmap;
    }

    /**
     * Only drops the reference; unregistration is left to the receiver's own onReceive.
     */
    private void releaseReceiver() {
        if (context != null && receiver != null) {
            receiver = null;
        }
    }

    @Override public void postShare() {
        releaseReceiver();
    }

    /**
     * Registers the callback receiver before anything is sent, so a WeChat result broadcast that
     * arrives later is caught.
     */
    @Override public void preShare() {
        dispatchShare();
    }

    /**
     * Both checks report STATUS_ERROR on the caller's thread and return before any background work
     * is scheduled.
     */
    @Override void doShare() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showMessage(R.string.sdk_app_not_install_wx);
            listener.onShare(shareType, ShareHelper.STATUS_ERROR);
            return;
        }
        if (!wxApi.isWXAppSupportAPI()) {
            ToastUtils.showMessage(R.string.sdk_app_wx_version_low);
            listener.onShare(shareType, ShareHelper.STATUS_ERROR);
            return;
        }
        // 耗时处理，放子线程中执行
        Observable	.just(0)
					.subscribeOn(Schedulers.newThread())
					.subscribe(integer -> {
                        // Runs on a new thread because loadThumbnail may block on a network
                        // download; a null listener means nobody awaits the outcome, so nothing is
                        // built.
                        if (listener == null) {
                            return;
                        }
						if (shareEntity == null) {
							listener.onShare(shareType, ShareHelper.STATUS_NO_RESULT);
						    return;
                        }
						WXMediaMessage msg = buildMessage(shareEntity.isImg());
						if (msg == null) {
							listener.onShare(shareType, ShareHelper.STATUS_ERROR);
							return;
						}
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// The transaction tag is derived from the share kind, "img" or the
						// entity's type, through the base class's withTimestamp.
						req.transaction = withTimestamp(ShareUtils.getShareType(shareEntity));
						req.message = msg;
						req.scene = ShareUtils.getWeChatType(shareType);
						wxApi.sendReq(req);
						// Success here only means the request was handed to the SDK; the user's
						// final outcome arrives later through WechatCallbackReceiver.
						listener.onShare(shareType, ShareHelper.STATUS_SUCCESS);
					},
							throwable -> {
								if (listener == null) {
									return;
								}
								// Any throwable raised while building or sending the message in
								// the subscriber above is reported as STATUS_ERROR.
								listener.onShare(shareType, ShareHelper.STATUS_ERROR);
							});
    }

    /**
     * 注册微信回调的广播接收器
     */
    private void dispatchShare() {
        receiver = new WechatCallbackReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixratia.app.share.action.WECHAT_CALLBACK");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 构建分享的内容
     */
    @Nullable private WXMediaMessage buildMessage(boolean isImg) {
        // Returns null when the image file is missing or its thumbnail cannot be decoded, or when
        // a link share ends up with no thumbnail at all; doShare turns null into STATUS_ERROR.
        Bitmap bitmap;
        WXMediaMessage msg = null;
        WXMediaMessage.IMediaObject mediaObject;
        boolean isCustomThumb = false;
        String imgPath;
        if (isImg) {
            imgPath = shareEntity.getImgPath();
            File imgFile = new File(imgPath);
            if (imgFile.exists() == false) {
                return msg;
            }
            bitmap = loadThumbnail(shareEntity.getImgPath());
            if (bitmap == null) {
                return msg;
            }

            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imgPath);
            mediaObject = imgObj;

            msg = new WXMediaMessage();
            msg.mediaObject = mediaObject;
            // The thumbnail is recycled after compression because only its JPEG bytes are needed
            // from here on.
            msg.thumbData = ShareImageUtils.bmpToByteArray(bitmap, true);
        } else {
            // Passing null makes loadThumbnail fetch the entity's image URL; if that fails, the
            // bundled share icon is decoded instead.
            bitmap = loadThumbnail(null);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_new_icon);
                // Only the decoded icon is marked for recycling; a bitmap from loadThumbnail is
                // compressed without being recycled.
                isCustomThumb = true;
            }
            if (bitmap == null) {
                return msg;
            }

            String type = shareEntity.getType();
            // Type "audio" yields a music object, "video" a video object, and any other value,
            // including null, a web page object; all three take getUrl as their link.
            if ("audio".equals(type)) {
                WXMusicObject musicObj = new WXMusicObject();
                musicObj.musicUrl = shareEntity.getUrl();
                musicObj.musicDataUrl = shareEntity.getMediaUrl();
                mediaObject = musicObj;
            } else if ("video".equals(type)) {
                WXVideoObject videoObj = new WXVideoObject();
                videoObj.videoUrl = shareEntity.getUrl();
                mediaObject = videoObj;
            } else {
                WXWebpageObject webpageObj = new WXWebpageObject();
                webpageObj.webpageUrl = shareEntity.getUrl();
                mediaObject = webpageObj;
            }

            msg = new WXMediaMessage(mediaObject);
            msg.title = shareEntity.getTitle();
            msg.description = shareEntity.getDescription();
            msg.thumbData = ShareImageUtils.bmpToByteArray(bitmap, isCustomThumb);
        }
        return msg;
    }

    /**
     * 微信分享的广播接收器
     */
    private class WechatCallbackReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            Logger.w("Share", ">>>>> WX onReceive");
            if (intent == null) {
                return;
            }
            if (intent.hasExtra("extra_wechat_result") == false) {
                return;
            }
            int result = intent.getIntExtra("extra_wechat_result", -2);
            if (listener == null) {
                return;
            }
            int performResult;
            // 0 and -2 follow the WeChat SDK's success and user-cancel codes; every other code is
            // counted as an error.
            switch (result) {
                // 分享成功
                case 0:
                    performResult = ShareHelper.STATUS_SUCCESS;
                    break;
                // 用户取消
                case -2:
                    performResult = ShareHelper.STATUS_CANCEL;
                    break;
                default:
                    performResult = ShareHelper.STATUS_ERROR;
                    break;
            }
            listener.onShare(shareType, performResult);
            // Unregisters after reporting, so later broadcasts with this action no longer reach
            // this instance.
            context.unregisterReceiver(this);
        }
    }
}

/*
 * Static helpers for the share flow. The two image-sharing entry points save a bitmap on a new
 * thread through ShareImageUtils.saveBitmapToSDCard and recycle it. Then, on the main thread, they
 * open ShareHandlerActivity with an image ShareEntity that points at the saved file. The remaining
 * helpers map an entity to a transaction kind, a channel to a WeChat scene, and a package name to
 * an install check.
 */
package com.ixratia.app.module.common.share.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.ShareSaveListener;
import com.ixratia.app.module.common.share.bean.ShareEntity;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @brief 分享工具类
 */
public final class ShareUtils {
    private ShareUtils() {}

    /**
     * 分享图片时，先保存图片到本地，再调起分享页面
     */
    public static void directShareImg(Activity activity, Bitmap bitmap, int from, int id, ShareSaveListener
            saveListener) {
        final int type = id;
        Observable	.just(0)
				.subscribeOn(Schedulers.newThread())
					.map(integer -> {
						// The bitmap is recycled on the worker thread whether or not the save
						// succeeded, so callers must not use it after this call.
						String imgPath = ShareImageUtils.saveBitmapToSDCard(activity, bitmap);
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						return imgPath;
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(imgPath -> {
						// A missing or empty path skips the share silently, yet onSave still runs;
						// onError fires only when the chain throws.
						if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
							ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder().from(from).isImg(true).imgPath
									(imgPath).build();
							// id goes to ShareHandlerActivity.directShare as the preset target
							// channel.
							ShareHandlerActivity.directShare(activity, shareEntity, type);
						}
						if (saveListener != null) {
							saveListener.onSave();
						}
					},
							throwable ->
							{
								if (saveListener != null) {
									saveListener.onError();
								}
							});
    }

    @NonNull
    public static String getShareType(@NonNull ShareEntity shareEntity) {
        // WeChatShare uses this value as the transaction prefix.
        if (shareEntity.isImg()) {
            return "img";
        } else {
            return shareEntity.getType();
        }
    }

    public static boolean isQQInstall(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * 分享图片
     */
    public static void shareImg(Activity activity, Bitmap bitmap, @NonNull ShareEntity originShare, ShareSaveListener
            saveListener) {

        Observable	.just(0)
				.subscribeOn(Schedulers.newThread())
					.map(integer -> {
						// As in directShareImg, the bitmap is recycled here regardless of the save
						// result.
						String imgPath = ShareImageUtils.saveBitmapToSDCard(activity, bitmap);
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						return imgPath;
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(imgPath -> {
						if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
							// Unlike directShareImg, the new entity carries over the original's
							// from, raw title, content and url, and ShareHandlerActivity.start
							// receives no preset channel.
							ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder().from(originShare.getFrom())
									.
											isImg(true)
											.imgPath
													(imgPath)
											.rawTitle(originShare.getRawTitle())
											.content(originShare.getContent
													())
											.url(originShare
													.getUrl())
											.build();
							ShareHandlerActivity.start(activity, shareEntity);
						}
						if (saveListener != null) {
							saveListener.onSave();
						}
					},
							throwable -> {
								if (saveListener != null) {
									saveListener.onError();
								}
							});
    }

    private static boolean isPackageInstalled(Context context, @Nullable String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            // Flag 0 requests only basic package info; a NameNotFoundException means the package
            // is not installed.
            context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 微信分享分两类，分享给微信好友，和分享到朋友圈
     */
    public static int getWeChatType(int type) {
        // 0 and 1 are the WeChat SDK's session and timeline scene values, so any channel other
        // than the friend channel posts to the timeline.
        if (ShareHelper.CHANNEL_WECHAT_FRIEND == type) {
            return 0;
        }
        return 1;
    }
}

/*
 * Shares to QQ through the Tencent SDK. doShare checks that the app is installed, builds the
 * request Bundle on a new thread, and hands it to shareToQQ on the main thread. The build runs off
 * the main thread because it may block on file checks, a Glide download and saving a bitmap.
 * Outcomes arrive through uiListener and are reported under shareType; onActivityResult passes
 * activity results to the SDK so they reach that listener. shareType also chooses the cflag value.
 */
package com.ixratia.app.module.common.share.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.module.common.share.OnShareFinishListener;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.util.ShareImageUtils;
import com.ixratia.app.module.common.share.util.ShareUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareQQ extends BaseShareChannel {
    private static final String appId = "YOUR_QQ_APP_ID";
    private Tencent tencent;
    private int shareType;
    /**
     * Each callback re-checks listener because the SDK may call back well after share() ran.
     * onError also logs the SDK's error message.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onShare(shareType, ShareHelper.STATUS_CANCEL);
            }

        }

        @Override
        public void onComplete(Object o) {
            if (listener != null) {
                listener.onShare(shareType, ShareHelper.STATUS_SUCCESS);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (listener != null) {
                listener.onShare(shareType, ShareHelper.STATUS_ERROR);
            }
            if (uiError != null) {
                Logger.e("Share", "QQ callback error: " + uiError.errorMessage);
            }


        }
    };



    public ShareQQ(Context context, int type) {
        super(context);
        shareType = type;
        // The SDK instance is created with the application context, but the share call itself
        // later needs the Activity context.
        tencent = Tencent.createInstance(appId, this.context.getApplicationContext());
    }


    /**
     * Returns null when the payload cannot be prepared: in image mode when imgPath names no
     * existing file, and in link mode when the thumbnail cannot be saved. Image mode sends the
     * local image and app name with req_type 5. Link mode sends the title, summary and target URL
     * with req_type 1, plus a local thumbnail.
     */
    @Nullable
    private Bundle buildShareParams() {
        Bundle params = new Bundle();
        if (shareEntity.isImg()) {
            String imagUrl = shareEntity.getImgPath();
            boolean exist = new File(imagUrl).exists();
            if (!exist) {
                return null;
            }
            params.putInt("req_type", 5);
            params.putString("appName", context.getString(R.string.app_name));
            params.putString("imageLocalUrl", imagUrl);
            params.putInt("cflag", buildFlag());
        } else {
            params.putInt("req_type", 1);
            params.putString("title", shareEntity.getTitle());
            params.putString("summary", shareEntity.getDescription());
            params.putString("targetUrl", shareEntity.getUrl());
            // A failed download falls back to the bundled logo_144 drawable, so link mode still
            // has a bitmap to save.
            Bitmap thumbBitmap = loadThumbnail();
            if (thumbBitmap == null) {
                thumbBitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(), R.drawable.logo_144);
            }
            String imagUrl = ShareImageUtils.saveBitmapToSDCard(context, thumbBitmap);

            if (imagUrl == null || !new File(imagUrl).exists()) {
                return null;
            }
            params.putString("imageLocalUrl", imagUrl);
            params.putInt("cflag", buildFlag());
        }
       return params;
    }

    /**
     * Blocking Glide load of imgUrl, center-cropped to imageSize square. get() waits for the
     * result, so this must stay off the main thread. An interruption or a failed load leaves the
     * result null.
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
     * Returns 2 for CHANNEL_QQ and 1 for any other shareType.
     */
    private int buildFlag() {
        if (ShareHelper.CHANNEL_QQ == shareType) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Hands an activity result to the SDK so that uiListener's callbacks run.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    @Override
    void doShare() {
        // A missing app is reported synchronously, with a toast and ERROR, before any thread is
        // started.
        boolean installed = ShareUtils.isQQInstall(context);
        if (!installed) {
            ToastUtils.showMessage(R.string.sdk_app_not_install_qq);
            listener.onShare(shareType, ShareHelper.STATUS_ERROR);
            return;
        }
        Observable.just(0)
                .subscribeOn(Schedulers.newThread())
                .map(integer -> {
                    // A null entity becomes a null bundle, which the subscriber reports as ERROR
                    // rather than NO_RESULT.
                    if (shareEntity == null) {
                        return null;
                    }
                    return buildShareParams();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> {
                    if (listener == null) {
                        return;
                    }
                    if (bundle == null) {
                        listener.onShare(shareType, ShareHelper.STATUS_ERROR);
                        return;
                    }
                    if (!(context instanceof Activity)) {
                        throw new IllegalArgumentException("Context must be Activity");
                    }
                    tencent.shareToQQ((Activity) context, bundle, uiListener);
                }, throwable -> {

                    if (listener == null) {
                        return;
                    }
                    listener.onShare(shareType, ShareHelper.STATUS_ERROR);
                });

    }
}

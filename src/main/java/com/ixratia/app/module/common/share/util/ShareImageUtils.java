/*
 * Helpers that turn share bitmaps into bytes or files. bmpToByteArray encodes a JPEG byte array
 * for WeChat thumbnails. saveBitmapToPublic writes a PNG into a shared pictures folder and asks
 * the media scanner to index it. saveBitmapToSDCard writes the image into the app's external
 * pictures directory so it can be shared by path. Both writers name their files by the current
 * time in milliseconds, and no state is kept between calls.
 */
package com.ixratia.app.module.common.share.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.utils.DirUtils;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.utils.MediaScanner;
import com.ixratia.app.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageUtils {

    /**
     * JPEG at quality 100 drops any alpha channel; recycling happens after compress, so the bytes
     * are intact, but the caller must not draw bmp again when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean saveBitmapToPublic(Context context, Bitmap bitmap) {
        File publicPictures = DirUtils.getPublicDirectory("Odaily");
        publicPictures.mkdirs();
        // mkdirs returns false when the folder already exists, so success is judged by exists()
        // instead.
        if (!publicPictures.exists()) return false;

        String fileName = System.currentTimeMillis() + ".png";
        File result = new File(publicPictures, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(result);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closed in finally so the file handle is released even if compress or flush
                // throws.
                fileOutputStream.close();
            }

            MediaScanner mMediaScanner = new MediaScanner(context);
            mMediaScanner.scanFile(result, "image/png");

            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system to index the new file as well, so it
            // appears in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtils.file2Uri(context, result));
            context.sendBroadcast(intent);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Save bitmap to Picture directory in device.
     *
     * @return file path
     */
    @Nullable public static String saveBitmapToSDCard(Context context, Bitmap bitmap) {
        String filePath = null;
        // Returns null without a toast for a null context, and with a toast for a null bitmap or
        // unmounted storage; it also returns null when the pictures directory is unavailable or
        // the write fails.
        if (context == null) return null;
        if (bitmap == null) {
            ToastUtils.showMessage(R.string.sdk_app_share_image_init_error);
            return filePath;
        }
        // 检查 SDCard 的状态
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showMessage(R.string.system_check_sd_card);
        } else {
            // 外部 SD 卡的图片目录
            File outDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // 外部 SD 卡Picture 路径
            String outSD = outDir != null ? outDir.getAbsolutePath() : null;
            if (!TextUtils.isEmpty(outSD)) {
                File outPath = new File(outSD);
                if (outPath.isDirectory()) {
                    // 先删除 SD 卡原有图片
                    File[] files = outPath.listFiles();
                    // listFiles returns null on an I/O error, which skips the cleanup; otherwise
                    // earlier saved share images are removed, so they do not pile up.
                    if (files != null) {
                        for (File file : files) {
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    // 重新创建图片
                    filePath = outSD + (outSD.endsWith(File.separator) ? System.currentTimeMillis() : File.separator +
                            System.currentTimeMillis());
                    // A failed write removes the file and returns null instead of the path.
                    try {
                        // The file name is a bare millisecond timestamp with no extension; the
                        // separator check above avoids a doubled separator when the path already
                        // ends with one.
                        File file = new File(filePath);
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // A false return from compress becomes an IOException, so the catch
                            // below deletes the partial file.
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                throw new IOException("compress failed");
                            }
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } catch (Exception e) {
                        Logger.e(e.toString());
                        new File(filePath).delete();
                        filePath = null;
                    }
                }
            }
        }
        return filePath;
    }
}

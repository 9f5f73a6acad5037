package com.ixratia.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.ixratia.app.module.common.share.util.ShareImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /** Scales to the given size and recycles the source. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height, true);
    }

    /** Scales to the given size; the source is recycled only when asked and when it is not the result. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean recycleSource) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycleSource && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** A file uri for a picture path. */
    public static android.net.Uri getUri(String path) {
        return android.net.Uri.fromFile(new java.io.File(path));
    }

    /** A new, not yet written picture file under the app's cache ("photo"), named by the time. */
    public static File getPhotoFile(Context context) {
        File dir = new File(context.getCacheDir(), "photo");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /** Writes the bitmap as a JPEG; false when the file could not be written. */
    public static boolean writeBitmapToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The picture a content or file uri points at; null when it does not decode. */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The picture file at the path; null when it does not decode. */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Shrinks the bitmap by the factor and writes it over the file at the path. */
    public static void scaleWithOptions(String path, Bitmap bitmap, float factor) {
        int width = Math.max(1, (int) (bitmap.getWidth() / factor));
        int height = Math.max(1, (int) (bitmap.getHeight() / factor));
        Bitmap scaled = scaleBitmap(bitmap, width, height);
        writeBitmapToFile(scaled, new File(path));
        scaled.recycle();
    }

    /** Saves the bitmap to the shared Pictures folder, where the gallery lists it. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        return ShareImageUtils.saveBitmapToPublic(context, bitmap);
    }

    /** The largest centred circle of the bitmap, transparent around it. */
    public static Bitmap getCirleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}

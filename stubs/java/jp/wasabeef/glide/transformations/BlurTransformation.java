// Stand-in for glide-transformations 2.x: BlurTransformation shrinks a Glide 3 bitmap by the sampling factor and box-blurs it.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Shrinks the source by {@code sampling} (at least 1), averaging each block, and blurs the small copy with a box of
 * {@code radius} pixels on each side, first along the rows and then along the columns. The result
 * stays small; the view that shows it scales it up, which smooths it further.
 */
public class BlurTransformation implements Transformation<Bitmap> {

    private final BitmapPool pool;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.pool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        int[] pixels = shrink(source, width, height);
        int[] tmp = new int[pixels.length];
        boxBlur(pixels, tmp, width, height, 1, width);
        boxBlur(tmp, pixels, height, width, width, 1);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return BitmapResource.obtain(bitmap, pool);
    }

    /** Each pixel of the small copy is the mean of its sampling x sampling block of the source. */
    private int[] shrink(Bitmap source, int width, int height) {
        int sw = source.getWidth();
        int[] row = new int[sw * sampling];
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            int rows = Math.min(sampling, source.getHeight() - y * sampling);
            source.getPixels(row, 0, sw, 0, y * sampling, sw, rows);
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = 0; dy < rows; dy++) {
                    for (int dx = 0; dx < sampling && x * sampling + dx < sw; dx++) {
                        int c = row[dy * sw + x * sampling + dx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }

    /**
     * One blur pass over {@code lines} lines of {@code length} pixels. Pixel k of line n sits at
     * n * lineStep + k * step. Each output pixel is the mean of the 2r+1 pixels around it, edges
     * repeated.
     */
    private void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int r = Math.max(0, Math.min(radius, length - 1));
        int window = 2 * r + 1;
        for (int n = 0; n < lines; n++) {
            int base = n * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[base + clamp(k, length) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int k = 0; k < length; k++) {
                out[base + k * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int add = in[base + clamp(k + r + 1, length) * step];
                int drop = in[base + clamp(k - r, length) * step];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                blue += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}

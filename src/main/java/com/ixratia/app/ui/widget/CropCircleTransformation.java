/*
 * Cuts the largest centered square out of a Glide bitmap and paints it as an anti-aliased circle
 * into a square ARGB_8888 bitmap. The constructor's pool both supplies that output bitmap and
 * takes it back through the returned BitmapResource.
 */
package com.ixratia.app.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * bitmap转成圆形的（用Canvas绘制圆，且根据bitmap的大小产生偏移，canvas可以直接操作bitmap,操作的效果会反应在bitmap上面）
 */
public class CropCircleTransformation implements Transformation<Bitmap> {
    private  BitmapPool bitmapPool;

    public CropCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        //用于bitmap裁剪
        Bitmap source = resource.get();
        // The circle's diameter is the shorter side, e.g. a 300x200 source gives size 200.
        int size = Math.min(source.getWidth(), source.getHeight());

        // Half the surplus on each axis centers the square: 300x200 gives x = 50, y = 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        //totalImageSize为bitmap池中的bitmap，若没有则重新创建
        Bitmap totalImageSize = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (totalImageSize == null) {
            totalImageSize = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        //使用canvas来绘制就能对bitmap操作，效果反应在totalImageSize上面
        Canvas canvas = new Canvas(totalImageSize);
        Paint paint = new Paint();
        //同source和totalImageSize有关
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        //对渲染效果进行裁剪
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            // Shifting the shader by -x, -y maps source pixel (x, y) to output (0, 0); with x = 50
            // the output shows source columns 50 to 249.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        //画笔设置图像
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        //在totalImageSize区域内画圆
        canvas.drawCircle(r, r, r, paint);
        //根据totalImageSize实例化BitmapResource并返回
        return BitmapResource.obtain(totalImageSize, bitmapPool);
    }

    @Override
    public String getId() {
        return "CropCircleTransformation()";
    }
}

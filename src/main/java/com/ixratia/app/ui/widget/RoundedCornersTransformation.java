/*
 * Redraws a Glide bitmap at its own size with its corners rounded, painting a shader of the source
 * through a rounded rectangle. Radius is held in pixels; the context and default constructors
 * convert from dp, while the pool-and-radius constructor stores its value unchanged.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixratia.app.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 修改图片转换的transform方法，实现圆角
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {
    private float radius;
    private  BitmapPool bitmapPool;


    public RoundedCornersTransformation(BitmapPool pool) {
        // Defaults to a 4 dp radius.
        this(pool, ResourceUtils.dp(4));
    }

    public RoundedCornersTransformation(Context context, int radius) {
        this(Glide.get(context).getBitmapPool(), ResourceUtils.dp(radius));
    }

    public RoundedCornersTransformation(BitmapPool pool, int radius) {
        this.bitmapPool = pool;
        this.radius = radius;
    }

    @Override
    public String getId() {
        // The rounded radius is part of the id, so a radius of 12 yields the class name followed
        // by 12 and different radii are cached apart.
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }


    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        //用于完成图片裁剪
        Bitmap source = resource.get();
        // A null source returns null before any bitmap is taken from the pool.
        if (source == null) return null;
        //bitmapPool中重用原图大小的bitmap
        Bitmap bitmap = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //使用canvas来绘制就能对bitmap操作，效果反应在bitmap上面
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //主要渲染原图，区域为原图
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

}

/*
 * Loads images into ImageView targets through a single shared Glide wrapper obtained from
 * instance(). Each display method does nothing for a null view; otherwise it builds one Glide
 * request with a placeholder, an optional error image and a transformation, then loads it into the
 * view. The circle, rounded-corner and center-crop transformations are created lazily against
 * Glide's bitmap pool and kept in instance fields, so every caller shares them. The per-radius
 * disCropRound overloads build a new rounding each call instead. The class also composes a centred
 * watermark bitmap and fetches a notification icon synchronously.
 */
package com.ixratia.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.widget.ImageView;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.CropCircleTransformation;
import com.ixratia.app.ui.widget.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.concurrent.ExecutionException;

/**
 * 类介绍：对Glide的封装  图片加载类
 */
public class ImageLoader {

    /**
     * volatile makes other threads see the instance only once it is fully constructed, which the
     * double-checked locking in instance() relies on.
     */
    private static volatile ImageLoader sInstance = null;

    // 通过单例的方式来使用
    public static ImageLoader instance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }
        return sInstance;
    }

    /**
     * Protected rather than private, so subclasses can construct it; callers otherwise go through
     * instance().
     */
    protected ImageLoader() {}

    // =============================================================================================
    // 添加缓存
    private CropCircleTransformation circleCropTransformation;// 头像剪切缓存
    /**
     * Once set, a field is reused by every method. Whichever method first creates
     * roundCropTransformation fixes its radius for all later users: disCropRoundForAudioCover uses
     * 8 dp, and the other creators use the class's default radius.
     */
    private RoundedCornersTransformation roundCropTransformation;// 图片圆角缓存
    private CenterCrop centerCropTransformation;// 居中剪切缓存

    /**
     * 水印图制作
     *
     * @param context  上下文
     * @param bg       原图
     * @param waterPic 图层
     * @return 最终图
     */
    public Bitmap createWaterMaskImage(Context context, Bitmap bg, Bitmap waterPic) {
        Log.d("createBitmap", "create a new bitmap");
        // A null background gives null, and the inputs are not recycled.
        if (bg == null) {
            return null;
        }
        // 设置图片的高宽
        int w = bg.getWidth();
        int h = bg.getHeight();
        int ww = waterPic.getWidth();
        int wh = waterPic.getHeight();
        // 创建
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); //建立一个空的BItMap
        // 将该图片作为画布
        Canvas canvas = new Canvas(newb);
        // 在画布 0，0坐标上画上原始图片
        canvas.drawBitmap(bg, 0, 0, null);
        // 建立矩阵
        Matrix matrix = new Matrix();
        // 设置图层宽度占原图宽度的30%
        float scaleX = ((float) bg.getWidth() / 10) * 3 / waterPic.getWidth();
        // 图片高度跟着宽度走，保持图片的比例不变
        float scaleY = scaleX;
        // 设置图片的缩放比例
        matrix.setScale(scaleX, scaleY);
        // 产生缩放后的Bitmap对象
        Bitmap resizeBitmap = Bitmap.createBitmap(waterPic, 0, 0, waterPic.getWidth(), waterPic.getHeight(), matrix, true);
        // The centring below uses the scaled size. For example, with a 1000×800 background and a
        // 200×100 mark, the scale is 300/200 = 1.5, giving 300×150 drawn at (350, 325).
        ww = resizeBitmap.getWidth();
        wh = resizeBitmap.getHeight();
        // 在原图的中间画入水印
        canvas.drawBitmap(resizeBitmap, (w - ww) / (float) 2, (h - wh) / (float) 2, null);
        // 保存前面的状态
        canvas.save();
        // 存储
        canvas.restore();
        // The result is a new ARGB_8888 bitmap the size of the background.
        return newb;
    }

    /**
     * 加载  centerCrop
     */
    public void disCenterCrop(Context context, String imageUrl, ImageView destImageView) {
        if (isViewNull(destImageView)) {
            return;
        }
        // The placeholder is the colour resource c_F0F0F0, and centerCrop fills the view, cutting
        // off any overflow.
        Glide.with(context).load(imageUrl).placeholder(R.color.c_F0F0F0)
                .centerCrop().animate(R.anim.no_thing).into(destImageView);

    }

    /**
     * 加载  centerCrop
     */
    public void disCenterCropDEFResId(Context context, String imageUrl, int defResId, ImageView destImageView) {
        if (isViewNull(destImageView)) {
            return;
        }
        // The caller picks the placeholder here; otherwise this matches disCenterCrop.
        Glide.with(context).load(imageUrl).placeholder(defResId)
                .centerCrop()
                .animate(R.anim.no_thing).into(destImageView);
    }

    /**
     * 加载  centerCrop 占位图黑色
     */
    public void disCenterCropDefBlack(Context context, String imageUrl, ImageView destImageView) {
        if (isViewNull(destImageView)) {
            return;
        }
        Glide.with(context).load(imageUrl)
                .centerCrop()
                .placeholder(R.color.c_000000)
                .animate(R.anim.no_thing).into(destImageView);
    }

    /**
     * 加载  centerCrop
     */
    public void disCenterCropWithError(Context context, String imageUrl, ImageView destImageView, @DrawableRes int error) {
        if (isViewNull(destImageView)) {
            return;
        }
        // The error drawable replaces the placeholder if the load fails.
        Glide.with(context).load(imageUrl).placeholder(R.color.c_F0F0F0)
                .error(error)
                .centerCrop()
                .animate(R.anim.no_thing).into(destImageView);

    }

    /**
     * 加载头像圆形剪切
     */
    public void disCropCircle(Context context, String imageUrl, ImageView destImageView) {
        // Uses the default avatar drawable as the placeholder.
        disCropCircle(context, imageUrl, destImageView, R.drawable.ic_avatar_default_huake);
    }

    /**
     * 加载头像圆形剪切  默认占位图
     */
    public void disCropCircleDefault(Context context, String imageUrl, ImageView destImageView) {
        disCropCircle(context, imageUrl, destImageView, R.drawable.ph_circle_default);
    }

    /**
     * 加载头像圆形剪切
     */
    public void disCropCircle(Context context, String imageUrl, ImageView destImageView, @DrawableRes int placeHolder) {
        if (isViewNull(destImageView)) {
            return;
        }
        // The circle transformation is built once, from the bitmap pool of the first context
        // passed, and reused for every later call.
        if (circleCropTransformation == null) {
            circleCropTransformation = new CropCircleTransformation
                    (Glide.get(context).getBitmapPool());
        }
        Glide.with(context).load(imageUrl).placeholder(placeHolder)
                .bitmapTransform(circleCropTransformation).animate(R.anim.no_thing).into(destImageView);
    }

    /**
     * 加载图片圆角
     */
    public void disCropRound(Context context, String imageUrl, ImageView destImageView, boolean isBlank) {
        if (isViewNull(destImageView)) {
            return;
        }
        // Creates both transforms together, replacing any center crop made earlier by
        // getCenterCrop.
        if (roundCropTransformation == null) {
            BitmapPool pool = Glide.get(context).getBitmapPool();
            roundCropTransformation =
                    new RoundedCornersTransformation(pool);
            centerCropTransformation = new CenterCrop(pool);
        }
        // isBlank picks the large or small error drawable.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.place_holder_light)
                .bitmapTransform(centerCropTransformation, roundCropTransformation)
                .error(isBlank ? R.drawable.error_placeholder_big : R.drawable.error_placeholder_small)
                .into(destImageView);
    }

    /**
     * 加载音频封面专用
     */
    public void disCropRoundForAudioCover(Context context, String imageUrl, ImageView destImageView, int size) {
        if (isViewNull(destImageView)) {
            return;
        }
        // Because of this null check, the 8 dp radius only applies if this method creates the
        // shared transformation. If another method created it first, its radius is used here too.
        if (roundCropTransformation == null) {
            BitmapPool pool = Glide.get(context).getBitmapPool();
            roundCropTransformation =
                    new RoundedCornersTransformation(pool, ResourceUtils.dp(8));
            centerCropTransformation = new CenterCrop(pool);
        }
        // override decodes to a square of size × size pixels.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.pic_audio_default)
                .bitmapTransform(centerCropTransformation, roundCropTransformation).override(size, size)
                .into(destImageView);
    }

    /**
     * 加载图片圆角 无错误占位图
     */
    public void disCropRound_noError(Context context, String imageUrl, ImageView destImageView) {
        if (isViewNull(destImageView)) {
            return;
        }
        if (roundCropTransformation == null) {
            BitmapPool pool = Glide.get(context).getBitmapPool();
            roundCropTransformation =
                    new RoundedCornersTransformation(pool);
            centerCropTransformation = new CenterCrop(pool);
        }
        Glide.with(context).load(imageUrl).placeholder(R.drawable.place_holder_light)
                .bitmapTransform(centerCropTransformation, roundCropTransformation)
                .into(destImageView);
    }


    /**
     * 加载普通图片
     */
    public void displayImage(Context context, String imageUrl, ImageView destImageView) {
        if (isViewNull(destImageView)) {
            return;
        }
        Glide.with(context).load(imageUrl).placeholder(R.color.c_F0F0F0)
                .fitCenter()
                .animate(R.anim.no_thing).into(destImageView);
    }

    /**
     * 加载普通图片  占位图黑色
     */
    public void displayImageArticle(Context context, String imageUrl, ImageView destImageView) {
        if (isViewNull(destImageView)) {
            return;
        }
        Glide.with(context).load(imageUrl).placeholder(R.color.c_000000)
                .fitCenter()
                .animate(R.anim.no_thing).into(destImageView);
    }


    /**
     * 音频
     */
    public Bitmap getAudioNotificationLargeIcon(Context context, String imgUrl) throws ExecutionException, InterruptedException {
        // Blocks the calling thread until Glide delivers a bitmap, center-cropped to a 64-dimen
        // square. Load failures surface as ExecutionException.
        int size = context.getResources().getDimensionPixelSize(R.dimen.base_view_size_64);
        return Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .placeholder(R.drawable.pic_audio_default)
                .centerCrop()
                .into(size, size)
                .get();
    }


    /**
     * Created once and shared with the rounding overloads and getRoundCrop.
     */
    public CenterCrop getCenterCrop(Context context) {
        if (centerCropTransformation == null) {
            centerCropTransformation = new CenterCrop(Glide.get(context).getBitmapPool());
        }
        return centerCropTransformation;
    }

    /**
     * Created with the default radius if it does not exist yet.
     */
    public RoundedCornersTransformation getRoundCrop(Context context) {
        if (roundCropTransformation == null) {
            roundCropTransformation = new RoundedCornersTransformation(Glide.get(context).getBitmapPool());
            // Also makes sure the shared center crop exists, so the pair is ready to use together.
            getCenterCrop(context);
        }
        return roundCropTransformation;
    }

    private static boolean isViewNull(ImageView destImageView) {
        return destImageView == null;
    }

    /**
     * 加载图片圆角 圆角大小与占位图自己填
     */
    public void disCropRound(Context context, String imageUrl, ImageView destImageView, int defResId, @DrawableRes int placeHolder) {
        if (isViewNull(destImageView)) {
            return;
        }
        // The radius comes from ResourceUtils.dp(defResId), so each call gets its own rounding.
        RoundedCornersTransformation roundCrop = new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), ResourceUtils.dp(defResId));
        // defResId is treated as a length in dp; for example, 4 becomes ResourceUtils.dp(4)
        // pixels. Glide applies the transformations in order, so the image is cropped to the view
        // first and then rounded.
        Glide.with(context).load(imageUrl).placeholder(placeHolder)
                .bitmapTransform(getCenterCrop(context), roundCrop)
                .into(destImageView);
    }

    /**
     * 加载图片圆角 圆角大小自己填，默认占位图
     */
    public void disCropRound(Context context, String imageUrl, ImageView destImageView, int defResId) {
        if (isViewNull(destImageView)) {
            return;
        }
        // A new rounding is built on each call, while the center crop is shared; the placeholder
        // is the default light drawable.
        RoundedCornersTransformation roundCrop = new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), ResourceUtils.dp(defResId));
        Glide.with(context).load(imageUrl).placeholder(R.drawable.place_holder_light)
                .bitmapTransform(getCenterCrop(context), roundCrop)
                .into(destImageView);
    }
}

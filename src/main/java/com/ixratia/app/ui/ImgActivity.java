/*
 * Shows one image from a URL passed in the Intent, full screen with pinch zoom up to 4x, and
 * closes on a tap or on back. initViews reads the URL, and loadImage attaches a PhotoViewAttacher
 * to the ImageView and asks Glide for the image. When the image arrives, a bitmap is taken from it
 * (the first frame for a GIF), scaled so neither side exceeds 2048 pixels, and shown. The scaled
 * copy is kept in scaledBitmap so recycleBitmap can free it when the activity is destroyed or
 * finishing.
 */
package com.ixratia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.utils.BitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览
 */
public class ImgActivity extends BaseActivity {

    /**
     * Photoview
     */
    PhotoViewAttacher photoViewAttacher;
    /**
     * The downscaled copy now on screen; it is owned here and freed in recycleBitmap.
     */
    Bitmap scaledBitmap;

    /**
     * 释放bitmap
     */
    private void recycleBitmap() {
        // The guard lets recycleBitmap run from both the load callback and onDestroy without
        // recycling the same bitmap twice.
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
            System.gc();
        }
    }

    /**
     * Both factories set the "URL" extra that initViews reads; without it, loadImage returns and
     * nothing is loaded.
     */
    public static Intent newInstance(Context context, String imgUrl) {
        return new Intent(context, ImgActivity.class).putExtra("URL", imgUrl);
    }

    public static void startActivity(Context context, String imgUrl) {
        context.startActivity(new Intent(context, ImgActivity.class).putExtra("URL", imgUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        loadImage(url);
    }

    private void loadImage(String url) {
        if (url == null) {
            return;
        }

        final ImageView imageView = (ImageView) findViewById(R.id.image);
        final View progress = findViewById(R.id.progress);

        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setMaximumScale(4);
        photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap anywhere on the image closes the viewer.
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        // 使用Glide加载图片
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(new ViewTarget<ImageView, GlideDrawable>(imageView) {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The load can complete after the user has left, and nothing is shown then.
                if (isFinishing()) {
                    return;
                }

                progress.setVisibility(View.GONE);

                Bitmap bitmap = null;
                if (resource.getCurrent() instanceof GlideBitmapDrawable) {
                    bitmap = ((GlideBitmapDrawable) resource.getCurrent()).getBitmap();
                }

                // A GIF is shown as a still image of its first frame.
                if (resource.getCurrent() instanceof GifDrawable) {
                    bitmap = ((GifDrawable) resource.getCurrent()).getFirstFrame();
                }

                // Any other drawable type leaves bitmap null: the progress view is already hidden
                // and no image appears.
                if (bitmap == null) {
                    return;
                }

                float scaleSize = 1f;
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();

                // 若bitmap的宽大于2048，按照宽等比压缩并保持等比缩放
                if (bitmapWidth > 2048) {
                    // A width over 2048 scales by width first; for example, 4096x3000 gives 0.5
                    // and ends at 2048x1500.
                    scaleSize = 2048 / bitmapWidth;

                    // 若等比缩放后高度依旧大于2048，按照高等比压缩并保持等比缩放
                    if (scaleSize * bitmapHeight > 2048) {
                        // If the height still exceeds 2048, the height decides. For 3000x5000,
                        // width gives 0.683 and a height of 3413, so 2048/5000 = 0.4096 is used
                        // instead and the result is 1228x2048.
                        scaleSize = 2048 / bitmapHeight;
                    }
                } else if (bitmapHeight > 2048) {      // 若bitmap的高大于2048，按照高等比压缩并保持等比缩放
                    // Only the height is too large here: 1000x3000 becomes 682x2048. An image
                    // within 2048 on both sides keeps scale 1.
                    scaleSize = 2048 / bitmapHeight;
                }

                scaledBitmap = BitmapUtils.scaleBitmap(bitmap, (int) (bitmapWidth * scaleSize), (int) (bitmapHeight * scaleSize));
                // The activity may have started finishing while the bitmap was being scaled, so
                // the new copy is freed at once instead of shown.
                if (isFinishing()) {
                    recycleBitmap();
                    return;
                }

                imageView.setImageBitmap(scaledBitmap);
                // Makes the attacher recompute its matrix for the new bitmap's size.
                photoViewAttacher.update();
            }
        });
    }
}

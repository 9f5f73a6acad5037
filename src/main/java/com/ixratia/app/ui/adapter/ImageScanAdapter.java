/*
 * Pager adapter over image URL strings that builds one ZoomImageView per page, starts the image
 * load into it, and caches the view by position so each page is built only once. getImage and
 * recoverScale read from that cache. After clear, initItem still builds views but no longer caches
 * them.
 */
package com.ixratia.app.ui.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.app.ui.base.BasePagerAdapter;
import com.ixratia.app.ui.widget.ZoomImageView;
import com.ixratia.app.utils.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.util.List;

/**
 * 滑动的pageviewAdapter
 */
public class ImageScanAdapter extends BasePagerAdapter<String> {
    /**
     * The initial capacity comes from the inherited count. Field initializers run after the
     * BasePagerAdapter constructor, so count is already set when this line runs.
     */
    private SparseArray<ZoomImageView> zoomViews = new SparseArray<>(count);

    public ImageScanAdapter(Activity context, List<String> list) {
        super(context, list);
    }

    public void clear() {
        if (null != zoomViews) {
            zoomViews.clear();
            // Setting this to null switches initItem to building a fresh, uncached view every
            // time.
            zoomViews =null;
        }
    }

    public GlideBitmapDrawable getImage(int position) {
        // This returns the current frame of the loaded Glide drawable as a bitmap drawable. It
        // returns null when no view is cached for the position or nothing has loaded into it yet.
        if (zoomViews.get(position) != null &&  zoomViews.get(position).getDrawable() != null) {
           return  (GlideBitmapDrawable) ((GlideDrawable) zoomViews.get(position).getDrawable()).getCurrent();
        } else {
            return null;
        }
    }

    @Override
    public View initItem(int position) {
        ZoomImageView zoomImageView = null;

        // Reuse the cached view for this position, if any.
        if (zoomViews != null) {
            zoomImageView=zoomViews.get(position);
        }

        if (null == zoomImageView) {
            zoomImageView=new ZoomImageView(context);
            zoomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The load starts only when the view is first created, and a cached view keeps its
            // image.
            ImageLoader.instance().displayImageArticle(context, list.get(position), zoomImageView);
            if (zoomViews != null) {
                zoomViews.put(position, zoomImageView);
            }
        }
        return zoomImageView;
    }

    public void recoverScale(int position) {
        ZoomImageView zoomImageView = zoomViews.get(position);
        if (zoomImageView == null) {
            return;
        }
        float currentScale = zoomImageView.getScale();
        // A scale of 1 or above is passed back to recover. A scale below 1 is left as it is.
        if (currentScale >= 1.0f) {
            zoomImageView.recover(currentScale);
        }
    }
}

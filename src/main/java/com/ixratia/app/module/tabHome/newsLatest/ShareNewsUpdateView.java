/*
 * Lays out one news item as a scrolling share card: header image, week, date, title, content and
 * an optional cover picture. Callers construct it, call one of the bind overloads, and wait for
 * OnBindReadyListener, because the cover may load asynchronously through Glide. Both overloads
 * pick the cover the same way: the first entry of the cover list, else the single cover string,
 * else no picture. When there is no picture, the listener fires before bind returns.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.baiiu.log.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ShareNewsUpdateView extends ScrollView {

    private ImageView headerImage;

    private TextView dateView;

    private TextView weekView;

    private TextView titleView;

    private TextView contentView;

    private ImageView shareImage;

    public ShareNewsUpdateView(Context context) {
        this(context, null);
    }

    public ShareNewsUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShareNewsUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShareNewsUpdateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor routes here. The background is set and the layout inflated into this view
     * first, because every lookup searches the inflated children.
     */
    private void initViews(Context context) {
        setBackgroundColor(ResourceUtils.getColor(R.color.c_F4F4F4));
        inflate(context, R.layout.merge_share_news_update, this);

        headerImage = ButterKnife.findById(this, R.id.pic);
        dateView = ButterKnife.findById(this, R.id.date);
        weekView = ButterKnife.findById(this, R.id.week);

        titleView = ButterKnife.findById(this, R.id.share_pic_title);
        contentView = ButterKnife.findById(this, R.id.share_pic_content);
        shareImage = ButterKnife.findById(this, R.id.share_pic_img);
    }

    /**
     * The header uses a fixed drawable, and the week and date texts are both derived from the one
     * publishedAt string.
     */
    public void bind(NewsUpdate newsUpdate, final OnBindReadyListener listener) {
        String publishedAt = newsUpdate.getPublishedAt();
        headerImage.setImageResource(R.drawable.pic_share_kuaixun);
        weekView.setText(ContentUtils.convertWeek(publishedAt));
        dateView.setText(PublishDateUtils.toyyyyMMddHHmm(publishedAt));

        titleView.setText(newsUpdate.title);
        contentView.setText(newsUpdate.description);

        // A non-empty cover list wins with its first URL, otherwise a non-empty cover string is
        // used. With neither, the picture is set to GONE and the listener is called at once. The
        // content text stays visible in all three cases.
        if (newsUpdate.getCover_list().isEmpty()) {
            if (TextUtils.isEmpty(newsUpdate.cover)) {
                contentView.setVisibility(VISIBLE);
                shareImage.setVisibility(GONE);
                listener.onBindReady();
            } else {
                contentView.setVisibility(VISIBLE);
                shareImage.setVisibility(VISIBLE);
                loadCover(newsUpdate.cover, listener);
            }
        } else {
            contentView.setVisibility(VISIBLE);
            shareImage.setVisibility(VISIBLE);
            loadCover(newsUpdate.getCover_list().get(0), listener);
        }

    }

    /**
     * Follows the NewsUpdate overload, but week and date arrive already formatted and getSeason()
     * is used directly as the header's drawable resource id.
     */
    public void bind(NewsFlashEntity newsUpdate, final OnBindReadyListener listener) {
        int season = newsUpdate.getSeason();

        String week = newsUpdate.getWeek();

        String date = newsUpdate.getDate();
        headerImage.setImageResource(season);
        weekView.setText(week);
        dateView.setText(date);

        titleView.setText(newsUpdate.getTitle());
        contentView.setText(newsUpdate.getContent());
        if (newsUpdate.getCover_list().isEmpty()) {
            if (TextUtils.isEmpty(newsUpdate.getCover())) {
                contentView.setVisibility(VISIBLE);
                shareImage.setVisibility(GONE);
                listener.onBindReady();
            } else {
                contentView.setVisibility(VISIBLE);
                shareImage.setVisibility(VISIBLE);
                loadCover(newsUpdate.getCover(), listener);
            }
        } else {
            contentView.setVisibility(VISIBLE);
            shareImage.setVisibility(VISIBLE);
            loadCover(newsUpdate.getCover_list().get(0), listener);
        }
    }

    /**
     * Loads the URL as a center-cropped bitmap with no animation. The listener is called on
     * success after the bitmap is set, and also on failure with the image left unchanged, so a
     * caller waiting for readiness is released either way.
     */
    private void loadCover(String url, final OnBindReadyListener listener) {
        Glide.with(getContext()).load(url).asBitmap().dontAnimate().centerCrop().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                LogUtil.d(bitmap.getWidth() + ", " + bitmap.getHeight());
                shareImage.setImageBitmap(bitmap);
                listener.onBindReady();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                LogUtil.e(e.toString());
                listener.onBindReady();
            }
        });
    }

    /**
     * Signals that the content, including any cover load, is in place. Every cover case in bind
     * ends by calling it: absent, loaded or failed.
     */
    public interface OnBindReadyListener {
        void onBindReady();
    }

}

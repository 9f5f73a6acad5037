/*
 * Renders a news item as a scrollable share card: a date, a title, body text split across two text
 * views, and a cover picture scaled to the card width. Each of the three bind overloads takes one
 * kind of data and fills the text. Each picks the cover from the cover list first and the single
 * cover field second, then reports completion through BindReadyCallback. With no cover at all, the
 * whole body goes into the first text view and the callback fires at once. With a cover,
 * layoutView splits the text and loadCover fires the callback when Glide succeeds or fails.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.ButterKnife;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.ShareViewEntity;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ShareNewsUpdateTruthView extends NestedScrollView {

    private TextView dateView;
    private TextView titleView;
    private TextView contentStartView;
    private TextView contentEndView;
    private ImageView picView;
    private ImageView tagView;

    /**
     * Delegates to the two-argument constructor, so initView also runs on this path.
     */
    public ShareNewsUpdateTruthView(Context context) {
        this(context, null);
    }

    /**
     * position is the character index at which layoutView splits the description.
     */
    public void bind(NewsUpdate data, int position, BindReadyCallback callback) {
        String publishedAt = data.getPublishedAt();
        dateView.setText(PublishDateUtils.toyyyyMMddHHmm(publishedAt));
        titleView.setText(data.title);

        // A non-empty cover list wins over the single cover field, and only its first entry is
        // loaded.
        if (data.getCover_list().isEmpty()) {
            if (TextUtils.isEmpty(data.cover)) {
                picView.setVisibility(GONE);
                contentStartView.setText(data.description);
                contentStartView.setVisibility(VISIBLE);
                contentEndView.setVisibility(GONE);
                callback.onBindReady();
            } else {
                layoutView(data.description, position);
                picView.setVisibility(VISIBLE);
                loadCover(data.cover, callback);
            }
        } else {
            layoutView(data.description, position);
            picView.setVisibility(VISIBLE);
            loadCover(data.getCover_list().get(0), callback);
        }
    }


    /**
     * Clamps position down to the content length; a negative position would make substring throw.
     * Position 0 puts everything in the end view, and position equal to the length puts everything
     * in the start view.
     */
    public void layoutView(String content, int position) {
        if (position > content.length()) {
            position = content.length();
        }
        if (position == 0) {
            contentStartView.setVisibility(GONE);
            contentEndView.setVisibility(VISIBLE);
            contentEndView.setText(content);
        } else if (position == content.length()) {
            contentStartView.setVisibility(VISIBLE);
            contentEndView.setVisibility(GONE);
            contentStartView.setText(content);
        } else {
            // split at position; a line break at the start of the second part is dropped
            String firstPart = content.substring(0, position);
            String endPart = content.substring(position, content.length());
            // endPart has at least one character here because position is below the length, so
            // taking its first character cannot fail. Example: content "ab", newline, "cd" with
            // position 2 gives "ab" in the start view and "cd" in the end view.
            String firstEndPart = endPart.substring(0, 1);
            if (firstEndPart.equals("\n")) {
                endPart = endPart.substring(1, endPart.length());
            }
            contentStartView.setVisibility(VISIBLE);
            contentEndView.setVisibility(VISIBLE);
            contentStartView.setText(firstPart);
            contentEndView.setText(endPart);
        }
    }


    public ShareNewsUpdateTruthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The background is set before inflation, and every id looked up must exist in the inflated
     * layout, because the fields are later used without null checks.
     */
    private void initView(Context context) {
        setBackgroundColor(ResourceUtils.getColor(R.color.c_F4F4F4));
        FrameLayout.inflate(context, R.layout.merge_share_news_truth, this);
        dateView = ButterKnife.findById(this, R.id.date);
        titleView = ButterKnife.findById(this, R.id.share_pic_title);
        contentStartView = ButterKnife.findById(this, R.id.share_pic_content_start);
        contentEndView = ButterKnife.findById(this, R.id.share_pic_content_end);
        picView = ButterKnife.findById(this, R.id.share_pic_img);
        tagView = ButterKnife.findById(this, R.id.share_pic_tag);
    }

    public ShareNewsUpdateTruthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Loads the image as a bitmap with no animation and calls the callback in both the failure and
     * the success handler, so the caller hears back however the load ends.
     */
    private void loadCover(String url, BindReadyCallback callback) {
        Glide.with(getContext()).load(url).asBitmap().dontAnimate().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Logger.e(String.valueOf(e));
                // On failure the picture view keeps whatever it showed before.
                callback.onBindReady();
            }

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                Logger.d(bitmap.getWidth() + ", " + bitmap.getHeight());

                ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                // Width is the screen width minus 50dp on each side, and height keeps the bitmap's
                // aspect ratio, so FIT_XY does not distort it. Example: a 1080px screen at density
                // 3 gives 1080 - 300 = 780; a 600x400 bitmap gives scale 0.667 and height 520.
                int width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(50) * 2;
                float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                int height = (int) (width * scale);
                picView.setScaleType(ImageView.ScaleType.FIT_XY);
                layoutParams.width = width;
                layoutParams.height = height;
                picView.setLayoutParams(layoutParams);
                picView.setImageBitmap(bitmap);

                callback.onBindReady();
            }
        });
    }

    /**
     * Follows the same flow as the NewsUpdate overload, but the date string comes ready from
     * getDate and the body from getContent.
     */
    public void bind(NewsFlashEntity data, int position, BindReadyCallback callback) {
        data.getSeason();
        data.getWeek();
        String date = data.getDate();

        dateView.setText(date);
        titleView.setText(data.getTitle());

        if (data.getCover_list().isEmpty()) {
            if (TextUtils.isEmpty(data.getCover())) {
                picView.setVisibility(GONE);
                contentStartView.setText(data.getContent());
                contentStartView.setVisibility(VISIBLE);
                contentEndView.setVisibility(GONE);
                callback.onBindReady();
            } else {
                layoutView(data.getContent(), position);
                picView.setVisibility(VISIBLE);
                loadCover(data.getCover(), callback);
            }
        } else {
            layoutView(data.getContent(), position);
            picView.setVisibility(VISIBLE);
            loadCover(data.getCover_list().get(0), callback);
        }
    }

    /**
     * Tells the caller that bind has finished filling the card, including the cover load when
     * there is one.
     */
    public interface BindReadyCallback {
        void onBindReady();
    }

    /**
     * Takes the split position from the entity itself instead of from a parameter.
     */
    public void bind(ShareViewEntity data, BindReadyCallback callback) {
        String time = data.getTime();
        dateView.setText(time);
        titleView.setText(data.getTitle());

        if (data.getCoverList().isEmpty()) {
            if (TextUtils.isEmpty(data.getCover())) {
                picView.setVisibility(GONE);
                contentStartView.setText(data.getContent());
                contentStartView.setVisibility(VISIBLE);
                contentEndView.setVisibility(GONE);
                callback.onBindReady();
            } else {
                layoutView(data.getContent(), data.getPosition());
                picView.setVisibility(VISIBLE);
                loadCover(data.getCover(), callback);
            }
        } else {
            layoutView(data.getContent(), data.getPosition());
            picView.setVisibility(VISIBLE);
            loadCover(data.getCoverList().get(0), callback);
        }
    }
}

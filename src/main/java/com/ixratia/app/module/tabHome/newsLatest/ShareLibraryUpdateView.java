/*
 * A scrollable view that lays out a share card from one of three data sources: a news flash, a
 * news update, or a library entry with a list of posts. Each bind sets the date and title, then
 * picks the first entry of the cover list or else the single cover, and passes it to loadCover.
 * loadCover sizes the picture to the screen width minus margins, keeping the bitmap's aspect
 * ratio. The library bind can also load a round avatar, and it counts outstanding loads so the
 * caller's listener fires only after all of them finish. Callers should wait for onBindReady
 * before using the rendered content.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.widget.NestedScrollView;

import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.ShareViewEntity;
import com.ixratia.app.module.common.share.bean.SharePost;
import com.ixratia.app.ui.widget.CropCircleTransformation;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.odaily.news.R;

import com.orhanobut.logger.Logger;

public class ShareLibraryUpdateView extends NestedScrollView {

    private TextView dateView;
    private FakeBoldTextView titleView;
    private FakeBoldTextView userNameView;
    private ImageView avatarView;
    private LinearLayout itemsLayout;
    private RelativeLayout userInfoLayout;
    private ImageView picImage;

    public ShareLibraryUpdateView(Context context) {
        // Delegates to the two-argument constructor, so every constructor path runs initViews
        // exactly once.
        this(context, null);
    }

    public ShareLibraryUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShareLibraryUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(ResourceUtils.getColor(R.color.c_F4F4F4));

        // Passing this as the root attaches the merge layout's children directly to this view,
        // which the findViewById calls below depend on.
        inflate(context, R.layout.merge_share_library_update_layout, this);
        dateView = (TextView) findViewById(R.id.date);
        titleView = (FakeBoldTextView) findViewById(R.id.share_pic_title);
        userNameView = (FakeBoldTextView) findViewById(R.id.tv_user_name);
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        itemsLayout = (LinearLayout) findViewById(R.id.linear_items);
        picImage = (ImageView) findViewById(R.id.share_pic_img);
        userInfoLayout = (RelativeLayout) findViewById(R.id.rl_user_info);
    }

    /**
     * Whether the load succeeds or fails, listener is called once, so a broken image URL still
     * lets the caller go on.
     */
    private void loadCover(String cover, final OnBindReadyListener listener) {
        Glide.with(getContext()).load(cover).asBitmap().dontAnimate().centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Logger.e(String.valueOf(e));
                        listener.onBindReady();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Logger.d(resource.getWidth() + ", " + resource.getHeight());
                        ViewGroup.LayoutParams params = picImage.getLayoutParams();
                        // Worked example: on a 1080 px wide screen where dp(58) is 174 px, the
                        // width is 1080 − 348 = 732, and a 1200×800 bitmap gets a height of 732 ×
                        // (800 / 1200) = 488.
                        int screenWidth = ScreenUtils.getScreenWidth(getContext());
                        int margin = ResourceUtils.dp(58);
                        screenWidth -= margin * 2;
                        // FIT_XY stretches the bitmap to exactly these bounds, which already match
                        // its aspect ratio, so nothing is distorted.
                        picImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        params.width = screenWidth;
                        params.height = (int) (screenWidth
                                * ((float) resource.getHeight() / resource.getWidth()));
                        picImage.setLayoutParams(params);
                        picImage.setImageBitmap(resource);
                        listener.onBindReady();
                    }
                });
    }

    /**
     * Same callback rule as loadCover (one call on success or failure); the
     * CropCircleTransformation, backed by Glide's bitmap pool, makes the result round.
     */
    private void loadAvatar(String avatar, final OnBindReadyListener listener) {
        BitmapPool bitpool = Glide.get(getContext()).getBitmapPool();
        CropCircleTransformation circle = new CropCircleTransformation(bitpool);
        Glide.with(getContext()).load(avatar).asBitmap().dontAnimate().centerCrop().transform(circle)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Logger.e(String.valueOf(e));
                        listener.onBindReady();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Logger.d(resource.getWidth() + ", " + resource.getHeight());
                        if (avatarView != null) {
                            avatarView.setImageBitmap(resource);
                        }
                        listener.onBindReady();
                    }
                });
    }

    /**
     * 绑定数据
     */
    public void bind(NewsFlashEntity entity, int maxline, OnBindReadyListener listener) {
        entity.getSeason();
        entity.getWeek();
        // The date is shown exactly as the entity provides it; no formatting is applied.
        String mDate = entity.getDate();
        dateView.setText(mDate);
        titleView.setText(entity.getTitle());
        //-------处理一图多文信息--------------
        if (!entity.getCover_list().isEmpty()) {
            layoutView(entity.getContent(), maxline);
            picImage.setVisibility(VISIBLE);
            loadCover(entity.getCover_list().get(0), listener);
        } else {
            //判断图片是否为空
            if (TextUtils.isEmpty(entity.getCover())) {
                // There is nothing to load, so the picture is hidden and the listener is told
                // right away.
                picImage.setVisibility(GONE);
                listener.onBindReady();
            } else {
                layoutView(entity.getContent(), maxline);
                picImage.setVisibility(VISIBLE);
                loadCover(entity.getCover(), listener);
            }
        }
    }

    /**
     * 绑定数据
     */
    public void bind(NewsUpdate update, int maxline, OnBindReadyListener listener) {
        // A null user hides the user row; otherwise the row keeps whatever visibility it already
        // has.
        if (update.getUser() == null) {
            userInfoLayout.setVisibility(GONE);
        }
        String timestamp = update.getPublishedAt();
        // The raw publishedAt string is reformatted by PublishDateUtils before display.
        dateView.setText(PublishDateUtils.toyyyyMMddHHmm(timestamp));
        titleView.setText(update.title);
        //-------处理一图多文信息--------------
        if (!update.getCover_list().isEmpty()) {
            layoutView(update.description, maxline);
            picImage.setVisibility(VISIBLE);
            loadCover(update.getCover_list().get(0), listener);
        } else {
            //判断图片是否为空
            if (TextUtils.isEmpty(update.cover)) {
                // No image is loaded on this path, so the listener fires at once and picImage's
                // visibility is left as it is.
                listener.onBindReady();
            } else {
                layoutView(update.description, maxline);
                picImage.setVisibility(VISIBLE);
                loadCover(update.cover, listener);
            }
        }
    }

    /**
     * 动态布局
     */
    public void layoutView(String description, int maxline) {
        //按maxline截取前后两段文字，后段开头为换行符时去掉该换行符
        int before = maxline;
        // Clamps the cut point to the text length. For example, maxline 120 with a 50-character
        // description gives before = 50, which then fails the next check. description must be
        // non-null, since length() is called on it.
        if (before > description.length()) {
            before = description.length();
        }
        // Runs only when the cut falls strictly inside the text, so at least one character follows
        // it and after.substring(0, 1) stays in range. Example: length 50 and before 20 give after
        // = characters 20 to 49.
        if (before != 0 && before != description.length()) {
            description.substring(0, before);
            String after = description.substring(before, description.length());
            String next = after.substring(0, 1);
            if (next.equals("\n")) {
                after.substring(1, after.length());
            }
        }
    }

    /**
     * 绑定数据
     */
    public void bind(ShareViewEntity entity, final OnBindReadyListener listener) {
        String  date =entity.getLibraryDate();
        dateView.setText(date);
        titleView.setText(entity.getTitle());

        String userName = entity.getUserName();
        String userAvatar = entity.getUserAvatar();
        // pending starts at 1 for the cover step, which calls ready exactly once on every path,
        // either directly or through loadCover; an avatar load adds one more. With a user and a
        // cover, pending becomes 2, the first callback drops it to 1, and the second brings it to
        // 0, which is the only point where listener fires.
        final int[] pending = {1};
        final OnBindReadyListener ready = new OnBindReadyListener() {
            @Override
            public void onBindReady() {
                if (--pending[0] == 0) {
                    listener.onBindReady();
                }
            }
        };

        // The user block is hidden only when both name and avatar are empty. A name without an
        // avatar still starts an avatar load, whose failure also calls ready.
        if ((TextUtils.isEmpty(userName) && TextUtils.isEmpty(userAvatar))) {
            userInfoLayout.setVisibility(GONE);
            userNameView.setVisibility(GONE);
            avatarView.setVisibility(GONE);
        } else {
            userNameView.setText(userName);
            // The count is raised before loadAvatar, so a callback delivered straight away cannot
            // bring it to zero before the cover step has run.
            pending[0]++;
            loadAvatar(userAvatar, ready);
            ImageLoader.instance().disCropCircle(getContext(), userAvatar, avatarView);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (null != entity.getItems()) {
            for (int i = 0; i < entity.getItems().size(); i++) {
                SharePost sharePost = entity.getItems().get(i);
                // attachToRoot is false, so the row gets layout params from this view but is added
                // to itemsLayout below rather than to this view.
                View view = layoutInflater.inflate(R.layout.share_library_item_layout, this, false);
                TextView titleView =
                        (FakeBoldTextView) view.findViewById(R.id.tv_title);
                ImageView maskView = (ImageView) view.findViewById(R.id.share_items_mask);
                titleView.setText(sharePost.getEntity().getTitle());
                View lineView = view.findViewById(R.id.line);
                // Only the last row hides its divider and shows the mask image; the other rows
                // keep the defaults from share_library_item_layout.
                if (i == entity.getItems().size() - 1) {
                    lineView.setVisibility(GONE);
                    maskView.setVisibility(VISIBLE);
                }
                itemsLayout.addView(view);
            }
        } else {
            // A null list hides the items area; an empty list leaves it visible with no rows.
            itemsLayout.setVisibility(GONE);
        }
        if (!entity.getCoverList().isEmpty()) {
            // Here the entity's position is used as the maxline cut point.
            layoutView(entity.getContent(), entity.getPosition());
            picImage.setVisibility(VISIBLE);
            loadCover(entity.getCoverList().get(0), ready);
        } else {
            //判断图片是否为空
            if (TextUtils.isEmpty(entity.getCover())) {
                ready.onBindReady();
            } else {
                layoutView(entity.getContent(), entity.getPosition());
                picImage.setVisibility(VISIBLE);
                loadCover(entity.getCover(), ready);
            }
        }
    }

    /**
     * Each bind arranges exactly one call to this, made once its image work has settled or
     * straight away when there is nothing to load.
     */
    public interface OnBindReadyListener {
        void onBindReady();
    }
}

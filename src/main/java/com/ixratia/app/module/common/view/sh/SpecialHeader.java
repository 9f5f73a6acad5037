/*
 * Builds a collapsing header whose body layout is chosen from the HeaderData flags (user or
 * author, column, tag, album, audio) and whose pinned toolbar row fades in near full collapse. The
 * constructor inflates the fixed frame. setHeaderData inflates one body into mainContainer, binds
 * text, tags and the stored click listener, then calls loadBackground to size the collapsing area
 * and load a Glide image into a two-layer background. Offset events forwarded by AbstractHeader
 * switch between that background with the body shown and a white fade with the toolbar shown. The
 * update methods refresh only views that an earlier binding found.
 */
package com.ixratia.app.module.common.view.sh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SpecialHeader extends AbstractHeader {

    /**
     * Frame whose height loadBackground and adjustLayoutHeights set to the body height plus a
     * fixed dp(45) minimum.
     */
    private View collapsingView;
    /**
     * Holds the single body layout for the current HeaderData; setHeaderData clears and refills it
     * on each call.
     */
    private ViewGroup mainContainer;
    private View toolbarContainer;
    /**
     * Looked up in the parent view only when an album is bound; otherwise it stays null and the
     * offset handler skips it.
     */
    private View toolbarShadow;
    private ImageView avatar;
    private TextView name;
    private TextView intro;
    private TextView toolbarAction;
    private TextView contentCount;
    private TextView followCount;
    private TextView fansCount;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView toolbarAvatar;
    private TextView toolbarName;
    /**
     * Follow or edit button from the body layout; its activated state is what isFollow reports.
     */
    private TextView actionButton;
    /**
     * Expanded-state background: an image or placeholder layer under an overlay layer. A new
     * LayerDrawable replaces it each time an image arrives.
     */
    private LayerDrawable backgroundDrawable;
    /**
     * Stored here instead of being set on the header, and handed to the child views while binding.
     */
    private OnClickListener clickListener;
    /**
     * Shared by every LayerDrawable built here: index 0 holds the placeholder or the loaded image,
     * and index 1 holds the overlay or the white band behind the album user strip.
     */
    private Drawable[] layers = new Drawable[2];
    /**
     * Assigned only in the album branch of setHeaderData, so other bindings keep the previous
     * value. When true, it fixes the body height at dp(250) and enables the white band and the
     * toolbar shadow.
     */
    private boolean hasUserInfo;
    private ImageView weiboAvatar;

    public SpecialHeader(Context context) {
        this(context, null);
    }

    public SpecialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The toolbar, back, share, main and collapsing views come from this layout. They are
        // looked up here, and onOffsetChanged and setHeaderData use them without null checks.
        LayoutInflater.from(context).inflate(R.layout.view_specail_header, this);
        toolbarName = findViewById(R.id.toolbar_name);
        backButton = findViewById(R.id.back);
        toolbarContainer = findViewById(R.id.container);
        mainContainer = findViewById(R.id.main);
        shareButton = findViewById(R.id.share);
        collapsingView = findViewById(R.id.collapsing);
    }

    @Override
    public boolean isFollow() {
        // Reads the follow state back from the button's activated flag; it is false before any
        // binding has found a button.
        return actionButton != null && actionButton.isActivated();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int total = appBarLayout.getTotalScrollRange();
        // Collapse fraction from 0 when fully expanded to 1 when fully collapsed, since
        // AppBarLayout reports offsets from 0 down to minus the total scroll range.
        float progress = (float) Math.abs(verticalOffset) / total;
        // The status bar helper is told whether the bar is past the 0.8 threshold, the same point
        // where the toolbar row takes over.
        StatusBarHelper.setStatusBarMode(getContext(), progress > 0.8);
        if (progress > 0.8) {
            // Maps the last fifth of the collapse onto a 0 to 1 fade. For example, a scroll range
            // of 400 and an offset of -360 give progress 0.9, alpha 0.5, and a white background
            // with alpha 127.
            float alpha = (progress - 0.8f) / 0.2f;
            setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
            backButton.setImageResource(R.drawable.ic_nav_back_light);
            shareButton.setImageResource(R.drawable.ic_share_top_light);
            // The body is hidden here, so the avatar, name and action seen while collapsed are the
            // toolbar copies that setHeaderData fills alongside the body ones.
            toolbarContainer.setVisibility(VISIBLE);
            toolbarContainer.setAlpha(alpha);
            mainContainer.setVisibility(GONE);
            // The shadow appears only when the album body shows its user strip.
            if (hasUserInfo && toolbarShadow != null) toolbarShadow.setVisibility(View.VISIBLE);
        } else {
            if (hasUserInfo && toolbarShadow != null) toolbarShadow.setVisibility(View.INVISIBLE);
            // The expanded state always reapplies the current backgroundDrawable. Image loads that
            // rebuild it also apply it directly while expanded. It is null until loadBackground has run.
            setBackgroundDrawable(backgroundDrawable);
            // Expanded state uses dark icons over the image; the toolbar row is made INVISIBLE, so
            // it still keeps its layout space.
            backButton.setImageResource(R.drawable.ic_nav_back_dark);
            shareButton.setImageResource(R.drawable.ic_share_top_dark);
            toolbarContainer.setVisibility(INVISIBLE);
            mainContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setHeaderData(HeaderData headerData) {
        // Clearing first makes repeated calls replace the previous body instead of stacking
        // layouts.
        mainContainer.removeAllViews();
        // The toolbar action lives in the fixed frame, so it survives the clear and is only looked
        // up again.
        toolbarAction = toolbarContainer.findViewById(R.id.toolbar_action);
        boolean isUser = headerData.isUser();
        boolean isColumn = headerData.isColumn();
        boolean isTag = headerData.isTag();
        boolean isAudio = headerData.isAudio();
        boolean isAlbum = headerData.isAlbum();
        // The flags are checked in a fixed order: user first, then column, tag, album and audio.
        // The first true flag picks the body layout, and the rest are ignored.
        if (isUser) {
            boolean isAuthor = headerData.isAuthor();
            if (isAuthor) {
                LayoutInflater.from(getContext()).inflate(R.layout.view_special_header_main_author, mainContainer);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.view_special_header_main_user, mainContainer);
            }
            avatar = mainContainer.findViewById(R.id.avatar);
            toolbarAvatar = toolbarContainer.findViewById(R.id.toolbar_avatar);
            toolbarAvatar.setVisibility(VISIBLE);
            String avatarUrl = headerData.getAvatar();
            // The same avatar URL feeds both the body avatar and the toolbar avatar, and it is
            // stored as a tag keyed by each view's id for the click listener to read.
            ImageLoader.instance().disCropCircle(getContext(), avatarUrl, avatar);
            ImageLoader.instance().disCropCircle(getContext(), avatarUrl, toolbarAvatar);
            avatar.setOnClickListener(clickListener);
            toolbarAvatar.setOnClickListener(clickListener);
            avatar.setTag(R.id.avatar, avatarUrl);
            toolbarAvatar.setTag(R.id.toolbar_avatar, avatarUrl);
            if (isAuthor) {
                TextView title = mainContainer.findViewById(R.id.title);
                title.setText(headerData.getTitle());
                shareButton.setVisibility(VISIBLE);
            }
            actionButton = mainContainer.findViewById(R.id.action);
            boolean isMe = headerData.isMe();
            boolean isFollow = headerData.isFollow();
            // Example: a followed profile that is not the viewer's own shows follow_activated on
            // the follow background with activated true. The viewer's own profile shows the edit
            // label in white on the plain background, while the activated state still carries the
            // follow flag.
            int action = isFollow ? R.string.follow_activated : R.string.follow_normal;
            actionButton.setText(isMe ? R.string.prs_personal_edit : action);
            actionButton.setBackgroundResource(isMe ? R.drawable.bg_special_header_action : R.drawable.bg_special_header_action_follow);
            if (isMe) actionButton.setTextColor(Color.WHITE);
            actionButton.setActivated(isFollow);
            toolbarAction.setText(isMe ? R.string.prs_personal_edit : action);
            toolbarAction.setActivated(isFollow);
        } else {
            if (isColumn) {
                LayoutInflater.from(getContext()).inflate(R.layout.view_special_header_main_column, mainContainer);
                shareButton.setVisibility(VISIBLE);
            } else if (isTag) {
                LayoutInflater.from(getContext()).inflate(R.layout.view_special_header_main_label, mainContainer);
            } else if (isAlbum) {
                LayoutInflater.from(getContext()).inflate(R.layout.view_special_header_main_album, mainContainer);
                // Requires the header to have a ViewGroup parent at this point, because the shadow
                // is looked up there.
                toolbarShadow = ((ViewGroup) getParent()).findViewById(R.id.toolbar_shadow);
                View userContainer = mainContainer.findViewById(R.id.container_user);
                View albumContainer = mainContainer.findViewById(R.id.container_album);
                // An empty avatar means no user strip: hasUserInfo goes false and the album block
                // loses its bottom padding. Otherwise a dp(80) bottom padding leaves room for the
                // strip, which the background callback later backs with a white band of the same
                // height.
                if (TextUtils.isEmpty(headerData.getAvatar())) {
                    hasUserInfo = false;
                    userContainer.setVisibility(GONE);
                    albumContainer.setPadding(0, 0, 0, 0);
                } else {
                    hasUserInfo = true;
                    albumContainer.setPadding(0, 0, 0, ResourceUtils.dp(80));
                    userContainer.setVisibility(VISIBLE);
                    // The strip carries the HeaderData id as its tag, and its description line
                    // shows the content count string.
                    userContainer.setTag(headerData.getId());
                    userContainer.setOnClickListener(clickListener);
                    ImageView userPic = mainContainer.findViewById(R.id.user_imageView);
                    ImageLoader.instance().disCropCircle(getContext(), headerData.getAvatar(), userPic);
                    TextView userName = mainContainer.findViewById(R.id.user_name);
                    userName.setText(headerData.getTitle());
                    TextView userDesc = mainContainer.findViewById(R.id.user_description);
                    userDesc.setText(headerData.getContentCount());
                }
            } else if (isAudio) {
                LayoutInflater.from(getContext()).inflate(R.layout.view_special_header_main_audio, mainContainer);
                String coverUrl = headerData.getCover();
                // Searched from the header root rather than mainContainer. The body cover and the
                // toolbar copy are both rounded, but they use different fallback drawables.
                ImageView coverView = findViewById(R.id.cover);
                ImageLoader.instance().disCropRound(KrApplication.getBaseApplication(), coverUrl, coverView, 4, R.drawable.error_placeholder_small);
                toolbarAvatar = toolbarContainer.findViewById(R.id.toolbar_avatar);
                toolbarAvatar.setVisibility(VISIBLE);
                ImageLoader.instance().disCropRound(KrApplication.getBaseApplication(), coverUrl, toolbarAvatar, 4, R.drawable.pic_audio_default);
                toolbarAction.setBackgroundResource(R.drawable.bg_follow_toolbar_audio);
                toolbarAction.setTextColor(getContext().getResources().getColorStateList(R.color.follow_text_light_audio));
            }
            // Non-user bodies get a 17sp black toolbar title; the user branch leaves the frame's
            // own styling in place.
            toolbarName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            toolbarName.setTextColor(Color.BLACK);
            // Every non-user body layout must contain an action view, since it is used here and
            // below without a null check.
            actionButton = mainContainer.findViewById(R.id.action);
            boolean isFollow = headerData.isFollow();
            int action = isFollow ? R.string.follow_activated : R.string.follow_normal;
            actionButton.setText(action);
            actionButton.setActivated(isFollow);
            toolbarAction.setText(action);
            toolbarAction.setActivated(isFollow);
        }
        // Every body layout must contain a name view. Tag names are passed as the argument of the
        // tag_title_fix format string, and the same text goes to the toolbar title.
        name = mainContainer.findViewById(R.id.name);
        CharSequence nameText = headerData.getName();
        if (headerData.isTag()) nameText = getContext().getString(R.string.tag_title_fix, nameText);
        name.setText(nameText);
        toolbarName.setText(nameText);
        intro = mainContainer.findViewById(R.id.intro);
        // The intro is optional; whether it exists also decides if loadBackground corrects the
        // heights for it.
        if (intro != null) intro.setText(headerData.getIntro());
        backButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        // Tags let the shared click listener act on the clicked view: share data on the share
        // button, the whole HeaderData on the action, content, follow and fans views, and the
        // getWeiboUID value on weiboAvatar.
        shareButton.setTag(headerData.getShareData());
        actionButton.setOnClickListener(clickListener);
        actionButton.setTag(headerData);
        toolbarAction.setOnClickListener(clickListener);
        toolbarAction.setTag(headerData);

        // Each of these blocks is optional per layout; when present, its count view is kept for
        // the later update methods.
        View content = mainContainer.findViewById(R.id.content);
        if (content != null) {
            TextView contentName = content.findViewById(R.id.content_name);
            // User bodies label the count prs_article; every other body uses prs_content.
            contentName.setText(isUser ? R.string.prs_article : R.string.prs_content);
            contentCount = content.findViewById(R.id.content_count);
            contentCount.setText(headerData.getContentCount());
            content.setOnClickListener(clickListener);
            content.setTag(headerData);
        }
        View follow = mainContainer.findViewById(R.id.follow);
        if (follow != null) {
            followCount = follow.findViewById(R.id.follow_count);
            followCount.setText(headerData.getFollowCount());
            follow.setOnClickListener(clickListener);
            follow.setTag(headerData);
        }
        View fans = mainContainer.findViewById(R.id.fans);
        if (fans != null) {
            fansCount = fans.findViewById(R.id.fans_count);
            fansCount.setText(headerData.getFansCount());
            fans.setOnClickListener(clickListener);
            fans.setTag(headerData);
        }
        weiboAvatar = mainContainer.findViewById(R.id.weibo_avatar);
        if (weiboAvatar != null) {
            // The icon is shown and made clickable only when a UID is present.
            boolean exists = !TextUtils.isEmpty(headerData.getWeiboUID());
            weiboAvatar.setVisibility(exists ? View.VISIBLE : View.GONE);
            if (exists) {
                weiboAvatar.setOnClickListener(clickListener);
                weiboAvatar.setTag(headerData.getWeiboUID());
            }
        }
        // Runs last because it measures the body with the text that was just bound.
        loadBackground(isUser, headerData.getCover(), isAudio);
    }

    @Override
    public void updateHeaderData(HeaderData headerData) {
        // Refreshes an already bound header in place without inflating anything. Only the viewer's
        // own user profile gets avatar, name, intro and weiboAvatar updates; any user gets count
        // updates, and tags and columns get only the follow count.
        boolean isUser = headerData.isUser();
        boolean isMe = headerData.isMe();
        if (isUser) {
            if (isMe) {
                String avatarUrl = headerData.getAvatar();
                if (avatar != null) {
                    ImageLoader.instance().disCropCircle(getContext(), avatarUrl, avatar);
                    avatar.setTag(R.id.avatar, avatarUrl);
                }
                if (toolbarAvatar != null) {
                    ImageLoader.instance().disCropCircle(getContext(), avatarUrl, toolbarAvatar);
                    toolbarAvatar.setTag(R.id.toolbar_avatar, avatarUrl);
                }
                String titleStr = headerData.getName();
                if (name != null) name.setText(titleStr);
                if (toolbarName != null) toolbarName.setText(titleStr);
                if (intro != null) {
                    intro.setText(headerData.getIntro());
                    // New intro text can wrap to a different height, so the collapsing and body
                    // heights are recomputed.
                    adjustLayoutHeights();
                }
                if (weiboAvatar != null) {
                    boolean exists = !TextUtils.isEmpty(headerData.getWeiboUID());
                    weiboAvatar.setVisibility(exists ? View.VISIBLE : View.GONE);
                    if (exists) {
                        weiboAvatar.setOnClickListener(clickListener);
                        weiboAvatar.setTag(headerData.getWeiboUID());
                    }
                }
            }
            if (contentCount != null) {
                String content = headerData.getContentCount();
                // Empty or null counts are ignored, so a partial update keeps the numbers already
                // shown.
                if (!TextUtils.isEmpty(content)) contentCount.setText(content);
            }
            if (followCount != null) {
                String follow = headerData.getFollowCount();
                if (!TextUtils.isEmpty(follow)) followCount.setText(follow);
            }
            if (fansCount != null) {
                String fans = headerData.getFansCount();
                if (!TextUtils.isEmpty(fans)) fansCount.setText(fans);
            }
        }
        if ((headerData.isTag() || headerData.isColumn()) && followCount != null) {
            String follow = headerData.getFollowCount();
            if (!TextUtils.isEmpty(follow)) followCount.setText(follow);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Does not call super, so the header view itself gets no click handling. setHeaderData
        // must run after this call for the listener to reach the child views.
        clickListener = l;
    }

    @Override
    public void updateActionView(boolean isMe, boolean isFollow) {
        // Does nothing until setHeaderData has bound both buttons; otherwise it applies the same
        // text, background and state rules as the user branch there.
        if (actionButton == null || toolbarAction == null) return;
        int action = isFollow ? R.string.follow_activated : R.string.follow_normal;
        actionButton.setText(isMe ? R.string.prs_personal_edit : action);
        actionButton.setBackgroundResource(isMe ? R.drawable.bg_special_header_action : R.drawable.bg_special_header_action_follow);
        if (isMe) actionButton.setTextColor(Color.WHITE);
        actionButton.setActivated(isFollow);
        toolbarAction.setText(isMe ? R.string.prs_personal_edit : action);
        toolbarAction.setActivated(isFollow);
    }

    @Override
    public void updateActionView(boolean isFollow) {
        // Follow-only variant: background and color stay as they are, and only the text and
        // activated state change on both buttons.
        if (actionButton == null || toolbarAction == null) return;
        int action = isFollow ? R.string.follow_activated : R.string.follow_normal;
        actionButton.setText(action);
        actionButton.setActivated(isFollow);
        toolbarAction.setText(action);
        toolbarAction.setActivated(isFollow);
    }

    @Override
    public void updateContentView(String text) {
        // Keeps the shown count when the text is empty or no content block was bound.
        if (contentCount != null && !TextUtils.isEmpty(text)) contentCount.setText(text);
    }

    @Override
    public void updateFollowStatus(boolean isFollow) {
        // Ends in the same state as updateActionView(boolean), setting the activated flag before
        // the text.
        if (actionButton == null || toolbarAction == null) return;
        actionButton.setActivated(isFollow);
        toolbarAction.setActivated(isFollow);
        actionButton.setText(isFollow ? R.string.follow_activated : R.string.follow_normal);
        toolbarAction.setText(isFollow ? R.string.follow_activated : R.string.follow_normal);
    }

    /**
     * 根据简介和主区域的测量高度调整折叠区域高度，并加载背景图。
     */
    private void loadBackground(boolean isUser, String uri, boolean isAudio) {
        // The intro wraps at the screen width minus dp(30), so it is measured against that bound;
        // audio bodies skip this correction.
        int width = ScreenUtils.getScreenWidth(getContext());
        int intro_H;
        if (intro != null && !isAudio) {
            intro.measure(MeasureSpec.makeMeasureSpec(width - ResourceUtils.dp(30), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            intro_H = intro.getMeasuredHeight();
        } else {
            intro_H = 0;
        }
        // Fallback image height from a fixed width ratio, used only when no collapsing height is
        // computed. For a 1080px screen: user 1080/2.02 = 534, audio 1080/1.603 = 673, others
        // 1080/1.785 = 605.
        int needH = (int) (width / (isUser ? 2.02f : isAudio ? 1.603f : 1.785f));
        // This unbounded body measure also replaces the intro's measured size, which is why the
        // intro height is read again below.
        mainContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int mesureHeight = mainContainer.getMeasuredHeight();
        // With an album user strip, the body height is fixed at dp(250) instead of the measured
        // value.
        mesureHeight = hasUserInfo ? ResourceUtils.dp(250) : mesureHeight;
        int minCollasingHeight = ResourceUtils.dp(45);
        ViewGroup.LayoutParams params = mainContainer.getLayoutParams();
        int collapsingHeight;
        // Heights are set only when the body sits in a FrameLayout; otherwise collapsingHeight
        // stays 0 and the image request falls back to needH.
        if (params instanceof FrameLayout.LayoutParams) {
            ViewGroup.LayoutParams collasingParams = collapsingView.getLayoutParams();
            // 主区域测量时简介宽度不受限，这里换成限宽后的简介高度
            int unboundIntroH = intro != null && !isAudio ? intro.getMeasuredHeight() : 0;
            // Worked example, taking dp(45) as 135: a body measured at 300 with a 40-tall
            // unbounded intro and a 120-tall wrapped intro gives a collapsing height of 135 + 300
            // + 120 - 40 = 515 and a body height of 380.
            collapsingHeight = minCollasingHeight + mesureHeight + intro_H - unboundIntroH;
            collasingParams.height = collapsingHeight;
            collapsingView.setLayoutParams(collasingParams);
            params.height = mesureHeight + intro_H - unboundIntroH;
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        } else {
            collapsingHeight = 0;
        }
        mainContainer.setLayoutParams(params);
        // The placeholder color goes under an overlay that is transparent for users and
        // c_000000_40 otherwise. It is installed at once, so the expanded state has a background
        // and the callbacks' null checks pass before the image arrives.
        layers[0] = getResources().getDrawable(R.color.c_F0F0F0);
        layers[1] = getResources().getDrawable(isUser ? R.color.transparent : R.color.c_000000_40);
        backgroundDrawable = new LayerDrawable(layers);
        // Audio covers are blurred; other headers are center-cropped, and users always get the
        // bundled bg_user_home image instead of the uri.
        if (isAudio) {
            Glide.with(getContext())
                    .load(uri)
                    .bitmapTransform(new BlurTransformation(getContext(), 25, 25))
                    .override(width, collapsingHeight != 0 ? collapsingHeight : needH)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            if (backgroundDrawable != null) {
                                // The shared layers array is modified, and a new LayerDrawable is
                                // built from it. It is applied at once while expanded, otherwise
                                // when onOffsetChanged reapplies the background.
                                layers[0] = resource;
                                backgroundDrawable = new LayerDrawable(layers);
                                if (toolbarContainer.getVisibility() != VISIBLE) setBackgroundDrawable(backgroundDrawable);
                                invalidate();
                            }
                        }
                    });
        } else {
            Glide.with(getContext())
                    .load(isUser ? R.drawable.bg_user_home : uri)
                    .centerCrop()
                    .animate(R.anim.no_thing)
                    .override(width, collapsingHeight != 0 ? collapsingHeight : needH)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                glideAnimation) {
                            if (backgroundDrawable != null) {
                                layers[0] = resource;
                                // With an album user strip, the overlay becomes a white rectangle
                                // inset from the top by the header's measured height minus dp(80),
                                // so only the bottom dp(80) behind the strip is white.
                                if (hasUserInfo) {
                                    //Layer 1 设置背景。
                                    RectShape rs = new RectShape();
                                    ShapeDrawable shapeDrawable = new ShapeDrawable();
                                    shapeDrawable.getPaint().setColor(Color.WHITE);
                                    shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
                                    shapeDrawable.setPadding(0, 0, 0, 0);
                                    shapeDrawable.setShape(rs);
                                    layers[1] = shapeDrawable;
                                    backgroundDrawable = new LayerDrawable(layers);
                                    backgroundDrawable.setLayerInset(1, 0, getMeasuredHeight()
                                            - ResourceUtils.dp(80), 0, 0);
                                } else {
                                    backgroundDrawable = new LayerDrawable(layers);
                                }
                                // The visibility check keeps the collapsed white fade from being
                                // replaced by the image.
                                if (toolbarContainer.getVisibility() != VISIBLE) setBackgroundDrawable(backgroundDrawable);

                                invalidate();
                            }
                        }
                    });
        }
    }

    /**
     * Repeats loadBackground's height correction after the intro changes, but without the audio
     * exception, the dp(250) album override or an image reload. The new heights are written into
     * the views' current LayoutParams objects.
     */
    private void adjustLayoutHeights() {
        int width = ScreenUtils.getScreenWidth(getContext());
        // Requires a non-null intro; updateHeaderData calls this only after checking that.
        intro.measure(MeasureSpec.makeMeasureSpec(width - ResourceUtils.dp(30), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int intro_H = intro.getMeasuredHeight();
        mainContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int mesureHeight = mainContainer.getMeasuredHeight();
        int minCollasingHeight = ResourceUtils.dp(45);
        ViewGroup.LayoutParams params = mainContainer.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ViewGroup.LayoutParams collasingParams = collapsingView.getLayoutParams();
            // 主区域测量时简介宽度不受限，这里换成限宽后的简介高度
            int textHeight = minCollasingHeight + mesureHeight + intro_H - intro.getMeasuredHeight();
            collasingParams.height = textHeight;
            params.height = mesureHeight + intro_H - intro.getMeasuredHeight();
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        }
    }
}

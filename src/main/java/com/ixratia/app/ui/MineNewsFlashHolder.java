/*
 * Renders one news-flash entry in a list row: a review status badge, the title, the time, a
 * two-line description with an optional link label, and an optional cover image, all folded or
 * unfolded by the entry's isOpen flag. bind() does the full setup and tags the content, title and
 * toggle views with this holder, so the fragment's click handler can reach the entry through
 * getData(). A click then flips isOpen and leads to bindLocal() with EXPAND_PAYLOAD, which updates
 * only the line limit, the toggle label and icon, and the cover visibility. Both paths share
 * updateBigImage, and both attach the listener passed in by the fragment.
 */
package com.ixratia.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.MineNewsFlashEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.EllipsizeTextView;
import com.ixratia.app.ui.widget.ToggleVoteButton;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MineNewsFlashHolder extends BaseViewHolder<MineNewsFlashEntity> {
    /**
     * The payload string that the fragment passes to notifyItemChanged and that bindLocal compares
     * against.
     */
    public static final String EXPAND_PAYLOAD = "item_expand";

    @BindView(R.id.item_news_up_time)
    TextView itemNewsUpTime;
    @BindView(R.id.item_news_up_hot)
    TextView itemNewsUpHot;
    @BindView(R.id.item_news_up_title)
    TextView itemNewsUpTitle;
    @BindView(R.id.item_news_up_big_img)
    ImageView itemNewsUpBigImg;
    @BindView(R.id.multi_tag)
    TextView multiTag;
    @BindView(R.id.item_news_up_content)
    EllipsizeTextView itemNewsUpContent;
    @BindView(R.id.item_news_up_img)
    ImageView itemNewsUpImg;
    @BindView(R.id.toggle_btn)
    ToggleVoteButton toggleBtn;
    @BindView(R.id.normal_layout)
    RelativeLayout normalLayout;
    @BindView(R.id.review_text)
    TextView reviewText;
    @BindView(R.id.item_news_up_open)
    CheckBox itemNewsUpOpen;
    @BindView(R.id.tips)
    TextView tips;

    /**
     * The last entry given to bind(). The fragment reads it through getData() when a tagged view
     * is clicked.
     */
    private MineNewsFlashEntity entity;

    public MineNewsFlashHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_news_update, parent, listener, false);
        // Assigned here so that bind() and updateBigImage() attach the same listener the fragment
        // passed in.
        mClickListener = listener;
    }

    public MineNewsFlashEntity getData() {
        return entity;
    }

    @Override
    public void bind(final MineNewsFlashEntity data) {
        // A null entry leaves the row showing its previous content, and getData() keeps returning
        // the old entry.
        if (data == null) {
            return;
        }
        entity = data;
        // This row always uses the review layout: the normal layout and the vote button are hidden
        // and the status badge is shown.
        normalLayout.setVisibility(View.GONE);
        reviewText.setVisibility(View.VISIBLE);
        toggleBtn.setVisibility(View.GONE);
        itemNewsUpOpen.setChecked(data.isOpen);
        itemNewsUpOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isOpen ? R.drawable.ic_arrow_up : R.drawable
                .ic_arrow_down, 0);
        itemNewsUpOpen.setText(data.isOpen ? "收起" : "展开");
        itemNewsUpOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, !data.isOpen ? R.drawable.ic_arrow_down : R
                .drawable.ic_arrow_up, 0);

        // The status is cast to int. 0 is pending review (orange), 1 is approved (green) and 2 is
        // rejected (red). Only a rejected entry shows the tips view, and only when its reason is
        // non-empty.
        switch ((int) data.getStatus()) {
            case 0:
                reviewText.setText("待审核");
                tips.setVisibility(View.GONE);
                reviewText.setBackground(ResourceUtils.getDrawable(R.drawable.news_flash_check_review_orange));
                break;
            case 1:
                reviewText.setText("审核通过");
                tips.setVisibility(View.GONE);
                reviewText.setBackground(ResourceUtils.getDrawable(R.drawable.news_flash_check_review_green));
                break;
            case 2:
                reviewText.setText("审核未通过");
                if (!TextUtils.isEmpty(data.getReason())) {
                    tips.setVisibility(View.VISIBLE);
                    tips.setText(data.getReason());
                } else {
                    tips.setVisibility(View.GONE);
                }
                reviewText.setBackground(ResourceUtils.getDrawable(R.drawable.news_flash_check_review_red));
                break;
            default:
                break;
        }
        // Collapsed rows show two lines; expanded rows have no line limit.
        itemNewsUpContent.setMaxLines(data.isOpen ? Integer.MAX_VALUE : 2);
        itemNewsUpTime.setText(DateUtils.ts2HHmmForS2S(data.getCreated_at()));

        itemNewsUpTitle.setTextColor(ResourceUtils.getColor(R.color.color_262626));
        itemNewsUpTitle.setText(data.getTitle());
        // The URL is stored under a keyed tag, so it does not clash with the plain setTag(this)
        // below. The link span later reads the URL back by this key.
        itemNewsUpContent.setTag(R.id.item_news_up_content, data.getNews_url());
        final String suffix;
        String httpStr = null;
        // The link label depends on the URL type: product_url gives 相关文章, news_url gives 原文链接, and
        // any other type leaves it null, so the description is shown without a link.
        if (data.getNews_url_type().equals("product_url")) {
            httpStr = "相关文章";
        }
        if (data.getNews_url_type().equals("news_url")) {
            httpStr = "原文链接";
        }
        suffix = httpStr;
        // The measured string includes the label when there is one, so the toggle check below
        // measures the same text the view shows.
        final String content;
        if (!TextUtils.isEmpty(httpStr)) {
            setDescriptionText(itemNewsUpContent, data.getDescription(), false, suffix);
            content = data.getDescription() + suffix;

        } else {
            setDescriptionText(itemNewsUpContent, data.getDescription(), true, suffix);
            content = data.getDescription();
        }
        // Posted so that it runs after layout, when getWidth() is known, and after the rest of
        // bind(). The toggle shows when the one-line text width is more than two view widths, or
        // when there is a cover to expand. Example without a cover: width 500px and text 1100px
        // shows it; text 900px hides it.
        itemNewsUpContent.post(new Runnable() {
            @Override
            public void run() {
                TextPaint measurePaint = itemNewsUpContent.getPaint();
                int measuredWidth = (int) measurePaint.measureText(content);
                if (measuredWidth > itemNewsUpContent.getWidth() * 2 || !TextUtils.isEmpty(data.getCover())) {
                    itemNewsUpOpen.setVisibility(View.VISIBLE);
                } else {
                    itemNewsUpOpen.setVisibility(View.GONE);
                }
            }
        });

        // Decides whether the title gets the click listener, and shows the toggle when a cover
        // exists.
        updateBigImage(data);
        // The plain tag on all three views is this holder. The fragment casts it back to reach
        // getData() and getAdapterPosition().
        itemNewsUpContent.setTag(this);
        itemNewsUpTitle.setTag(this);
        itemNewsUpOpen.setTag(this);
        itemNewsUpContent.setOnClickListener(mClickListener);
        itemNewsUpOpen.setOnClickListener(mClickListener);
    }

    @Override
    public void bindLocal(MineNewsFlashEntity data, @NonNull List<Object> payloads) {
        if (data == null) {
            return;
        }
        for (Object payload : payloads) {
            if (payload.toString().equals(EXPAND_PAYLOAD)) {
                itemNewsUpOpen.clearAnimation();
                // Expanding fades the toggle in over 200ms and removes the line limit when the
                // animation starts. Collapsing cuts the text back to two lines at once.
                if (data.isOpen) {
                    //增加展开和收起动画
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(200);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            itemNewsUpContent.setMaxLines(Integer.MAX_VALUE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    itemNewsUpOpen.startAnimation(alphaAnimation);
                } else {
                    itemNewsUpContent.setMaxLines(2);
                    itemNewsUpOpen.setChecked(data.isOpen);
                    itemNewsUpOpen
                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isOpen ? R.drawable.ic_arrow_up : R
                                    .drawable.ic_arrow_down, 0);
                }
                itemNewsUpOpen.setText(data.isOpen ? "收起" : "展开");
                itemNewsUpOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isOpen ? R.drawable.ic_arrow_up : R
                        .drawable.ic_arrow_down, 0);
                // Shows or hides the cover to match the new isOpen.
                updateBigImage(data);
            }
        }
    }

    /**
     * 大图
     */
    private void updateBigImage(MineNewsFlashEntity data) {
        // Without a cover, the image is hidden and the title gets the click listener, so tapping
        // the title toggles the row. With a cover, the image is tagged with a one-element URL list
        // for the fragment's viewer and loaded with a rounded crop. The title's listener is then
        // removed, so only the content, toggle and image respond.
        multiTag.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getCover())) {
            itemNewsUpBigImg.setVisibility(View.GONE);
            itemNewsUpTitle.setOnClickListener(mClickListener);
        } else {
            List<String> urls = new ArrayList<>();
            urls.add(data.getCover());
            itemNewsUpBigImg.setTag(urls);
            // A cover always makes the toggle visible, because the cover itself stays hidden until
            // the row is expanded.
            itemNewsUpOpen.setVisibility(View.VISIBLE);
            itemNewsUpBigImg.setVisibility(View.VISIBLE);
            ImageLoader.instance().disCropRound(itemNewsUpBigImg.getContext(), data.getCover(), itemNewsUpBigImg,
                    true);
            itemNewsUpBigImg.setOnClickListener(mClickListener);
            // Overrides the VISIBLE set just above, so the cover shows only while the entry is
            // expanded.
            itemNewsUpBigImg.setVisibility(data.isOpen ? View.VISIBLE : View.GONE);
            itemNewsUpTitle.setOnClickListener(null);
        }
    }

    /**
     * 设置文章连接
     */
    private void setDescriptionText(TextView mTextView, String title, boolean isContinu, String suffix) {
        // With isContinu true, the plain description is set. Otherwise the suffix is appended as a
        // tappable link, coloured by NoUnderlineSpan and styled by NewsUpDateHttpText.
        if (mTextView == null) {
            return;
        }
        int htmlStartIndex;
        int htmlEndIndex;
        if (isContinu) {
            mTextView.setText(title);
            return;
        }
        String text = title + suffix;
        // The spans cover exactly the appended suffix. Example: the title "abcde" with a
        // 4-character suffix gives text of length 9, a start of 5 and an end of 9.
        htmlStartIndex = text.lastIndexOf(suffix);
        htmlEndIndex = text.length();
        // A transparent highlight stops the link area from flashing a colour when it is pressed.
        mTextView.setHighlightColor(ResourceUtils.getResources().getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view passed in is the TextView holding the span, so it reads the URL that
                // bind() stored under the item_news_up_content key. An empty URL does nothing.
                String url = (String) v.getTag(R.id.item_news_up_content);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                WebActivity.startWebActivity(mContext, url);
            }
        }), htmlStartIndex, htmlEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), htmlStartIndex, htmlEndIndex, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(KrApplication.getBaseApplication(), R.style.NewsUpDateHttpText),
                htmlStartIndex, htmlEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Adapts a View.OnClickListener to ClickableSpan. Its single onClick(View) serves as the
     * method of both types.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }

    /**
     * Keeps the UnderlineSpan type but draws the link in c_4285F4 without an underline. The lint
     * suppression covers this parcelable span having no CREATOR.
     */
    @SuppressLint("ParcelCreator")
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getResources().getColor(R.color.c_4285F4));
            ds.setUnderlineText(false);
        }
    }
}

/*
 * Shows a news-flash detail screen as a comment list whose rows come from CommentAdapter2, with
 * one extra row type, 5, that draws the flash itself through NewsFlashHeaderViewHolder. The
 * adapter only decides row types and the row count. The holder's bind fills in the title, time,
 * text with an optional trailing link, the author block and an image area chosen by the entity's
 * type, and it starts a request for the author's follow state. Follow clicks go through
 * checkFollow, which reads and writes the FocusItem that bind attaches to the entity, so the two
 * share that state.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.module.comment.CommentAdapter2;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.ImageShowActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class NewsFlashDetailAdapter extends CommentAdapter2 {

    /**
     * Compared in onCreateViewHolder2 against each item's own type field, so a header item must
     * carry type 5.
     */
    static final int HEADER_VIEW_TYPE = 5;

    /**
     * The click listener is passed on to CommentAdapter2 and also to each header holder.
     */
    NewsFlashDetailAdapter(Context context, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        super(context, true, listener, longClickListener);
    }

    @Override
    protected BaseViewHolder onCreateViewHolder2(ViewGroup group, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            return new NewsFlashHeaderViewHolder(mContext, group, clickListener);
        } else {
            return super.onCreateViewHolder2(group, viewType);
        }
    }

    @Override
    protected int getViewType(int position) {
        int specialViewType = -1;
        // The slot one past the last item gets type -1, which is the extra row counted by
        // getItemCountInner. With 3 items, positions 0 to 2 return their own type and position 3
        // returns -1.
        if (items != null && position == items.size()) {
            return specialViewType;
        } else {
            return items.get(position).type;
        }
    }

    @Override
    protected int getItemCountInner() {
        // No items gives no rows, and a single item gives one row with no extra slot. Otherwise
        // there is one more row than items, so 3 items give 4 rows.
        if (CollectionUtils.isEmpty(items)) return 0;
        if (items.size() == 1) return 1;
        return items.size() + 1;
    }

    static class NewsFlashHeaderViewHolder extends BaseViewHolder<NewsFlashEntity> {
        @BindView(R.id.title) TextView mTitleView;
        @BindView(R.id.time) TextView mTimeView;
        @BindView(R.id.content) TextView mContentView;
        @BindView(R.id.big_img) ImageView mBigImageView;
        @BindView(R.id.small) View mSmallView;
        @BindView(R.id.small_img) ImageView mSmallImageView;
        @BindView(R.id.small_title) TextView mSmallTitleView;
        @BindView(R.id.empty) View mEmptyView;
        @BindView(R.id.sofa) View mSofaView;
        @BindView(R.id.container_title) View container_title;

        @BindView(R.id.author_header_img)
        ImageView authorHeaderImg;
        @BindView(R.id.author_header_name)
        TextView authorHeaderName;
        @BindView(R.id.follow)
        TextView foloow;


        NewsFlashHeaderViewHolder(Context context, ViewGroup parent, View.OnClickListener itemClickListener) {
            super(context, R.layout.item_news_flash, parent, itemClickListener, false);
        }

        /**
         * Sends unfollow when isFavorite is true and follow otherwise, and sends nothing when
         * UserManager.goLogin returns true. On success it flips focusItem.follow_status, shows a
         * toast, updates the button and posts UPDATE_PERSONAL_INFO. On error the button and
         * focusItem stay as they were.
         */
        public void checkFollow(final TextView view, String itemId, boolean isFavorite, FocusItem focusItem) {
            if (UserManager.getInstance().goLogin(mContext)) return;
            if (isFavorite) {
                ApiManager.newsApi().unfollow("user", itemId)
                        .map(ResponseUtils.extractResponse())
                        .compose(RxSchedulers.switchSchedulers())
                        .subscribe(status -> {
                            focusItem.follow_status = false;
                            ToastUtils.showMessage(R.string.follow_cancel);
                            view.setActivated(false);
                            view.setText(R.string.follow_normal);
                            EventBus.getDefault()
                                    .post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                        }, throwable -> {
                        });
            } else {
                ApiManager.newsApi().follow("user", itemId)
                        .map(ResponseUtils.extractResponse())
                        .compose(RxSchedulers.switchSchedulers())
                        .subscribe(status -> {
                            focusItem.follow_status = true;
                            ToastUtils.showMessage(R.string.follow_activated);
                            view.setActivated(true);
                            view.setText(R.string.follow_activated);
                            EventBus.getDefault()
                                    .post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                        }, throwable -> {
                        });
            }
        }

        @Override
        public void bind(final NewsFlashEntity entity) {
            mTitleView.setText(entity.getTitle());
            mTimeView.setText(entity.getTime());
            // Both <br /> and <br/> become line breaks before display; empty content is left
            // untouched.
            String content = entity.getContent();
            String contentLink = entity.getLinkText();
            if (!TextUtils.isEmpty(content)) {
                content = content.replaceAll("<br />", "\n").replaceAll("<br/>", "\n");
            }
            // An empty link text means plain content only; setTextWithLink also decides whether
            // the content view is shown.
            setTextWithLink(mContentView, content, TextUtils.isEmpty(contentLink), contentLink);
            // The link span reads its URL from this tag when tapped, so the tag holds the link
            // itself, not the link text.
            mContentView.setTag(entity.getLink());

            // When the entity has comments, the title bar and the empty placeholder are hidden;
            // when it has none, both are shown.
            container_title.setVisibility(entity.hasComment() ? View.GONE : View.VISIBLE);
            mEmptyView.setVisibility(entity.hasComment() ? View.GONE : View.VISIBLE);
            mSofaView.setOnClickListener(mClickListener);
            // Read after setTextWithLink because that call may have hidden the content view; used
            // for the big-image padding below.
            boolean hasContent = mContentView.getVisibility() == View.VISIBLE;

            ImageLoader.instance().disCropCircle(mContext, entity.getUserImageUrl(), authorHeaderImg);
            authorHeaderName.setText(entity.getUserName());
            foloow.setOnClickListener(mClickListener);
            foloow.setTag(entity.user);
            // A new FocusItem is created on each bind and shared by the click lambda and the
            // status response, so both see the same follow_status.
            entity.focusItem = new FocusItem();
            // Replaces the mClickListener set above. follow_status is read at click time, so once
            // the status request has returned, a tap toggles from the loaded state.
            foloow.setOnClickListener(v -> checkFollow(foloow, entity.getAuthorUserID(), entity.focusItem.follow_status, entity.focusItem));
            authorHeaderImg.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(entity.getAuthorUserID())) {
                    UserHomeActivity.start(mContext, entity.getAuthorUserID());
                }
            });
            // Fills the follow button from the server; a failed request is shown as not following,
            // the same as a false status.
            ApiManager.newsApi().followStatus("user", entity.getAuthorUserID())
                    .map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(status -> {
                        foloow.setActivated(status.status);
                        entity.focusItem.follow_status = status.status;
                        foloow.setText(entity.focusItem.follow_status ? R.string.follow_activated : R.string.follow_normal);
                    }, throwable -> {
                        foloow.setActivated(false);
                        entity.focusItem.follow_status = false;
                        foloow.setText(R.string.follow_normal);
                    });
            // Type 2 shows the big image, type 1 shows the small linked post card, and any other
            // type shows neither.
            switch (entity.getType()) {
                case 2:
                    mBigImageView.setVisibility(View.VISIBLE);
                    if (hasContent) {
                        // Bottom padding of 15 dp separates visible text from the big image.
                        mContentView.setPadding(0, 0, 0, ResourceUtils.dp(15));
                    }
                    mSmallView.setVisibility(View.GONE);
                    // The first cover is displayed, and a tap opens the image viewer on the whole
                    // list at index 0. Without a list, the single cover is wrapped in a
                    // one-element list for the viewer.
                    if (!entity.getCover_list().isEmpty()) {
                        String cover = entity.getCover_list().get(0);
                        ImageLoader.instance().disCropRound(mContext, cover, mBigImageView, true);
                        mBigImageView.setOnClickListener(v -> mContext.startActivity(
                                ImageShowActivity.newInstance(mContext, entity.getCover_list(), 0, true)));
                    } else {
                        String cover = entity.getCover();
                        ImageLoader.instance().disCropRound(mContext, cover, mBigImageView, true);
                        final ArrayList<String> coverList = new ArrayList<>();
                        coverList.add(cover);
                        mBigImageView.setOnClickListener(v -> mContext.startActivity(
                                ImageShowActivity.newInstance(mContext, coverList, 0, true)));
                    }
                    break;
                case 1:
                    mBigImageView.setVisibility(View.GONE);
                    mSmallView.setVisibility(View.VISIBLE);
                    ImageLoader.instance().disCenterCrop(mContext, entity.getPostCover(), mSmallImageView);
                    mSmallTitleView.setText(entity.getPostTitle());
                    mSmallView.setTag(entity.getPostId());
                    // The post id is stored as the tag. Only an Integer tag opens the article, so
                    // a tap on a card with any other tag does nothing.
                    mSmallView.setOnClickListener(v -> {
                        Object tag = v.getTag();
                        if (tag instanceof Integer) {
                            ForSensor sensor = ForSensor.create("flashnews", "news_flash", null);
                            WebDetailActivity.start(mContext, "article", String.valueOf(tag), sensor);
                        }
                    });
                    break;
                default:
                    mBigImageView.setVisibility(View.GONE);
                    mSmallView.setVisibility(View.GONE);
                    break;
            }
        }

        private void setTextWithLink(TextView textView, String content, boolean noLink, String linkTxt) {
            if (textView == null) return;
            // Made visible first, because a recycled view may have been hidden by an earlier bind.
            textView.setVisibility(View.VISIBLE);
            if (noLink) {
                if (TextUtils.isEmpty(content)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(content);
                }
                return;
            }
            // The link text is appended to the content, or stands alone when the content is empty.
            // lastIndexOf finds the appended copy even if the content already contains the same
            // words. For content "abc" and link "more", the text becomes "abcmore" and the span
            // runs from 3 to 7.
            content = TextUtils.isEmpty(content) ? linkTxt : content + linkTxt;
            int startIndex = content.lastIndexOf(linkTxt);
            int endIndex = content.length();
            // A transparent highlight color keeps a pressed link from showing a colored
            // background.
            textView.setHighlightColor(ResourceUtils.getResources().getColor(android.R.color.transparent));
            SpannableString spannableString = new SpannableString(content);
            // The span hands the TextView to the listener, and that view's tag is the URL set in
            // bind; an empty tag ignores the tap.
            spannableString.setSpan(new Clickable(v1 -> {
                String link = (String) v1.getTag();
                if (TextUtils.isEmpty(link)) return;
                WebActivity.startWebActivity(mContext, link);
            }), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colors the link and removes its underline; the TextAppearanceSpan also applies the
            // NewsFlashDetailHttpText style to the same range.
            spannableString.setSpan(new NoUnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(KrApplication.getBaseApplication(), R.style.NewsFlashDetailHttpText),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // LinkMovementMethod routes taps to the ClickableSpan; without it the link would not
            // respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Adapts a View.OnClickListener to ClickableSpan, whose onClick has the same signature, so
         * one lambda serves as the span's action.
         */
        private static class Clickable extends ClickableSpan implements View.OnClickListener {
            private final View.OnClickListener listener;

            Clickable(View.OnClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        }

        @SuppressLint("ParcelCreator")
        private static class NoUnderlineSpan extends UnderlineSpan {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResourceUtils.getResources().getColor(R.color.c_4285F4));
                ds.setUnderlineText(false);
            }
        }
    }

}

/*
 * Feeds comment rows into a refresh/load-more list. It builds a comment-row holder per item and
 * pads each row by its position. Each holder fills a row from a CommentItem: avatar, name (with an
 * author suffix), time, text, an optional quoted parent comment, and the like count. Each holder
 * sets the item as the tag of the row, the avatar area and the like area, and gives all three the
 * same click listener. The host can therefore read the item back from v.getTag() in one shared
 * click handler. The long-click listener goes only on the whole row.
 */
package com.ixratia.app.module.news.newsComment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

@Deprecated
public class CommentAdapter extends BaseRefreshLoadMoreAdapter<CommentItem> {
    protected View.OnClickListener  clickListener;
    protected View.OnLongClickListener longClickListener;

    /**
     * Shortcut for the four-argument constructor with no header.
     */
    public CommentAdapter(Context context, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this(context, clickListener, longClickListener, false);
    }

    public CommentAdapter(
            Context context, View.OnClickListener clickListener, View.OnLongClickListener longClickListener, boolean hasHeader) {
        super(context, null, hasHeader);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Single place where holders are made. onCreateItemViewHolder passes it the light comment
     * layout, and a subclass can override it to use another layout or holder.
     */
    protected BaseViewHolder createCommentViewHolder(ViewGroup parent, @LayoutRes int layoutRes, int viewType) {
        return new CommentViewHolder(mContext, layoutRes, parent, clickListener, longClickListener);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        return createCommentViewHolder(parent, R.layout.item_comment_light, type);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder vh, int pos) {
        // Padding is applied after the base binding on every bind. Recycled rows move between
        // positions, so each row must be re-padded.
        super.onBindViewHolder(vh, pos);
        setItemPadding(vh, pos);
    }

    /**
     * Every row gets 15dp left and right and 12dp bottom. Only position 0 gets a 24dp top instead
     * of 12dp, which puts extra space above the first row.
     */
    protected void setItemPadding(BaseViewHolder vh, int pos) {
        int horizontalMargin = ResourceUtils.dp(15);
        int topMargin = ResourceUtils.dp(24);
        int bottomMargin = ResourceUtils.dp(12);
        if (pos == 0) {
            vh.itemView.setPadding(horizontalMargin, topMargin, horizontalMargin, bottomMargin);
        } else {
            vh.itemView.setPadding(horizontalMargin, bottomMargin, horizontalMargin, bottomMargin);
        }
    }

    /**
     * Row holder. It keeps the long-click listener itself because the base holder is given only
     * the click listener.
     */
    static class CommentViewHolder extends BaseViewHolder<CommentItem> {
        @BindView(R.id.avatar_container) View      mAvatarContainer;
        @BindView(R.id.avatar) ImageView           mAvatarView;
        @BindView(R.id.author) ImageView           mAuthorView;
        @BindView(R.id.name) TextView              mNameView;
        @BindView(R.id.time) TextView              mTimeView;
        @BindView(R.id.content) TextView           mContentView;
        @BindView(R.id.praise_container) View      mPraiseContainer;
        @BindView(R.id.praise) TextView            mPraiseView;
        @BindView(R.id.praise_count) TextView      mPraiseCountView;
        @BindView(R.id.reply_prefix) View          mReplyPrefixView;
        @BindView(R.id.reply_container) View       mReplyContainerView;
        @BindView(R.id.reply_name) TextView        mReplyNameView;
        @BindView(R.id.reply_content) TextView     mReplyContentView;
        private  View.OnLongClickListener longClickListener;

        CommentViewHolder(Context context, @LayoutRes int res, ViewGroup parent, View.OnClickListener clickListener,
                          View.OnLongClickListener longClickListener) {
            super(context, res, parent, clickListener, false);
            this.longClickListener = longClickListener;
        }

        @Override
        public void bind(CommentItem data) {
            // Avatar is loaded cropped to a circle.
            ImageLoader.instance().disCropCircle(mContext, data.getAvatar(), mAvatarView);
            boolean author = data.isAuthor();
            mAuthorView.setVisibility(author ? View.VISIBLE : View.GONE);

            String name = data.getName();
            if (author) {
                // The author's name is run through the author-suffix format string, the author
                // badge shows, and the name view is disabled.
                name = mContext.getString(R.string.comment_author_suffix, name);
            }
            mNameView.setText(name);
            mNameView.setEnabled(!author);
            mTimeView.setText(data.getTime());
            mContentView.setText(data.getContent());

            // Without a reply, both the reply prefix and the quoted block are hidden. Their texts
            // are still cleared in the else branch so a recycled row keeps no old reply.
            boolean hasReply = data.isHasReply();
            mReplyPrefixView.setVisibility(hasReply ? View.VISIBLE : View.GONE);
            mReplyContainerView.setVisibility(hasReply ? View.VISIBLE : View.GONE);
            if (hasReply) {
                // The parent counts as unavailable if it is deleted or forbidden. Then the reply
                // name is hidden and the quoted text is shown disabled.
                boolean deleteId = data.isDeleted() || data.isParentForbid();
                mReplyNameView.setVisibility(deleteId ? View.GONE : View.VISIBLE);
                mReplyNameView.setText(data.getReplyName());
                mReplyContentView.setEnabled(!deleteId);
                String parentState = data.getParentState();
                // A deleted parent wins over parentState. Any parentState other than these three
                // clears the reply text.
                if (data.isDeleted()) {
                    mReplyContentView.setText(mContext.getString(R.string.cmm_reply_delete));
                } else if ("reviewing".equals(parentState)) {
                    mReplyContentView.setText(mContext.getString(R.string.cmm_reviewing));
                } else if ("rejected".equals(parentState)) {
                    mReplyContentView.setText(mContext.getString(R.string.cmm_forbidden));
                } else if ("published".equals(parentState)) {
                    mReplyContentView.setText(data.getReplyContent());
                } else {
                    mReplyContentView.setText("");
                }
            } else {
                mReplyNameView.setText("");
                mReplyContentView.setText("");
            }
            mPraiseView.setActivated(data.isLike());
            // An empty or null count hides the count view entirely rather than showing blank text.
            String like = data.getLike();
            if (TextUtils.isEmpty(like)) {
                mPraiseCountView.setVisibility(View.GONE);
            } else {
                mPraiseCountView.setVisibility(View.VISIBLE);
                mPraiseCountView.setText(data.getLike());
            }
            // Count and like icon share the same activated state, so both show liked together.
            mPraiseCountView.setActivated(data.isLike());

            // Each clickable area carries the CommentItem as its tag. The shared click handler
            // tells areas apart by view id and recovers the comment from the tag.
            mPraiseContainer.setOnClickListener(mClickListener);
            mPraiseContainer.setTag(data);

            itemView.setOnClickListener(mClickListener);
            itemView.setOnLongClickListener(longClickListener);
            itemView.setTag(data);

            mAvatarContainer.setOnClickListener(mClickListener);
            mAvatarContainer.setTag(data);
        }
    }
}

/*
 * Binds a top-level comment row: avatar, name with author suffix and badge, like state and count,
 * time and text. The avatar container, name, like container and whole row are tagged with the
 * comment and share one click listener; the row also takes the id holder_content and the
 * long-click listener, which lets the fragment's onClick and onLongClick handle it. bind(Comment2)
 * sets contents and a padding chosen by whether the comment has replies; bind(Comment2, int) first
 * runs it, then overrides padding and background by position and sets the reply-to label.
 */
package com.ixratia.app.module.comment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class CommentHolder extends BaseViewHolder<Comment2> {

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.avatar_container) View avatar_container;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.author) View author;
    @BindView(R.id.praise) TextView praise;
    @BindView(R.id.praise_count) TextView praise_count;
    @BindView(R.id.praise_container) View praise_container;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.tv_parent) TextView tv_parent;

    private final View.OnLongClickListener longClickListener;
    /**
     * Set by the positional bind and never reset, so once a holder has been bound with a position,
     * later plain binds leave its padding alone.
     */
    private boolean isPositioned = false;

    public CommentHolder(Context context, ViewGroup parent, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(context, R.layout.holder_comment, parent, clickListener, false);
        this.longClickListener = longClickListener;
    }

    public CommentHolder(Context context, ViewGroup parent, @LayoutRes int resId, View.OnClickListener mClickListener, View.OnLongClickListener longClickListener) {
        super(context, resId, parent, mClickListener, false);
        this.longClickListener = longClickListener;
    }

    public void bind(Comment2 comment, int position) {
        bind(comment);
        isPositioned = true;
        // Position 0 is drawn on opaque white with 20dp padding top and bottom; later rows are
        // transparent with no bottom padding and 20dp on the right.
        if (position == 0) {
            itemView.setBackgroundColor(0xFFFFFFFF);
            itemView.setPadding(ResourceUtils.dp(15), ResourceUtils.dp(20), ResourceUtils.dp(15), ResourceUtils.dp(20));
        } else {
            itemView.setBackgroundColor(0);
            itemView.setPadding(ResourceUtils.dp(15), ResourceUtils.dp(20), ResourceUtils.dp(20), 0);
        }
        if (comment.answer_level_one == 0 && comment.parent != null && comment.parent.user != null) {
            tv_parent.setVisibility(View.VISIBLE);
            SpannableString span = new SpannableString(ResourceUtils.getString(R.string.comment_reply_prefix, comment.parent.user.name));
            // The color span covers index 3 to the end, so the formatted reply string must be at
            // least three characters long or setSpan throws.
            span.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_4285F4)), 3, span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_parent.setText(span);
            tv_parent.setTag(comment);
            tv_parent.setOnClickListener(mClickListener);
            return;
        }
        // Hidden otherwise so a recycled row never shows a stale reply label.
        tv_parent.setVisibility(View.GONE);
    }

    @Override public void bind(Comment2 comment) {
        if (comment == null) return;
        // With a null user the avatar and name are left as the recycled row had them.
        if (comment.user != null) {
            ImageLoader.instance().disCropCircle(mContext, comment.user.avatar_url, avatar);
            name.setText(comment.isAuthor() ? ResourceUtils.getString(R.string.comment_author_suffix, comment.getUserName()) : comment.getUserName());
        }
        author.setVisibility(comment.isAuthor() ? View.VISIBLE : View.GONE);
        name.setActivated(!comment.isAuthor());
        praise.setActivated(comment.isLike());
        // A zero count or missing counters hides the number instead of showing 0.
        if (comment.counters != null && comment.counters.like != 0) {
            praise_count.setVisibility(View.VISIBLE);
            praise_count.setText(String.valueOf(comment.counters.like));
        } else {
            praise_count.setVisibility(View.GONE);
        }

        time.setText(comment.created_at);
        content.setText(comment.content);
        praise_container.setTag(comment);
        praise_container.setOnClickListener(mClickListener);

        name.setTag(comment);
        name.setOnClickListener(mClickListener);
        avatar_container.setTag(comment);
        avatar_container.setOnClickListener(mClickListener);

        if (!isPositioned) {
            // Without replies the row gets no bottom padding; with replies it gets 12dp.
            if (CollectionUtils.isEmpty(comment.child)) {
                itemView.setPadding(ResourceUtils.dp(15), ResourceUtils.dp(20), ResourceUtils.dp(15), 0);
            } else {
                itemView.setPadding(ResourceUtils.dp(15), ResourceUtils.dp(20), ResourceUtils.dp(15), ResourceUtils.dp(12));
            }
        }
        // The fixed id is what sends taps on the row to the holder_content case in
        // CommentFragment2.onClick.
        itemView.setId(R.id.holder_content);
        itemView.setTag(comment);
        itemView.setOnClickListener(mClickListener);
        itemView.setOnLongClickListener(longClickListener);
    }
}

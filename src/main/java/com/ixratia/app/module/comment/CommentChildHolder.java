/*
 * Binds one reply row of a comment thread: the replier's name, colored and suffixed when they are
 * the author, an optional reply-to label naming the parent's user, and the reply text. The text,
 * the name and the row container all carry the comment as their tag and share one click listener,
 * so the listener reads the tag to know which reply was tapped; only the text also gets the
 * long-click listener. The background is a rounded shape for a first reply and a flat color for
 * later ones, color_F5F5F5 from the package constructor and color_0DFFFFFF from the public one,
 * which also takes its own layout.
 */
package com.ixratia.app.module.comment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

public class CommentChildHolder extends BaseViewHolder<Comment2> {

    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_content) TextView tv_content;
    @BindView(R.id.tv_parent) TextView tv_parent;
    @BindView(R.id.container_content_child) View container_content_child;
    private final View.OnLongClickListener longClickListener;
    /**
     * Fixed per constructor: false for the default layout, true when the caller supplies a layout
     * id.
     */
    private final boolean useTransparentBackground;

    CommentChildHolder(Context context, ViewGroup parent, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(context, R.layout.holder_comment_child, parent, clickListener, false);
        this.longClickListener = longClickListener;
        this.useTransparentBackground = false;
    }

    public CommentChildHolder(Context context, ViewGroup parent, @LayoutRes int resId, View.OnClickListener mClickListener, View.OnLongClickListener longClickListener) {
        super(context, resId, parent, mClickListener, false);
        this.longClickListener = longClickListener;
        this.useTransparentBackground = true;
    }

    @Override
    public void bind(Comment2 comment) {
        // A null comment or user clears the row's text, reply label, tags and click listeners
        // before returning.
        if (comment == null || comment.user == null) {
            tv_name.setText(null);
            tv_content.setText(null);
            tv_parent.setVisibility(View.GONE);
            tv_name.setTag(null);
            tv_content.setTag(null);
            container_content_child.setTag(null);
            tv_name.setOnClickListener(null);
            tv_content.setOnClickListener(null);
            tv_content.setOnLongClickListener(null);
            container_content_child.setOnClickListener(null);
            return;
        }
        tv_name.setTextColor(ResourceUtils.getColor(comment.isAuthor() ? R.color.c_F6A623 : R.color.c_4285F4));
        tv_name.setText(comment.isAuthor() ? ResourceUtils.getString(R.string.comment_author_suffix, comment.user.name) : comment.user.name);

        // The reply-to label shows only for a reply with answer_level_one equal to zero whose
        // parent and parent user are present; otherwise it is hidden so a recycled row doesn't
        // keep an old label.
        if (comment.answer_level_one == 0 && comment.parent != null && comment.parent.user != null) {
            tv_parent.setVisibility(View.VISIBLE);
            tv_parent.setText(ResourceUtils.getString(R.string.comment_reply_prefix, comment.parent.user.name));
        } else {
            tv_parent.setVisibility(View.GONE);
        }
        tv_content.setText(comment.content);
        tv_content.setTag(comment);
        tv_content.setOnClickListener(mClickListener);
        tv_content.setOnLongClickListener(longClickListener);

        if (comment.isFirstChild) {
            // The rect_comment drawable is cast to GradientDrawable so its fill can be recolored;
            // the cast fails if that resource is any other drawable type.
            GradientDrawable gd = (GradientDrawable) ResourceUtils.getDrawable(mContext, R.drawable.rect_comment);
            gd.setColor(useTransparentBackground ? ResourceUtils.getColor(R.color.color_0DFFFFFF) : ResourceUtils.getColor(R.color.color_F5F5F5));
            container_content_child.setBackgroundDrawable(gd);
        } else {
            container_content_child.setBackgroundColor(useTransparentBackground ? ResourceUtils.getColor(R.color.color_0DFFFFFF) : ResourceUtils.getColor(R.color.color_F5F5F5));
        }
        tv_name.setTag(comment);
        tv_name.setOnClickListener(mClickListener);
        container_content_child.setTag(comment);
        container_content_child.setOnClickListener(mClickListener);
    }
}

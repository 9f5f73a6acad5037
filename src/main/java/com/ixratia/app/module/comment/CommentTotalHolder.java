/*
 * Shows the row beneath a comment's replies, which links to all replies when the comment carries a
 * child_total_string. When it does not, the row hides its text and divider and takes no clicks. In
 * both cases the row gets a background rounded only at the bottom corners. Its color depends on
 * which constructor built the holder.
 */
package com.ixratia.app.module.comment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

/**
 * <B>创建描述</B>：查看全部回复ViewHolder<br/>
 */
public class CommentTotalHolder extends BaseViewHolder<Comment2> {

    @BindView(R.id.tv_look_all_reply) TextView tv_look_all_reply;
    @BindView(R.id.divider) View divider;

    /**
     * False for the default layout constructor and true for the one taking a custom layout id.
     */
    private final boolean translucentBackground;

    CommentTotalHolder(Context context, ViewGroup viewGroup, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_comment_total, viewGroup, onClickListener, false);
        translucentBackground = false;
    }

    @Override
    public void bind(Comment2 object) {
        if (object == null) {
            return;
        }
        // Listener and tag are cleared so a recycled row does not open replies for a comment it
        // showed before.
        if (TextUtils.isEmpty(object.child_total_string)) {
            tv_look_all_reply.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            itemView.setTag(null);
        } else {
            tv_look_all_reply.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tv_look_all_reply.setText(object.child_total_string);
            // The tag carries the comment, and the fixed view id tells the shared click listener
            // which kind of row was clicked.
            itemView.setTag(object);
            itemView.setId(R.id.holder_look_all_comments);
            itemView.setOnClickListener(mClickListener);
        }
        GradientDrawable d = (GradientDrawable) ResourceUtils.getDrawable(mContext, R.drawable.rect_262626);
        d.setColor(ResourceUtils.getColor(translucentBackground ? R.color.color_0DFFFFFF : R.color.color_F5F5F5));
        float r = ResourceUtils.dp(5);
        // GradientDrawable takes four x/y radius pairs: top-left, top-right, bottom-right,
        // bottom-left. Only the two bottom corners get the 5dp radius.
        d.setCornerRadii(new float[]{0, 0, 0, 0, r, r, r, r});
        itemView.setBackgroundDrawable(d);
    }

    public CommentTotalHolder(Context context, ViewGroup viewGroup, @LayoutRes int layoutId,
                              View.OnClickListener onClickListener) {
        super(context, layoutId, viewGroup, onClickListener, false);
        translucentBackground = true;
    }
}

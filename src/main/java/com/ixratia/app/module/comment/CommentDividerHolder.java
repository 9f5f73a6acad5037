/*
 * Binds a divider row whose only state is the divider_white view, shown when the CommentDivider
 * has isMarginTop set and hidden otherwise.
 */
package com.ixratia.app.module.comment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CommentDivider;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class CommentDividerHolder extends BaseViewHolder<CommentDivider> {

    @BindView(R.id.divider_white) View divider_white;

    CommentDividerHolder(Context context, ViewGroup parent) {
        super(context, R.layout.holder_comment_divider, parent);
    }

    public CommentDividerHolder(Context context, @LayoutRes int resId, ViewGroup parent) {

        super(context, resId, parent);
    }

    @Override public void bind(CommentDivider commentDivider) {
        // A null divider returns before touching the view, so a recycled row keeps its last
        // visibility.
        if (commentDivider == null) return;
        divider_white.setVisibility(commentDivider.isMarginTop ? View.VISIBLE : View.GONE);
    }
}

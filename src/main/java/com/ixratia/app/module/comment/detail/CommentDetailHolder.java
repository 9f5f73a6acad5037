/*
 * Draws the root comment row with the holder_comment_detail layout; CommentListAdapter uses it for
 * TYPE_DETAIL.
 */
package com.ixratia.app.module.comment.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.module.comment.CommentHolder;

class CommentDetailHolder extends CommentHolder {


    CommentDetailHolder(Context context, ViewGroup parent, View.OnClickListener clickListener,
            View.OnLongClickListener longClickListener) {
        super(context, parent, R.layout.holder_comment_detail, clickListener, longClickListener);
    }

    @Override
    public void bind(Comment2 data) {
        super.bind(data);
         // Set after super.bind, so zero padding replaces any padding applied during the parent's
         // binding.
         itemView.setPadding(0, 0, 0, 0);
    }
}

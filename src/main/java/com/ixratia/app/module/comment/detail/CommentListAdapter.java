/*
 * Chooses a row type for each position in the comment list and creates and binds the matching
 * holder with the fragment's click and long-click listeners.
 */
package com.ixratia.app.module.comment.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.module.comment.CommentHolder;
import com.ixratia.app.module.tabFound.holder.DividerHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;

class CommentListAdapter extends BaseRefreshLoadMoreAdapter<Comment2> {
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_COMMENT = 1;

    CommentListAdapter(Context context, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(context, true);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DETAIL:
                return new CommentDetailHolder(context, parent, clickListener, longClickListener);
            case TYPE_COMMENT:
                return new CommentHolder(context, parent, clickListener, longClickListener);
            default:
                // Any type other than TYPE_DETAIL or TYPE_COMMENT, including the -2 and -1 from
                // getItemType, gets a DividerHolder.
                return new DividerHolder(context, parent);
        }
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, Comment2 fastNews, int position) {
        // CommentDetailHolder binds with the item alone; every other holder is cast to
        // CommentHolder and also receives the position.
        if (viewHolder instanceof CommentDetailHolder) {
            ((CommentDetailHolder) viewHolder).bind(fastNews);
        } else {
            ((CommentHolder) viewHolder).bind(fastNews, position);
        }
    }

    @Override
    protected int getItemType(int position) {
        int type;
        // An empty or null list gives type -2. A list longer than five gives -1 at position
        // list.size(), one past the last item: with 8 items, position 8 is -1. Otherwise a
        // one-item list uses TYPE_DETAIL and larger lists use TYPE_COMMENT for every row.
        if (CollectionUtils.isEmpty(list)) {
            type = -2;
        } else if (list != null && list.size() > 5 && position == list.size()) {
            type = -1;
        } else {
            type = list.size() == 1 ? TYPE_DETAIL : TYPE_COMMENT;
        }
        return type;
    }
}

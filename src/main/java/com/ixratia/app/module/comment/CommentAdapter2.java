/*
 * Turns a list of CommonItem rows into comment-screen views: getViewType reads each row's type,
 * onCreateViewHolder2 maps that type to a holder, and bindData hands the row's object payload to
 * that holder's bind. The two listeners given at construction are passed into the holders that
 * take them, so taps and long presses on those rows go back to whoever built the adapter.
 */
package com.ixratia.app.module.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.holder.SmallImageHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class CommentAdapter2 extends BaseRefreshLoadMoreAdapter<CommonItem> {

    protected static final int TYPE_TITLE = 0;
    protected static final int TYPE_COMMENT = 1;
    protected static final int TYPE_CHILD = 2;
    protected static final int TYPE_TOTAL = 3;
    protected static final int TYPE_EXTRA = 4;
    protected static final int TYPE_FOOTER = 5;
    protected static final int TYPE_SMALL_IMAGE = 10;
    /**
     * Handed to the comment, total, child and small-image holders; the title and divider holders
     * get no listener.
     */
    protected final View.OnClickListener clickListener;
    protected final View.OnLongClickListener longClickListener;

    public CommentAdapter2(Context context, boolean loadMoreEnable, View.OnClickListener mClickListener, View.OnLongClickListener longClickListener) {
        super(context, loadMoreEnable);
        this.clickListener = mClickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Package-private variant that leaves the load-more setting to the base class's one-argument
     * constructor.
     */
    CommentAdapter2(Context context, View.OnClickListener mClickListener, View.OnLongClickListener longClickListener) {
        super(context);
        this.clickListener = mClickListener;
        this.longClickListener = longClickListener;
    }


    @Override
    protected int getViewType(int position) {
        // the position just past a list of more than five items is the load-more footer
        if (items != null && items.size() > 5 && position == items.size()) return -1;
        // For any other position the row's own type field decides; a value the switch below
        // doesn't list, such as TYPE_EXTRA or TYPE_FOOTER, gets a divider row.
        return items.get(position).type;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder2(ViewGroup parent, int type) {
        switch (type) {
            case TYPE_COMMENT:
                return new CommentHolder(context, parent, clickListener, longClickListener);
            case TYPE_TITLE:
                return new CommentTitleHolder(context, parent);
            case TYPE_TOTAL:
                return new CommentTotalHolder(context, parent, clickListener);
            case TYPE_CHILD:
                return new CommentChildHolder(context, parent, clickListener, longClickListener);
            case TYPE_SMALL_IMAGE:
                return new SmallImageHolder(context, parent, clickListener);
            default:
                return new CommentDividerHolder(context, parent);
        }
    }

    @Override public void bindData(BaseViewHolder holder, CommonItem commonItem, int position) {
        holder.bind(commonItem.object);
    }
}

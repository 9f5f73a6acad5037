/*
 * Lists the followed-content feed below a header row, and can collapse the whole list into one
 * not-logged-in row. Positions are offset by one for the header: position 0 binds the header
 * holder with null, and position p binds dataList[p - 1]. getDataCount reserves one more slot past
 * the data, which getItemKind reports as kind -1. setNotLogin switches getItemCount and
 * getItemViewType to a single TYPE_NOT_LOGIN row and redraws everything. onCreateViewHolder and
 * onBindViewHolder handle the not-logged-in and empty holders themselves and pass every other type
 * to the base class.
 */
package com.ixratia.app.module.tabHome.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.HomeFocus;
import com.ixratia.app.module.tabSubscribe.subscribeAlready.NotLoginViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

class HomeFocusAdapter extends BaseRefreshLoadMoreAdapter<HomeFocus> {

    private View.OnClickListener clickListener;
    /**
     * When true, the adapter shows exactly one row, the not-logged-in prompt, whatever dataList
     * holds.
     */
    private boolean showNotLogin = false;

    HomeFocusAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    void setNotLogin(boolean showNotLogin) {
        this.showNotLogin = showNotLogin;
        notifyDataSetChanged();
    }

    @Override
    public void addToLast(List<HomeFocus> list) {
        if (CollectionUtils.isEmpty(list) || dataList == null) {
            return;
        }
        // The start is shifted by one for the header row: with 3 items at positions 1 to 3, adding
        // 2 reports an insert of size 2 starting at 4.
        notifyItemRangeInserted(dataList.size() + 1, list.size());
        dataList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return showNotLogin ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showNotLogin ? TYPE_NOT_LOGIN : super.getItemViewType(position);
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        if (position == 0) {
            // 头布局
            holder.bind(null);
        } else {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            // Undoes the header offset, so position 1 maps to dataList index 0.
            int index = position - 1;
            HomeFocus data = dataList.get(index);
            if (data == null) {
                return;
            }
            bindData(holder, data, index);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof HomeFocusEmptyHolder) {
            holder.bind(emptyData);
        } else if (holder instanceof NotLoginViewHolder) {
            holder.bind(ResourceUtils.getString(R.string.home_focus_not_login));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NOT_LOGIN) {
            return new NotLoginViewHolder(mContext, parent, clickListener);
        } else if (viewType == TYPE_EMPTY) {
            return new HomeFocusEmptyHolder(mContext, parent, clickListener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected BaseViewHolder createHeaderOrItemHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FocusHeaderHolder(mContext, parent, clickListener);
        }
        return new HomeFocusHolder(mContext, parent, clickListener);
    }

    @Override
    protected int getItemKind(int position) {
        // No header or item kind applies at or past position size + 1, so -1 is returned there.
        if (dataList != null && position >= (dataList.size() + 1)) {
            return -1;
        }
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }


    /**
     * Must stay distinct from TYPE_HEADER and TYPE_ITEM, because onCreateViewHolder tests for this
     * value before delegating header and item types.
     */
    private static final int TYPE_NOT_LOGIN = 2;

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    @Override
    protected int getDataCount() {
        // An empty or null list counts as zero rows, so the header is not shown either.
        if (CollectionUtils.isEmpty(dataList)) {
            return 0;
        }
        // 多一个头 View
        return 1 + dataList.size() + 1;
    }
}

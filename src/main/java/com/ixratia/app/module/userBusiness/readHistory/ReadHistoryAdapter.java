/*
 * Adapter for the reading-history list that adds sticky date headers: each item carries a headerId
 * and headerTitle, and rows sharing a headerId are grouped under one DateViewHolder header. Item
 * rows are ReadHistoryHolder instances that forward clicks to the listener given at construction.
 */
package com.ixratia.app.module.userBusiness.readHistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.user.Reads;
import com.ixratia.app.module.tabHome.newsLatest.DateViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

class ReadHistoryAdapter extends BaseRefreshLoadMoreAdapter<Reads.Read>
        implements StickyRecyclerHeadersAdapter<DateViewHolder> {

    private View.OnClickListener clickListener;

    ReadHistoryAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ReadHistoryHolder(context, parent, clickListener);
    }

    // StickHead
    @Override public long getHeaderId(int position) {
        // The header id comes straight from the item; an out-of-range position or a null item is
        // logged and yields -1 instead of crashing.
        try {
            Reads.Read data = items.get(position);
            return data.headerId;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return -1;
    }

    /**
     * Reads the same item as getHeaderId so the header text matches the grouping; on failure the
     * error is logged and the header keeps whatever it showed before.
     */
    @Override public void onBindHeaderViewHolder(DateViewHolder holder, int position) {
        try {
            Reads.Read data = items.get(position);
            holder.bind(data.headerTitle);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override public DateViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateViewHolder(context, parent);
    }

}

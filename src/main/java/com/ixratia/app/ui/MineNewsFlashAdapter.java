/*
 * Backs a refresh/load-more list of news-flash entities and supplies sticky date headers for it.
 * Rows that share a headerId are grouped under one header, and that header's title is taken from
 * the entity at the header's position. A row bound with payloads gets a partial refresh from its
 * holder. Any other row goes through the base adapter's full bind.
 */
package com.ixratia.app.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.MineNewsFlashEntity;
import com.ixratia.app.module.tabHome.newsLatest.DateViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

class MineNewsFlashAdapter extends BaseRefreshLoadMoreAdapter<MineNewsFlashEntity> implements StickyRecyclerHeadersAdapter<DateViewHolder> {

    private View.OnClickListener clickListener;

    public MineNewsFlashAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MineNewsFlashHolder(context, parent, clickListener);
    }

    @Override
    public long getHeaderId(int position) {
        // If the position is past the list (for example a footer row), the exception is caught and
        // logged, and -1 is returned instead of crashing the decoration.
        try {
            return list.get(position).headerId;
        } catch (Exception e) {
            Logger.e(e.toString());
            return -1;
        }
    }

    @Override
    public DateViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateViewHolder(context, parent);
    }

    @Override
    public void onBindHeaderViewHolder(DateViewHolder holder, int position) {
        try {
            // The header title comes from the entity at this position. A failing lookup is only
            // logged, so the holder keeps whatever it showed before.
            holder.bind(list.get(position).headerTitle);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // The payload path applies only to news-flash rows that have payloads. Empty payloads, or
        // other holder types such as placeholders, fall back to the two-argument bind.
        if (!payloads.isEmpty() && holder instanceof MineNewsFlashHolder) {
            holder.bindByPayloads(list.get(position), payloads);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

}

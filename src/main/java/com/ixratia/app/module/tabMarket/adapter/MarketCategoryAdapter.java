/*
 * Shows an array of category strings as item_mark_category rows. A tap on a row's title passes its
 * position to an optional OnItemClickListener.
 */
package com.ixratia.app.module.tabMarket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;

public class MarketCategoryAdapter extends RecyclerView.Adapter<MarketCategoryAdapter.ViewHolder> {

    private Context context;
    /**
     * The array is kept as passed, and getItemCount reads its length on every call.
     */
    private String[] categories;
    /**
     * May be null, and taps are then ignored. It is read at tap time, so a listener set after
     * binding still receives taps.
     */
    private OnItemClickListener onItemClick;

    public MarketCategoryAdapter(Context context, String[] categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    public OnItemClickListener getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String data = categories[position];
        holder.title.setText(data);
        // A new listener is set on each bind and captures that bind's position, so a recycled
        // holder reports its current row.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketCategoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mark_category, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * Receives the adapter position of the title that was tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}

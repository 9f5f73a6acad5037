/*
 * Lists MarketBean titles in item_market_detail_left_rv rows and sends row taps to the fragment's
 * fileTitleData with the row index. setNewData replaces the list and addMoreData appends to it.
 * Both then refresh the whole list.
 */
package com.ixratia.app.module.tabMarket.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.bean.MarketBean;
import com.ixratia.app.module.tabMarket.MarketDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class MarketDetailLeftAdapter extends RecyclerView.Adapter<MarketDetailLeftAdapter.ViewHolder> {

    private List<MarketBean> data;
    private Context context;
    private LayoutInflater inflater;
    private MarketDetailFragment fragment;

    public MarketDetailLeftAdapter(Context context, MarketDetailFragment fragment) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        data = new ArrayList<>();
    }

    /**
     * A null batch is ignored. A list left null by setNewData(null) is recreated first, so
     * appending 10 beans to 20 gives 30 rows.
     */
    public void addMoreData(List<MarketBean> moreData) {
        if (moreData != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(data.size(), moreData);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list is stored as given, not copied, and a null list makes the count zero.
     */
    public void setNewData(@Nullable List<MarketBean> news) {
        data = news;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarketBean marketBean = data.get(position);
        holder.titleView.setText(marketBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right adapter makes the same call, so a tap in either column reaches the
                // fragment with the same row index.
                fragment.fileTitleData(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_market_detail_left_rv, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view);
        }
    }
}

/*
 * Shows market price rows for a MarketBean list. The sign of the percent change picks green or red
 * for every text field in the row, and prices are shown with a ¥ prefix. The list is handled as in
 * the left adapter: replaced by setNewData or appended by addMoreData, and each change refreshes
 * the whole list.
 */
package com.ixratia.app.module.tabMarket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.bean.MarketBean;
import com.ixratia.app.module.tabMarket.MarketDetailFragment;
import com.ixratia.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketDetailRightAdapter extends RecyclerView.Adapter<MarketDetailRightAdapter.ViewHolder> {

    private List<MarketBean> data;
    private Context context;
    private LayoutInflater inflater;
    private MarketDetailFragment fragment;

    public MarketDetailRightAdapter(Context context, MarketDetailFragment fragment) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        data = new ArrayList<>();
    }

    /**
     * A null batch is ignored. A null list is recreated before the batch is appended at its end.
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
     * The list is kept as given, and null gives an empty list.
     */
    public void setNewData(@Nullable List<MarketBean> news) {
        data = news;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarketBean marketBean = data.get(position);
        String color = "";
        // The "%" is stripped before parsing. "2.5%" gives 2.5 and shows "+2.5%" in green, "0%"
        // shows "+0%" in green, and "-1.2%" keeps its own minus sign and turns red. Text that is
        // not a number makes Float.parseFloat throw NumberFormatException.
        if (Float.parseFloat(marketBean.getPercent_change().replace("%", "")) >= 0) {
            holder.tvFour.setText("+" + marketBean.getPercent_change());
            color = "#4FAE4C";
        } else {
            holder.tvFour.setText(marketBean.getPercent_change());
            color = "#D94A3B";
        }
        // All five fields share the color chosen from the percent change, including the price and
        // volume fields.
        holder.tvOne.setTextColor(Color.parseColor(color));
        holder.tvTwo.setTextColor(Color.parseColor(color));
        holder.tvThree.setTextColor(Color.parseColor(color));
        holder.tvFour.setTextColor(Color.parseColor(color));
        holder.tvFive.setTextColor(Color.parseColor(color));
        // Any "%" is removed from the price strings before NumberFormatUtils.formatPrice sees
        // them.
        holder.tvOne.setText("¥" + NumberFormatUtils.formatPrice(marketBean.getCNY_newest().replace("%", "")));
        holder.tvTwo.setText("¥" + NumberFormatUtils.formatPrice(marketBean.getCNY_highest().replace("%", "")));
        holder.tvThree.setText("¥" + NumberFormatUtils.formatPrice(marketBean.getCNY_lowest().replace("%", "")));
        holder.tvFive.setText(NumberFormatUtils.formatPrice(marketBean.getVol().replace("%", ""), true));
        // These three fields are filled and then hidden, so only tvOne's price and tvFour's change
        // show.
        holder.tvTwo.setVisibility(View.GONE);
        holder.tvFive.setVisibility(View.GONE);
        holder.tvThree.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row index to the same fragment method as the left adapter.
                fragment.fileTitleData(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_market_detail_right_rv, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Holds the five text fields found by the tv_one to tv_five ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvOne;
        public TextView tvTwo;
        public TextView tvThree;
        public TextView tvFour;
        public TextView tvFive;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOne = itemView.findViewById(R.id.tv_one);
            tvTwo = itemView.findViewById(R.id.tv_two);
            tvThree = itemView.findViewById(R.id.tv_three);
            tvFour = itemView.findViewById(R.id.tv_four);
            tvFive = itemView.findViewById(R.id.tv_five);
        }
    }
}

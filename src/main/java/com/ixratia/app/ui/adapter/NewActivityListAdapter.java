/*
 * Shows a list of activities, each with a cover, a title and a status label taken from that item's
 * own activity_status. Only tapping the cover opens the activity's detail page, and it passes
 * related-article tracking info.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MyActivityBean;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.bumptech.glide.Glide;
import com.odaily.news.R;

import java.util.ArrayList;

public class NewActivityListAdapter extends RecyclerView.Adapter<NewActivityListAdapter.NewActivityViewHolder> {
    private Context context;
    private ArrayList<MyActivityBean.DataBean.ItemsBean> items;

    public NewActivityListAdapter(Context context, ArrayList<MyActivityBean.DataBean.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewActivityViewHolder holder, int position) {
        if (!TextUtils.isEmpty(items.get(position).getCover())) {
            Glide.with(context).load(items.get(position).getCover()).into(holder.cover);
        } else {
            // Clears the image so a recycled holder does not keep the previous row's cover when
            // this item has none.
            holder.cover.setImageDrawable(null);
        }
        holder.title.setText(items.get(position).getTitle());
        // "starting" shows in progress and any other non-empty status shows ended. An empty status
        // clears the label.
        if (!TextUtils.isEmpty(items.get(position).getActivity_status())) {
            if ("starting".equals(items.get(position).getActivity_status())) {
                holder.stateText.setText("进行中");
            } else {
                holder.stateText.setText("已结束");
            }
        } else {
            holder.stateText.setText("");
        }
        // Only the cover is clickable. The listener is replaced on every bind and uses the
        // position captured at that bind.
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForSensor forSensor = ForSensor.create("article", "related_article", null);
                WebDetailActivity.start(context, "activity-details", items.get(position).getId() + "", forSensor);
            }
        });
    }

    @NonNull
    @Override
    public NewActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_activity_list_layout, parent, false);
        return new NewActivityViewHolder(view);
    }

    class NewActivityViewHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView title;
        private final TextView stateText;

        public NewActivityViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_activity_image);
            title = itemView.findViewById(R.id.tx_activity_title);
            stateText = itemView.findViewById(R.id.tx_activity_state);
        }
    }
}

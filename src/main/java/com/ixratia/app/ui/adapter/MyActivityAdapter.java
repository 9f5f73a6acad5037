/*
 * Shows a list of activities, each with a title, a cover image and a status label; tapping a row
 * opens the activity's detail page. The status label comes from one adapter-wide state string, not
 * from the item, so every row bound after a setmState call shows the same label.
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

public class MyActivityAdapter extends RecyclerView.Adapter<MyActivityAdapter.MyActivityViewHolder> {
    private Context context;
    private ArrayList<MyActivityBean.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Empty until setmState is called. Only "online" gives the in-progress label; any other value,
     * including empty, gives the ended label.
     */
    private String state = "";

    public MyActivityAdapter(Context context, ArrayList<MyActivityBean.DataBean.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setmState(String s) {
        this.state = s;
    }

    @Override
    public void onBindViewHolder(@NonNull MyActivityViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // The cover is loaded only when its URL is non-empty; otherwise the image view is cleared.
        if (!TextUtils.isEmpty(items.get(position).getCover())) {
            Glide.with(context).load(items.get(position).getCover()).into(holder.cover);
        } else {
            Glide.with(context).load((String) null).into(holder.cover);
        }
        // The literal comes first, so a null state from setmState gives false instead of throwing.
        if ("online".equals(state)) {
            holder.stateText.setText("进行中");
        } else {
            holder.stateText.setText("已结束");
        }
        // The click opens the "activity-details" route with the item id as a string and
        // related-article tracking info. It uses the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForSensor forSensor = ForSensor.create("article", "related_article", null);
                WebDetailActivity.start(context, "activity-details", items.get(position).getId() + "", forSensor);
            }
        });
    }

    @NonNull
    @Override
    public MyActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_activity_layout, parent, false);
        return new MyActivityViewHolder(view);
    }

    class MyActivityViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView cover;
        private final TextView stateText;

        public MyActivityViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tx_activity_title);
            cover = itemView.findViewById(R.id.iv_activity_image);
            stateText = itemView.findViewById(R.id.tx_activity_state);
        }
    }
}

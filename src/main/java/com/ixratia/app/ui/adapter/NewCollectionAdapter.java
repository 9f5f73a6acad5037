/*
 * Shows the user's favorites, each with a title, a cover, a play icon for videos, and a time text
 * formatted from updated_at. Every row has a divider except the last. Tapping a row opens the
 * "article" route for type "post" and the "video" route for any other type, with the favorite's id
 * as a string.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.user.NewFavoritesBean;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.PublishDateUtils;
import com.odaily.news.R;

import java.util.ArrayList;

public class NewCollectionAdapter extends RecyclerView.Adapter<NewCollectionAdapter.NewCollectionViewHolder> {
    private Context context;
    private ArrayList<NewFavoritesBean.DataBean.ItemsBean> items;
    private String state = "";

    public NewCollectionAdapter(Context context, ArrayList<NewFavoritesBean.DataBean.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setmState(String Power_Low_State) {
        this.state = Power_Low_State;
    }

    @Override
    public void onBindViewHolder(@NonNull NewCollectionViewHolder holder, int position) {
        //标题  为null 会发生崩溃！
        holder.title.setText("");
        holder.cover.setImageDrawable(null);
        if (items.get(position).getFavoritable_data() != null) {
            // Title and cover are set only when both the favoritable data and its template info
            // are present. In that case template_cover must hold at least one entry, and its first
            // entry is used as the cover.
            if (items.get(position).getFavoritable_data().getTemplate_info() != null) {
                holder.title.setText(items.get(position).getFavoritable_data().getTemplate_info().getTemplate_title());
                //图片
                ImageLoader.instance().disCropRound(context, items.get(position).
                        getFavoritable_data().getTemplate_info().getTemplate_cover().get(0), holder.cover, false);
            }
        }
        // favoritable_type must be non-null here and at the play-icon check below, because equals
        // is called on it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForSensor forSensor = ForSensor.create("scheme", "related_article", null);
                if (items.get(position).getFavoritable_type().equals("post")) {
                    WebDetailActivity.start(context, "article",
                            items.get(position).getFavoritable_id() + "", forSensor);
                } else {
                    WebDetailActivity.start(context, "video",
                            items.get(position).getFavoritable_id() + "", forSensor);
                }

            }
        });
        //ic
        if (items.get(position).getFavoritable_type().equals("video")) {
            // Reached only for type "video". Every other type takes the GONE branch, which also
            // frees the icon's space.
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        //判断是否为最后一个
        if (position == items.size() - 1) {
            // Hides the divider under the last row only; with 5 items, position 4 gets GONE. If
            // rows are appended later, the former last row keeps its hidden divider until it is
            // bound again.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The time text is formatted by PublishDateUtils from the item's updated_at value, not
        // from its publish date.
        holder.description.setText(PublishDateUtils.getPublishedTime(items.get(position).getUpdated_at()));

    }

    @NonNull
    @Override
    public NewCollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_collection_layout, parent, false);
        return new NewCollectionViewHolder(view);
    }

    class NewCollectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView description;
        private final ImageView cover;
        private final ImageView playIcon;
        private final View divider;

        public NewCollectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            cover = itemView.findViewById(R.id.iv_news_title_iamge);
            playIcon = itemView.findViewById(R.id.iv_play_ic);
            divider = itemView.findViewById(R.id.my_line);
            description = itemView.findViewById(R.id.tv_description);
        }
    }
}

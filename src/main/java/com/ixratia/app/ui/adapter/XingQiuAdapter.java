/*
 * Shows a list of post titles. Tapping a row that has a title opens that post's detail page
 * through ContentUtils, using its post_id. A row with an empty title shows blank text and has no
 * click listener.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.ixratia.app.entity.bean.ChoicenessBean;
import com.ixratia.app.navigation.ContentUtils;
import com.odaily.news.R;

import java.util.ArrayList;

public class XingQiuAdapter extends RecyclerView.Adapter<XingQiuAdapter.XingQiuViewHolder> {
    private Context context;
    private ArrayList<ChoicenessBean> items;

    public XingQiuAdapter(Context context, ArrayList<ChoicenessBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull XingQiuViewHolder holder, int position) {
        if (items.size() > 0) {
            // An empty title also clears the click listener, so a recycled holder cannot open the
            // post of a row it showed earlier.
            if (!TextUtils.isEmpty(items.get(position).getTitle())){
                holder.title.setText(items.get(position).getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the "post" detail for the item's post_id converted to a string,
                        // with no tracking info.
                        ContentUtils.startEntityDetail(context, "post", items.get(position).getPost_id() + "", null);
                    }
                });
            } else {
                holder.title.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public XingQiuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_xingqiu_layout, parent, false);
        return new XingQiuViewHolder(view);
    }

    class XingQiuViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        public XingQiuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tx_xingqiu_titles);
        }
    }
}

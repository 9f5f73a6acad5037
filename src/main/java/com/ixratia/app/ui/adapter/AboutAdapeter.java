/*
 * Shows a list of key/value rows for the about page. Tapping a value copies the text currently
 * shown in that view to the clipboard and shows a confirmation toast. The adapter keeps the list
 * reference it was given, so changes to that list appear only after the adapter is notified.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.ixratia.app.model.AboutBean;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.app.utils.ToastUtils;
import com.odaily.news.R;

import java.util.ArrayList;

public class AboutAdapeter extends RecyclerView.Adapter<AboutAdapeter.AboutViewHolder> {
    private Context context;
    private ArrayList<AboutBean.DataBean.ItemsBean> items;

    public AboutAdapeter(Context context, ArrayList<AboutBean.DataBean.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AboutViewHolder holder, int position) {
        holder.keyText.setText(items.get(position).getAbout_us_key());
        holder.valueText.setText(items.get(position).getAbout_us_value());
        // A new listener is set on every bind and replaces the one for the row this holder showed
        // before. It reads the text from the view at tap time rather than from the list.
        holder.valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.toCopy(context, holder.valueText.getText().toString());
                ToastUtils.showMessage(R.string.about_action_copy);
            }
        });
    }

    @NonNull
    @Override
    public AboutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.about_item_layout, parent, false);
        return new AboutViewHolder(v);
    }

    class AboutViewHolder extends RecyclerView.ViewHolder {
        private final TextView keyText;
        private final TextView valueText;

        public AboutViewHolder(View itemView) {
            super(itemView);
            // Binds the key and value text views of one inflated row.
            keyText = itemView.findViewById(R.id.ad);
            valueText = itemView.findViewById(R.id.tx_ad_value);
        }
    }
}

/*
 * Feeds hot-search entries to an AdapterView. Each row is a freshly inflated item_search_hot
 * showing the entry's symbol and tagged with it.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MarketSearchHot;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends BaseAdapter {

    /**
     * After construction this is the caller's own list, not a copy, so setData also clears and
     * refills the caller's list.
     */
    private List<MarketSearchHot> hotWords = new ArrayList<>();

    private Context context;

    public SearchHotAdapter(Context context, @NonNull List<MarketSearchHot> hotWords) {
        this.context = context;
        this.hotWords = hotWords;
    }

    @Override
    public int getCount() {
        return hotWords.size();
    }

    @Override
    public Object getItem(int position) {
        return hotWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
        String name = hotWords.get(position).getSymbol();
        if (TextUtils.isEmpty(name)) return null;
        TextView view_text = view.findViewById(R.id.keyword);
        view_text.setText(name);
        // The tag carries the symbol, so it can be read back from the view with getTag.
        view.setTag(name);
        return view;
    }


    /**
     * Does not notify the view, so the caller must call notifyDataSetChanged afterwards for the
     * change to show.
     */
    public void setData(@NonNull List<MarketSearchHot> list) {
        hotWords.clear();
        hotWords.addAll(list);
    }
}

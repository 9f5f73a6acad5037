/*
 * Turns a list of Hots.Hot entries into list rows through BaseAdapter, with each row showing the
 * entry's keyword.
 */
package com.ixratia.app.module.tabHome.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.search.Hots;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<Hots.Hot> data = new ArrayList<>();

    public SearchHistoryAdapter(Context context, @NonNull List<Hots.Hot> data) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so clearData and setData change that same
        // list.
        this.data = data;
    }

    /**
     * Empties the list without notifying anyone; call notifyDataSetChanged afterwards for the rows
     * to disappear.
     */
    public void clearData() {
        data.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
        String history = data.get(position).getKeyword();
        TextView tv = view.findViewById(R.id.item_history);
        tv.setText(history);
        // The row's tag is the keyword text, so code holding the row view can read the term
        // without going through the adapter.
        view.setTag(history);
        return view;
    }

    public void setData(@NonNull List<Hots.Hot> data) {
        this.data.clear();
        this.data.addAll(data);
    }
}

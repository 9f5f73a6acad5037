/*
 * Adapter for history words that keeps every entry but displays at most the first five. New
 * entries go in at the front. setList replaces the list and addList appends to it, and both clear
 * hasNoMore.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.HisWords;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.HisViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HisAdapter extends BaseListAdapter {
    private static final int DEFAULT_VIEW_TYPE = 0;
    private List<HisWords> words = new ArrayList<>();
    private View.OnClickListener clickListener;

    public HisAdapter(Context context, boolean isLoading, View.OnClickListener listener) {
        super(context, isLoading);
        clickListener = listener;
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new HisViewHolder(context, parent, clickListener);
    }

    @Override
    protected int getDataCount() {
        // For example, with eight words the count is 5, so positions 5 to 7 are never bound.
        return words.size() <= 5 ? words.size() : 5;
    }

    @Override
    protected int getDataViewType(int position) {
        return DEFAULT_VIEW_TYPE;
    }

    public void add(HisWords list) {
        // Inserting at index 0 pushes the entry that was fifth out of view. Duplicates are not
        // checked.
        words.add(0, list);
        notifyDataSetChanged();
    }

    public void addList(List<HisWords> his) {
        // A null or empty argument adds nothing but still refreshes the list.
        hasNoMore = false;

        if (his != null && his.size() != 0) {
            this.words.addAll(his);
        }
        notifyDataSetChanged();
    }

    public boolean emtypList() {
        // This reports true only when there are no words.
        return getDataCount() == 0;
    }

    public int getCount() {
        // Because the count is capped, this returns at most 5 even when more words are stored.
        return getDataCount();
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        holder.bind(words.get(position));
    }

    public void remove(HisWords list) {
        // remove drops the first entry that is equal to the argument.
        this.words.remove(list);
        notifyDataSetChanged();
    }

    public void setList(List<HisWords> his) {
        hasNoMore = false;
        words.clear();
        if (his != null && his.size() != 0) {
            words.addAll(his);
        }
        notifyDataSetChanged();
    }
}

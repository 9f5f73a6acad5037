/*
 * Lists search results whose item_type chooses the holder: 1 gives a SearchHeaderViewHolder, and 0
 * or any other value gives a SearchViewHolder. setList replaces the results and sets the empty
 * state from whether any arrived, while addList appends a page. A non-empty list shows one extra
 * position after its entries. keyword is handed to each SearchViewHolder just before it binds.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.SearchInfo;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.SearchHeaderViewHolder;
import com.ixratia.app.ui.holder.SearchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseListAdapter {

    // View Type
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    /**
     * Message for the empty state; setList passes it in both the empty and the non-empty case.
     */
    public static final String EMPTY_MESSAGE = "要不…换个关键词试试？";
    private List<SearchInfo> infos = new ArrayList<>();

    private View.OnClickListener clickListener;

    public String keyword;

    public SearchAdapter(Context context, boolean isAttach, View.OnClickListener clickListener) {
        super(context, isAttach);
        this.clickListener = clickListener;
    }

    @Override
    protected int getDataCount() {
        // Example: 5 results give 6 positions. Positions 0 to 4 bind entries, and position 5 gets
        // -5 from getDataViewType.
        return infos.size() == 0 ? 0 : infos.size() + 1;
    }

    public void add(SearchInfo info) {
        infos.add(info);
        this.notifyDataSetChanged();
    }

    public void addList(List<SearchInfo> infos) {
        // hasNoMore is reset even when the new batch is empty.
        hasNoMore = false;
        if (infos != null && infos.size() != 0) {
            this.infos.addAll(infos);
        }
        this.notifyDataSetChanged();
    }

    public boolean emtypList() {
        // True only when no entries are held; the extra position is not counted.
        return getCount() == 0;
    }

    public int getCount() {
        return infos.size();
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        // keyword is set before bind so the holder sees the current search term for this row.
        if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).keyword = keyword;
        }
        holder.bind(this.infos.get(position));
    }

    public void remove(SearchInfo info) {
        this.infos.remove(info);
        this.notifyDataSetChanged();
    }

    @Override
    public void reset() {
        this.infos.clear();
        this.notifyDataSetChanged();
    }

    public void setList(List<SearchInfo> infos) {
        hasNoMore = false;
        this.infos.clear();
        if (infos != null && infos.size() != 0) {
            setEmpty(false, EMPTY_MESSAGE);
            this.infos.addAll(infos);
        } else {
            // Null or empty results leave the list cleared and switch to the empty state.
            setEmpty(true, EMPTY_MESSAGE);
        }
        this.notifyDataSetChanged();
    }

    @Override
    protected int getDataViewType(int position) {
        return this.infos.size() > 0 && position < this.infos.size() ? this.infos.get(position).item_type : -5;
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new SearchHeaderViewHolder(mContext, parent, clickListener);
            case TYPE_ITEM:
            default:
                return new SearchViewHolder(mContext, parent, clickListener);
        }
    }
}

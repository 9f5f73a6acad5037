/*
 * Lists news for followed tags, with every row in the single TagsNewsViewHolder type, plus one
 * extra position after the entries when any exist. After changing the list, setList and addList
 * both renumber every entry's index_number to its place in the whole list. setList also switches
 * the empty state on or off. The first row is bound with a padding flag that no other row gets.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.SearchInfo;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.TagsNewsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TagsNewsAdapter extends BaseListAdapter {


    // View Type
    private static final int TYPE_ITEM = 0;

    public static final String EMPTY_MESSAGE = "目前所关注的标签无关联新闻";
    private List<SearchInfo> infos = new ArrayList<>();

    private View.OnClickListener clickListener;

    public String tag;

    public TagsNewsAdapter(Context context, boolean isAttach, View.OnClickListener clickListener) {
        super(context, isAttach);
        this.clickListener = clickListener;
    }

    @Override
    protected int getDataCount() {
        // Example: 4 items give 5 positions; positions 0 to 3 get TYPE_ITEM and position 4 gets
        // -5.
        return this.infos.size() > 0 ? this.infos.size() + 1 : 0;

    }

    public void add(SearchInfo info) {
        this.infos.add(info);
        this.notifyDataSetChanged();
    }

    public void addList(List<SearchInfo> infos) {
        this.hasNoMore = false;
        if (infos != null && infos.size() != 0) {
            this.infos.addAll(infos);
            for (SearchInfo info : this.infos) {
                // indexOf matches by equals, so entries that compare equal all get the index of
                // the first match. Entries from earlier pages are renumbered too.
                info.index_number = this.infos.indexOf(info);
            }
        }
        this.notifyDataSetChanged();
    }

    public boolean emtypList() {
        // Uses getDataCount, so this is true exactly when infos is empty.
        return getDataCount() == 0;
    }

    public int getCount() {
        return this.infos.size();
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        // createDataViewHolder only ever returns TagsNewsViewHolder, which the cast below relies
        // on; padding is true only for position 0.
        holder.bind(this.infos.get(position));
        ((TagsNewsViewHolder) holder).padding(position == 0);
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
            for (SearchInfo info : this.infos) {
                info.index_number = this.infos.indexOf(info);
            }
        } else {
            // Null or empty input leaves the list cleared and shows EMPTY_MESSAGE.
            setEmpty(true, EMPTY_MESSAGE);
        }
        this.notifyDataSetChanged();
    }

    @Override
    protected int getDataViewType(int position) {
        return this.infos.size() > 0 && position < this.infos.size() ? TYPE_ITEM : -5;
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
            default:
                // The trailing 0 is passed unchanged to every holder.
                return new TagsNewsViewHolder(mContext, parent, clickListener, 0);
        }
    }
}

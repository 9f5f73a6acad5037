/*
 * Shows mixed search results, where each SearchInfo's item_type picks the holder: 0 for news, 1
 * for tags, 2 for column, 3 for author, and news for any unknown type. setList puts headerInfo
 * first, with its item_type taken from newsType, followed by the results; addList appends a page.
 * With two or more entries, one extra position follows them, and a LoadMoreHolder bound there
 * receives the no-more text once hasNoMore is set. The same click listener goes to every holder,
 * and newsType also goes to each news holder.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.SearchInfo;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.LoadMoreHolder;
import com.ixratia.app.ui.holder.PolyAuthorViewHolder;
import com.ixratia.app.ui.holder.PolyColumnViewHolder;
import com.ixratia.app.ui.holder.PolyNewsViewHolder;
import com.ixratia.app.ui.holder.PolyTagsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PolyAdapter extends BaseListAdapter {

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_TAGS = 1;
    private static final int TYPE_COLUMN = 2;
    private static final int TYPE_AUTHOR = 3;


    public static final String EMPTY_TAG = "EMPTY";
    public int newsType;
    private List<SearchInfo> infos = new ArrayList<>();
    /**
     * headerInfo is one shared object, added again at the head of the list on every setList call.
     */
    public SearchInfo headerInfo = new SearchInfo();

    private View.OnClickListener clickListener;

    public PolyAdapter(Context context, boolean isAttach, View.OnClickListener listener) {
        super(context, isAttach);
        this.clickListener = listener;
    }

    @Override
    protected int getDataCount() {
        // One entry (the header alone) gives 1 position; 3 entries give 4, where the last is the
        // extra position.
        if (infos.size() <= 1) {
            return infos.size();
        } else {
            return infos.size() + 1;
        }
    }

    public void add(SearchInfo info) {
        infos.add(info);
        this.notifyDataSetChanged();
    }

    public void addList(List<SearchInfo> infos) {
        // hasNoMore is cleared even when the batch is empty.
        hasNoMore = false;
        if (infos != null && infos.size() != 0) {
            this.infos.addAll(infos);
        }
        this.notifyDataSetChanged();
    }

    public int getCount() {
        // Counts entries including the header, without the extra position.
        return infos.size();
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            if (hasNoMore) {
                ((LoadMoreHolder) holder).bind("没有更多了");
            } else {
                ((LoadMoreHolder) holder).bind(null);
            }
        } else {
            // Positions map one to one onto infos, with the header included.
            holder.bind(this.infos.get(position));
        }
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
        if (headerInfo != null) {
            // Only newsType values 1 to 3 change item_type; any other value keeps whatever
            // headerInfo already had. Example: newsType 2 sets the header's type to 2, so it gets
            // a PolyColumnViewHolder.
            switch (newsType) {
                case 1:
                    headerInfo.item_type = 1;
                    break;
                case 2:
                    headerInfo.item_type = 2;
                    break;
                case 3:
                    headerInfo.item_type = 3;
                default:
                    break;
            }
            this.infos.add(headerInfo);
        }
        if (infos != null && infos.size() != 0) {
            // With no results setEmpty is not called, and only the header is held.
            setEmpty(false, EMPTY_TAG);
            this.infos.addAll(infos);
        }
        this.notifyDataSetChanged();
    }

    @Override
    protected int getDataViewType(int position) {
        // && binds tighter than ||, so for a list of exactly one entry the type is always that
        // entry's item_type.
        return infos.size() > 0 && position < infos.size() ||
                infos.size() == 1 ?
                infos.get(position).item_type : -5;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Without payloads the row gets a full bind through the two-argument method; otherwise the
        // entry and the payloads go to bindByPayloads.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            holder.bindByPayloads(infos.get(position), payloads);
        }
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TAGS:
                return new PolyTagsViewHolder(mContext, parent, clickListener);
            case TYPE_COLUMN:
                return new PolyColumnViewHolder(mContext, parent, clickListener);
            case TYPE_AUTHOR:
                return new PolyAuthorViewHolder(mContext, parent, clickListener);
            case TYPE_NEWS:
            default:
                return new PolyNewsViewHolder(mContext, parent, clickListener, newsType);
        }
    }
}

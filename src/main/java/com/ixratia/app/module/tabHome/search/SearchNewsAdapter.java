/*
 * Builds the search news list by turning each CommonItem's type field into a row holder:
 * getItemType reads the type, createItemViewHolder picks the holder and layout for it, and every
 * holder gets the same click listener.
 */
package com.ixratia.app.module.tabHome.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.search.holder.NewsFlashViewHolder2;
import com.ixratia.app.module.tabHome.search.holder.NewsHeaderViewHolder;
import com.ixratia.app.module.tabHome.search.holder.NullViewHolder;
import com.ixratia.app.module.tabHome.search.holder.PostViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

import java.util.List;

public class SearchNewsAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {

    /**
     * Shared by every holder created here, so one listener receives taps from all row kinds.
     */
    private android.view.View.OnClickListener clickListener;

    SearchNewsAdapter(Context context, View.OnClickListener listener) {
        super(context, true);
        this.clickListener = listener;
    }

    @Override
    protected int getItemType(int i) {
        // A null list or a position outside it reports type 0, which createItemViewHolder sends to
        // the empty NullViewHolder.
        if (list != null && i >= 0 && i < list.size()) {
            CommonItem item = list.get(i);
            return item.type;
        }
        return 0;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gives a header, 3 a post and 4 a news flash; any other value, including 0 and 2,
        // falls back to NullViewHolder, so an unknown type still yields a row.
        switch (viewType) {
            case 1:
                return new NewsHeaderViewHolder(context, R.layout.item_search_header3, parent, clickListener);
            case 3:
                return new PostViewHolder(context, R.layout.item_search_post, parent, clickListener);
            case 4:
                return new NewsFlashViewHolder2(context, R.layout.item_search_news_newsflash, parent, clickListener);
            default:
                return new NullViewHolder(context, R.layout.item_null_holder_layout, parent, clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void setList(List<CommonItem> list) {
        super.setList(list);
    }

}

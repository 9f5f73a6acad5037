/*
 * Shows the header row of a search result list. bind formats the search_result string resource
 * with the item's item_totle_count and puts it in search_count. A null item leaves the previous
 * text in place.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.SearchInfo;

public class SearchHeaderViewHolder extends BaseViewHolder<SearchInfo> {
    @BindView(R.id.search_count)
    TextView search_count;

    public SearchHeaderViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_search_header, parent, clickListener, true);
    }

    @Override public void bind(SearchInfo info) {
        if (info == null) return;
        search_count.setText(mContext.getString(R.string.search_result, info.item_totle_count));
    }

}

/*
 * Adapter for market search results: every row is a MarketSearchHolder bound to the shared click
 * listener, and it remembers the keyword of the current list for keyword-aware holders.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.module.tabHome.search.holder.KeywordHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

import java.util.List;

public class SearchMarketResultAdapter extends BaseRefreshLoadMoreAdapter<MarketSearchHot> {

    private View.OnClickListener clickListener;
    private String keyword = "";

    SearchMarketResultAdapter(Context context, View.OnClickListener listener) {
        super(context, true);
        clickListener = listener;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int realPosition) {
        // The keyword is pushed to keyword holders before the base bind runs.
        if (holder instanceof KeywordHolder) {
            ((KeywordHolder) holder).updateKeyword(keyword);
        }
        super.onBindViewHolderInner(holder, realPosition);
    }

    @Override
    protected BaseViewHolder createViewHolderInner(ViewGroup parent, int viewType) {
        return new MarketSearchHolder(context, R.layout.item_market_search, parent, clickListener);
    }

    void reset() {
        // Clears rows and shows the loading state with an empty message; the activity calls this
        // before each delayed search.
        clear();
        setLoading(true, "");
        notifyDataSetChanged();
    }

    public void setList(List<MarketSearchHot> list, String keyword) {
        // The keyword is stored before the list, so any bind that follows reads the matching
        // keyword.
        this.keyword = keyword;
        super.setList(list);
    }
}

/*
 * Row holder for a market search result: it shows the coin symbol and a heart for the saved state,
 * and routes row and heart taps to the shared click listener with the item as the view tag.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.ui.holder.BaseViewHolder;

class MarketSearchHolder extends BaseViewHolder<MarketSearchHot> {

    @BindView(R.id.like_tag)
    ImageView likeTag;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.search_item)
    RelativeLayout searchItem;

    public MarketSearchHolder(Context context, int resource, ViewGroup parent, View.OnClickListener click) {
        super(context, R.layout.item_market_search, parent, click);
    }

    @Override
    public void bind(MarketSearchHot marketSearchHot) {
        name.setText(marketSearchHot.getSymbol());

        // Any nonzero optional value counts as saved and shows the red heart.
        if (marketSearchHot.getOptional() != 0)
            likeTag.setImageResource(R.drawable.like_red);
        else
            likeTag.setImageResource(R.drawable.like_empty);

        searchItem.setOnClickListener(mClickListener);
        // The tag lets the listener read the clicked item back, as SearchMarketActivity.onClick
        // does for search_item and like_tag.
        searchItem.setTag(marketSearchHot);

        likeTag.setOnClickListener(mClickListener);
        likeTag.setTag(marketSearchHot);
    }
}

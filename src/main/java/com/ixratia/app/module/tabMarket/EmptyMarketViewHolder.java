/*
 * Holds the empty-market layout inflated through BaseViewHolder; bind does nothing, so the view
 * shows the same static content for any item.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class EmptyMarketViewHolder extends BaseViewHolder {

    public EmptyMarketViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.market_empty_layout, parent);
    }

    @Override
    public void bind(Object o) {

    }
}

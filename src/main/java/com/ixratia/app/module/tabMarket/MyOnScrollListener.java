/*
 * One-shot scroll listener: it removes itself from the RecyclerView as soon as scrolling comes
 * back to idle, state 0.
 */
package com.ixratia.app.module.tabMarket;

import android.support.v7.widget.RecyclerView;

public class MyOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0) recyclerView.removeOnScrollListener(this);
    }

}

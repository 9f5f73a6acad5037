/*
 * Shows the footer row of a paged list in one of three states by making at most one of its three
 * views visible, and keeps the last state so the list can ask whether a further page may load.
 */
package com.ixratia.app.base.list.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixratia.app.ui.holder.BaseViewHolder;

/**
 * The list's last row. bind(type): 0 more pages to load (spinner), 1 no more, 2 failed (a tap
 * retries), anything else shows nothing.
 */
public class FooterViewHolder extends BaseViewHolder<Integer> {
    ViewGroup loadingView;
    ViewGroup errorView;
    ViewGroup noMoreView;
    FrameLayout mRootView;
    /**
     * Starts at 3, which hides all three views until a state is bound.
     */
    private int type = 3;

    public FooterViewHolder(View itemView) {
        super(itemView);
        bind(type);
    }

    public void bind(int type) {
        this.type = type;
        loadingView.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        noMoreView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(Integer type) {
        bind(type.intValue());
    }

    public void showLoading() {
        bind(0);
    }

    public boolean isHasLoadMore() {
        return type == 0;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }
}

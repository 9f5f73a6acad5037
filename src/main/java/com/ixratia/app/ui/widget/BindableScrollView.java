package com.ixratia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that can carry another one along: once bound, the other follows each
 * scroll of this one (a table header scrolling with its rows).
 */
public class BindableScrollView extends HorizontalScrollView {

    public interface ScrollChangedListener {
        void onScroll(int l, int t);
    }

    private BindableScrollView boundView;
    private ScrollChangedListener scrollChanged;

    public BindableScrollView(Context context) {
        super(context);
    }

    public BindableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindView(BindableScrollView view) {
        this.boundView = view;
    }

    public void setScrollChanged(ScrollChangedListener listener) {
        this.scrollChanged = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bound view's own callback then finds it already in place, so the pair stops there.
        if (boundView != null && (boundView.getScrollX() != l || boundView.getScrollY() != t)) {
            boundView.scrollTo(l, t);
        }
        if (scrollChanged != null) {
            scrollChanged.onScroll(l, t);
        }
    }
}

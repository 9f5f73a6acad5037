/*
 * Base AppBarLayout for collapsing headers that routes the bar's own scroll-offset events into the
 * abstract onOffsetChanged, and declares the data-binding and follow-state operations that
 * subclasses must supply. A private listener is registered with the bar itself on attach and
 * removed on detach, so offset callbacks arrive only while the view is in a window.
 */
package com.ixratia.app.module.common.view.sh;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public abstract class AbstractHeader extends AppBarLayout {

    /**
     * Created lazily on the first attach and then kept, so detach removes the same instance that
     * was added, and later attaches reuse it.
     */
    private OnOffsetChangedListener offsetListener;

    public AbstractHeader(Context context) {
        this(context, null);
    }

    public AbstractHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (offsetListener == null) {
            offsetListener = new OffsetForwarder();
        }
        addOnOffsetChangedListener(offsetListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (offsetListener != null) {
            removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called for each offset change the bar reports while attached; verticalOffset is passed
     * through unchanged from AppBarLayout.
     */
    public abstract void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);

    public abstract void setHeaderData(HeaderData headerData);

    public abstract void updateHeaderData(HeaderData headerData);

    public abstract void updateContentView(String text);

    public abstract void updateFollowStatus(boolean isFollow);

    public abstract void updateActionView(boolean isMe, boolean isFollow);

    public abstract void updateActionView(boolean isFollow);

    public abstract boolean isFollow();

    private class OffsetForwarder implements OnOffsetChangedListener {

        OffsetForwarder() {
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            AbstractHeader.this.onOffsetChanged(appBarLayout, verticalOffset);
        }
    }
}

/*
 * Base for adapter-driven views with one listener slot. Subclasses supply the adapter and the
 * selected view, and call fireSelected when the selection changes.
 */
package com.ixratia.login.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children come from an Adapter, with one selected position that is reported
 * to an OnItemSelectedListener.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    /**
     * Only one listener is held: setting another replaces it, and setting null turns reporting
     * off.
     */
    private OnItemSelectedListener onItemSelectedListener;

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Does nothing without a listener. A missing adapter or a position outside 0..count-1 reports
     * nothing selected, so an empty adapter at position 0 gives onNothingSelected. Otherwise the
     * listener gets the selected view, the position and the adapter's item id.
     */
    protected void fireSelected(int position) {
        if (onItemSelectedListener == null) return;
        T adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            onItemSelectedListener.onNothingSelected(this);
        } else {
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position, adapter.getItemId(position));
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }
}

/*
 * Lays out every adapter row as a child, all at one row height, shifted so the selected row sits
 * in the centre. Dragging shifts the stack through offset. On release, setSelection turns the
 * offset into a new selection, resets the offset, requests layout and reports the choice.
 */
package com.ixratia.login.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * A vertical strip of the adapter's rows with the selected row in the middle. Dragging moves the
 * strip; on release it settles on the nearest row, which becomes the selection.
 */
public class TosGallery extends TosAdapterView<SpinnerAdapter> {

    private SpinnerAdapter adapter;
    private int selection;
    private float offset;
    private float lastY;

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Every row is built at once with no recycled view, so the child count matches the adapter
        // count.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return selection < getChildCount() ? getChildAt(selection) : null;
    }

    public int getSelectedItemPosition() {
        return selection;
    }

    public void setSelection(int position) {
        // The position is clamped into range: with 5 rows, 7 gives 4 and -2 gives 0. With no
        // adapter the selection is -1. With an empty adapter it is 0, which fireSelected reports
        // as nothing selected.
        selection = adapter == null ? -1 : Math.max(0, Math.min(position, adapter.getCount() - 1));
        offset = 0;
        requestLayout();
        fireSelected(selection);
    }

    private int rowHeight() {
        // Uses the first child's height, at least 1, so every row takes that height and the
        // division on release never divides by zero.
        return getChildCount() == 0 ? 1 : Math.max(1, getChildAt(0).getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A child with a fixed positive height gets exactly that height; the others are
            // measured unconstrained. Every child gets the gallery's full width.
            int height = lp != null && lp.height > 0 ? lp.height : 0;
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int row = rowHeight();
        // Centres the selected row: with height 300, row 50, selection 2 and offset 0, top is 25,
        // so row 2 spans 125 to 175.
        int top = (int) ((b - t) / 2f - row / 2f - selection * row + offset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top + i * row, r - l, top + (i + 1) * row);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the drag to whole rows: an offset of 80 with rows of 50 moves the
                // selection back by 2.
                setSelection(selection - Math.round(offset / rowHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}

/*
 * Keeps a horizontal row of option views with exactly one marked as selected. onFinishInflate
 * fills the row from chain_line_ranges when the layout gave no children, then wires each child's
 * click to select. select moves the selected state and reports the new position to the listener.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;

/**
 * A row of options for a chart's time range, one of them selected. Choosing another one selects it
 * and tells the listener its position. Without children from the layout it shows chain_line_ranges.
 */
public class ChainLineSwitchButton extends LinearLayout {

    public interface OnTextSwitchListener {
        void onSwitch(int position);
    }

    private OnTextSwitchListener onTextSwitchListener;
    private int selected;

    public ChainLineSwitchButton(Context context) {
        this(context, null);
    }

    public ChainLineSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            for (String label : getResources().getStringArray(R.array.chain_line_ranges)) {
                TextView option = new TextView(getContext());
                option.setText(label);
                option.setGravity(Gravity.CENTER);
                option.setBackgroundResource(R.drawable.widget_option_bg);
                // A width of 0 with weight 1 gives each generated option an equal share of the
                // row.
                addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The index is copied into a final local so that each click listener captures its own
            // position rather than the loop counter.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
        // selected starts at 0, so the first child is marked. This initial state is only shown,
        // not reported, so the listener hears nothing until the user picks another option.
        getChildAt(selected).setSelected(true);
    }

    private void select(int position) {
        // Tapping the option that is already selected does nothing, so the listener is called only
        // on a real change.
        if (position == selected) {
            return;
        }
        getChildAt(selected).setSelected(false);
        selected = position;
        getChildAt(position).setSelected(true);
        if (onTextSwitchListener != null) {
            onTextSwitchListener.onSwitch(position);
        }
    }

    public void setOnTextSwitchListener(OnTextSwitchListener listener) {
        this.onTextSwitchListener = listener;
    }
}

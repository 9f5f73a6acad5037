package com.ixratia.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;

/**
 * A text cut to a few lines, with a toggle under it to show it all or cut it again. The toggle
 * shows only when the text is longer than that. In a list, setText2 keeps each row's choice.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    /** Expanded rows, by adapter position; -1 stands for a view outside a list. */
    private final SparseBooleanArray expandedRows = new SparseBooleanArray();
    private int position = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF4285F4);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedRows.put(position, !expandedRows.get(position));
                apply();
            }
        });
    }

    public void setText(String text) {
        setText2(text, -1);
    }

    public void setText2(String text, int position) {
        this.position = position;
        content.setText(text);
        content.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        // The full line count is known only after a layout with no limit.
        content.post(new Runnable() {
            @Override
            public void run() {
                toggle.setVisibility(content.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
                apply();
            }
        });
    }

    private void apply() {
        if (toggle.getVisibility() != VISIBLE) {
            return;
        }
        boolean expanded = expandedRows.get(position);
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? R.string.to_shrink_hint : R.string.to_expand_hint);
    }
}

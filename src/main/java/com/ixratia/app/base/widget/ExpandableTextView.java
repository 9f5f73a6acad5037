package com.ixratia.app.base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A text cut to a few lines, with a toggle under it to show it all or cut it again. The toggle
 * shows only when the text is longer than that. In a list, setText2 keeps each row's choice.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    /** Expanded rows of each list's adapter, by adapter position, shared by the list's row views. */
    private static final Map<RecyclerView.Adapter, SparseBooleanArray> listRows = new WeakHashMap<>();
    /** This view's own choice, for a view outside a list (position -1). */
    private final SparseBooleanArray ownRows = new SparseBooleanArray();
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
                SparseBooleanArray expandedRows = expandedRows();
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

    private SparseBooleanArray expandedRows() {
        for (ViewParent parent = getParent(); position >= 0 && parent != null; parent = parent.getParent()) {
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() != null) {
                RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
                SparseBooleanArray rows = listRows.get(adapter);
                if (rows == null) {
                    rows = new SparseBooleanArray();
                    listRows.put(adapter, rows);
                }
                return rows;
            }
        }
        return ownRows;
    }

    private void apply() {
        if (toggle.getVisibility() != VISIBLE) {
            return;
        }
        boolean expanded = expandedRows().get(position);
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? R.string.to_shrink_hint : R.string.to_expand_hint);
    }
}

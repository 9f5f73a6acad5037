package com.ixratia.app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixratia.app.R;

/**
 * Shows one of four states over its content: 0 loading, 1 error (a tap retries), 2 empty and
 * 3 the content itself. The children from the layout file are the content.
 */
public class LoadFrameLayout extends FrameLayout {
    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int EMPTY = 2;
    public static final int CONTENT = 3;

    private View contentView;
    private View loadingView;
    private TextView errorView;
    private TextView emptyView;
    private int state = -1;

    public LoadFrameLayout(Context context) {
        this(context, null);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        errorView = stateText(R.string.load_error);
        emptyView = stateText(R.string.load_empty);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView);
        addView(emptyView);
        show(-1, false);
    }

    private TextView stateText(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 3) {
            setContentView(getChildAt(3));
        }
    }

    /** Replaces the content with the given view (a web page, say). */
    public void setContentView(View view) {
        removeView(contentView);
        contentView = view;
        removeView(view);
        addView(view, 0);
        show(state, false);
    }

    public void bind(int state) {
        show(state, false);
    }

    /** As bind, but a web page stays laid out under the loading state so that it can load. */
    public void bindWebView(int state) {
        show(state, true);
    }

    private void show(int state, boolean web) {
        this.state = state;
        loadingView.setVisibility(state == LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(state == EMPTY ? VISIBLE : GONE);
        if (contentView != null) {
            contentView.setVisibility(state == CONTENT || (web && state == LOADING) ? VISIBLE : INVISIBLE);
        }
    }

    public void setOnErrorClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isContent() {
        return state == CONTENT;
    }
}

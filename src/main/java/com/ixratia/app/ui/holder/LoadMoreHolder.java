/*
 * Footer row for a list that shows either a progress spinner while more items load or a line of
 * text such as NO_MORE_TEXT; the bound string alone picks which.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

public class LoadMoreHolder extends BaseViewHolder<String> {
    public static final String NO_MORE_TEXT = "没有更多了";

    //recyclerView的底部View
    @BindView(R.id.load_more_text)
    TextView load_more_text;
    @BindView(R.id.load_more_text_rl)
    RelativeLayout load_more_text_rl;
    @BindView(R.id.load_more_pb)
    ProgressBar load_more_pb;
    @BindView(R.id.footerView)
    RelativeLayout mRootView;

    /**
     * Inflates the footer layout itself without a parent, unlike the two-argument constructor,
     * which passes the layout id and parent to the base class.
     */
    public LoadMoreHolder(Context context) {
        super(ResourceUtils.inflate(context, R.layout.layout_load_more));
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public LoadMoreHolder(Context context, ViewGroup parent) {
        super(context, R.layout.layout_load_more, parent);
    }

    @Override
    public void bind(String data) {
        // Null or empty data means still loading, so the spinner is visible and the text row is
        // gone; any other string, e.g. NO_MORE_TEXT, hides the spinner and shows that string.
        if (TextUtils.isEmpty(data)) {
            load_more_pb.setVisibility(View.VISIBLE);
            load_more_text_rl.setVisibility(View.GONE);
        } else {
            load_more_pb.setVisibility(View.GONE);
            load_more_text_rl.setVisibility(View.VISIBLE);
            load_more_text.setText(data);
        }
    }
}

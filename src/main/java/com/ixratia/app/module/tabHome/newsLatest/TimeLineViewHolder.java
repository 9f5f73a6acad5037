/*
 * List row holder that inflates holder_time_line and shows the bound string in textView.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class TimeLineViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.textView)
    TextView textView;
    public TimeLineViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.holder_time_line, parent);
    }

    /**
     * Replaces the text on every bind, so a reused row never keeps old text.
     */
    @Override
    public void bind(String data) {
        textView.setText(data);
    }
}

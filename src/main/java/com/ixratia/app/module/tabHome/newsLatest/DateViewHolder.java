/*
 * Shows one date string as a list row. The base holder inflates holder_date, and bind writes the
 * string into the bound TextView.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class DateViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.textView)
    TextView textView;

    public DateViewHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.holder_date, viewGroup);
    }

    @Override
    public void bind(String date) {
        textView.setText(date);
    }
}

/*
 * Shows a section title string and wires the "more" view to the shared click listener. The same
 * string is set as that view's tag, so the listener can tell which section's "more" was pressed.
 */
package com.ixratia.app.module.tabFound.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class FoundTitleHolder extends BaseViewHolder<String> {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_more) View tv_more;

    public FoundTitleHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_title_found, parent, clickListener, false);
    }

    @Override
    public void bind(String data) {
        tv_title.setText(data);
        tv_more.setTag(data);
        tv_more.setOnClickListener(mClickListener);
    }
}

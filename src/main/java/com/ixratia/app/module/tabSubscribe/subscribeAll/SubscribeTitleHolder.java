/*
 * Shows a section title from the first element of a name/classification pair. It tags the root
 * with the whole pair so the shared click listener receives both values.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

class SubscribeTitleHolder extends BaseViewHolder<Pair<String, String>> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    View tv_more;
    @BindView(R.id.ly_root)
    ViewGroup ly_root;

    SubscribeTitleHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_title_found, parent, clickListener, false);
    }

    @Override
    public void bind(Pair<String, String> title) {
        // Only the name is displayed; the classification travels in the tag alone.
        tv_title.setText(title.first);
        ly_root.setTag(title);
        ly_root.setOnClickListener(mClickListener);
    }
}

/*
 * Shows a feed name in a single text view: initOnCreateView sets feedName, and loadData writes it
 * to the bound text view, so feedName has to be set before loadData runs.
 */
package com.ixratia.app.module.tabHome;

import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.fragment.LazyFragment;

public class MyFragment extends LazyFragment {

    public String feedName;

    @BindView(R.id.textView)
    TextView textView;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initOnCreateView() {
        if (getArguments() != null) {
            // The argument is read only when the fragment was given arguments.
            feedName = getArguments().getString("key_feed_name");
        }
        // TODO : 目前是写死
        feedName = "TODO";
    }

    @Override
    protected void loadData() {
        textView.setText(feedName);
    }
}

/*
 * Loading row whose only content is a progress bar from the layout.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ixratia.app.R;

public class LoadingViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.progress)
    ProgressBar progress;

    public LoadingViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.layout_loading, parent);
    }

    /**
     * Nothing depends on data; the layout's progress bar is shown as it is.
     */
    @Override
    public void bind(String data) {

    }

}

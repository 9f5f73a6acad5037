/*
 * Shows a channel name as a section title next to a more view whose tag carries the same name, so
 * the shared click listener can tell which channel's more view was pressed.
 */
package com.ixratia.app.module.tabHome.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class VideoTitleHolder extends BaseViewHolder<String> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    View tv_more;

    public VideoTitleHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_title_video, parent, listener, false);
    }

    @Override
    public void bind(String channel) {
        tv_title.setText(channel);
        tv_more.setTag(channel);
        // Only tv_more gets the listener here; bind does not make the title clickable.
        tv_more.setOnClickListener(mClickListener);
    }

}

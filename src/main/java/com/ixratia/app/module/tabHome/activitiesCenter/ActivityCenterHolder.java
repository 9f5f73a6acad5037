/*
 * Shows one activity-center entry as a cropped, rounded cover image with its title, and can show a
 * divider between rows when the layout has one.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

public class ActivityCenterHolder extends BaseViewHolder<ActivityCenter> {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    @Nullable
    @BindView(R.id.divider)
    View divider;

    public ActivityCenterHolder(Context context, @LayoutRes int layoutRes, ViewGroup root, View.OnClickListener listener) {
        super(context, layoutRes, root, listener);
    }

    @Override
    public void bind(ActivityCenter data) {
        if (data == null) return;
        // The fixed id and the url tag identify this row and its link to whatever handles its
        // clicks.
        itemView.setId(R.id.holder_activity_center);
        itemView.setTag(data.url);
        ImageLoader.instance().disCropRound(mContext, data.cover, imageView, true);
        textView.setText(data.title);
    }

    public void bind(ActivityCenter data, boolean hasNext) {
        bind(data);
        // The last row hides its divider with INVISIBLE, so the divider still keeps its space.
        divider.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
    }
}

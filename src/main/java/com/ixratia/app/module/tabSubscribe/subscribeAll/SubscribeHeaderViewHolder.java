/*
 * Builds a horizontal row of banner covers. Each bind empties the row, inflates one cover layout
 * per banner, loads its image with center crop, and tags the cover with its banner for the shared
 * click listener.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Banner;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

/**
 * 头部推荐位
 *
 */
public class SubscribeHeaderViewHolder extends BaseViewHolder<List<Banner>> {

    @BindView(R.id.layout_column)
    LinearLayout mColumnView;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    public SubscribeHeaderViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_subscribe_header, parent, clickListener, false);
    }

    @Override
    public void bind(List<Banner> items) {
        // A null list leaves the current row untouched; an empty list just clears it.
        if (items == null) return;
        // Clearing first stops a rebind from appending a second copy of the covers.
        mColumnView.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            Banner banner = items.get(i);
            View root = ResourceUtils.inflate(mContext, R.layout.item_subscribe_recommend);
            ImageView coverView = root.findViewById(R.id.iv_column_cover);
            ImageLoader.instance().disCenterCrop(mContext, banner.getImg(), coverView);
            coverView.setTag(banner);
            coverView.setOnClickListener(mClickListener);
            // Padding is set only at the row ends. A lone cover, or the first of several, gets
            // 20dp left and 10dp right; the last gets 20dp right only; middle covers keep the
            // layout's own padding. With three banners, indexes 0 and 2 are padded and index 1 is
            // not.
            if (items.size() == 1) {
                root.setPadding(ResourceUtils.dp(20), 0, ResourceUtils.dp(10), 0);
            } else {
                if (i == items.size() - 1) {
                    root.setPadding(0, 0, ResourceUtils.dp(20), 0);
                } else if (i == 0) {
                    root.setPadding(ResourceUtils.dp(20), 0, ResourceUtils.dp(10), 0);
                }
            }
            mColumnView.addView(root);
        }
    }
}

/*
 * Shows one flash-news search result, with its title and publish time. bind acts only when the
 * CommonItem wraps a Result.NewsFlash.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.ixratia.app.R;

import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseHolder;

public class NewsFlashViewHolder2 extends BaseHolder<CommonItem> {

    @BindView(R.id.title) TextView mTitle;
    @BindView(com.odaily.news.R.id.tv_time) TextView mTvName;

    public NewsFlashViewHolder2(Context context, int resource, ViewGroup parent, View.OnClickListener listener) {
        super(context, resource, parent, listener);
    }

    /**
     * For any other object type the views and tag keep their earlier values.
     */
    @Override
    public void bind(CommonItem commonItem) {
        Object object = commonItem.object;
        if (object instanceof Result.NewsFlash) {
            Result.NewsFlash data = (Result.NewsFlash) object;
            mTitle.setText(data.getTitle());
            mTvName.setText(data.getPublishedAt());
            // The tag holds the news id, not the item, so any code reading it gets the id.
            itemView.setTag(data.getId());
        }
    }
}

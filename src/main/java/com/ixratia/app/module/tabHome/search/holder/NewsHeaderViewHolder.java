/*
 * Renders a section header in search results, with a title and a "more" link. The listener passed
 * to the constructor goes to the more link, and bind sets the top spacing and the link's
 * visibility from a Result.Header.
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
import com.ixratia.app.utils.ResourceUtils;

public class NewsHeaderViewHolder extends BaseHolder<CommonItem> {

    @BindView(R.id.title) TextView mTitle;
    @BindView(com.odaily.news.R.id.tv_search_more_news) TextView mTvMore;

    public NewsHeaderViewHolder(Context context, int resource, ViewGroup parent,
                                final View.OnClickListener listener) {
        super(context, resource, parent, listener);
        // The same listener also goes to the super constructor, and here it is attached to the
        // more link directly.
        mTvMore.setOnClickListener(listener);
    }

    @Override
    public void bind(CommonItem commonItem) {
        Object object = commonItem.object;
        if (object instanceof Result.Header) {
            // The first row gets no top margin and every later row gets 15dp. For example,
            // position 0 gives 0 and position 4 gives ResourceUtils.dp(15).
            int position = getAdapterPosition();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // With layout params that are not margin params, no margin is set.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = position == 0 ? 0 : ResourceUtils.dp(15);
            }
            Result.Header data = (Result.Header) object;
            mTitle.setText(data.getTitle());
            // A size of 0 hides the more link, and any other size shows it again, which resets
            // recycled rows.
            if (data.getSize() == 0) {
                mTvMore.setVisibility(View.GONE);
            } else {
                mTvMore.setVisibility(View.VISIBLE);
            }
        }
    }
}

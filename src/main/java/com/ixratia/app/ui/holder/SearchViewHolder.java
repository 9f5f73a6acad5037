/*
 * Shows one search result in the item_search layout, with the search keyword highlighted in its
 * title. bind loads the cover and shows the formatted publish time. It passes the title, the
 * keyword and the article id to ResourceUtils.textHighlight, using whatever keyword holds at that
 * moment.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.SearchInfo;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class SearchViewHolder extends BaseViewHolder<SearchInfo> {
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.search_time)
    TextView searchTime;
    @BindView(R.id.search_title)
    TextView searchTitle;
    @BindView(R.id.article_item)
    RelativeLayout articleItem;

    /**
     * Public and not set by the constructor, so each bind uses its current value.
     */
    public String keyword;

    public SearchViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_search, parent, clickListener, true);
    }

    @Override public void bind(SearchInfo info) {
        if (info == null) return;
        // The item is stored as the row's tag, which the header holder does not do.
        itemView.setTag(info);

        ImageLoader.instance().disCenterCrop(mContext, info.cover, searchImg);
        ResourceUtils.textHighlight(searchTitle,info.title,keyword,info.id + "");
        searchTime.setText(DateUtils.formatTime(DateUtils.stringToLong(info.published_at)));
    }

}

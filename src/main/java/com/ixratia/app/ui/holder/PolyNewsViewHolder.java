/*
 * Shows one search-result article row from the item_search layout. bind fills the cover, the title
 * and the date from a SearchInfo. The viewType given at construction picks one of two ways to lay
 * out the date. PolyNewsViewHolder_ViewBinding fills the view fields. bind also stores the item as
 * the row view's tag.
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
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

public class PolyNewsViewHolder extends BaseViewHolder<SearchInfo> {
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.search_time)
    TextView searchTime;
    @BindView(R.id.search_right_text)
    TextView search_right_text;
    @BindView(R.id.search_title)
    TextView searchTitle;
    @BindView(R.id.article_item)
    RelativeLayout articleItem;
    /**
     * Set once in the constructor. In bind, 3 and 0 select the column-plus-date layout, and any
     * other value selects the date-only layout.
     */
    private int viewType;

    public PolyNewsViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener, int type) {
        super(context, R.layout.item_search, parent, clickListener, true);
        viewType = type;
    }

    @Override public void bind(SearchInfo info) {
        // A null item returns early, so a reused row keeps showing whatever it last held.
        if (info == null) return;
        itemView.setTag(info);

        ImageLoader.instance().disCenterCrop(mContext, info.cover, searchImg);
        searchTitle.setText(info.title);
        // For types 3 and 0, searchTime gets the column name (empty when column is null) and the
        // visible search_right_text gets the formatted publish time. Otherwise the right text is
        // hidden and the formatted time, passed through AppUtils.unicode2String, goes into
        // searchTime.
        if (3 == viewType || 0 == viewType) {
            searchTime.setText(null == info.column ? "" : info.column.name);
            search_right_text.setVisibility(View.VISIBLE);
            search_right_text.setText(DateUtils.formatTime(DateUtils.stringToLong(info.published_at)));
        } else {
            search_right_text.setVisibility(View.GONE);
            searchTime.setText(AppUtils.unicode2String(DateUtils.formatTime(DateUtils.stringToLong(info.published_at))));

        }
        // The title color is c_969FA9 when ReadStatusStore.readArticle returns true for the id as
        // a string, and c_464C56 otherwise. It is set on every bind, so a reused row never keeps
        // the previous item's color.
        searchTitle.setTextColor(ResourceUtils.getResources().getColor(ReadStatusStore.readArticle(info.id + "") ? R.color.c_969FA9 : R.color.c_464C56));
    }
}

/*
 * Shows one article row in the item_search layout for a tag listing. bind works like the news row
 * holder, except that for view types 3 and 0 the left text shows the item's first tag. firstTag
 * takes that tag from tags_hit or, failing that, by parsing the extraction_tags string. padding
 * sets the row's top inset so that the first row sits lower than the rest.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.text.TextUtils;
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

public class TagsNewsViewHolder extends BaseViewHolder<SearchInfo> {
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

    private int viewType;

    public TagsNewsViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener, int type) {
        super(context, R.layout.item_search, parent, clickListener, true);
        viewType = type;
    }

    /**
     * Returns the first tag, or an empty string when no tag is found. extraction_tags is treated
     * as a bracketed list: brackets and quotes are stripped and the rest is split on commas. For
     * example, ["a","b"] becomes a,b and yields a. Input made only of commas splits into an empty
     * array and falls through to the empty string.
     */
    private String firstTag(SearchInfo info) {
        if (null == info) return "";
        String[] tags = info.tags_hit;
        if (null != tags && tags.length > 0) {
            return tags[0];
        } else if (!TextUtils.isEmpty(info.extraction_tags)) {
            String fields = info.extraction_tags.replace("[", "").replace("]", "").replace("\"", "");
            if (TextUtils.isEmpty(fields)) return "";

            String[] tag = fields.split(",");
            if (null != tag && tag.length > 0) {
                return tag[0];
            }
        }

        return "";

    }

    /**
     * Sets the left, right and top padding to 20 dp, with the top halved to 10 dp when isFirst is
     * false. The bottom padding is always 0. Does nothing when articleItem is null.
     */
    public void padding(boolean isFirst) {
        if (null == articleItem) return;
        int padding = ResourceUtils.dp(20);
        int topPadding = isFirst ? padding : padding / 2;
        articleItem.setPadding(padding, topPadding, padding, 0);
    }

    @Override public void bind(SearchInfo info) {
        if (info == null) return;
        itemView.setTag(info);

        ImageLoader.instance().disCenterCrop(mContext, info.cover, searchImg);
        searchTitle.setText(info.title);
        // For types 3 and 0, the first tag takes the place of the column name that the news holder
        // shows. Other types show only the time, in searchTime.
        if (3 == viewType || 0 == viewType) {
            searchTime.setText(AppUtils.unicode2String(firstTag(info)));
            search_right_text.setVisibility(View.VISIBLE);
            search_right_text.setText(DateUtils.formatTime(DateUtils.stringToLong(info.published_at)));
        } else {
            search_right_text.setVisibility(View.GONE);
            searchTime.setText(AppUtils.unicode2String(DateUtils.formatTime(DateUtils.stringToLong(info.published_at))));

        }
        // Read articles get color c_969FA9 and unread ones c_464C56. The color is decided on every
        // bind, so reused rows update.
        searchTitle.setTextColor(ResourceUtils.getResources().getColor(ReadStatusStore.readArticle(info.id + "") ? R.color.c_969FA9 : R.color.c_464C56));
    }
}

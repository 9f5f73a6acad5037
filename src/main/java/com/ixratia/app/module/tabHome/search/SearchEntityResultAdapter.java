/*
 * Builds search result rows from CommonItem entries, picking a holder by each item's type code and
 * passing the current keyword to holders that show it. Type 1010 uses SearchPostHolder. Codes 2 to
 * 9 match the codes SearchPresenter.loadSearchResult gives to the post, newsflash, video, audio,
 * monographic, theme, vote and user sections.
 */
package com.ixratia.app.module.tabHome.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.search.holder.AudioViewHolder;
import com.ixratia.app.module.tabHome.search.holder.MonographicViewHolder;
import com.ixratia.app.module.tabHome.search.holder.NewsFlashViewHolder;
import com.ixratia.app.module.tabHome.search.holder.PostViewHolder;
import com.ixratia.app.module.tabHome.search.holder.ThemeViewHolder;
import com.ixratia.app.module.tabHome.search.holder.UserViewHolder;
import com.ixratia.app.module.tabHome.search.holder.VideoViewHolder;
import com.ixratia.app.module.tabHome.search.holder.VoteViewHolder;
import com.ixratia.app.module.tabHome.search.holder.KeywordHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class SearchEntityResultAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {

    /**
     * Fixed at construction, so every KeywordHolder bound by this adapter receives this same
     * value.
     */
    private String keyword = "";

    private View.OnClickListener clickListener;

    SearchEntityResultAdapter(Context context, View.OnClickListener clickListener, String keyword) {
        super(context, true);
        this.clickListener = clickListener;
        this.keyword = keyword;
    }

    @Override
    protected int getItemType(int position) {
        // Positions outside items, or a null items list, defer to the base class's type instead of
        // reading an item.
        return items != null && position >= 0 && position < items.size() ? items.get(position).type : super.getItemType(
                position);
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, final int position) {
        // The keyword goes in before the base bind runs, so the holder's bind already sees the
        // current value.
        if (holder instanceof KeywordHolder) {
            ((KeywordHolder) holder).updateKeyword(keyword);
        }
        super.onBindViewHolderInner(holder, position);
    }

    @Override
    protected BaseViewHolder createViewHolderInner(ViewGroup parent, int type) {
        // Every holder gets the same click listener. Apart from 1010, whose layout is fixed inside
        // SearchPostHolder, the layout is chosen here per type; for example, an item with type 5
        // binds into AudioViewHolder with item_search_audio.
        switch (type) {
            case 1010:
                return new SearchPostHolder(context, parent, clickListener);
            case 2:
                return new PostViewHolder(context, R.layout.item_search_post, parent, clickListener);
            case 3:
                return new NewsFlashViewHolder(context, R.layout.item_search_newsflash, parent, clickListener);
            case 4:
                return new VideoViewHolder(context, R.layout.item_search_video, parent, clickListener);
            case 5:
                return new AudioViewHolder(context, R.layout.item_search_audio, parent, clickListener);
            case 6:
                return new MonographicViewHolder(context, R.layout.item_search_monographic, parent, clickListener);
            case 7:
                return new ThemeViewHolder(context, R.layout.item_search_theme, parent, clickListener);
            case 8:
                return new VoteViewHolder(context, R.layout.item_search_vote, parent, clickListener);
            case 9:
                return new UserViewHolder(context, R.layout.item_search_user, parent, clickListener);
            default:// 类型不匹配值，显示一个通用的，避免崩溃
                return new PostViewHolder(context, R.layout.item_search_post, parent, clickListener);
        }
    }
}

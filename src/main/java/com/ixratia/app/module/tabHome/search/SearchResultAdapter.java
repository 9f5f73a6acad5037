/*
 * Renders the grouped search result list: header rows (type 1), section rows (types 2 to 9) and
 * footer rows (type 10), each picked by the item's type code. The current keyword is handed to
 * holders that show it. setList records the keyword along with the new data, and reset empties the
 * list into a loading state.
 */
package com.ixratia.app.module.tabHome.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.search.holder.AudioViewHolder;
import com.ixratia.app.module.tabHome.search.holder.FooterViewHolder;
import com.ixratia.app.module.tabHome.search.holder.HeaderViewHolder;
import com.ixratia.app.module.tabHome.search.holder.MonographicViewHolder;
import com.ixratia.app.module.tabHome.search.holder.NewsFlashViewHolder;
import com.ixratia.app.module.tabHome.search.holder.PostViewHolder;
import com.ixratia.app.module.tabHome.search.holder.ThemeViewHolder;
import com.ixratia.app.module.tabHome.search.holder.UserViewHolder;
import com.ixratia.app.module.tabHome.search.holder.VideoViewHolder;
import com.ixratia.app.module.tabHome.search.holder.VoteViewHolder;
import com.ixratia.app.module.tabHome.search.holder.KeywordHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {

	/**
	 * Replaced on each setList and pushed into every KeywordHolder on bind.
	 */
	private String keyword = "";

	private View.OnClickListener clickListener;

	SearchResultAdapter(Context context, View.OnClickListener clickListener) {
		super(context, true);
		this.clickListener = clickListener;
	}

	@Override
	protected int getItemType(int position) {
		// Out-of-range positions, or a null items list, report type 0, which createViewHolderInner
		// sends to the footer fallback.
		return (items != null && position >= 0 && position < items.size()) ? items.get(position).type : 0;
	}

	@Override
	protected void onBindViewHolderInner(BaseViewHolder holder, final int position) {
		if (holder instanceof KeywordHolder) {
			((KeywordHolder) holder).updateKeyword(keyword);
		}
		super.onBindViewHolderInner(holder, position);
	}

	/**
	 * Empties the items, turns on loading with an empty string, and redraws the whole list so old
	 * results vanish at once.
	 */
	void    reset() {
		clear();
		setLoading(true, "");
		notifyDataSetChanged();
	}

	public void setList(List<CommonItem> list, String keyword) {
		// Stored before the base setList, so binds that follow the new data already see the new
		// keyword.
		this.keyword = keyword;
		super.setList(list);
	}

	@Override
	protected BaseViewHolder createViewHolderInner(ViewGroup parent, int type) {
		// Codes 2 to 9 match those that SearchPresenter.loadSearchResult assigns, so each section
		// lands in its own holder. An unknown code such as 0 gets a footer row.
		switch (type) {
			case 1:// 头
				return new HeaderViewHolder(context, R.layout.item_search_header2, parent, clickListener);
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
			case 10:// 底
				return new FooterViewHolder(context, R.layout.item_search_footer, parent, clickListener);
			default:// 类型不匹配值，显示一个通用的，避免崩溃
				return new FooterViewHolder(context, R.layout.item_search_footer, parent, clickListener);
		}
	}

	@Override
	protected int getItemCountInner() {
		return items == null ? 0 : items.size();
	}
}

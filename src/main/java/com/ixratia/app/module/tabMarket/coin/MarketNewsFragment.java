/*
 * A search-result list whose presenter is built from the keyword and search type that newInstance
 * stores in the arguments. Every row is a SearchPostHolder that reports clicks back to this
 * fragment. onClick reads the clicked view's tag and, when it is a Result.Post, opens that
 * entity's detail by its type and id.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.module.tabHome.search.SearchPostHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

/**
 * The "新闻" page of a coin's detail: articles found by searching the coin's symbol with
 * MarketNewsPresenter, one picture row each; a tap opens the article.
 */
public class MarketNewsFragment extends BaseListFragment<CommonItem, MarketNewsPresenter> implements View.OnClickListener {

    private static final String KEY_WORD = "key_key_word";
    private static final String KEY_SEARCH_TYPE = "key_search_type";

    /**
     * The values go in the arguments rather than fields, so Android restores them when it
     * recreates the fragment.
     */
    public static Fragment newInstance(String keyWord, String searchType) {
        Fragment fragment = new MarketNewsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WORD, keyWord);
        args.putString(KEY_SEARCH_TYPE, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MarketNewsPresenter providePresenter() {
        // Assumes non-null arguments, so the fragment must be created through newInstance.
        return new MarketNewsPresenter(getArguments().getString(KEY_WORD), getArguments().getString(KEY_SEARCH_TYPE));
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<CommonItem>(getContext(), true) {
            @Override
            protected BaseViewHolder createViewHolderInner(ViewGroup parent, int viewType) {
                // Passing the fragment as the listener routes every row click to onClick below.
                return new SearchPostHolder(context, parent, MarketNewsFragment.this);
            }
        };
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Views tagged with anything else are ignored.
        if (tag instanceof Result.Post) {
            Result.Post post = (Result.Post) tag;
            ContentUtils.startEntityDetail(getContext(), post.getType(), post.getId(), null);
        }
    }
}

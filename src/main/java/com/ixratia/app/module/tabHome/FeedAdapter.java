/*
 * Shows the home feed in a refresh and load-more list, picking each row's holder from the type
 * number the feed item carries. Every holder gets the same click listener, so one listener handles
 * clicks across the whole list. setFeedList replaces the whole list through setList.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.module.tabHome.home.BehaviorViewHolder;
import com.ixratia.app.module.tabHome.home.FeedAdViewHolder;
import com.ixratia.app.module.tabHome.home.FeedPostViewHolder;
import com.ixratia.app.module.tabHome.home.NewsFlashViewHolder;
import com.ixratia.app.module.tabHome.home.ViewPointViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

import java.util.List;

/**
 * HomeFragment3's feed: each item by the type HomeFragment3 gives it (post, news flash, viewpoint,
 * monographic with scheme, ad); an unknown type shows as a post.
 */
public class FeedAdapter extends BaseRefreshLoadMoreAdapter<FeedList.Feed> {

    public static final int TYPE_POST = 1;
    public static final int TYPE_NEWSFLASH = 2;
    public static final int TYPE_VIEWPOINT = 3;
    public static final int TYPE_MONOGRAPHIC = 4;
    public static final int TYPE_AD = 5;

    private final View.OnClickListener listener;

    public FeedAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setFeedList(List<FeedList.Feed> feeds) {
        setList(feeds);
    }

    @Override
    protected int getViewType(int position) {
        // The item's own type number picks the holder, so items must carry one of the TYPE_ values
        // below to get a special layout.
        return list.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NEWSFLASH:
                return new NewsFlashViewHolder(context, R.layout.holder_feed_newsflash, parent, listener);
            case TYPE_VIEWPOINT:
                return new ViewPointViewHolder(context, R.layout.holder_feed_viewpoint, parent, listener);
            case TYPE_MONOGRAPHIC:
                // Monographic items use the behavior holder and layout.
                return new BehaviorViewHolder(context, R.layout.holder_feed_behavior, parent, listener);
            case TYPE_AD:
                return new FeedAdViewHolder(context, R.layout.holder_feed_ad, parent, listener);
            // TYPE_POST and any unknown number both end up here and show as a post.
            default:
                return new FeedPostViewHolder(context, R.layout.holder_feed_post, parent, listener);
        }
    }
}

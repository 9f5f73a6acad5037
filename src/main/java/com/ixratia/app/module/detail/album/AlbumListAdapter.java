/*
 * List adapter that adds one row type, the follower strip, on top of NewsRecommendAdapter's rows.
 * It creates AlbumFollowerHolder for VIEW_TYPE_FOLLOWER. It also keeps a refresh flag, starting as
 * true, which it hands to the follower holder during bindData and then clears, so later binds pass
 * false until setRefresh(true) is called again.
 */
package com.ixratia.app.module.detail.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendAdapter;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class AlbumListAdapter extends NewsRecommendAdapter {

    /**
     * Checked before the parent's view types, so a parent row that used 22 would get a follower
     * holder instead.
     */
    static final int VIEW_TYPE_FOLLOWER = 22;

    /**
     * Starts true so the first follower bind builds the strip.
     */
    private boolean needRefresh = true;

    AlbumListAdapter(Context context, View.OnClickListener listener) {
        super(context, listener, null);
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOLLOWER) {
            return new AlbumFollowerHolder(mContext, parent, clickListener);
        }
        return super.onCreateHolder(parent, viewType);
    }

    @Override
    public void setRefresh(boolean refresh) {
        // The parent is updated first, then this adapter keeps its own copy for the follower
        // holder.
        super.setRefresh(refresh);
        this.needRefresh = refresh;
    }

    @Override
    public void bindData(BaseViewHolder holder, CommonItem itemData, int position) {
        super.bindData(holder, itemData, position);
        if (holder instanceof AlbumFollowerHolder) {
            ((AlbumFollowerHolder) holder).setRefresh(needRefresh);
            // The follower row is rebuilt only on the first bind after a refresh
            needRefresh = false;
        }
    }
}

package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.SubscribeGoods;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

/**
 * Subscribed-columns list. While notLogin is set, it shows exactly one NotLoginViewHolder row
 * instead.
 */
class SubscribeAlreadyAdapter extends BaseRefreshLoadMoreAdapter<SubscribeGoods> {

    private boolean           notLogin           = false;
    private static final int  VIEW_TYPE_NOT_LOGIN = 1;
    private View.OnClickListener clickListener;

    SubscribeAlreadyAdapter(Context context,View.OnClickListener clickListener) {
        super(context, false);
        this.clickListener = clickListener;
    }

    /**
     * A true value means logged out. The adapter refreshes only when switching to the placeholder.
     */
    void setNotLogin(boolean isLogin) {
        this.notLogin = isLogin;
        if (isLogin) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions get the placeholder type while logged out. Because the count is then 1,
        // there is just one such row.
        if (notLogin) {
            return VIEW_TYPE_NOT_LOGIN;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int listPos) {
        if (holder instanceof NotLoginViewHolder) {
            NotLoginViewHolder notLoginViewHolder = (NotLoginViewHolder) holder;
            notLoginViewHolder.bind(ResourceUtils.getString(R.string.subscribe_not_login));
        } else {
            super.onBindViewHolderInner(holder, listPos);
        }
    }

    /**
     * Non-empty payloads go to bindByPayloads for partial updates. They are dropped when the list
     * is empty.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else if (!CollectionUtils.isEmpty(getList())) {
            holder.bindByPayloads(getList().get(position), payloads);
        }
    }

    /**
     * Looks the item up with indexOf, which depends on SubscribeGoods equality, and posts the
     * update-count payload to that row.
     */
    void notifyLocalUpdate(SubscribeGoods subscribeGoods){
        if (!CollectionUtils.isEmpty(getList())) {
            int index = getList().indexOf(subscribeGoods);
            notifyItemChanged(index, SubscribeArticleViewHolder.LOCAL_UPDATE_COUNT_PAYLOAD);
        }
    }
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NOT_LOGIN){
            return new NotLoginViewHolder(context,parent,clickListener);
        }else {
            return new SubscribeArticleViewHolder(context, parent, clickListener);
        }
    }

    @Override
    protected int getItemCountInner() {
        return notLogin?1:super.getItemCountInner();
    }
}

/*
 * Adapter for the saved-coin market list with three row kinds: a single login tip while in
 * not-login mode, an empty-market row when there is no data, and a coin row otherwise. The mode
 * flag drives getDataCount, getItemViewType and createViewHolderInner together, and payload binds
 * update coin rows in place.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.module.tabMarket.coin.MarketSelfHolder;
import com.ixratia.app.module.tabSubscribe.subscribeAlready.NotLoginViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;

import java.util.List;

public class MarketSelfAdapter extends BaseRefreshLoadMoreAdapter<CoinBasicEntity> {
    private static final int VIEW_TYPE_LOGIN_TIP = 1;
    /**
     * While true, the adapter reports exactly one item and every position maps to the login tip.
     */
    private boolean notLoginMode = false;
    private View.OnClickListener clickListener;

    MarketSelfAdapter(Context context, View.OnClickListener listener) {
        super(context, false);
        this.clickListener = listener;
    }

    void setNotLoginMode(boolean notLoginMode) {
        this.notLoginMode = notLoginMode;
        // Only switching the mode on notifies the list; switching it off does not notify by
        // itself.
        if (notLoginMode) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (notLoginMode) {
            return VIEW_TYPE_LOGIN_TIP;
        } else if (getDataCount() == 0) {
            return TYPE_EMPTY;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int realPosition) {
        // The login tip takes its fixed text; all other holders bind through the base adapter.
        if (holder instanceof NotLoginViewHolder) {
            ((NotLoginViewHolder) holder).bind("登录后查看已关注的内容");
        } else {
            super.onBindViewHolderInner(holder, realPosition);
        }
    }

    //Payloads
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payloads the full bind runs; otherwise the holder updates from the payloads
        // alone, and nothing happens when the list is empty.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            if (!CollectionUtils.isEmpty(getList())) {
                holder.bindByPayloads(getList().get(position), payloads);
            }
        }
    }

    @Override
    protected BaseViewHolder createViewHolderInner(ViewGroup parent, int vType) {
        if (vType == VIEW_TYPE_LOGIN_TIP) {
            return new NotLoginViewHolder(context, parent, clickListener);
        } else if (vType == TYPE_EMPTY) {
            return new EmptyMarketViewHolder(context, parent);
        } else
            return new MarketSelfHolder(context, parent, clickListener);
    }

    @Override
    protected int getDataCount() {
        // Returning 1 keeps exactly one row, the login tip, on screen even when the list is empty.
        return notLoginMode ? 1 : super.getDataCount();
    }
}

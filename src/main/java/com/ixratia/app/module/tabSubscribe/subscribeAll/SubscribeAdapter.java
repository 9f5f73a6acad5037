/*
 * Adapter for the subscribe list. Each CommonItem carries a type code and a payload object:
 * getDataViewType reads the type, onCreateItemHolder turns it into a holder, and bindData hands
 * the payload to that holder. Every holder except the dividers gets the click listener passed in
 * at construction. A refresh flag set through setRefresh goes to the next horizontal coffee holder
 * that is bound, and is then cleared.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabFound.holder.DividerHolder;
import com.ixratia.app.module.tabHome.holder.LoopVpViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;

import java.util.List;

class SubscribeAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {

    /**
     * View type codes. The presenter stamps these onto each CommonItem, and onCreateItemHolder
     * maps them back to holders.
     */
    static final int TYPE_LOOP_VP = 0;
    static final int TYPE_COLUMN = 1;
    static final int TYPE_TITLE = 2;
    static final int TYPE_DIVIDER = 3;
    static final int TYPE_COFFEE = 4;
    private View.OnClickListener listener;
    private boolean refreshing = false;

    SubscribeAdapter(Context context, View.OnClickListener listener) {
        super(context, false);
        this.listener = listener;

    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOOP_VP:// 轮播图
                return new LoopVpViewHolder(mContext, parent, listener);
            case TYPE_COLUMN: // 专栏item
                return new SubscribeColumnViewHolder(mContext, parent, listener);
            case TYPE_TITLE: // 栏头部
                return new SubscribeTitleHolder(mContext, parent, listener);
            case TYPE_DIVIDER: // 分割线
                return new DividerHolder(mContext, parent);
            case TYPE_COFFEE: // 咖啡横滑列表
                return new CoffeeKrHorizontalHolder(mContext, parent, listener);
            // An unknown type code falls back to a divider rather than failing.
            default: // 分割线
                return new DividerHolder(mContext, parent);
        }
    }

    /**
     * The flag stays set until bindData next binds a coffee holder, which consumes it.
     */
    public void setRefresh(boolean refresh) {
        refreshing = refresh;
    }

    @Override
    public void bindData(BaseViewHolder baseHolder, CommonItem item, int position) {
        // The carousel takes its payload as a list of LoopVpData plus a false flag, and returns
        // before the generic bind below.
        if (baseHolder instanceof LoopVpViewHolder) {
            ((LoopVpViewHolder) baseHolder).bind((List<LoopVpData>) item.object, false);
            return;
        }
        if (baseHolder instanceof CoffeeKrHorizontalHolder) {
            ((CoffeeKrHorizontalHolder) baseHolder).setRefresh(refreshing);
            // Cleared right after use, so only one coffee holder sees true per setRefresh(true);
            // later rebinds while scrolling get false.
            refreshing = false;

        }
        baseHolder.bind(item.object);
    }

    @Override
    protected int getDataViewType(int position) {
        // With no data, the position reports the base adapter's empty type instead of indexing
        // into the list.
        if (CollectionUtils.isEmpty(list)) return TYPE_EMPTY;
        return list.get(position).type;
    }

    @Override
    protected int getDataCount() {
        return CollectionUtils.isEmpty(list) ? 0 : list.size();
    }

}

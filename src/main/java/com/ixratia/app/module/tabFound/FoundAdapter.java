/*
 * Adapter for the discover tab's sectioned list that maps each CommonItem.type to a view holder
 * and binds the item's object to it. Every holder gets the same click listener from the fragment.
 * A one-shot refresh flag set by the fragment is handed to the next horizontal holder that binds
 * and then cleared.
 */
package com.ixratia.app.module.tabFound;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabFound.holder.DividerHolder;
import com.ixratia.app.module.tabFound.holder.FoundHorizontalHolder;
import com.ixratia.app.module.tabFound.holder.FoundTitleHolder;
import com.ixratia.app.module.tabFound.holder.FoundTopModuleHolder;
import com.ixratia.app.module.tabHome.activitiesCenter.ActivityCenterHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;

import java.util.List;

class FoundAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {

    private View.OnClickListener clickListener;

    FoundAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    /**
     * These are the values FoundPresenter writes into CommonItem.type, and getDataViewType returns
     * them unchanged as view types.
     */
    static final int TYPE_TOP_MODULE = 0;
    static final int TYPE_TITLE = 1;
    static final int TYPE_HORIZONTAL_FIRST = 2;
    static final int TYPE_HORIZONTAL_SECOND = 3;
    static final int TYPE_ACTIVITY_CENTER = 4;
    static final int TYPE_DIVIDER = 5;

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TOP_MODULE:
                // 顶部模块
                return new FoundTopModuleHolder(context, parent, clickListener);
            case TYPE_TITLE:
                // 老K & 精选专题 & 热门活动
                return new FoundTitleHolder(context, parent, clickListener);
            case TYPE_HORIZONTAL_FIRST:
                // 老K的底部样式
                return new FoundHorizontalHolder(context, parent, clickListener, true);
            case TYPE_HORIZONTAL_SECOND:
                // 精选专题的底部样式
                return new FoundHorizontalHolder(context, parent, clickListener, false);
            case TYPE_ACTIVITY_CENTER:
                return new ActivityCenterHolder(context, R.layout.holder_found_activity_center, parent, clickListener);
            case TYPE_DIVIDER:
                return new DividerHolder(context, parent);
            // Any unrecognised type is rendered as a divider rather than failing to create a
            // holder.
            default:
                return new DividerHolder(context, parent);
        }
    }

    /**
     * Set to true by FoundFragment2.showContent before each new data set is shown. It is consumed
     * by the first FoundHorizontalHolder bound afterwards.
     */
    private boolean refresh = false;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void bindData(BaseViewHolder holder, CommonItem item, int position) {
        if (holder instanceof ActivityCenterHolder) {
            ((ActivityCenterHolder) holder).bind(((ActivityCenter) item.object), position == (items.size() - 1));
        } else if (holder instanceof FoundHorizontalHolder) {
            ((FoundHorizontalHolder) holder).setRefresh(refresh);
            // Clearing here means only the first horizontal row bound after a refresh sees true.
            // The second horizontal row and later rebinds during scrolling see false.
            refresh = false;
            holder.bind(item.object);
        } else {
            holder.bind(item.object);
        }
    }

    /**
     * Appending does nothing, so any data passed here is dropped. This screen only ever shows a
     * single loaded page.
     */
    @Override
    public void addToLast(List<CommonItem> data) {
    }

    @Override
    protected int getDataViewType(int position) {
        // With no items the adapter reports TYPE_EMPTY so the base adapter can show its empty
        // view.
        return CollectionUtils.isEmpty(items) ? TYPE_EMPTY : items.get(position).type;
    }

    @Override
    protected int getDataCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }
}

/*
 * Feeds the audio home list by turning each CommonItem's type into a holder and its object into
 * that holder's data, with one footer row after the last item. The latest-audio block is handled
 * apart from the other items. A flag is raised whenever a new list arrives and cleared after the
 * block is next bound. This makes LatestAudioHolder rebuild its rows once per list and keep them
 * when it scrolls back into view.
 */
package com.ixratia.app.module.tabHome.listAudio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.module.tabFound.holder.DividerHolder;
import com.ixratia.app.module.tabHome.holder.LoopVpViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

class AudioListAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {

    static final int TYPE_LATEST = 2;
    static final int TYPE_TITLE  = 3;
    static final int TYPE_CHOSEN = 4;
    static final int TYPE_COLUMN = 5;
    static final int TYPE_EXTRA = 6;

    private boolean shouldRebindLatest = true;
    private View.OnClickListener clickListener;

    AudioListAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new LoopVpViewHolder(mContext, parent, clickListener);
            case TYPE_LATEST:
                return new LatestAudioHolder(mContext, parent, clickListener);
            case TYPE_TITLE:
                return new AudioTitleHolder(mContext, parent);
            case TYPE_CHOSEN:
                return new ChosenAudioHolder(mContext, parent, clickListener);
            case TYPE_COLUMN:
                return new AudioColumnHolder(mContext, parent, clickListener);
            default:
                return new DividerHolder(mContext, parent);
        }
    }

    @Override
    public void initFooterView(FrameLayout footer) {
        super.initFooterView(footer);
        footer.setMinimumHeight(ResourceUtils.dp(64));
    }

    @Override
    public void setList(List<CommonItem> data) {
        super.setList(data);
        // Set after super so that the next bind of the latest-audio block rebuilds its rows from
        // the new data.
        shouldRebindLatest = true;
    }

    @Override
    public void bindData(BaseViewHolder holder, CommonItem data, int position) {
        // data.object is cast without a check, so items of the latest type must carry a List of
        // AudioDetail.
        if (holder instanceof LatestAudioHolder) {
            ((LatestAudioHolder) holder).bind((List<AudioDetail>) data.object, shouldRebindLatest);
            shouldRebindLatest = false;
        } else {
            holder.bind(data.object);
        }
    }

    @Override
    protected int getItemType(int position) {
        // The position just past the list, which getDataCount adds, reports type -1; with 10
        // items, position 10 is that footer row.
        return null != list && position == list.size() ? -1 : list.get(position).type;
    }

    @Override
    protected int getDataCount() {
        // An empty or null list yields no rows at all, not even the footer; otherwise one extra
        // row is counted for the footer.
        return CollectionUtils.isEmpty(list) ? 0 : list.size() + 1;
    }
}

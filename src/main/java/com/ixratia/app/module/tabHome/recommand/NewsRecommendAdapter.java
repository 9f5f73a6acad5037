/*
 * Feeds the home recommendation list: getItemType reads each CommonItem's type, onCreateHolder
 * maps that number to a holder class, and bindData passes the item's object to that holder's bind.
 * Three holder kinds also get a one-shot refresh flag, which setRefresh arms and the first
 * matching bind consumes. Ad video holders are started and stopped through VideoPlayerCallback as
 * their views attach to and leave the window.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabChain.ChainNewsFlashesHolder;
import com.ixratia.app.module.tabChain.ChainNewsMonographHolder;
import com.ixratia.app.module.tabHome.holder.AlbumHorizontalHolder;
import com.ixratia.app.module.tabHome.holder.BigImageHolder;
import com.ixratia.app.module.tabHome.holder.LoopVpViewHolder;
import com.ixratia.app.module.tabHome.holder.SecondLevelHolder;
import com.ixratia.app.module.tabHome.holder.SmallImageHolder;
import com.ixratia.app.module.tabHome.holder.ThreeImageHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;

import com.orhanobut.logger.Logger;

public class NewsRecommendAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {
    /**
     * These values are compared with CommonItem.type. Numbers with no case here, such as 3 to 13
     * and 17, fall through to the default holder.
     */
    public static final int TYPE_LOOP_VP = 1;
    public static final int TYPE_SMALL_IMAGE = 2;
    public static final int TYPE_SMALL_IMAGE_OTHER = 14;
    public static final int TYPE_THREE_IMAGE = 15;
    public static final int TYPE_BIG_IMAGE = 16;
    public static final int TYPE_AD_VIDEO = 18;
    public static final int TYPE_BIG_MONOGRAPHIC = 19;
    public static final int TYPE_SECOND_LEVEL = 20;
    public static final int TYPE_ALBUM_HORIZONTAL = 21;
    public static final int TYPE_CHAIN_NEWS_FLASHES = 22;
    public static final int TYPE_CHAIN_NEWS_MONOGRAPH = 23;
    public static final int TYPE_CHAIN_MONOGRAPH_SMALL = 24;
    public static final int TYPE_CHAIN_MONOGRAPH_BIG = 25;
    /**
     * Each flag stays true until one holder of its kind has been bound, then stays false until
     * setRefresh(true) arms it again.
     */
    private boolean refreshBigMonographic = true;
    private boolean refreshSecondLevel = true;
    private boolean refreshAlbumHorizontal = true;
    protected View.OnClickListener clickListener;
    private VideoPlayerCallback videoListener;

    public NewsRecommendAdapter(Context context, View.OnClickListener listener, VideoPlayerCallback videoListener) {
        super(context);
        this.clickListener = listener;
        this.videoListener = videoListener;
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Types 2 and 14, along with any value that has no case, get a SmallImageHolder. Some
        // branches assign and break while others return at once, with the same effect.
        switch (viewType) {
            case TYPE_LOOP_VP:
                holder = new LoopVpViewHolder(mContext, parent, clickListener);
                break;
            case TYPE_SMALL_IMAGE:
                holder = new SmallImageHolder(mContext, parent, clickListener);
                break;
            case TYPE_SMALL_IMAGE_OTHER:
                holder = new SmallImageHolder(mContext, parent, clickListener);
                break;
            case TYPE_THREE_IMAGE:
                return new ThreeImageHolder(mContext, parent, clickListener);
            case TYPE_BIG_IMAGE:
                return new BigImageHolder(mContext, parent, clickListener);
            case TYPE_AD_VIDEO:
                return new AdVideoHolder(mContext, parent, clickListener);
            case TYPE_BIG_MONOGRAPHIC:
                return new BigMonographicHolder(mContext, parent, clickListener);
            case TYPE_SECOND_LEVEL:
                return new SecondLevelHolder(mContext, parent, clickListener);
            case TYPE_ALBUM_HORIZONTAL:
                return new AlbumHorizontalHolder(mContext, parent, clickListener);
            case TYPE_CHAIN_NEWS_FLASHES:
                return new ChainNewsFlashesHolder(mContext, parent, clickListener);
            case TYPE_CHAIN_NEWS_MONOGRAPH:
                return new ChainNewsMonographHolder(mContext, parent, clickListener);
            case TYPE_CHAIN_MONOGRAPH_SMALL:
                return new ChainMonographSmallHolder(mContext, parent, clickListener);
            case TYPE_CHAIN_MONOGRAPH_BIG:
                return new ChainMonographBigHolder(mContext, parent, clickListener);
            default:
                holder = new SmallImageHolder(mContext, parent, clickListener);
                break;
        }
        return holder;
    }

    /**
     * Sets all three flags together, so passing false keeps every following bind from being told
     * to refresh.
     */
    public void setRefresh(boolean isRefresh) {
        this.refreshBigMonographic = isRefresh;
        this.refreshSecondLevel = isRefresh;
        this.refreshAlbumHorizontal = isRefresh;
    }

    @Override
    public void bindData(BaseViewHolder holder, CommonItem commonItem, int i) {
        if (holder instanceof BigMonographicHolder) {
            ((BigMonographicHolder) holder).setRefresh(refreshBigMonographic);
            refreshBigMonographic = false;
        }
        if (holder instanceof SecondLevelHolder) {
            ((SecondLevelHolder) holder).setRefresh(refreshSecondLevel);
            refreshSecondLevel = false;
        }
        if (holder instanceof AlbumHorizontalHolder) {
            ((AlbumHorizontalHolder) holder).setRefresh(refreshAlbumHorizontal);
            refreshAlbumHorizontal = false;
        }
        holder.bind(commonItem.object);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AdVideoHolder && videoListener != null) {
            Logger.d("onViewAttachedToWindow");
            videoListener.playVideo((AdVideoHolder) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdVideoHolder && videoListener != null) {
            videoListener.stopVideo((AdVideoHolder) holder);
        }
    }

    @Override
    protected int getItemType(int i) {
        if (CollectionUtils.isEmpty(mList)) {
            return TYPE_EMPTY;
        }
        if (mList != null && mList.size() > 5 && i == mList.size()) {
            return -1;
        } else {
            return mList.get(i).type;
        }
    }
}

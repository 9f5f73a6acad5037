/*
 * Shows news-flash entries as a paged list with sticky headers, using MineNewsFlashPresenter for
 * data and MineNewsFlashAdapter for rows. initView registers the fragment with EventBus and
 * attaches the header decoration, and onDestroy unregisters it. Row clicks come back through
 * onClick: the text views flip the entry's isOpen and ask for a partial rebind with the expand
 * payload, while the cover image opens a full-screen viewer. A REFRESH_MINE_NES_FLASH event makes
 * the presenter refresh.
 */
package com.ixratia.app.ui;

import android.view.View;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.MineNewsFlashEntity;
import com.ixratia.app.utils.ResourceUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 我的快讯
 */
public class MineNewsFlashFragment extends BaseListFragment<MineNewsFlashEntity, MineNewsFlashPresenter> implements
        View.OnClickListener {
    /**
     * Kept across initView calls so that the same decoration is removed before it is added again,
     * which keeps two copies from drawing headers.
     */
    private StickyRecyclerHeadersDecoration decoration;

    @Override
    public MineNewsFlashPresenter providePresenter() {
        return new MineNewsFlashPresenter();
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<MineNewsFlashEntity> createAdapter() {
        return new MineNewsFlashAdapter(context, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus throws if the same subscriber registers twice, so this guard lets initView run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MediaTracker.trackPage("PAGE_MY_NEWS");
        if (decoration != null) {
            mRecyclerView.removeItemDecoration(decoration);
        }
        if (decoration == null) {
            decoration = new StickyRecyclerHeadersDecoration((MineNewsFlashAdapter) adapter);
        }
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_news_up_content:
            case R.id.item_news_up_title:
            case R.id.item_news_up_content_open:
            case R.id.item_news_up_open:
                // The tag is the MineNewsFlashHolder that the holder sets on itself in bind(). A
                // click on a view without that tag returns without doing anything.
                if (view.getTag() != null && view.getTag() instanceof MineNewsFlashHolder) {
                    MineNewsFlashHolder holder = (MineNewsFlashHolder) view.getTag();
                    MineNewsFlashEntity entry = holder.getData();
                    if (entry == null) {
                        break;
                    }
                    // Only the flag changes here. The holder's bindLocal reads it when the
                    // EXPAND_PAYLOAD rebind arrives, so the flag must be flipped before
                    // notifyItemChanged.
                    entry.isOpen = !entry.isOpen;
                    try {
                        // Passing the payload makes RecyclerView call the holder's partial rebind
                        // instead of a full bind. Any exception is logged, not rethrown.
                        adapter.notifyItemChanged(holder.getAdapterPosition(), MineNewsFlashHolder.EXPAND_PAYLOAD);
                    } catch (Exception e) {
                        Logger.e(e.toString());
                    }
                } else {
                    return;
                }
                break;
            case R.id.item_news_up_big_img:
                Object object = view.getTag();
                // The holder tags the cover with a one-element list holding its URL, and the
                // viewer opens at index 0.
                if (object instanceof ArrayList) {
                    ArrayList list = (ArrayList) object;
                    startActivity(ImageShowActivity.newInstance(getActivity(), list, 0, true));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件：EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * event bus interface
     *
     * @param messageEvent MessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Other event codes are ignored.
        if (messageEvent.MessageEventCode == MessageEventCode.REFRESH_MINE_NES_FLASH) {
            presenter.onRefresh();
        }
    }
}

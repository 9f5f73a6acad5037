/*
 * Shows one market category as a lazily loaded refreshable list whose presenter is built from the
 * category passed to newInstance. The self-selected category also shows a bottom bar with an add
 * button; that bar slides out on downward scrolls and back on upward ones. Item holders send
 * clicks to this fragment, which opens the detail page. While the fragment exists it listens on
 * EventBus, and for the self-selected category a refresh event restarts the presenter.
 */
package com.ixratia.app.module.tabMarket;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import app.tracking.MediaTracker;
import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.tabMarket.holder.MarketHomeSelfHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketHomePageFragment extends BaseLazyListFragment<MarketSearchHot, MarketHomePresenter> implements View.OnClickListener {

    public static final String CATEGORY_KEY = "MarketHomePageFragment.category";


    @BindView(R.id.bottom_layout) FrameLayout bottomLayout;
    /**
     * The two flags form a latch so each direction animates once: isBottomShown blocks repeated
     * hide animations and isBottomHidden blocks repeated show animations.
     */
    private boolean isBottomShown = true, isBottomHidden = true, isBottomEnabled = true;
    private String category;
    @BindView(R.id.add_market_self) ImageView addMarketSelf;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_market_home_page;
    }

    @Override
    public MarketHomePresenter providePresenter() {
        // Relies on the arguments set by newInstance; the category is read here because the
        // presenter is created before initView needs it.
        category = getArguments().getString(CATEGORY_KEY);
        return new MarketHomePresenter(category);
    }

    @Override
    protected void initView() {
        // The bar is made visible before super.initView runs; other categories keep whatever
        // visibility the layout declares.
        if (TextUtils.equals(category,"自选")){
            bottomLayout.setVisibility(View.VISIBLE);
        }
        super.initView();
        addMarketSelf.setOnClickListener(this::onAddMarketSelfClick);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // 向下滚动时隐藏底栏，向上滚动时显示底栏
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll steps of 10 px or less are ignored, so small jitter does not toggle the
                // bar.
                if (Math.abs(dy) > 10) {
                    if (dy > 0) {
                        isBottomHidden = true;
                        if (isBottomShown) {
                            // Trace: dy = 15 with the bar shown slides it from its current offset
                            // to 120 dp over 300 ms and clears isBottomShown, so later downward
                            // steps do nothing. A following dy = -12 sets isBottomShown and, as
                            // isBottomHidden is still set, slides it back to 0 over 400 ms.
                            ObjectAnimator.ofFloat(bottomLayout, View.TRANSLATION_Y, bottomLayout.getTranslationY(),
                                    ResourceUtils.dp(120)).setDuration(300).start();
                            isBottomShown = false;
                        }
                    } else {
                        isBottomShown = true;
                        if (isBottomHidden) {
                            ObjectAnimator.ofFloat(bottomLayout, View.TRANSLATION_Y, bottomLayout.getTranslationY(),
                                    0).setDuration(400).start();
                            isBottomHidden = false;
                        }
                    }
                }
            }
        });
    }

    private void onAddMarketSelfClick(View view) {
        SearchMarketActivity.start(mContext);
        MediaTracker.trackClick("click_market_add_custom");
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<MarketSearchHot> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<MarketSearchHot>(mContext) {
            @Override
            protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Every view type gets the same holder, which receives the category and this
                // fragment as its click listener.
                return new MarketHomeSelfHolder(category, mContext, parent, MarketHomePageFragment.this);
            }
        };
    }


    public static Fragment newInstance(String category) {
        MarketHomePageFragment marketHomePageFragment = new MarketHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_KEY, category);
        marketHomePageFragment.setArguments(bundle);
        return marketHomePageFragment;
    }

    @Override
    public void showContent(List<MarketSearchHot> data, boolean hasMore) {
        adapter.setList(data);
        // hasMore is ignored here: the whole list is replaced and the footer is always bound with
        // the fixed value 3.
        adapter.getFooterHolder().bind(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent e) {
        // Only the self-selected list reacts, and only to the refresh code; restarting the
        // presenter reloads that list.
        if (category.equals("自选")) {
            if (e.MessageEventCode == MessageEventCode.REFRESH_MARKET_SELF_LIST) {
                presenter.start();
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item) {
            // The holder is expected to store the clicked MarketSearchHot as the item view's tag;
            // the coin id is turned into a string for tracking.
            MarketSearchHot tag = (MarketSearchHot) view.getTag();
            MarketDetailActivity.start(mContext, tag);
            MediaTracker.clickMarketRead(tag.getSymbol(), tag.getCoin_id() + "");
        }
    }


    @Override
    protected void initOnCreateView() {
        super.initOnCreateView();
        // EventBus throws if the same subscriber is registered twice, so the check prevents a
        // second registration if this runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        // Records that the refresh was started by the user pulling the list.
        MediaTracker.pageMarketList(category, "manualrefresh");
    }
}

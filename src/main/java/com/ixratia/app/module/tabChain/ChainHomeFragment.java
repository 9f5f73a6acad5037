/*
 * Shows a vertical list of chain entries fetched from the news API, plus a rank button that opens
 * a ranking screen. initOnCreateView wires the error retry, shows the loading state, installs the
 * adapter and only then calls loadData, because the success callback hands its list to
 * homeAdapter. On success the frame shows content and one fixed placeholder entry is appended
 * after the server entries. On failure the frame shows its error state, whose click reloads.
 * ChainHomeHolder renders each row and opens a per-chain news list for every entry except the
 * placeholder.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ChainHomeItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

public class ChainHomeFragment extends BaseFragment {
    @BindView(R.id.root_view)
    LoadFrameLayout rootView;
    @BindView(R.id.chain_rank_btn)
    ImageView chainRankBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BaseRefreshLoadMoreAdapter<ChainHomeItem> homeAdapter;

    /**
     * Fetches the list on the schedulers chosen by RxSchedulers.switchSchedulers and unwraps the
     * body with ResponseUtils.extractResponse before it reaches a LoadingSubscriber tied to this
     * fragment.
     */
    private void loadData() {
        ApiManager.newsApi()
                .chainHomeList()
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<DataList<ChainHomeItem>>(this) {
                    @Override
                    protected void handleOnNext(DataList<ChainHomeItem> entityResponse) {
                        rootView.bind(LoadFrameLayout.CONTENT);
                        //hardcode:添加一个敬请期待的item
                        ChainHomeItem chainHomeItem = new ChainHomeItem();
                        chainHomeItem.setName("敬请期待");
                        chainHomeItem.setCover("");
                        // The placeholder always goes after every server entry; its empty cover is
                        // never loaded, because bind takes the placeholder branch by name.
                        entityResponse.items.add(chainHomeItem);
                        homeAdapter.setList(entityResponse.items);
                    }

                    @Override
                    protected boolean shouldInterceptError(Throwable e, boolean netWorkAvailable) {
                        // Every failure binds state 1 and returns true, whatever netWorkAvailable
                        // says.
                        rootView.bind(LoadFrameLayout.ERROR);
                        return true;
                    }
                });
    }

    @Override
    protected void initOnCreateView() {
        // Retry just calls loadData again; this listener does not switch the frame back to the
        // loading state itself.
        rootView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        rootView.bind(LoadFrameLayout.LOADING);
        chainRankBtn.setOnClickListener(v -> {
            context.startActivity(ContainerToolbarActivity.newInstance(context, "公链生态", ChainRankListFragment.class.getName()));
            MediaTracker.trackClick("CHAIN_HOME_PAGE_BANNER");
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // onCreateHolder ignores the view type, so every row, the placeholder included, uses the
        // same holder and layout.
        homeAdapter = new BaseRefreshLoadMoreAdapter<ChainHomeItem>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int type) {
                return new ChainHomeHolder(context, R.layout.item_chain_home_tab, parent);
            }
        };
        recyclerView.setAdapter(homeAdapter);
        loadData();
    }


    public class ChainHomeHolder extends BaseViewHolder<ChainHomeItem> {
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.cover_img)
        ImageView coverImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.right_arrow)
        ImageView rightArrow;

        public ChainHomeHolder(Context context, int resId, ViewGroup parent) {
            super(context, R.layout.item_chain_home_tab, parent);
        }

        @Override
        public void bind(ChainHomeItem data) {
            title.setText(data.getName());
            // the placeholder item appended in loadData is not clickable
            if (data.getName().equals("敬请期待")) {
                coverImg.setImageResource(R.drawable.chain_hope);
                rightArrow.setVisibility(View.GONE);
                // Clearing the listener matters because holders are recycled: a row that earlier
                // showed a real entry would otherwise keep its old click target.
                item.setOnClickListener(null);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_feed_name", data.getName());
                        // The id is turned into text by concatenation, so the news list receives
                        // it as a string.
                        bundle.putString("key_feed_id", data.getId() + "");
                        bundle.putString("key_api", "");
                        mContext.startActivity(ContainerToolbarActivity.newInstance(mContext, data.getName(), ChainNewsListFragment.class.getName(), bundle));
                        MediaTracker.trackChainHomeList(data.getId() + "", data.getName());
                    }
                });
                // Only real entries load their cover URL through ImageLoader; the placeholder uses
                // the local chain_hope drawable instead.
                ImageLoader.instance().disCropCircle(mContext, data.getCover(), coverImg);
            }
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_chian_home;
    }

}

/*
 * Shows a paged list of free reads for one goods id inside a toolbar container activity. start
 * packs the goods id into the fragment arguments, and providePresenter reads it back. The
 * presenter's loadData fetches pages by cursor, maps the response items into FreeReadItem rows,
 * and reports content, empty, error or footer states to the view. Each row is tagged with its
 * item. onClick uses that tag to open the detail screen, records the item as read and redraws the
 * list so the read styling shows.
 */
package com.ixratia.app.module.tabSubscribe.freelist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.subscribe.GoodsList;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FreeReadListFragment
        extends BaseListFragment<FreeReadListData.FreeReadItem, FreeReadListFragment.FreeReadListPresenter>
        implements View.OnClickListener {

    private static final String GOODS_ID_KEY = "extra_goods_id";

    /**
     * Launches ContainerToolbarActivity with this fragment's class name and a title formatted from
     * free_read_list_title with the given title, then reports the page view with the goods id.
     */
    public static void start(Context context, String goodsId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_ID_KEY, goodsId);
        context.startActivity(ContainerToolbarActivity.newInstance(context,
                context.getString(R.string.free_read_list_title, title), FreeReadListFragment.class.getName(), bundle));
        MediaTracker.pageFreeReadList(goodsId);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<FreeReadListData.FreeReadItem> createAdapter() {
        // Every row uses FreeReadListViewHolder with this fragment as its click listener, so taps
        // reach onClick.
        return new BaseRefreshLoadMoreAdapter<FreeReadListData.FreeReadItem>(getContext(), true) {
            @Override
            protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new FreeReadListViewHolder(mContext, parent, FreeReadListFragment.this);
            }
        };
    }

    @Override
    protected void initView() {
        // Turns off mPtr for this screen; the first page still arrives through the presenter's
        // start.
        mPtr.setEnabled(false);
    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        // The tag is set in FreeReadListViewHolder.bind; views without an item tag are ignored.
        if (object instanceof FreeReadListData.FreeReadItem) {
            String readId = String.valueOf(((FreeReadListData.FreeReadItem) object).getId());
            KaikeDetailActivity.startSample(context, readId, "sample");
            // The id is saved before notifyDataSetChanged, so the rebind sees it through
            // ReadStatusStore.readArticle and restyles the title.
            ReadStatusStore.saveReadArticle(readId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public FreeReadListPresenter providePresenter() {
        Bundle bundle = getArguments();
        // With no arguments the goods id is empty; if the arguments lack the key, getString yields
        // null instead.
        String goodsId = bundle != null ? bundle.getString(GOODS_ID_KEY) : "";
        return new FreeReadListPresenter(goodsId);
    }


    static class FreeReadListViewHolder extends BaseViewHolder<FreeReadListData.FreeReadItem> {

        @BindView(R.id.cover) ImageView mCoverView;
        @BindView(R.id.name) TextView mNameView;
        @BindView(R.id.desc) TextView mDescView;
        @BindView(R.id.time) TextView mTimeView;

        FreeReadListViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.item_free_read_list, parent, clickListener, true);
        }

        @Override
        public void bind(FreeReadListData.FreeReadItem item) {
            // A null item leaves the row's previous content in place.
            if (item == null) {
                return;
            }
            mTimeView.setText(item.getTime());
            mDescView.setText(item.getDescription());
            mNameView.setText(item.getTitle());
            // Read state is looked up by the item id as a string, the same key onClick saves.
            ResourceUtils.setTextViewRead(mNameView, ReadStatusStore.readArticle(String.valueOf(item.getId())));
            ImageLoader.instance().disCropRound(mContext, item.getCover(), mCoverView, true);
            // The tag carries the item to onClick; the listener is the one passed into the
            // constructor.
            itemView.setTag(item);
            itemView.setOnClickListener(mClickListener);
        }
    }

    static class FreeReadListPresenter extends BaseListContract.IRefreshPresenter<List<FreeReadListData.FreeReadItem>> {

        // paging cursor: id of the last loaded item, empty for the first page
        private volatile String lastItemId = "";
        private String goodsId;

        FreeReadListPresenter(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * A refresh resets the cursor so the request starts from the first page; a load-more
         * reuses the cursor left by the previous response.
         */
        private void loadData(final boolean refresh) {
            if (refresh) {
                lastItemId = "";
            }
            ApiManager.newsApi()
                    .freeGoodsList(lastItemId, goodsId, 1)
                    .map(ResponseUtils.extractResponse())
                    .map(goodsList -> {
                        List<GoodsList.ItemsBean> items = goodsList.getItems();
                        List<FreeReadListData.FreeReadItem> readTarget = new ArrayList<>();
                        if (!items.isEmpty()) {
                            // Advances the cursor to the last item's id: for example, ids 41, 42,
                            // 45 give "45" for the next load. An empty page keeps the old cursor.
                            lastItemId = String.valueOf(items.get(items.size() - 1).getId());
                        }
                        for (GoodsList.ItemsBean bean : items) {
                            FreeReadListData.FreeReadItem item = new FreeReadListData.FreeReadItem();
                            item.setId(bean.getId());
                            item.setGoodsId(bean.getGoodsId());
                            item.setCover(bean.getCover());
                            item.setTitle(bean.getTitle());
                            item.setDescription(bean.getSummary());
                            // publishedAt is parsed to a long and reformatted for display by
                            // DateUtils.
                            item.setTime(DateUtils.formatTime(DateUtils.stringToLong(bean.getPublishedAt())));
                            readTarget.add(item);
                        }
                        return readTarget;
                    })
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new LoadingSubscriber<List<FreeReadListData.FreeReadItem>>(getMvpView()) {
                        @Override
                        protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                            super.handleError(throwable, netWorkAvailable);
                            if (refresh) {
                                FreeReadListPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                            } else {
                                FreeReadListPresenter.this.getMvpView().showFooter(2);
                            }
                        }

                        @Override
                        protected void handleOnNext(List<FreeReadListData.FreeReadItem> readItems) {
                            // An empty first page shows the empty-page text, and an empty later
                            // page shows footer state 1. Otherwise showContent receives the rows
                            // along with the refresh flag.
                            if (readItems.isEmpty()) {
                                if (refresh) {
                                    FreeReadListPresenter.this.getMvpView().showEmptyPage(ResourceUtils.getString(R.string.free_read_list_empty));
                                } else {
                                    FreeReadListPresenter.this.getMvpView().showFooter(1);
                                }
                            } else {
                                FreeReadListPresenter.this.getMvpView().showContent(readItems, refresh);
                            }
                        }
                    });
        }

        @Override
        public void onRefresh() {
            loadData(true);
        }

        @Override
        public void onLoadingMore() {
            loadData(false);
        }

        @Override
        public void start() {
            onRefresh();
        }
    }
}

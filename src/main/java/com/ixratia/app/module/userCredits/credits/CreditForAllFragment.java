/*
 * Shows a paged list of credit records for one type, passed in through newInstance's arguments.
 * The nested presenter fetches pages keyed by the id of the last record it has seen. The adapter
 * creates one view holder per row, and each holder fills three text views from a record. The type
 * string is read once, when the presenter is made, and sent unchanged with every request.
 */
package com.ixratia.app.module.userCredits.credits;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.credit.CreditDetail;
import com.ixratia.app.entity.credit.UserCreditItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

import rx.functions.Func1;

public class CreditForAllFragment extends BaseListFragment<UserCreditItem, CreditForAllFragment.CreditListPresenter>
        implements View.OnClickListener {

    /**
     * Argument key shared by newInstance, which writes the type, and providePresenter, which reads
     * it back.
     */
    private static final String TYPE_KEY = "type";

    /**
     * The type travels in the fragment's arguments bundle rather than a field, so it survives the
     * system recreating the fragment.
     */
    public static CreditForAllFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        CreditForAllFragment fragment = new CreditForAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<UserCreditItem> createAdapter() {
        // The fragment itself is handed to the adapter as the item click listener; its onClick
        // does nothing.
        return new AllCreditAdapter(getContext(), this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public CreditListPresenter providePresenter() {
        // Without arguments the presenter gets an empty type, the same value the "all" tab passes.
        String type = getArguments() != null ? getArguments().getString(TYPE_KEY) : "";
        return new CreditListPresenter(type);
    }

    static class CreditListPresenter extends BaseListContract.IRefreshPresenter<List<UserCreditItem>> {

        private String type;
        /**
         * Zero means the first page; after each non-empty page it holds the id of that page's last
         * record.
         */
        private int lastId = 0;
        /**
         * Ten records are requested per page.
         */
        private int pageSize = 10;

        CreditListPresenter(String type) {
            this.type = type;
        }

        @Override
        public void start() {
            // Starting is just a refresh, so the first page loads as soon as the presenter starts.
            onRefresh();
        }

        @Override
        public void onRefresh() {
            loadData(true);
        }

        @Override
        public void onLoadingMore() {
            loadData(false);
        }

        private void loadData(final boolean refresh) {
            if (refresh) {
                // A refresh resets the paging key so the list starts again from the first page.
                lastId = 0;
            }
            // The loading indicator is dismissed right after the response is extracted, before the
            // items are mapped.
            ApiManager.getCreditAPI().credtiDetial(lastId, pageSize, type).map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                    .map(new Func1<CreditDetail, List<UserCreditItem>>() {
                        @Override
                        public List<UserCreditItem> call(CreditDetail creditDetail) {
                            if (creditDetail.items != null && creditDetail.items.size() > 0) {
                                // For example, a page whose items have ids 31 down to 22 sets
                                // lastId to 22, and the next load-more requests (22, 10, type).
                                lastId = creditDetail.items.get(creditDetail.items.size() - 1).id;
                            }
                            // May return null when the response has no items; handleOnNext treats
                            // null the same as an empty list.
                            return creditDetail.items;
                        }
                    })
                    .compose(RxSchedulers.<List<UserCreditItem>>switchSchedulers())
                    .subscribe(new LoadingSubscriber<List<UserCreditItem>>(getMvpView()) {
                        @Override
                        protected void handleError(Throwable e, boolean netWorkAvailable) {
                            getMvpView().showLoadingIndicator(false);
                            // A failed refresh shows a retry message in place of the list. A
                            // failed load-more keeps the rows and passes footer code 2.
                            if (refresh) {
                                getMvpView().showErrorPage("点击屏幕，重新加载");
                            } else {
                                getMvpView().showFooter(2);
                            }
                        }

                        @Override
                        protected void handleOnNext(List<UserCreditItem> data) {
                            if (data == null || data.isEmpty()) {
                                if (refresh) {
                                    // empty page text and drawable id, separated by '#'
                                    String itemResIdAndTxt = String.format("%s#%d", ResourceUtils.getString(R.string.user_credits_empty), R.drawable.ic_pointlist_empty);
                                    getMvpView().showEmptyPage(itemResIdAndTxt);
                                } else {
                                    // An empty later page keeps the rows already shown and only
                                    // passes footer code 1.
                                    getMvpView().showFooter(1);
                                }
                            } else {
                                getMvpView().showContent(data, refresh);
                            }
                        }
                    });
        }
    }

    static class AllCreditAdapter extends BaseRefreshLoadMoreAdapter<UserCreditItem> {

        private View.OnClickListener listener;

        AllCreditAdapter(Context context, View.OnClickListener listener) {
            super(context, true);
            this.listener = listener;
        }

        @Override
        protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same holder type, so viewType is ignored.
            return new AllCreditViewHolder(context, parent, listener);
        }

    }

    static class AllCreditViewHolder extends BaseViewHolder<UserCreditItem> {

        @BindView(R.id.userSignType)
        TextView mSignType;
        @BindView(R.id.userSignTime)
        TextView mSignTime;
        @BindView(R.id.userSignScore)
        TextView mSignScore;

        public AllCreditViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_credit_all_item, parent, listener, true);
        }

        @Override
        public void bind(UserCreditItem item) {
            // A null item leaves the row's previous text in place, since the views are not
            // cleared.
            if (item == null) {
                return;
            }
            mSignType.setText(item.change_reason);
            mSignTime.setText(item.created_at);
            // Positive scores get an explicit plus sign: 5 shows as "+5", while 0 shows as "0" and
            // -3 as "-3".
            if (item.score > 0) {
                mSignScore.setText("+" + String.valueOf(item.score));
            } else {
                mSignScore.setText(String.valueOf(item.score));
            }
        }
    }

}

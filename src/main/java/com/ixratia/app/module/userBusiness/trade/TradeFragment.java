/*
 * Shows the user's purchase history as a list that can be refreshed and extended with load-more.
 * start opens a toolbar container activity hosting this fragment. The base list fragment then uses
 * a TradePresenter for data and a TradeAdapter, whose TradeViewHolder rows show the name, time,
 * price and description of each TradeItem. An options-menu entry opens a one-button dialog with
 * the trade email text.
 */
package com.ixratia.app.module.userBusiness.trade;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class TradeFragment extends BaseListFragment<TradeItem, TradePresenter> {
    public static void start(Context context) {
        // The title comes from prs_order, and the fragment is passed by class name with no
        // arguments.
        Intent intent = ContainerToolbarActivity.newInstance(context,
                context.getString(R.string.prs_order),
                TradeFragment.class.getName(), null);
        context.startActivity(intent);
    }

    @Override
    protected void onPreCreatePresenter() {
        // Without this call, onCreateOptionsMenu is not invoked and the email entry never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<TradeItem> createAdapter() {
        return new TradeAdapter(getContext());
    }

    @Override
    protected void initView() {
        // Clears whatever padding the RecyclerView has, on all four sides.
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The entry uses a fixed id so onOptionsItemSelected can match it. It shows in the toolbar
        // when there is room and goes to the overflow otherwise.
        menu.add(Menu.NONE, R.id.menu_official_email, 0, getString(R.string.trade_email_title))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the email entry is consumed (returns true); every other item goes to the base
        // handling.
        if (item.getItemId() == R.id.menu_official_email) {
            new KrDialog.Builder()
                .content(getString(R.string.trade_email))
                .singleShow()
                .singleText(getString(R.string.dialog_action_know))
                .build()
                .showDialog(getFragmentManager());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public TradePresenter providePresenter() {
        return new TradePresenter();
    }

    private static class TradeAdapter extends BaseRefreshLoadMoreAdapter<TradeItem> {
        TradeAdapter(Context context) {
            super(context, null, false);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, whatever the viewType.
            return new TradeViewHolder(mContext, R.layout.item_trade_list2, parent);
        }
    }

    static class TradeViewHolder extends BaseViewHolder<TradeItem> {
        @BindView(R.id.title) TextView mTitleView;
        @BindView(R.id.time) TextView mTimeView;
        @BindView(R.id.price) TextView mPriceView;
        @BindView(R.id.description) TextView mDescriptionView;

        TradeViewHolder(Context context, @LayoutRes int resId, ViewGroup parent) {
            super(context, resId, parent);
        }

        /**
         * 如果 price 的值为0，统一显示为0，不带符号
         *
         * @param price 商品的值
         * @return true表示为0，否则为false
         */
        private boolean isZeroPrice(String price) {
            try {
                // Anything within 1e-6 of zero counts as zero, so "0", "0.00" and "-0" all match.
                // Text that is not a number, such as "abc", counts as non-zero.
                return Math.abs(Float.parseFloat(price) - 0.0f) < 1e-6f;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        @Override
        public void bind(TradeItem item) {
            mTitleView.setText(item.getName());
            mTimeView.setText(item.getTime());
            String price = item.getPrice();
            // An empty price shows nothing and a zero price shows a bare "0". Any other price is
            // formatted with trade_price, so "12.50" goes through that template while "0.00" shows
            // "0".
            if (TextUtils.isEmpty(price)) {
                mPriceView.setText("");
            } else {
                String priceStr = isZeroPrice(price) ? "0" : mContext.getString(R.string.trade_price, price);
                mPriceView.setText(priceStr);
            }
            mDescriptionView.setText(item.getDescription());
        }
    }
}

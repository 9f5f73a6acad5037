/*
 * Shows the user's balance inside a ContainerToolbarActivity titled with the balance string. Two
 * static starters open it: startFromMy with no arguments, and startFromDialog with a price.
 * initOnCreateView shows the price line only when a non-empty price was passed. It then fetches
 * the balance from the pay API and writes it into the balance text. The request is bound to
 * DESTROY_VIEW, so the view's teardown ends it.
 */
package com.ixratia.app.module.userBusiness.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.entity.subscribe.Balance;
import com.ixratia.app.ui.base.BaseFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

/**
 * The account balance, read from the pay API. Opened from the Me tab, and from the pay sheet when
 * the balance is short of a price, which is then shown under it.
 */
public class BalanceFragment extends BaseFragment {

    private static final String KEY_PRICE = "key_price";

    /**
     * No arguments are passed, so the price line stays hidden.
     */
    public static void startFromMy(Context context) {
        context.startActivity(ContainerToolbarActivity.newInstance(context, context.getString(R.string.balance_title),
                BalanceFragment.class.getName()));
    }

    public static void startFromDialog(Fragment from, String price) {
        Context context = from.getContext();
        Bundle args = new Bundle();
        args.putString(KEY_PRICE, price);
        // The price is stored under KEY_PRICE, the key initOnCreateView looks for.
        context.startActivity(ContainerToolbarActivity.newInstance(context, context.getString(R.string.balance_title),
                BalanceFragment.class.getName(), args));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initOnCreateView() {
        // Arguments may be null when opened through startFromMy, so they are checked before
        // reading the price.
        String price = getArguments() == null ? null : getArguments().getString(KEY_PRICE);
        // A null or empty price leaves the price view with its layout visibility.
        if (!TextUtils.isEmpty(price)) {
            TextView priceView = rootView.findViewById(R.id.balance_price);
            // The price is inserted into the balance_price string.
            priceView.setText(getString(R.string.balance_price, price));
            priceView.setVisibility(View.VISIBLE);
        }
        TextView balanceView = rootView.findViewById(R.id.balance);
        ApiManager.getPayAPI().getBalance()
                .map(ResponseUtils.<Balance>extractResponse())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulers.<Balance>switchSchedulers())
                .subscribe(new LoadingSubscriber<Balance>(this) {
                    @Override
                    protected void handleOnNext(Balance balance) {
                        balanceView.setText(balance.getBalance());
                    }
                });
    }
}

package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.SubscribeGoods;

import java.util.List;

/**
 * Adds toggles for the login placeholder and the parent's red dot.
 */
interface SubscribeAlreadyView extends BaseListContract.BaseListView<List<SubscribeGoods>> {
    void showLoginPage(boolean isShow);

    void showRedDot(boolean isShow);
}

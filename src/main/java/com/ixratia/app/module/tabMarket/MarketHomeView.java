/*
 * View contract for market list tabs: the base list view over coin entities plus a switch for the
 * login page.
 */
package com.ixratia.app.module.tabMarket;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.CoinBasicEntity;

import java.util.List;

interface MarketHomeView extends BaseListContract.BaseListView<List<CoinBasicEntity>> {
    void showLoginPage(boolean needLogin);
}

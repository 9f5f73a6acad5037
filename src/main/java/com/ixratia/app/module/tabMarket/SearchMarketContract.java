/*
 * Contract between the market search screen and its presenter: the presenter base class is tied to
 * SearchMarketView, which receives hot tags, history and its clearing, result lists with their
 * keyword, and empty or error states.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.NonNull;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.entity.search.Hots;

import java.util.List;

public interface SearchMarketContract {

    abstract class SearchMarketBasePresenter extends BasePresenter<SearchMarketView> {
    }

    interface SearchMarketView extends AliveView {
        void showHot(@NonNull List<MarketSearchHot> marketSearchHots);

        void showHistory(@NonNull List<Hots.Hot> historyList);

        void clearHistory();

        void showContent(List<MarketSearchHot> result, String keyword);

        void showErrorPage(String msg);

        void showEmptyPage(String msg);
    }
}

/*
 * Defines the contract between the search screen and its presenter: the view callbacks a presenter
 * drives to show hot terms, history, results, errors and empty states, and an abstract presenter
 * bound to that view.
 */
package com.ixratia.app.module.tabHome.search;

import android.support.annotation.NonNull;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Hots;

import java.util.List;

public interface SearchContract {

    interface SearchView extends AliveView {
        void showHot(@NonNull List<Hots.Hot> list);

        void clearHistory();

        void showHistory(@NonNull List<Hots.Hot> list);

        void showContent(List<CommonItem> list, String keyword);

        void showErrorPage(String errorMsg);

        void showEmptyPage(String emptyMsg);
    }

    abstract class SearchPresenter extends BasePresenter<SearchView> {
    }
}

/*
 * Defines the presenter/view contract for a header-plus-list screen. The presenter side is a
 * `BasePresenter` bound to `HeaderListView` that also implements `IRefreshLoadMore`. The view side
 * combines liveness, a loading indicator and visible-count scroll callbacks with methods for the
 * header, overlays, content, empty and error pages, and footer state.
 */
package com.ixratia.app.base.list.activity;

import android.support.annotation.Nullable;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.base.list.fragment.IRefreshLoadMore;
import com.ixratia.app.base.list.fragment.LoadingMoreScrollListenerM;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.login.entity.Status;
import app.network.rx.view.LoadingIndicatorView;

import java.util.List;

public interface BaseListWithHeaderContract {

    /**
     * The list type is a type parameter so the view's `showContent` receives the same list type
     * the presenter produces.
     */
    abstract class IListWithHeaderPresenter<C extends List> extends BasePresenter<HeaderListView<C>> implements
            IRefreshLoadMore {
    }

    /**
     * `BaseListWithHeaderActivity` implements every method except `updateStatusView`, leaving it
     * to its concrete subclasses.
     */
    interface HeaderListView<C extends List>
            extends
            AliveView, LoadingIndicatorView, LoadingMoreScrollListenerM.VisibleCountCallback {
        void updateHeaderView(HeaderData headerData);

        void setHeaderView(HeaderData headerData);

        void setShadeView(boolean showLoading, boolean showError);

        void setExtraView(String content);

        /**
         * With refresh true the content replaces the shown list; with false it is appended as the
         * next page.
         */
        void showContent(C content, boolean refresh);

        void showEmptyPage(String msg);

        void showErrorPage(String msg);

        /**
         * In the activity, code 0 allows further paging and other codes stop it.
         */
        void showFooter(int code);

        void updateStatusView(boolean success, int type, @Nullable Status status);
    }
}

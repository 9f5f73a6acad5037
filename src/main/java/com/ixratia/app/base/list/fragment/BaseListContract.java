/*
 * Declares the view and presenter pair shared by both list fragments. The view takes content,
 * empty, error and footer updates and also serves as the scroll listener's callback. The presenter
 * attaches to such a view and implements refresh and load-more.
 */
package com.ixratia.app.base.list.fragment;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;

import app.network.rx.view.LoadingIndicatorView;

import java.util.List;

public interface BaseListContract {

    interface BaseListView<C extends List> extends AliveView, LoadingIndicatorView,
            LoadingMoreScrollListenerM.VisibleCountCallback {

        /**
         * 展示内容
         */
        void showContent(C content, boolean clearOld);

        /**
         * 展示错误信息
         */
        void showErrorPage(String reason);

        /**
         * 展示空页面
         */
        void showEmptyPage(String reason);

        /**
         * In both fragments, type 0 keeps load-more armed and any other value disarms it.
         */
        void showFooter(int type);

    }

    abstract class IRefreshPresenter<C extends List> extends BasePresenter<BaseListContract.BaseListView<C>>
            implements IRefreshLoadMore {

    }

}

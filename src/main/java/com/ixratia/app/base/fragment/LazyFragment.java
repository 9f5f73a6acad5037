/*
 * Defers a fragment's data load until both its activity exists and it is visible to the user, and
 * then loads at most once per view. Two lifecycle entry points, `onActivityCreated` and
 * `setUserVisibleHint`, each record their condition and funnel into `preLoadData`, which checks
 * all flags. `onDestroyView` resets `dataLoaded`, so a recreated view loads again. Callers can
 * force a refresh with `preLoadData(true)`.
 */
package com.ixratia.app.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixratia.app.ui.base.BaseFragment;

/**
 * Fragment懒加载，启动数据加载时机：
 * 1- Fragment所在Activity是否已创建
 * 2- Fragment是否对用户可见
 */
public abstract class LazyFragment extends BaseFragment {
    //— 数据加载启动控制：与Activity是否已创建、同时和本Fragment是否可见有关
    protected boolean activityCreated;
    protected boolean userVisible = false;
    protected boolean dataLoaded = false;
    protected boolean isViewCreated;

    /**
     * 该方法调用时，可认为：Fragment所在的Activity已创建
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        if (getUserVisibleHint()) {
            // The visibility hint may have been set before the activity existed, when
            // `preLoadData` declined. This call retries now. It still needs `userVisible`, which
            // only `setUserVisibleHint` sets.
            preLoadData(false);
        }
    }

    /**
     * 视图销毁后，下次可见时重新加载数据
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // For example, in a pager the view is destroyed when the page moves out of range. The next
        // time it becomes visible, `preLoadData` sees `dataLoaded` false and loads again.
        dataLoaded = false;
    }

    /**
     * 该方法在Activity.onCreate()前就可能调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Invoked on every visibility change, including becoming hidden. In that case
        // `userVisible` is false, so nothing loads.
        preLoadData(false);
    }

    /**
     * reload为true时，已加载过也重新加载
     */
    public void preLoadData(boolean reload) {
        // For example, activity created, visible and already loaded: `preLoadData(false)` skips,
        // while `preLoadData(true)` loads again.
        if (activityCreated && userVisible && (!dataLoaded || reload)) {
            loadData();
            dataLoaded = true;
        }
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();
}

package com.ixratia.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.ui.mvp.BasePresenter;
import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's base fragment: inflates provideLayoutId(), binds its views and then runs
 * initOnCreateView().
 */
public abstract class BaseFragment extends RxFragment implements AliveView {

    protected Context context;
    protected Context mContext;
    protected Activity mActivity;
    protected View rootView;
    protected View mRootView;
    protected BasePresenter presenter;
    private Unbinder unbinder;

    public abstract int provideLayoutId();

    protected void initOnCreateView() {
    }

    /** Answers the presenters' and subscribers' liveness check: the fragment is still added. */
    @Override
    public boolean isAlive() {
        return isAdded();
    }

    /** As the app's other views do, a lapsed login shows nothing here. */
    public void showLoginStateExpiredDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(provideLayoutId(), container, false);
        mRootView = rootView;
        unbinder = ButterKnife.bind(this, rootView);
        initOnCreateView();
        return rootView;
    }

    /** The views stay bound until the fragment goes: subclasses still reach them after super.onDestroyView(). */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

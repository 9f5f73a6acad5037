/*
 * Inflates the layout that getLayoutResId names into mRootView, then calls initView, so a subclass
 * finds its views there; it also reports whether the dialog is showing and closes it, with or
 * without state loss.
 */
package com.ixratia.app.module.tabHome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog fragment that shows the layout its subclass names and sets it up in initView.
 */
public abstract class BaseDialogFragment extends com.ixratia.login.base.BaseDialogFragment {

    protected View mRootView;

    public abstract int getLayoutResId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        initView();
        return mRootView;
    }

    public boolean isShowing() {
        // False while the fragment has no dialog, for example before it is shown.
        return getDialog() != null && getDialog().isShowing();
    }

    public void close(boolean allowStateLoss) {
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }
}

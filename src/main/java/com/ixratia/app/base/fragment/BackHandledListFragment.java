/*
 * List-fragment counterpart of `BackHandledFragment`, adding back-press routing to
 * `BaseListFragment` with the same lifecycle contract. The hosting context must implement
 * `FragmentHost`, or attaching throws. The fragment marks itself selected in `onStart` and clears
 * the selection in `onStop`. Subclasses override `onBackPressed` and return true to consume the
 * press; the default false lets the activity handle it.
 */
package com.ixratia.app.base.fragment;

import android.content.Context;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseListFragment;

import java.util.List;

public abstract class BackHandledListFragment<E, P extends BaseListContract.IRefreshPresenter<List<E>>>
        extends BaseListFragment<E, P> implements BackPressHandler {
    protected FragmentHost backHandledHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is dereferenced unchecked in `onStart` and `onStop`, so an unsuitable host is
        // rejected at attach time.
        if (!(context instanceof FragmentHost)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.backHandledHost = (FragmentHost) context;
        }
    }

    @Override
    public void onDetach() {
        this.backHandledHost = null;
        super.onDetach();

    }

    @Override
    public void onStart() {
        super.onStart();
        // `super.onStart()` runs first so the fragment is fully started before the host can
        // dispatch back presses to it.
        backHandledHost.setSelectedFragment(this);
    }

    @Override
    public void onStop() {
        backHandledHost.setSelectedFragment(null);
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

/*
 * Base fragment that registers itself with its hosting activity so the activity can route back
 * presses to it. `onAttach` requires the context to be a `FragmentHost` and keeps it until
 * `onDetach`. Between `onStart` and `onStop` the fragment is the host's selected fragment. By
 * default `onBackPressed` returns false, leaving the press to the activity.
 */
package com.ixratia.app.base.fragment;

import android.content.Context;

import com.ixratia.app.ui.base.BaseFragment;

public abstract class BackHandledFragment extends BaseFragment implements BackPressHandler {
    protected FragmentHost backHandledHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means `onStart` and `onStop` can dereference the host without null
        // checks.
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
        backHandledHost.setSelectedFragment(this);
    }

    @Override
    public void onStop() {
        // Clearing before `super.onStop()` keeps the host from routing back presses to a stopped
        // fragment.
        backHandledHost.setSelectedFragment(null);
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

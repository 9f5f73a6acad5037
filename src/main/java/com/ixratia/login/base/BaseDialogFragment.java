package com.ixratia.login.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * The base of the app's dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}

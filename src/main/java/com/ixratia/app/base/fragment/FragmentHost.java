package com.ixratia.app.base.fragment;

/**
 * An activity that hands the back key to its selected fragment first.
 */
public interface FragmentHost {
    /** Sets the fragment that gets the back key, or null when none does. */
    void setSelectedFragment(BackPressHandler backPressHandler);
}

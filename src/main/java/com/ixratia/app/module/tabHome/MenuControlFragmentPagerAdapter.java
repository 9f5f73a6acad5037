/*
 * Supplies ViewPager pages as fragments, each tagged from the container id and getItemTag, so a
 * page that comes back is found and reattached instead of built again through getItem. ViewPager
 * calls startUpdate, then instantiateItem and destroyItem, then finishUpdate; the middle calls
 * collect their attach, add and detach steps into one lazily opened transaction, which
 * finishUpdate commits. setPrimaryItem tracks the visible fragment in curFragment and moves the
 * menu visibility and user-visible hint onto it. No state is saved: after re-creation, fragments
 * are recovered only through their tags in the FragmentManager.
 */
package com.ixratia.app.module.tabHome;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment pager adapter that detaches fragments instead of removing them;
 * {@link #setDistoryAll(boolean)} also detaches the current primary fragment.
 */
public abstract class MenuControlFragmentPagerAdapter extends PagerAdapter {

    private static final String TAG = "FragmentPagerAdapter";

    private static final boolean DEBUG = false;

    private final FragmentManager fragmentManager;

    /**
     * Opened by whichever of instantiateItem or destroyItem runs first in an update pass, then
     * committed and set back to null by finishUpdate.
     */
    private FragmentTransaction curTransaction = null;

    private Fragment curFragment = null;

    /**
     * While false, destroyItem leaves the current primary fragment attached; while true, it
     * detaches that one too.
     */
    private boolean destroyAll = false;

    public MenuControlFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every fragment tag and is also the add target, so a
        // container without an id cannot host pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        final String itemTag = getItemTag(position);
        // Example: container id 100 and position 3 give the tag "android:switcher:100:3".
        final String tag = makeTag(container.getId(), itemTag);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, makeTag(container.getId(), itemTag));
        }
        // A new page starts with its menu and user-visible hint off, and only setPrimaryItem turns
        // them on, so off-screen pages never claim the options menu.
        if (fragment != curFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        if (destroyAll) {
            curTransaction.detach(fragment);
        } else {
            // Skipping the detach keeps the visible page's fragment and view alive while ViewPager
            // discards pages around it.
            if (fragment != curFragment) {
                curTransaction.detach(fragment);
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            curFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Committing at once means new fragments have their views before ViewPager matches
            // views to objects with isViewFromObject, and allowing state loss avoids an exception
            // when the commit happens after the host has saved its state.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * @return the current primary fragment, or null if none is set
     */
    public Fragment getCurrentPrimaryItem() {
        return curFragment;
    }

    /**
     * @return the current adapter position as the tag.
     */
    public String getItemTag(int position) {
        // A key that stays tied to the content instead of its index lets a page be found again
        // after pages are reordered.
        return String.valueOf(position);
    }

    public void setDistoryAll(boolean destroyAll) {
        this.destroyAll = destroyAll;
    }

    private static String makeTag(int viewId, String name) {
        return "android:switcher:" + viewId + ":" + name;
    }

}

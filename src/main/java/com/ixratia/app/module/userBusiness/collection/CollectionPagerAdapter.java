/*
 * Supplies the pages of the collection pager: each position maps to a newly created list fragment
 * in getItem and to a fixed tab title in getPageTitle. Positions 0, 1 and 2 are handled the same
 * way in both methods, and any other position yields null. getCount reports one page, so the pager
 * asks only for position 0.
 */
package com.ixratia.app.module.userBusiness.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixratia.app.module.userBusiness.collection.news.CollectionFragment;
import com.ixratia.app.module.userBusiness.collection.reference.ReferenceCollectionFragment;
import com.ixratia.app.module.userBusiness.collection.report.ReportCollectionFragment;

class CollectionPagerAdapter extends FragmentPagerAdapter {

    CollectionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
     * position, so returning a new instance on each call is expected.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CollectionFragment();
        } else if (position == 1) {
            return new ReferenceCollectionFragment();
        } else if (position == 2) {
            return new ReportCollectionFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "我的收藏";
        } else if (position == 1) {
            return "内参";
        } else if (position == 2) {
            return "研报";
        }

        return null;
    }
}

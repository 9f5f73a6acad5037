/*
 * Serves a fixed list of fragments to a ViewPager and titles each page from a parallel string
 * array.
 */
package com.ixratia.app.module.tabMarket.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MarketFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private Context context;

    public MarketFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;

        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list, so titles needs at least as many entries,
        // or getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Converts to upper case with the default locale.
        return titles[position].toUpperCase();
    }
}

/*
 * Pages through a fixed list of fragments. The tab titles come from one of four title arrays,
 * chosen by pageType through the TAB_ constants, with news as the default.
 */
package com.ixratia.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HomeAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Set this before titles are requested. Any value outside 0 to 3 gives empty titles.
     */
    public int pageType = 2;

    public static final int TAB_DOWNLOAD = 0;
    public static final int TAB_REPLY = 1;
    public static final int TAB_NEWS = 2;
    public static final int TAB_ORDER = 3;

    private final String[] newsTitles = new String[]{"快讯", "推荐", "早期项目"};
    private final String[] replyTitles = new String[]{"回复我的", "我发出的"};
    private final String[] downloadTitles = new String[]{"已下载","下载中"};
    private final String[] orderTitles = new String[]{"全部","已订"};

    public HomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list yields null here, and getCount reports 0 in that case, so this is not
        // normally reached.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (pageType){
            case TAB_NEWS:
                // The position must fall within the chosen array. For example, the reply titles
                // cover only positions 0 and 1.
                return newsTitles[position];
            case TAB_REPLY:
                return replyTitles[position];
            case TAB_DOWNLOAD:
                return downloadTitles[position];
            case TAB_ORDER:
                return orderTitles[position];
        }

        return "";
    }
}

/*
 * Builds one pager page per Feed and chooses each page's fragment class at the moment the page is
 * created. The choice uses the feed's key. When the feed has no key, the code looks for a key
 * saved in preferences under the feed name. If there is still no key, the choice falls back to the
 * feed name. Every page gets a Bundle holding the feed's name, id and api, with IsHomePage set to
 * false. setList replaces the backing list and triggers a refresh. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt after each refresh. getItemTag and getPageTitle read the
 * same list by position.
 */
package com.ixratia.app.module.tabInvest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.module.tabHome.MenuControlFragmentPagerAdapter;
import com.ixratia.app.module.tabHome.ad.AdFragment;
import com.ixratia.app.module.tabHome.focus.HomeFocusFragment;
import com.ixratia.app.module.tabHome.listAudio.AudioListFragment;
import com.ixratia.app.module.tabHome.newsLatest.NewsUpdateFragment2;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class InvestFragmentAdapter extends MenuControlFragmentPagerAdapter {

    /**
     * Never null once the constructor has run, because setList turns null into an empty list. The
     * caller's list is stored as is, so later changes to that list show up here.
     */
    private List<Feed> feeds;
    private Context context;

    public InvestFragmentAdapter(FragmentManager fragmentManager, Context context, List<Feed> feeds) {
        super(fragmentManager);
        setList(feeds);
        this.context = context;
    }

    @Override public int getCount() {
        return feeds.size();
    }

    @Override public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Feed feed = feeds.get(position);
        bundle.putString("key_feed_name", feed.name);
        bundle.putString("key_feed_id", feed.id);
        bundle.putString("key_api", feed.api);
        bundle.putBoolean("IsHomePage", false);
        // A missing key is filled from preferences under the feed's name, with "" as the default.
        // A non-empty result is written back onto the Feed, so later calls for the same feed skip
        // the lookup.
        if (TextUtils.isEmpty(feed.key)) {
            feed.key = PreferenceStore.get().get(feed.name, "");
        }
        if (TextUtils.isEmpty(feed.key)) {
            // Used only when neither the feed nor preferences supply a key. Only the literal names
            // listed here are matched, and any other name opens NewsRecommendFragment.
            switch (feed.name) {
                case "关注":
                    return Fragment.instantiate(context, HomeFocusFragment.class.getName(), bundle);
                case "快讯":
                    return Fragment.instantiate(context, NewsUpdateFragment2.class.getName(), bundle);
                case "音频":
                case "声音":
                    return Fragment.instantiate(context, AudioListFragment.class.getName(), bundle);
                default:
                    return Fragment.instantiate(context, NewsRecommendFragment.class.getName(), bundle);
            }
        } else {
            String key = feed.key;
            // Keys take priority over names. For example, "audio" opens AudioListFragment, while
            // "advertising_top" falls to the default branch and matches the prefix test, so it
            // opens AdFragment. A key that matches nothing opens NewsRecommendFragment.
            switch (key) {
                case "audio":
                    return Fragment.instantiate(context, AudioListFragment.class.getName(), bundle);
                case "newsflash":
                    return Fragment.instantiate(context, NewsUpdateFragment2.class.getName(), bundle);
                case "dynamic":
                    return Fragment.instantiate(context, HomeFocusFragment.class.getName(), bundle);
                default:
                    if (feed.key.startsWith("advertising_")) {
                        return Fragment.instantiate(context, AdFragment.class.getName(), bundle);
                    }
                    return Fragment.instantiate(context, NewsRecommendFragment.class.getName(), bundle);
            }
        }
    }

    @Nullable private Fragment createFragment(Feed feed, Bundle bundle) {
        return null;
    }

    // Recreate every page whenever the feed list changes.
    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Picks the first non-empty value in the order id, key, name. For example, a feed with an
     * empty id and key "newsflash" is tagged "newsflash".
     */
    @Override public String getItemTag(int position) {
        Feed feed = feeds.get(position);
        if (!TextUtils.isEmpty(feed.id)) {
            return feed.id;
        } else if (!TextUtils.isEmpty(feed.key)) {
            return feed.key;
        } else {
            return feed.name;
        }
    }

    @Override public CharSequence getPageTitle(int position) {
        return feeds.get(position).name;
    }

    /**
     * Calls notifyDataSetChanged. Combined with POSITION_NONE, this means every existing page is
     * dropped and created again through getItem.
     */
    public void setList(List<Feed> list) {
        this.feeds = list == null ? new ArrayList<Feed>() : list;
        notifyDataSetChanged();
    }
}

/*
 * Supplies the home screen's tab pages from a list of Feed entries. Each position yields a
 * fragment chosen from the feed's key, or from its name when the key is empty. The feed's name, id
 * and api are passed to that fragment as arguments. Tags prefer id, then key, then name. Replacing
 * the list through setList makes every existing page be rebuilt.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.ixratia.app.entity.Feed;
import com.ixratia.app.module.tabHome.ad.AdFragment;
import com.ixratia.app.module.tabHome.focus.HomeFocusFragment;
import com.ixratia.app.module.tabHome.listAudio.AudioListFragment;
import com.ixratia.app.module.tabHome.newsLatest.NewsUpdateFragment2;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendFragment;

import java.util.ArrayList;
import java.util.List;

class FeedPagerAdapter extends MenuControlFragmentPagerAdapter {
    /**
     * Internal page kinds used only to pick a fragment class; OTHER means no match and leads to
     * the default page at the end of getItem.
     */
    private static final int OTHER = -1;
    private static final int RECOMMEND = 0;
    private static final int FOCUS = 1;
    private static final int AUDIO = 2;
    private static final int LIST_AUDIO = 3;
    /**
     * Never null once setList has run; the caller's list is kept as is, not copied.
     */
    private List<Feed> feedList;
    private Context context;

    FeedPagerAdapter(FragmentManager fragmentManager, Context context, List<Feed> feeds) {
        super(fragmentManager);
        setList(feeds);
        this.context = context;
    }

    @Override
    public int getCount() {
        return feedList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets the same three arguments, whichever fragment class is picked.
        Bundle bundle = new Bundle();
        Feed feed = feedList.get(position);
        bundle.putString("key_feed_name", feed.name);
        bundle.putString("key_feed_id", feed.id);
        bundle.putString("key_api", feed.api);
        if (TextUtils.isEmpty(feed.key)) {
            // without a key the tab is chosen by its name
            int type = OTHER;
            // Only these four names are recognised; any other name leaves type at OTHER and falls
            // through to the default page.
            switch (feed.name) {
                case "快讯":
                    type = RECOMMEND;
                    break;
                case "关注":
                    type = FOCUS;
                    break;
                case "声音":
                    type = AUDIO;
                    break;
                case "音频":
                    type = LIST_AUDIO;
                    break;
            }
            switch (type) {
                case RECOMMEND:
                    return Fragment.instantiate(context, NewsUpdateFragment2.class.getName(), bundle);
                case FOCUS:
                    return Fragment.instantiate(context, HomeFocusFragment.class.getName(), bundle);
                case AUDIO:
                // Both audio names open the same audio list page; LIST_AUDIO can only be reached
                // here, never from the keyed branch.
                case LIST_AUDIO:
                    return Fragment.instantiate(context, AudioListFragment.class.getName(), bundle);
            }
        } else {
            int type = OTHER;
            switch (feed.key) {
                case "newsflash":
                    type = RECOMMEND;
                    break;
                case "dynamic":
                    type = FOCUS;
                    break;
                case "audio":
                    type = AUDIO;
                    break;
            }
            // Example: key "audio" gives AudioListFragment, and key "dynamic" gives
            // HomeFocusFragment.
            switch (type) {
                case RECOMMEND:
                    return Fragment.instantiate(context, NewsUpdateFragment2.class.getName(), bundle);
                case FOCUS:
                    return Fragment.instantiate(context, HomeFocusFragment.class.getName(), bundle);
                case AUDIO:
                    return Fragment.instantiate(context, AudioListFragment.class.getName(), bundle);
            }
            // Checked only after the three exact keys miss, so a key such as "advertising_top"
            // opens the ad page.
            if (feed.key.startsWith("advertising_")) {
                return Fragment.instantiate(context, AdFragment.class.getName(), bundle);
            }
        }
        // Default page for unmatched names, unmatched keys and keys without the advertising
        // prefix.
        return Fragment.instantiate(context, NewsRecommendFragment.class.getName(), bundle);
    }

    /**
     * Picks the first non-empty value of id, key and name, so two feeds share a tag only when they
     * match on that field.
     */
    @Override
    public String getItemTag(int position) {
        Feed feed = feedList.get(position);
        if (!TextUtils.isEmpty(feed.id)) return feed.id;
        if (!TextUtils.isEmpty(feed.key)) return feed.key;
        return feed.name;
    }

    /**
     * Returning POSITION_NONE tells the pager that every current page is gone after
     * notifyDataSetChanged, so all pages are recreated from the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return feedList.get(position).name;
    }

    /**
     * A null list becomes an empty one, giving zero pages; the change is announced at once.
     */
    void setList(List<Feed> feeds) {
        feedList = (feeds == null) ? new ArrayList<Feed>() : feeds;
        notifyDataSetChanged();
    }
}

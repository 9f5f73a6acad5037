/*
 * Feeds a ViewPager with one centre-cropped image page per focus entry. Each page is built on
 * demand in instantiateItem and removed in destroyItem. The ImageView itself is returned as the
 * page key, and isViewFromObject matches it by identity. Tapping a page opens its url in
 * WebActivity, but only when that url is non-empty.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixratia.app.entity.home.MergeDAO;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.ImageLoader;

import java.util.List;

/**
 * HomeFragment3's focus banner: one cover a page; a tap opens the focus's url.
 */
public class FocusPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<MergeDAO.Focus> focusList;

    public FocusPagerAdapter(Context context, List<MergeDAO.Focus> focusList) {
        this.context = context;
        this.focusList = focusList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing and never calls
        // instantiateItem.
        return focusList == null ? 0 : focusList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MergeDAO.Focus focus = focusList.get(position);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.instance().displayImage(context, focus.getCover(), view);
        view.setOnClickListener(v -> {
            // The url is read at tap time, and a null or empty url makes the tap do nothing.
            if (!TextUtils.isEmpty(focus.getUrl())) WebActivity.startWebActivity(context, focus.getUrl());
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}

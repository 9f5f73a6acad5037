package com.ixratia.app.ui.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over a list: one page per item, built by initItem when the pager shows it and removed
 * when it leaves. count is the list's size when the adapter was made.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> list;
    protected int count;

    public BasePagerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.count = list == null ? 0 : list.size();
    }

    public abstract View initItem(int position);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = initItem(position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

// Stand-in for baiiu's AutoLoopViewPager: BaseLoopPagerAdapter makes one view per list item through onCreateView.
package com.baiiu.autoloopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Subclasses read the items from {@code f} and the context from {@code h} (the names the callers
 * use). Every page is rebuilt after setList or notifyDataSetChanged.
 */
public abstract class BaseLoopPagerAdapter<T> extends PagerAdapter {

    /** The items, one page each. */
    protected List<T> f;
    /** The context the pages are made with. */
    protected Context h;

    public BaseLoopPagerAdapter(Context context, List<T> list) {
        this.h = context;
        this.f = list;
    }

    /** The page for the item at position; it is added to the pager as it is. */
    public abstract View onCreateView(int position);

    public void setList(List<T> list) {
        this.f = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return f;
    }

    @Override
    public int getCount() {
        return f == null ? 0 : f.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = onCreateView(position);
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

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

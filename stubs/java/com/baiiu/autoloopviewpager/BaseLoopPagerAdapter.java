// Stand-in for baiiu's AutoLoopViewPager: BaseLoopPagerAdapter makes one view per list item through onCreateView.
package com.baiiu.autoloopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Subclasses read the items from {@code list} and the context from {@code context}. Every page is
 * rebuilt after setList or notifyDataSetChanged.
 */
public abstract class BaseLoopPagerAdapter<T> extends PagerAdapter {

    /** The items, one page each. */
    protected List<T> list;
    /** The context the pages are made with. */
    protected Context context;

    public BaseLoopPagerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The page for the item at position; it is added to the pager as it is. */
    public abstract View onCreateView(int position);

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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

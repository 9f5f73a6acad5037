/*
 * Pages through a given list of GridView instances, using the list's own view at each position as
 * the page.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.ixratia.app.ui.base.BasePagerAdapter;

import java.util.List;

public class ViewAdapter extends BasePagerAdapter<GridView> {

    public ViewAdapter(Context mContext, List<GridView> list) {
        super(mContext, list);
    }

    @Override
    public View initItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page when the data set changes.
        return POSITION_NONE;
    }
}

/*
 * Sets per-item spacing in the search result grid from each item's type: type 1 gets bottom space,
 * types 12 and 13 get side and bottom margins, and type 2 cells get uneven side insets by column.
 */
package com.ixratia.app.module.tabHome.search.divider;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.search.SearchResultAdapter;
import com.ixratia.app.utils.ViewUtil;

import java.util.List;

public class SearchDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Assumes the RecyclerView uses a GridLayoutManager and a SearchResultAdapter; any other
        // manager or adapter makes these casts throw.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        int spanCount = manager.getSpanCount();
        SearchResultAdapter ra = (SearchResultAdapter) parent.getAdapter();
        List<CommonItem> list = ra.getList();
        // With no data there is nothing to look up, so the rect keeps the offsets left by super.
        if (list == null || list.isEmpty()) {
            return;
        }
        CommonItem item = list.get(position);
        if (item.type == 1) {
            outRect.bottom = ViewUtil.dpToPx(10);
        } else if (item.type == 12 || item.type == 13) {
            outRect.left = ViewUtil.dpToPx(10);
            outRect.right = ViewUtil.dpToPx(10);
            outRect.bottom = ViewUtil.dpToPx(13);
        } else if (item.type == 2) {
            // Position counts every item in the adapter, so the column follows the global index.
            // With spanCount 2, position 3 gives remainder 1 and insets of 16 left and 12 right,
            // while position 4 gives remainder 0 and 12 left, 16 right. Remainders above 1 get no
            // side inset.
            if (position % spanCount == 1) {
                outRect.left = ViewUtil.dpToPx(16);
                outRect.right = ViewUtil.dpToPx(12);
            } else if (position % spanCount == 0) {
                outRect.left = ViewUtil.dpToPx(12);
                outRect.right = ViewUtil.dpToPx(16);
            }
        }
    }
}

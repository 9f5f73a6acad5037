/*
 * Shows a list of FocusHead entries as a horizontal row of round-cropped covers with titles inside
 * a scrolling strip. The constructor makes the scroll view fill its viewport, and bind builds the
 * row's children. A row that already has children is built only once, unless setRefresh(true) was
 * called before bind. Each child carries its entry as its tag and the shared click listener, so
 * the listener can read the clicked entry from the view it receives.
 */
package com.ixratia.app.module.tabHome.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.FocusHead;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

import java.util.List;

public class SecondLevelHolder extends BaseViewHolder<List<FocusHead>> {
    @BindView(R.id.container)
    LinearLayout container;
    private boolean refresh = false;

    public SecondLevelHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_monographic_laokr, parent, listener, false);
        ((HorizontalScrollView) itemView).setFillViewport(true);
        itemView.setPadding(0, 0, 0, 0);

    }


    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void bind(List<FocusHead> list) {
        if (CollectionUtils.isEmpty(list)) return;
        container.setPadding(0, 0, 0, 0);
        // Skips rebuilding when children exist and refresh is false, so rebinding keeps the old
        // row; refresh stays as last set until setRefresh changes it.
        if (container.getChildCount() > 0 && !refresh) return;
        container.removeAllViews();
        int size = list.size();
        // Fixed item width for long rows is a fraction of the screen: 4.5 items per screen width,
        // e.g. a 1080 px screen gives 240 px per item, so part of the next item shows.
        int width = (int) (ScreenUtils.getScreenWidth(mContext) / 4.5f);
        for (int i = 0; i < size; i++) {
            FocusHead book = list.get(i);
            if (book != null) {
                View view = ResourceUtils.inflate(mContext, R.layout.item_video_simple_horizontal);
                ImageView img_cover = (ImageView) view.findViewById(R.id.imageView);
                TextView tv_bookTitle = (TextView) view.findViewById(R.id.tv_title);
                ImageLoader.instance().disCropCircleDefault(mContext, book.cover, img_cover);
                tv_bookTitle.setText(book.title);

                // Every item shares this id, and the FocusHead is in its tag for the listener to
                // read.
                view.setId(R.id.holder_second_level);
                view.setTag(book);
                view.setOnClickListener(mClickListener);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Four or fewer entries split the row by equal weight, and more entries use the
                // fixed width and scroll. size counts null entries too, so five entries with one
                // null still use fixed widths.
                if (size <= 4) {
                    params.weight = 1;
                } else {
                    params.width = width;
                }
                container.addView(view, params);
            }
        }
    }
}

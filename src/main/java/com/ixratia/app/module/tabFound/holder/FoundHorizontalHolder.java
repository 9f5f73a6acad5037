/*
 * Binds a list of DataFoundItem into a horizontal row of cards inside a container, each card with
 * a rounded cover and a title. Cards are rebuilt only when the container is empty or the refresh
 * flag is set; otherwise the cards from an earlier bind stay, so callers call setRefresh(true)
 * before bind when the data has changed. Each card carries its item as tag, one of two ids chosen
 * by the style flag, and the shared click listener.
 */
package com.ixratia.app.module.tabFound.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.DataFoundItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

/**
 * laokr/专辑 横向列表
 */
public class FoundHorizontalHolder extends BaseViewHolder<List<DataFoundItem>> {

    @BindView(R.id.container) LinearLayout container;
    /**
     * Set at construction. It picks which of two ids every card gets, so a shared click listener
     * can tell the two kinds of list apart.
     */
    private boolean isLaokrStyle;

    public FoundHorizontalHolder(Context context, ViewGroup parent, View.OnClickListener clickListener, boolean isLaokrStyle) {
        super(context, R.layout.holder_monographic_laokr, parent, clickListener, false);
        this.isLaokrStyle = isLaokrStyle;
    }

    /**
     * Stays as set until changed again. While it is true, every bind clears and rebuilds the
     * cards.
     */
    private boolean refresh = false;
    public void setRefresh(boolean refresh){
        this.refresh = refresh;
    }

    @Override
    public void bind(List<DataFoundItem> data) {
        // Null or empty data returns at once and leaves any existing cards in place.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // An empty container or a set refresh flag clears the cards and rebuilds them; in any
        // other case bind ends here.
        if (container.getChildCount() <= 0 || refresh) {// 为了做数据变化时刷新页面做的容错处理
            container.removeAllViews();
        } else {
            return;
        }

        int cnt = data.size();
        for (int i = 0; i < cnt; i++) {
            final DataFoundItem bean = data.get(i);
            if (bean == null) {
                continue;
            }
            View itemView = ResourceUtils.inflate(mContext, R.layout.item_horizontal);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
            ImageLoader.instance().disCropRound(mContext, bean.cover, imageView, true);
            textView.setText(bean.title);

            if (isLaokrStyle) {
                itemView.setId(R.id.item_horizontal_laokr);
            } else {
                itemView.setId(R.id.item_horizontal_monographic);
            }

            // order records the index in data, and skipped null entries still count. With [a,
            // null, b], b gets order 2.
            bean.order = i;// 记录位置
            itemView.setTag(bean);
            itemView.setOnClickListener(mClickListener);
            // Every card is fixed at 240dp wide with a 15dp gap on its right, the last card
            // included.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.dp(240), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ResourceUtils.dp(15);
            container.addView(itemView, layoutParams);
        }
    }

}

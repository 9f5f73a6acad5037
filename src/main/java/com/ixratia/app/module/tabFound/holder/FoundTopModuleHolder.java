/*
 * Fills a container with a row of cards for the top entries, one card per DataFoundItem, each with
 * a rounded cover and a title. Each card is sized to five fourteenths of the screen width less
 * 35dp. Every card gets the same id, its item as tag and the shared click listener, so the
 * listener tells entries apart by tag.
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
import com.ixratia.app.utils.ScreenUtils;

import java.util.List;

public class FoundTopModuleHolder extends BaseViewHolder<List<DataFoundItem>> {

    @BindView(R.id.container) LinearLayout container;

    public FoundTopModuleHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_top_module, parent, clickListener, false);
    }

    @Override
    public void bind(List<DataFoundItem> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Cards are built only once. Any existing child makes bind return, so new data is ignored
        // while the container is not empty.
        if (container.getChildCount() > 0 ) {
            return;
        }

        // 每项宽度为(屏幕宽 - 35dp)的5/14
        int width = (int) ((ScreenUtils.getScreenWidth(mContext) - ResourceUtils.dp(35)) / 14f * 5f + 0.5);
        // With a 1080px screen and 3px per dp, the width above is (1080 - 105) / 14 * 5 + 0.5 =
        // 348.7, which the int cast truncates to 348px.
        int cnt = data.size();
        for (int i = 0; i < cnt; i++) {
            final DataFoundItem bean = data.get(i);
            View itemView = ResourceUtils.inflate(mContext, R.layout.item_discover_top);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
            ImageLoader.instance().disCropRound(mContext, bean.cover, imageView, true);
            textView.setText(bean.title);

            itemView.setId(R.id.item_top_module);
            itemView.setTag(bean);
            itemView.setOnClickListener(mClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first card has no left margin, so cards sit 10dp apart with no gap before
            // the first.
            if (i == 0){
                layoutParams.leftMargin = ResourceUtils.dp(0);
            }else {
                layoutParams.leftMargin = ResourceUtils.dp(10);
            }
            container.addView(itemView, layoutParams);

        }
    }

}

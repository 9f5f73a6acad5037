/*
 * Shows a list of LoopVpData as an auto-scrolling image carousel with a dot indicator and a
 * caption that follows the selected page. The first bind creates the ViewAdapter and starts
 * scrolling; later binds swap the new list into that same adapter. A single page listener,
 * registered once, keeps working because it reads the adapter's current list on each page change.
 * The caption shows the item's title and an ad label, which is made invisible rather than gone for
 * non-ads.
 */
package com.ixratia.app.module.tabHome.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.baiiu.autoloopviewpager.BaseLoopPagerAdapter;
import com.baiiu.autoloopviewpager.indicator.SimpleCircleIndicator;

import java.util.List;

public class LoopVpViewHolder extends BaseViewHolder<List<LoopVpData>> {

    @BindView(R.id.viewPager_loop) AutoLoopViewPager  viewPager;
    @BindView(R.id.indicator) SimpleCircleIndicator indicator;
    @BindView(R.id.tv_ad) TextView                tv_ad;
    @BindView(R.id.tv_description) TextView        tv_description;
    private ViewAdapter adapter;
    /**
     * Keeps another page listener from being added on every rebind of a recycled holder.
     */
    private boolean pageListenerAdded;

    public LoopVpViewHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_loop_vp, parent, onClickListener,false);
    }

    @Override
    public void bind(List<LoopVpData> entity) {
        if (CollectionUtils.isEmpty(entity)) {
            return;
        }
        if (adapter == null) {
            adapter = new ViewAdapter(mContext, entity, mClickListener);
            viewPager.setAdapter(adapter);
            viewPager.setBoundaryCaching(true);
            viewPager.setInterval(4000L);
            // Starts from the first item, which matches the caption set below for index 0.
            viewPager.setCurrentItem(0, true);
            viewPager.startAutoScroll();

            indicator.setViewPager(viewPager);
        } else {
            adapter.setList(entity);
            // The adapter is set again after setList so that the pager repopulates from the new
            // list, and the indicator is then notified of the change.
            viewPager.setAdapter(adapter);
            indicator.notifyDataSetChanged();
        }

        LoopVpData data = entity.get(0);
        if (data != null) {
            // INVISIBLE keeps the label's space in the layout for non-ad items.
            tv_ad.setVisibility(data.isAd ? View.VISIBLE : View.INVISIBLE);
            tv_description.setText(data.title);
        }

        //不通过重写PageChageListener，用另一种监听方式
        if (!pageListenerAdded) {
        pageListenerAdded = true;
        viewPager.addOnIndicatorPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a position beyond the current list, for example after a shorter
                // list was swapped in.
                if (position >= adapter.getList().size()) {
                    return;
                }
                LoopVpData data = adapter.getList().get(position);
                if (data != null) {
                    tv_ad.setVisibility(data.isAd ? View.VISIBLE : View.INVISIBLE);
                    tv_description.setText(data.title);
                }
            }
        });
        }
    }

    public void bind(List<LoopVpData> entity, boolean showNodeId) {
        bind(entity);
        // showNodeId controls only the caption's visibility; the indicator is pinned to the
        // parent's bottom on every call.
        tv_description.setVisibility(showNodeId ? View.VISIBLE : View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(layoutParams);
    }


    /**
     * Creates one ImageView per page and tags it with its LoopVpData under holder_loop_image, so
     * the shared click listener receives the item along with the view.
     */
    public static class ViewAdapter extends BaseLoopPagerAdapter<LoopVpData> {
        private boolean rounded = false;
        private View.OnClickListener clickListener;

        public ViewAdapter(Context context, List<LoopVpData> list, View.OnClickListener clickListener) {
            super(context, list);
            this.clickListener = clickListener;
        }

        @Override
        public View onCreateView(int position) {
            LoopVpData data = list.get(position);
            ImageView imageView = new ImageView(context);
            // Rounded mode loads data.cover with corner value 3, while the default mode loads
            // data.imageUrl center-cropped; a null item loads an empty path.
            if (rounded) {
                ImageLoader.instance().disCropRound(context, data != null ? data.cover : "", imageView, 3);
            } else {
                ImageLoader.instance().disCenterCrop(context, data != null ? data.imageUrl : "", imageView);
            }
            imageView.setOnClickListener(clickListener);
            imageView.setId(R.id.holder_loop_image);
            imageView.setTag(R.id.holder_loop_image, data);
            return imageView;
        }

        /**
         * Sets rounded mode, which affects only pages created after the call because onCreateView
         * reads the flag when it builds each page.
         */
        public void setMine(boolean showNodeId) {
            this.rounded = showNodeId;
        }
    }


}

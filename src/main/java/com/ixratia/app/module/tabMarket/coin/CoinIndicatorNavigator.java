/*
 * Supplies the title tabs and the underline indicator for a MagicIndicator CommonNavigator. Each
 * title in the list becomes one tab. Tapping a tab moves the bound ViewPager to the same index,
 * and the navigator handles the highlight as pages change. indicatorVisible controls both whether
 * the underline shows and which color a selected title takes. The listener set through
 * setOnSelectListener is stored here for selection callbacks; the chart fragment registers itself
 * through this interface.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ixratia.app.base.widget.ColorFlipPagerTitleView;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CoinIndicatorNavigator extends CommonNavigatorAdapter {
    private OnSelectListener listener;
    private List<String> titles = new ArrayList<>();
    // 是否显示指示器(横线)
    private boolean indicatorVisible = true;
    ViewPager viewPager;

    /**
     * Keeps the caller's list itself, so getCount and the titles shown follow that list.
     */
    public CoinIndicatorNavigator(List<String> titles, ViewPager viewPager) {
        this.titles = titles;

        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed 10 dp width set below, rather than the
        // width of the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(ResourceUtils.dp(2));
        indicator.setLineWidth(ResourceUtils.dp(10));
        indicator.setRoundRadius(ResourceUtils.dp(1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#108EE9"));
        // When hidden, the indicator is INVISIBLE rather than gone.
        indicator.setVisibility(indicatorVisible?View.VISIBLE:View.INVISIBLE);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setNormalColor(Color.parseColor("#5C606D"));
        // With the indicator hidden, the selected color is the same gray as the normal one
        // (parseColor ignores hex case), so selection shows no color change.
        titleView.setSelectedColor(Color.parseColor(indicatorVisible?"#1C499F":"#5c606d"));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is the tab's position, which equals the pager page because titles and
                // pages are listed in the same order.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it. CoinDetailFragment is one
     * of them.
     */
    interface OnSelectListener {
        void onSelect(int index, String data);
    }

}

/*
 * Sets up the market home screen as three pages, one MarketCoinListFragment per entry in
 * coinTitles, in a ViewPager under a MagicIndicator tab bar. The CommonNavigator adapter builds
 * one title view per entry and one underline indicator. ViewPagerHelper.bind keeps the bar in step
 * with swipes, and a tap on a title moves the pager. The pager opens on the second page, and the
 * app bar's offset is recorded as it changes.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.ColorFlipPagerTitleView;
import com.ixratia.app.module.tabMarket.adapter.MarketFragmentPagerAdapter;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MarketFragment2 extends BaseFragment {

  @BindView(R.id.toolbar_title) TextView toolbar_title;
  @BindView(R.id.toolbar_right_view) ImageView toolbar_right_view;
  @BindView(R.id.indicator) MagicIndicator mIndicator;
  @BindView(R.id.viewpager) ViewPager mViewPager;
  @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;

  private int appBarOffset;
  private MarketFragmentPagerAdapter pagerAdapter;
  private ArrayList<Fragment> fragments;
  /**
   * Each title is both a tab label and the argument its page's fragment is built with, so index i
   * names page i.
   */
  private String[] coinTitles = new String[]{"自选币", "市值榜", "换手率榜"};

  @Override
  public int provideLayoutId() {
    return R.layout.fragment_market_home;
  }

  private void initData() {
    fragments = new ArrayList<>();
    for (String coinTitle : coinTitles) {
      fragments.add(MarketCoinListFragment.newInstance(coinTitle));
    }
  }

  @Override
  protected void initOnCreateView() {
    StatusBarHelper.configFixView(rootView);
    initData();
    toolbar_title.setText(ResourceUtils.getString(R.string.main_tab_found));

    CommonNavigator commonNavigator = new CommonNavigator(context);
    // Adjust mode spreads the titles across the bar's width, sharing it by the weights from
    // getTitleWeight.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return coinTitles == null ? 0 : coinTitles.length;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed 10 dp width set below instead of the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(ResourceUtils.dp(2));
        indicator.setLineWidth(ResourceUtils.dp(10));
        indicator.setRoundRadius(ResourceUtils.dp(1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#1C499F"));
        return indicator;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int position) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText(coinTitles[position]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setNormalColor(Color.parseColor("#b4b4b4"));
        titleView.setPadding(ResourceUtils.dp(5), 0, ResourceUtils.dp(5), 0);
        titleView.setSelectedColor(Color.parseColor("#535353"));
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // position is final, so each listener keeps its own index; the indicator follows the
            // pager through the bind below.
            mViewPager.setCurrentItem(position);
          }
        });
        return titleView;
      }

      @Override
      public float getTitleWeight(Context context, int index) {
        // Every index ends up with weight 1.5, so the three titles get equal shares of the width.
        if (index == coinTitles.length - 2) {
          return 1.5f;
        }

        if (index == coinTitles.length - 1) {
          return 1.5f;
        }
        return 1.5f;
      }
    });
    mIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(mIndicator, mViewPager);
    pagerAdapter = new MarketFragmentPagerAdapter(getChildFragmentManager(), context, fragments, coinTitles);
    mViewPager.setAdapter(pagerAdapter);
    // A limit of 6 is above the page count of 3, so once created, no page is destroyed when the
    // user swipes away from it.
    mViewPager.setOffscreenPageLimit(6);
    // Index 1 is the second title, so the screen opens there rather than on the first page.
    mViewPager.setCurrentItem(1);
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 with the bar fully shown and grows more negative as it collapses.
        appBarOffset = verticalOffset;
      }
    });
  }
}

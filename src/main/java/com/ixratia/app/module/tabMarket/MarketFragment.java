/*
 * Builds the market tab: a tab strip over a pager whose pages are named by coinSymbols, plus a
 * four-column grid of the same symbols in a frame that drops down over the page. animateMenu opens
 * or closes that frame, switches the menu icon between BURGER and X, and tells MainActivity to
 * animate its own tabs. The isAnimating flag stops a second animation from starting before the
 * first ends. The menu button toggles the frame, a strip tab closes it if it is open, and a grid
 * tap closes it and moves the strip to that index.
 */
package com.ixratia.app.module.tabMarket;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuState;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuView;
import com.ixratia.app.module.tabHome.MenuControlRecyclerView;
import com.ixratia.app.module.tabMarket.adapter.MarketCategoryAdapter;
import com.ixratia.app.module.tabMarket.adapter.MarketFragmentPagerAdapter;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.NoScrollViewPager;
import com.ixratia.app.utils.ResourceUtils;
import com.jakewharton.rxbinding.view.RxView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MarketFragment extends BaseFragment {

    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.indicator) PagerSlidingTabStrip mIndicator;
    @BindView(R.id.viewPager) NoScrollViewPager mViewPager;
    @BindView(R.id.frame_layout) FrameLayout frameLayout;
    @BindView(R.id.recyclerView_menu) MenuControlRecyclerView recyclerView_menu;
    @BindView(R.id.menu_channel) MaterialMenuView menu_channel;

    private MarketCategoryAdapter categoryAdapter;
    private MarketFragmentPagerAdapter pagerAdapter;
    private boolean isAnimating = false;
    private List<Fragment> fragments;
    /**
     * The pager adapter and the grid both get this array, so a grid position and a tab position
     * name the same symbol.
     */
    private String[] coinSymbols = new String[]{
            "btc", "bch", "ltc", "eth", "dash", "etc", "hsr", "safe", "binance", "zb", "poloniex",
            "bittrex", "bitfinex", "hitbtc", "bithumb"};

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_market;
    }

    private void initMenuLayoutManager() {
        // Four columns, so the 15 symbols fill three rows of four and a last row of three.
        recyclerView_menu.setLayoutManager(new GridLayoutManager(context, 4));

    }

    private void initData(){
        fragments = new ArrayList<>();
        for (String coinSymbol : coinSymbols) {
        }
    }

    @Override
    protected void initOnCreateView() {
        initData();
        toolbar_title.setText(ResourceUtils.getString(R.string.main_tab_found));
        mIndicator.setAddEmptyTab(true);
        mIndicator.setColors(
                Color.parseColor("#FFF99801"),
                Color.parseColor("#FFF99801"),
                Color.parseColor("#FFF99801"),
                Color.parseColor("#FFF99801"),
                Color.parseColor("#FFF99801")
        );
        mIndicator.setOnItemClickListener(new PagerSlidingTabStrip.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Only an open menu (icon not BURGER) reacts; inside this branch the argument is
                // always false, so the tap just closes the menu.
                if(menu_channel.getIconState()!=MaterialMenuState.BURGER){
                    if(isAnimating)
                        return;
                    animateMenu(menu_channel.getIconState()==MaterialMenuState.BURGER);
                }
            }
        });
        // Taps within 500 ms of an accepted one are dropped; an accepted tap opens the menu when
        // the icon is BURGER and closes it otherwise, and a stream error is only logged.
        RxView.clicks(menu_channel).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if(isAnimating)
                        return;
                    animateMenu(menu_channel.getIconState()== MaterialMenuState.BURGER);
                },throwable -> Logger.e(throwable.toString()));

        pagerAdapter = new MarketFragmentPagerAdapter(getChildFragmentManager(), context, fragments, coinSymbols);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager,0);
        initMenuLayoutManager();
        categoryAdapter = new MarketCategoryAdapter(context, coinSymbols);
        categoryAdapter.setOnItemClick(new MarketCategoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The grid is only visible while the menu is open with icon X, so this passes
                // false and closes it before moving the strip to the tapped index.
                animateMenu(menu_channel.getIconState()==MaterialMenuState.BURGER);
                mIndicator.setViewPager(mViewPager,position);
            }
        });
        recyclerView_menu.setAdapter(categoryAdapter);
    }


    /**
     * Does nothing while an animation runs; context must be a MainActivity or the cast throws.
     * isAnimating is set before the animation starts and cleared only in onAnimationEnd.
     */
    private void animateMenu(boolean open){
        if(isAnimating)
            return;
        ((MainActivity)context).animeMainTab(open);
        if(open){
            isAnimating = true;
            menu_channel.animateIconState(MaterialMenuState.X);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.top_in_300);
            frameLayout.startAnimation(animation);
            frameLayout.setVisibility(View.VISIBLE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else{
            isAnimating = true;
            menu_channel.animateIconState(MaterialMenuState.BURGER);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.top_out_300);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                    frameLayout.setVisibility(View.INVISIBLE);
                    frameLayout.clearAnimation();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // fillAfter holds the frame in its moved-out pose until onAnimationEnd hides it and
            // clears the animation.
            animation.setFillAfter(true);
            frameLayout.startAnimation(animation);
        }

    }
}

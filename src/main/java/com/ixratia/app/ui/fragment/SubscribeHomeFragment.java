/*
 * Hosts two subscription pages, all subscriptions and already subscribed, in a view pager driven
 * by a centred tab strip, and can mark the second tab with a red dot. initOnCreateView must have
 * run before showRedDot, because the dot is anchored to a tab that the strip creates from the
 * pager's adapter.
 */
package com.ixratia.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.module.tabSubscribe.subscribeAll.SubscribeAllFragmentTwo;
import com.ixratia.app.module.tabSubscribe.subscribeAlready.SubscribedAlreadyFragment;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.adapter.HomeAdapter;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.RedDotView;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeHomeFragment extends BaseFragment {
    @BindView(R.id.home_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.home_psts)
    PagerSlidingTabStrip mPageIndicator;
    private RedDotView redDotView;

    @Override
    protected void initOnCreateView() {
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new SubscribeAllFragmentTwo());
        mFragmentList.add(new SubscribedAlreadyFragment());
        HomeAdapter adapter = new HomeAdapter(getChildFragmentManager(), mFragmentList);
        adapter.pageType = 3;
        mViewPager.setAdapter(adapter);
        // An offscreen limit of 2 covers both pages, so switching tabs does not destroy either
        // child fragment.
        mViewPager.setOffscreenPageLimit(2);
        mPageIndicator.setGravity(Gravity.CENTER);
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_464C56));
        mPageIndicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        mPageIndicator.setTextSelectedColor(ResourceUtils.getColor(R.color.color_262626));
        mPageIndicator.setTextSize(ResourceUtils.sp(16));
        // Opens on index 0, the all subscriptions page.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_subscibe_home;
    }
    /**
     * Creates the dot on the first call and attaches it to the tab at index 1, the already
     * subscribed page; later calls only toggle it. The state is also passed to the hosting
     * activity, which must be a MainActivity, or the cast throws.
     */
    public void showRedDot(boolean show){
        if(redDotView == null){
            View view = mPageIndicator.getTabsContainer().getChildAt(1);
            redDotView = new RedDotView(context);
            redDotView.setTargetView(view);
            // The pre-draw listener removes itself, requests a redraw and cancels the current
            // frame by returning false, so the strip is drawn again once with the newly attached
            // dot.
            mPageIndicator.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mPageIndicator.getViewTreeObserver().removeOnPreDrawListener(this);
                    mPageIndicator.invalidate();
                    return false;
                }
            });
        }
        redDotView.show(show);
        ((MainActivity)context).updateSubscribeRed(show);
    }
}

/*
 * Hosts a tab with a single page, a MainWebFragment opened with "odata", under a tab strip, plus a
 * right toolbar button and a left layout that opens an organisation dialog. Whether those two
 * controls show follows the user's UGC state. The stored state decides at view creation, and
 * loadDataRefreshUserState fetches it again after a login event, saves it and applies it again.
 * EventBus registration runs from initOnCreateView to onDestroyView, so login and logout events
 * reach onEvent only while the view exists. A one-time highlight guide over the right button can
 * follow a refresh, and a preference flag keeps it from coming back once dismissed.
 */
package com.ixratia.app.module.tabHome;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ixratia.app.base.offset.OffsetProvider;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.OrgInfo;
import com.ixratia.app.entity.UGCStateEntituy;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashAllFragment;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC.OrgCenterDialog;
import com.ixratia.app.module.tabHome.search.SearchActivity2;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.guideview.GuideBuilder;
import com.guideview.HighlightShape;
import com.odaily.news.R;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.ixratia.app.preference.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OdataFragment extends BaseFragment implements OffsetProvider {
    @BindView(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_right_view)
    ImageView toolbarRightView;
    @BindView(R.id.flip_view)
    ImageView flipView;
    @BindView(R.id.left_layout)
    FrameLayout left_layout;

    /**
     * Inflates the guide content against the decor view without attaching it, and GuideBuilder
     * then lays it over toolbarRightView. The backdrop is black at alpha 0xbf, which is 191 of 255
     * or about 75% opaque, and clicks are intercepted while it shows.
     */
    private void showNewsFlashGuide() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.newsflash_guide_layout, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        new GuideBuilder(getActivity(), true, Color.argb(0xbf, 0, 0, 0))
                .addView(toolbarRightView, layout, 7)
                .interceptClick(true)
                .alpha(0xbf)
                .type(HighlightShape.Rectangle)
                .setDismissListener(new GuideBuilder.DismissListener() {
                    @Override
                    public void dismiss() {
                        // Writing false is what stops a second display: loadDataRefreshUserState
                        // reads this key with a default of true, so the guide can show until it is
                        // first dismissed.
                        PreferenceStore.get().put("IS_NEWS_FLASH_GUIDE_SHOW", false).commit();
                    }
                }).postShow();
    }

    /**
     * Makes flipView wobble diagonally without end. With d taken from ResourceUtils.dp(1.5f), the
     * view moves from (-d, +d) to (+d, -d) in 500 ms, and REVERSE brings it back. With d = 3 it
     * swings 6 pixels on each axis and returns.
     */
    private void startFlipAnimation() {
        float moveDistance = ResourceUtils.dp(1.5f);
        TranslateAnimation translateAnimation = new TranslateAnimation(-moveDistance, moveDistance, moveDistance, -moveDistance);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        flipView.setAnimation(translateAnimation);
        // setAnimation only attaches the animation; startNow stamps its start time as the current
        // moment instead of leaving it to the first drawn frame.
        translateAnimation.startNow();
    }

    @Override
    protected void initOnCreateView() {
        StatusBarHelper.configFixView(mRootView);
        // Balanced by the unregister in onDestroyView. EventBus rejects a second register of the
        // same subscriber, so each view creation must be preceded by the previous view's
        // destruction.
        EventBus.getDefault().register(this);
        // FragmentPagerAdapter calls getItem only for a page fragment it has not already added, so
        // the single page is one MainWebFragment built with "odata".
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MainWebFragment.newInstance("odata");
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Odata";
            }
        });
        // With a transparent indicator and no underline, the tab is marked only by the selected
        // text colour at 17 sp.
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setIndicatorColor(ResourceUtils.getColor(R.color.transparent));
        mIndicator.setTextSelectedColor(ResourceUtils.getColor(R.color.color_news));
        mIndicator.setTextSize(ResourceUtils.sp(17));
        mIndicator.setDrawUnderline(false);// 设置是否显示 indicator 的下划线
        mViewPager.setCurrentItem(0);
        // setCurrentItem(0) runs before this listener is added, so the initial page is not
        // reported through onPageSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MediaTracker.trackPage("news_flash_daily");
                } else if (position == 1) {
                    MediaTracker.trackPage("news_flash_hot");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The UGC checks below and in loadDataRefreshUserState change only this button's
        // visibility and icon, never this click listener.
        toolbarRightView.setVisibility(View.GONE);
        toolbarRightView.setImageResource(R.drawable.new_sousuo_ic);
        toolbarRightView.setOnClickListener(v -> {
            SearchActivity2.start(getContext());
        });

        // Uses the state UserManager already holds, so the controls are set before any network
        // refresh.
        if (UserManager.getInstance().isUGCStateSuccess()) {
            toolbarRightView.setVisibility(View.VISIBLE);
            toolbarRightView.setImageResource(R.drawable.newsflash_edit);
            left_layout.setVisibility(View.VISIBLE);
        } else {
            left_layout.setVisibility(View.GONE);
        }
        left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUgcShareDialog();
            }
        });
        startFlipAnimation();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_odata;
    }

    @Override
    public int getVerticalOffset() {
        return 0;
    }

    /**
     * Fetches the review state for the current user ID and unwraps it with extractResponse. It
     * then handles the result through a LoadingSubscriber tied to this fragment. For a logged-in
     * user, the state is stored and saved before REFRESH_USER_ORG_STATUS is posted, so subscribers
     * read the new value.
     */
    public void loadDataRefreshUserState() {
        ApiManager.newsApi().reviewUGCState(UserManager.getInstance().getCurrentID()).map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<UGCStateEntituy>(this) {
            @Override
            protected void handleOnNext(UGCStateEntituy data) {
                if (UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().getUser().setUgcState((int) data.getStatus());
                    UserManager.getInstance().savaCurrentUser();
                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_USER_ORG_STATUS));
                    // A state of exactly 1 shows the edit icon and the left layout; any other
                    // value hides both.
                    if (UserManager.getInstance().getUser().getUgcState() == 1) {
                        toolbarRightView.setVisibility(View.VISIBLE);
                        toolbarRightView.setImageResource(R.drawable.newsflash_edit);
                        left_layout.setVisibility(View.VISIBLE);
                    } else {
                        toolbarRightView.setVisibility(View.GONE);
                        left_layout.setVisibility(View.GONE);
                    }
                    // Casts the host to MainActivity, so this path needs that activity as host.
                    // The guide also needs the presenter's current fragment to be a
                    // NewsFlashAllFragment, a state of 1, and the guide flag still true.
                    boolean isNewsFlashAll = ((MainActivity) getActivity()).presenter().currentFragment instanceof NewsFlashAllFragment;
                    if (UserManager.getInstance().getUser().getUgcState() == 1 && isNewsFlashAll && PreferenceStore.get().get("IS_NEWS_FLASH_GUIDE_SHOW", true)) {
                        showNewsFlashGuide();
                    }
                } else {
                    toolbarRightView.setVisibility(View.GONE);
                    left_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, which the view changes below need. Codes other than the two login
     * transitions are ignored, including REFRESH_USER_ORG_STATUS posted by this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL:
                toolbarRightView.setVisibility(View.GONE);
                left_layout.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_NEWS_FLASH_LIST));
                break;
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                // With an empty current ID there is no user to query, so the refresh is skipped.
                if (!TextUtils.isEmpty(UserManager.getInstance().getCurrentID())) {
                    loadDataRefreshUserState();
                }
                break;
        }
    }

    /**
     * Called from the left layout's click. Fetches organisation info for the current user, and on
     * success adds an OrgCenterDialog to the child fragment manager, tagged with its class name.
     */
    public void showUgcShareDialog() {
        ApiManager.newsApi().UGC_ORG_Info(UserManager.getInstance().getCurrentID())
                .map(ResponseUtils.simpleExtractResponse()).compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<OrgInfo>(this) {
                    @Override
                    protected void handleOnNext(OrgInfo data) {
                        // commitAllowingStateLoss lets the add go through even when the response
                        // arrives after the fragment's state was saved, where commit would throw.
                        getChildFragmentManager().beginTransaction().add(OrgCenterDialog.instance(data), OrgCenterDialog.class.getName()).commitAllowingStateLoss();
                    }
                });
    }

}

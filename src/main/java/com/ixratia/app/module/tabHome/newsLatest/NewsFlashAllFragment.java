/*
 * Hosts the news-flash screen: a two-tab pager for the latest and hot lists, a toolbar edit
 * button, a left button that opens the organisation dialog, and a looping nudge animation. Both
 * buttons are shown only for a successful UGC state, checked when the view is created and again
 * through loadDataRefreshUserState after a login event. The fragment listens on the default
 * EventBus from initOnCreateView until onDestroyView. A logout hides both buttons and posts a
 * request to refresh the news-flash list. A one-time guide over the edit button follows the state
 * check when this fragment is current.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.offset.OffsetProvider;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.OrgInfo;
import com.ixratia.app.entity.UGCStateEntituy;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC.CreateNewsFlashActivity;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC.OrgCenterDialog;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.guideview.GuideBuilder;
import com.guideview.HighlightShape;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFlashAllFragment extends BaseFragment implements OffsetProvider {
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

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_news_flash_all;
    }

    @Override
    protected void initOnCreateView() {
        StatusBarHelper.configFixView(rootView);
        // Paired with unregister in onDestroyView; EventBus rejects a second register of the same
        // subscriber, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        // The pager has two fixed pages. getCount returns 2, so the null branches in getPageTitle
        // and getItem are not reached through the pager.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "最新";
                } else if (position == 1) {
                    return "最热";
                }
                return null;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new NewsUpdateFragment2();
                    case 1:
                        return new NewsUpdateFragment3();
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_464C56));
        mIndicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        mIndicator.setTextSelectedColor(ResourceUtils.getColor(R.color.color_262626));
        mIndicator.setTextSize(ResourceUtils.sp(16));
        // This is set before the page listener is added, so selecting the first page here sends no
        // tracking event; only later page changes are tracked.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        MediaTracker.trackPage("news_flash_daily");
                        break;
                    case 1:
                        MediaTracker.trackPage("news_flash_hot");
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        toolbarRightView.setImageResource(R.drawable.newsflash_edit);
        toolbarRightView.setOnClickListener(view -> {
            context.startActivity(new Intent(context, CreateNewsFlashActivity.class));
        });

        // Initial visibility comes from the locally stored user state; loadDataRefreshUserState
        // updates it after a server check.
        if (UserManager.getInstance().isUGCStateSuccess()) {
            toolbarRightView.setVisibility(View.VISIBLE);
            toolbarRightView.setImageResource(R.drawable.newsflash_edit);
            left_layout.setVisibility(View.VISIBLE);
        } else {
            toolbarRightView.setVisibility(View.GONE);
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

    /**
     * Highlights the edit button with a black overlay at alpha 191 of 255. Dismissing it stores
     * false under IS_NEWS_FLASH_GUIDE_SHOW, which loadDataRefreshUserState reads, so the guide
     * stops appearing once dismissed.
     */
    private void showNewsFlashGuide() {
        // The decor view is passed only for layout parameters; attachToRoot is false, so the guide
        // builder, not this call, places the view.
        View view = LayoutInflater.from(context).inflate(R.layout.newsflash_guide_layout, (ViewGroup) getActivity()
            .getWindow().getDecorView(), false);
        GuideBuilder builder = new GuideBuilder(getActivity(), true, Color.argb(191, 0, 0, 0));
        builder.addView(toolbarRightView, view, 7).interceptClick(true).alpha(191).type(HighlightShape.Rectangle)
            .setDismissListener(new GuideBuilder.DismissListener() {
                @Override
                public void dismiss() {
                    PreferenceStore.get().put("IS_NEWS_FLASH_GUIDE_SHOW", false).commit();
                }
            }).postShow();
    }

    /**
     * TranslateAnimation moves x from -1.5dp to +1.5dp and y from +1.5dp to -1.5dp, so flipView
     * goes from lower-left to upper-right in 500 ms. REVERSE then brings it back, and this repeats
     * without end.
     */
    private void startFlipAnimation() {
        float offset = ResourceUtils.dp(1.5f);
        Animation mAnimation = new TranslateAnimation(-offset, offset, offset, -offset);
        mAnimation.setDuration(500);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        flipView.setAnimation(mAnimation);
        mAnimation.startNow();
    }

    /**
     * Asks the server for the current user's UGC state. If the user is still logged in when it
     * returns, it stores the state, saves the user and broadcasts REFRESH_USER_ORG_STATUS. It then
     * shows the two buttons only for state 1.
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
                    if (UserManager.getInstance().getUser().getUgcState() == 1) {
                        toolbarRightView.setVisibility(View.VISIBLE);
                        toolbarRightView.setImageResource(R.drawable.newsflash_edit);
                        left_layout.setVisibility(View.VISIBLE);
                    } else {
                        toolbarRightView.setVisibility(View.GONE);
                        left_layout.setVisibility(View.GONE);
                    }
                    // getActivity() is cast to MainActivity, so this fragment must be hosted by
                    // MainActivity; the guide is shown only when the fragment is that activity's
                    // current one.
                    boolean isCurrentFragment = ((MainActivity) getActivity()).presenter().currentFragment instanceof
                        NewsFlashAllFragment;
                    // The preference defaults to true, so until the guide is dismissed it appears
                    // on every check that finds state 1.
                    if (UserManager.getInstance().getUser().getUgcState() == 1 && isCurrentFragment &&
                        PreferenceStore.get().get("IS_NEWS_FLASH_GUIDE_SHOW", true)) {
                        showNewsFlashGuide();
                    }
                } else {
                    toolbarRightView.setVisibility(View.GONE);
                    left_layout.setVisibility(View.GONE);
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
     * Delivered on the main thread, so the view changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        switch (msg.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                // A login with an empty current ID skips the server check and leaves the buttons
                // as they are.
                if (!TextUtils.isEmpty(UserManager.getInstance().getCurrentID())) {
                    loadDataRefreshUserState();
                }
                break;
            case MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL:
                toolbarRightView.setVisibility(View.GONE);
                left_layout.setVisibility(View.GONE);
                // Other subscribers are asked to reload the news-flash list after logout.
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_NEWS_FLASH_LIST));
                break;
            default:
                break;
        }
    }

    @Override
    public int getVerticalOffset() {
        return 0;
    }

    /**
     * Fetches the current user's organisation info and adds an OrgCenterDialog tagged with its
     * class name. commitAllowingStateLoss lets the add go through even if the response arrives
     * after the fragment's state was saved, though the dialog may then be lost on restore.
     */
    public void showUgcShareDialog() {
        ApiManager.newsApi().UGC_ORG_Info(UserManager.getInstance().getCurrentID()).map(ResponseUtils
            .simpleExtractResponse()).compose(RxSchedulers.switchSchedulers())
            .subscribe(new LoadingSubscriber<OrgInfo>(this) {
                @Override
                protected void handleOnNext(OrgInfo resultInfo) {
                    getChildFragmentManager().beginTransaction().add(OrgCenterDialog.instance(resultInfo), OrgCenterDialog
                        .class.getName()).commitAllowingStateLoss();
                }
            });
    }
}

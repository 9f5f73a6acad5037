/*
 * Shows a paged list of investment references and changes its header to match the user's access
 * state, which InvestReferencePresenter reports through showUserState. That state is kept in
 * userState and decides what the title, VIP banner, filter icon and list items do when tapped;
 * logged-out and unpaid users are sent to the VIP web page. The filter icon opens
 * ReferenceFilterFragment for a result, and the chosen ids come back through onActivityResult into
 * presenter.applyFilters. Login and logout events from EventBus restart the presenter and refresh
 * the avatar menu item. The EventBus registration made in onPreCreatePresenter is undone in
 * onDestroy.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.MediaTracker;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.base.ContainerActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.reference.InvestReference;
import com.ixratia.app.module.detail.referenceDetail.ProjectDetailActivity;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.widget.CropCircleTransformation;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.ixratia.login.ui.LoginActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestReferenceFragment extends BaseListFragment<InvestReference, InvestReferencePresenter> implements View.OnClickListener, InvestReferenceView {

    /**
     * These access states are compared with the user_state string the presenter takes from each
     * response. Any other value matches no branch in the title click or in showUserState.
     */
    private static final String NO_LOGIN = "no_login";
    private static final String NO_PAY = "no_pay";
    private static final String TRIAL = "trial";
    private static final String PAYED = "payed";
    /**
     * Created on the first animateTitle call, then reused with new start and end values; onDestroy
     * cancels it and drops it.
     */
    private ValueAnimator titleAnimator;
    @BindView(R.id.reference_applyVIP)
    LinearLayout referenceVip;
    @BindView(R.id.invest_reference_filter)
    ImageView filter;
    @BindView(R.id.reference_title)
    TextView referenceTitle;
    @BindView(R.id.vipApplyShadow)
    View vipApplyShadow;
    private MenuItem investMenuItem;
    /**
     * Stays NO_LOGIN until the first showUserState call, so until then item taps and title taps
     * behave as for a logged-out user.
     */
    private String userState = NO_LOGIN;

    @Override
    protected void initView() {

    }

    @Override
    public InvestReferencePresenter providePresenter() {
        return new InvestReferencePresenter();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_invest_reference;
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<InvestReference> createAdapter() {
        // Passes this fragment to the adapter as its click listener; onClick handles the
        // reference_emptyRetry, reference_scanMore and item ids.
        return new InvestReferenceAdapter(context, this);
    }

    @Override
    protected void onPreCreatePresenter() {
        super.onPreCreatePresenter();
        // Registered here and unregistered in onDestroy, so login and logout events reach onEvent
        // for the fragment's whole life.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        // The host context must be an AppCompatActivity, and also a BaseActivity for the title
        // color, or these casts throw ClassCastException.
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            int color = ResourceUtils.getColor(R.color.c_D3A468);
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_nav_back_dark);
            StatusBarUtils.setStatusBarColor(getActivity(), color);
            ((BaseActivity) context).setTitleTextColor(ResourceUtils.getColor(R.color.white));
        }

        // Starts InitService with the same action string that ReferenceFilterFragment uses when it
        // finds no stored filter options.
        InitService.start("com.ixratia.app.reference.filter");
    }

    @OnClick({R.id.invest_reference_filter, R.id.reference_applyVIP, R.id.reference_title})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.reference_title: {
                // Maps the access state to an action index. PAYED and unknown states keep -1, so a
                // title tap does nothing for them.
                int position = -1;
                switch (userState) {
                    case NO_LOGIN: {
                        position = 0;
                        break;
                    }
                    case NO_PAY: {
                        position = 1;
                        break;
                    }
                    case TRIAL: {
                        position = 2;
                        break;
                    }
                }
                switch (position) {
                    case 0: {
                        LoginActivity.startDirectly(getContext());
                        break;
                    }
                    case 1: {
                        // There is no break here. NO_PAY records the trial click and then falls
                        // through to case 2, so both NO_PAY and TRIAL open the VIP page.
                        MediaTracker.trackClick("click_investorvip_trial");
                    }
                    case 2: {
                        openVipPage();
                        break;
                    }
                }
                break;
            }
            case R.id.invest_reference_filter: {
                openFilter();
                break;
            }
            case R.id.reference_applyVIP: {
                openVipPage();
                MediaTracker.trackClick("click_investorvip_trial");
                break;
            }
        }
    }

    private void openVipPage() {
        WebActivity.startWebActivity(context, AppConstants.INVESTOR_VIP_URL);
        MediaTracker.trackPage("page_investorvip");
    }

    private void openFilter() {
        Bundle bundle = new Bundle();
        // Passes the current comma-joined filter ids so the filter screen can preselect them; an
        // empty string means nothing is preselected.
        bundle.putString(ReferenceFilterFragment.EXTRA_FILTERS, presenter.filterParams);
        Intent intent = ContainerActivity.newInstance(context, ReferenceFilterFragment.class.getName(), bundle);
        // onActivityResult does not check request code 1; only the result code and the extras
        // matter there.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen finishes without setting a result, so this branch is skipped
        // and the current filter stays.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> filters = data.getStringArrayListExtra(ReferenceFilterFragment.EXTRA_FILTERS);
            if (filters != null) {
                // Scrolls to the top before applyFilters calls start(). An empty id list is still
                // applied, and it sets filterParams to an empty string.
                mRecyclerView.scrollToPosition(0);
                presenter.applyFilters(filters);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reference_emptyRetry:
                openFilter();
                break;
            case R.id.reference_scanMore: {
                openVipPage();
                break;
            }
            case R.id.item:
                // Logged-out and unpaid users go to the VIP page instead of the detail screen,
                // including taps made before any state has been reported.
                if (NO_LOGIN.equals(userState) || NO_PAY.equals(userState)) {
                    openVipPage();
                    return;
                }
                // Expects the item view's tag to hold its InvestReference; a view without one is
                // ignored.
                InvestReference reference = (InvestReference) v.getTag();
                if (reference == null) {
                    return;
                }
                ProjectDetailActivity.start(context, String.valueOf(reference.id));
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the avatar item in code with id reference_invest, which onOptionsItemSelected
        // matches. Its title stays null until updateMenuAvatar sets one.
        investMenuItem = menu.add(Menu.NONE, R.id.reference_invest, Menu.NONE, null);
        investMenuItem.setIcon(R.drawable.ic_common_avatar);
        investMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        updateMenuAvatar(UserManager.getInstance().isLogin());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the update listeners and cancels the animator so no more topMargin changes are
        // applied to the title once the fragment is destroyed.
        if (this.titleAnimator != null) {
            this.titleAnimator.removeAllUpdateListeners();
            this.titleAnimator.cancel();
            this.titleAnimator = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Both login and logout call presenter.start() so the list and the user state are
        // requested again, then set the menu item to match.
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL: {
                presenter.start();
                updateMenuAvatar(true);
                break;
            }
            case MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL: {
                presenter.start();
                updateMenuAvatar(false);
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reference_invest) {
            // For a logged-in user the tap is consumed with no action; only logged-out users are
            // sent to login.
            if (!UserManager.getInstance().isLogin()) {
                LoginActivity.startDirectly(getContext());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showUserState(String userState, String dayLeft) {
        this.userState = userState;
        // The footer is switched off first and switched back on only for NO_LOGIN and NO_PAY, so
        // PAYED, TRIAL and unknown states end without it.
        if (adapter != null) {
            ((InvestReferenceAdapter) adapter).setShowFooter(false);
        }
        switch (userState) {
            case NO_LOGIN:
                if (adapter != null) {
                    ((InvestReferenceAdapter) adapter).setShowFooter(true);
                }
                referenceTitle.setText(getString(R.string.reference_list_logout));
                animateTitle(true);
                referenceVip.setVisibility(View.VISIBLE);
                vipApplyShadow.setVisibility(View.VISIBLE);
                filter.setVisibility(View.GONE);
                MediaTracker.pageProjectList("permission_no");
                break;
            case NO_PAY:
                if (adapter != null) {
                    ((InvestReferenceAdapter) adapter).setShowFooter(true);
                }
                referenceTitle.setText(getString(R.string.reference_list_login));
                animateTitle(true);
                referenceVip.setVisibility(View.VISIBLE);
                vipApplyShadow.setVisibility(View.VISIBLE);
                filter.setVisibility(View.GONE);
                MediaTracker.pageProjectList("permission_no");

                break;
            case PAYED:
                // Paid users get no title. It slides out and keeps whatever text it last had.
                animateTitle(false);
                referenceVip.setVisibility(View.GONE);
                filter.setVisibility(View.VISIBLE);
                vipApplyShadow.setVisibility(View.GONE);
                MediaTracker.pageProjectList("permission_yes");
                break;
            case TRIAL:
                // dayLeft is String.valueOf of an int from the presenter, so "0" selects a
                // separate string resource that takes no day count.
                if ("0".equals(dayLeft)) {
                    String temp = getString(R.string.reference_list_today);

                    SpannableString spannableString = new SpannableString(temp);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_F95355));
                    // Colors the three characters just before the first occurrence of the marker
                    // character in the resource text.
                    int index = temp.indexOf("结");
                    spannableString.setSpan(redSpan, index - 3, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    referenceTitle.setText(spannableString);
                } else {
                    String temp = getString(R.string.reference_list_tryout, dayLeft);

                    SpannableString spannableString = new SpannableString(temp);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_F95355));
                    // The red span covers dayLeft.length() + 1 characters and ends just before the
                    // first marker character. For dayLeft "12" with the marker at index 10, it
                    // spans 7 to 10.
                    int index = temp.indexOf("天");
                    spannableString.setSpan(redSpan, index - dayLeft.length() - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    referenceTitle.setText(spannableString);
                }
                animateTitle(true);
                referenceVip.setVisibility(View.GONE);
                vipApplyShadow.setVisibility(View.GONE);
                filter.setVisibility(View.VISIBLE);
                MediaTracker.pageProjectList("permission_trial");
                break;
        }

    }

    private void animateTitle(boolean show) {
        // Returns early when the title is already in the requested state. A title that is
        // INVISIBLE matches neither check, so it is always animated.
        if ((referenceTitle.getVisibility() == View.VISIBLE && show) || (referenceTitle.getVisibility() == View.GONE && !show)) {
            return;
        }
        // Slides the title by its top margin between minus 40 dp and 0. If dip2px(40) returned
        // 120, showing animates -120 to 0 and hiding animates 0 to -120.
        int startPx = show ? -DensityUtils.dip2px(40.0F) : 0;
        int endPx = show ? 0 : -DensityUtils.dip2px(40.0F);
        // The listeners below are attached once and reused for every later call, so they read the
        // direction from this tag and not from this call's argument.
        referenceTitle.setTag(show);
        if (titleAnimator == null) {
            titleAnimator = ValueAnimator.ofInt(startPx, endPx);
            titleAnimator.setDuration(300);
            titleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The title must sit inside a LinearLayout, or this cast fails.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) referenceTitle.getLayoutParams();
                    params.topMargin = (int) animation.getAnimatedValue();
                    referenceTitle.setLayoutParams(params);
                }
            });
            titleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When a hide finishes, the title goes GONE, which is what the early-return
                    // check in animateTitle treats as hidden.
                    if (!(boolean) referenceTitle.getTag()) {
                        referenceTitle.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Before a show starts, the title becomes VISIBLE so it can be seen sliding in
                    // from its hidden offset.
                    if ((boolean) referenceTitle.getTag()) {
                        referenceTitle.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else {
            titleAnimator.setIntValues(startPx, endPx);
        }
        titleAnimator.start();
    }

    private void updateMenuAvatar(boolean isLogin) {
        // Does nothing until onCreateOptionsMenu has created the item; that method calls back here
        // once it has.
        if (investMenuItem == null) {
            return;
        }
        if (isLogin) {
            UserCurrentDB user = UserManager.getInstance().getUser();
            // A logged-in state with no stored user keeps the current icon and title.
            if (user == null) {
                return;
            }

            // Loads the avatar asynchronously and crops it to a circle. The icon and title change
            // only in onResourceReady, so a failed load keeps the previous icon.
            Glide.with(context).load(user.getAvatar_url()).bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            investMenuItem.setIcon(resource);
                            investMenuItem.setTitle(getString(R.string.reference_list_title));
                        }
                    });
        } else {
            // The logged-out state uses a fixed literal title and the default avatar icon.
            investMenuItem.setTitle("请登录");
            investMenuItem.setIcon(R.drawable.ic_common_avatar);
        }
    }
}

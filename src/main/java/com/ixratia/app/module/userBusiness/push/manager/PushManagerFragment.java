/*
 * Shows the push-notification settings as six switches backed by one integer bitmask. The mask is
 * stored in preferences under "switch_weight_sum" and shown from there at once, then replaced by
 * the server copy when loadSwitchInfo returns. Every toggle rebuilds the whole mask from all six
 * switches and hands it to the presenter. The presenter saves the mask on success, or asks this
 * view to flip that one switch back on failure. Static helpers let other code read the stored mask
 * without this screen being open.
 */
package com.ixratia.app.module.userBusiness.push.manager;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.module.userBusiness.push.authorList.AuthorListFragment;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.SwitchButton;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.ui.dialog.KRProgressDialog;

public class PushManagerFragment extends BaseFragment implements PushManagerContract.View2,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The flags start at bit 1, so 2, 4, 8, 16, 32 and 64 can be added together without
     * overlapping.
     */
    public static final int NEWS_FLAG = 1 << 1;
    public static final int REPLY_FLAG = 1 << 2;
    public static final int COMMENTS_FLAG = 1 << 3;
    public static final int CAN_FOCUS_FLAG = 1 << 4;
    public static final int FOCUS_DEFAULT_FLAG = 1 << 5;
    // set when sign push is switched off
    public static final int SIGN_FLAG = 1 << 6;

    @BindView(R.id.push_sign_root)
    ViewGroup signRoot;
    @BindView(R.id.push_sign_title)
    View signTitle;
    @BindView(R.id.switch_news)
    SwitchButton switch_news;
    @BindView(R.id.switch_reply)
    SwitchButton switch_reply;
    @BindView(R.id.switch_comments)
    SwitchButton switch_comments;
    @BindView(R.id.switch_can_focus)
    SwitchButton switch_can_focus;
    @BindView(R.id.switch_focus_default)
    SwitchButton switch_focus_default;
    @BindView(R.id.switch_sign)
    SwitchButton switch_sign;

    @BindView(R.id.container_switch_focus)
    View container_switch_focus;
    @BindView(R.id.container_not_login)
    View container_not_login;
    @BindView(R.id.container_author_show)
    View container_author_show;
    @BindView(R.id.divider_author)
    View divider_author;

    private PushManagerPresenter presenter5;
    private KRProgressDialog progressDialog;

    @OnClick(R.id.tv_focus_author)
    public void click(View v) {
        MediaTracker.trackClick("click_followedwriter");
        startActivityForResult(ContainerToolbarActivity.newInstance(context,
                "关注的作者", AuthorListFragment.class.getName()), 222);
    }

    /**
     * A stored 0 counts as never set. In that case the default 16+2+4+8 = 30 is written and
     * returned; 16 is the CAN_FOCUS_FLAG bit. This default turns on news, reply, comments and
     * can-focus, leaves focus-default off, and shows sign as on.
     */
    public static int getWightSum() {
        int sum = PreferenceStore.get().get("switch_weight_sum", 0);
        if (sum == 0) {
            sum = 16 + NEWS_FLAG + REPLY_FLAG + COMMENTS_FLAG;
            PreferenceStore.get().put("switch_weight_sum", sum).commit();
        }
        return sum;
    }

    /**
     * This is true only when the FOCUS_DEFAULT_FLAG bit is set in the stored mask, so with the
     * default of 30 it is false.
     */
    public static boolean isPushDefault() {
        return (PushManagerFragment.getWightSum() & FOCUS_DEFAULT_FLAG) == FOCUS_DEFAULT_FLAG;
    }

    public static boolean isShowPushDialog() {
        // The dialog is wanted only while focus-default is off and "push_default_is_set" has not
        // been stored as true.
        boolean isSetDefaultPush = PreferenceStore.get().get("push_default_is_set", false);
        return !isPushDefault() && !isSetDefaultPush;
    }

    @Override
    protected void initOnCreateView() {
        presenter5 = new PushManagerPresenter();
        presenter5.attachView(this);
        presenter5.start();
        // The locally stored mask is drawn at once, so the switches look right before the server
        // reply started by start() arrives. The listeners are attached only after this first
        // render.
        showSwitchStatus(getWightSum(), false);
        switch_news.setOnCheckedChangeListener(this);
        switch_reply.setOnCheckedChangeListener(this);
        switch_comments.setOnCheckedChangeListener(this);
        switch_can_focus.setOnCheckedChangeListener(this);
        switch_focus_default.setOnCheckedChangeListener(this);
        switch_sign.setOnCheckedChangeListener(this);
        // Logged-out users see neither container_not_login nor the sign section. Logged-in users
        // see both, and they see the author rows only if they are authors.
        if (!UserManager.getInstance().isLogin()) {
            container_not_login.setVisibility(View.GONE);
            signTitle.setVisibility(View.GONE);
            signRoot.setVisibility(View.GONE);
        } else {
            container_not_login.setVisibility(View.VISIBLE);
            if (UserManager.getInstance().isLogin()) {
                if (UserManager.getInstance().getUser().getIs_author()) {
                    container_author_show.setVisibility(View.VISIBLE);
                    divider_author.setVisibility(View.VISIBLE);
                } else {
                    container_author_show.setVisibility(View.GONE);
                    divider_author.setVisibility(View.GONE);
                }
            }

            signRoot.setVisibility(View.VISIBLE);
            signTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the author list (request 222) or any other screen redraws from the stored
        // mask without writing it back.
        showSwitchStatus(getWightSum(), false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This runs after the tapped switch has changed, so reading every switch gives the
        // complete new mask. For example, news and reply on with everything else off, including
        // sign, gives 2+4+64 = 70.
        int newsFlag = 0;

        if (switch_news.isChecked() == true) { newsFlag = NEWS_FLAG; } else { newsFlag = 0; }

        int replyFlag = 0;

        if (switch_reply.isChecked() == true) { replyFlag = REPLY_FLAG; } else { replyFlag = 0; }

        int commentsFlag = 0;

        if (switch_comments.isChecked() == true) { commentsFlag = COMMENTS_FLAG; } else { commentsFlag = 0; }

        int canFocusFlag = 0;

        if (switch_can_focus.isChecked() == true) { canFocusFlag = CAN_FOCUS_FLAG; } else { canFocusFlag = 0; }

        int focusDefFlag = 0;

        if (switch_focus_default.isChecked() == true) { focusDefFlag = FOCUS_DEFAULT_FLAG; } else {
            focusDefFlag = 0;
        }

        int signFlag = 0;

        // Sign is stored inverted: the switch being on means its bit is clear.
        if (switch_sign.isChecked() == true) {
            signFlag = 0;
        } else { signFlag = PushManagerFragment.SIGN_FLAG; }

        int sum = newsFlag + replyFlag + commentsFlag + canFocusFlag + focusDefFlag + signFlag;
        // The presenter gets the full mask along with the tapped switch's id and new state, which
        // it needs to flip just that switch back if the request fails.
        presenter5.updateSwitch(sum, buttonView.getId(), buttonView.isChecked());
        // The focus-default switch has no case here and is not tracked. The can-focus switch also
        // shows or hides the focus options container.
        switch (buttonView.getId()) {
            case R.id.switch_news:
                MediaTracker.clickSettingPushSwitch("newpushinfo",isChecked);
                break;
            case R.id.switch_reply:
                MediaTracker.clickSettingPushSwitch("newreply",isChecked);
                break;
            case R.id.switch_comments:
                MediaTracker.clickSettingPushSwitch("newcomment",isChecked);
                break;
            case R.id.switch_sign:
                MediaTracker.clickSettingPushSwitch("signpush",isChecked);
                break;
            case R.id.switch_can_focus:
                container_switch_focus.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                MediaTracker.clickSettingPushSwitch("newfollowupdate",isChecked);

                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter5.detachView();
    }

    @Override
    public void showSwitchError(@IdRes int resId, boolean isChecked) {
        try {
            // The switch is found in the activity by id and set with the same no-event setter that
            // showSwitchStatus uses. Any failure, for example when the activity is gone, is logged
            // rather than thrown.
            SwitchButton switchButton = getActivity().findViewById(resId);
            switchButton.setCheckedImmediatelyNoEvent(isChecked);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void showLoadingDialog(boolean bShow) {
        // One dialog is created on first use and reused for every later show and dismiss.
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(context);
        }
        if (bShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSwitchStatus(int sum, boolean sync) {
        // Every switch is redrawn from the mask, including the inverted sign bit, and the focus
        // container follows the can-focus switch.
        switch_news.setCheckedImmediatelyNoEvent((sum & NEWS_FLAG) == NEWS_FLAG);
        switch_reply.setCheckedImmediatelyNoEvent((sum & REPLY_FLAG) == REPLY_FLAG);
        switch_comments.setCheckedImmediatelyNoEvent((sum & COMMENTS_FLAG) == COMMENTS_FLAG);
        switch_can_focus.setCheckedImmediatelyNoEvent((sum & CAN_FOCUS_FLAG) == CAN_FOCUS_FLAG);
        switch_focus_default.setCheckedImmediatelyNoEvent((sum & FOCUS_DEFAULT_FLAG) == FOCUS_DEFAULT_FLAG);
        switch_sign.setCheckedImmediatelyNoEvent((sum & SIGN_FLAG) != SIGN_FLAG);
        container_switch_focus.setVisibility(switch_can_focus.isChecked() ? View.VISIBLE : View.GONE);
        // Only server-supplied masks pass sync as true and are saved. Local redraws pass false
        // because their mask was read from preferences.
        if (sync) {
            PreferenceStore.get().put("switch_weight_sum", sum).commit();
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_push;
    }
}

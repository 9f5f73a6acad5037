/*
 * Shows the user's seven-day sign-in week and lets them sign in, log in, read the rules, open the
 * mall or toggle the daily reminder. initView sets up the day cells and the switch, then asks
 * SignRequest for the sign detail. The detail arrives in callback, which fills the cells, the sign
 * button and the three-digit total. A successful sign request shows a reward dialog and fetches
 * the detail again, and a login event seen by onEvent reloads it as well. The remind switch and
 * UserSignReMindDialog share the "user_sign_remind_show" preference.
 */
package com.ixratia.app.module.userCredits.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.MediaTracker;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.credit.SignDayItem;
import com.ixratia.app.entity.credit.SignDetail;
import com.ixratia.app.module.userCredits.view.SignDayLayout;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.mvp.CommentCountPresenter;
import com.ixratia.app.ui.widget.SwitchButton;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.ui.LoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSignActivity extends SwipeBackActivity implements SignDetailCallback,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra read in initView; when it is true and the user is already logged in, the page
     * signs on its next resume.
     */
    public static final String AUTO_SIGN_KEY = "sign_auto";
    /**
     * Request code passed to LoginActivity.startForResult by both the sign button and the remind
     * switch.
     */
    private static final int REQUEST_LOGIN = 1314;
    /**
     * String resources for the seven day titles, in the same order as dayLayouts.
     */
    private static final int[] DAY_TITLE_RES_IDS = new int[]{R.string.user_credits_first_day,
            R.string.user_credits_second_day, R.string.user_credits_thrid_day, R.string.user_credits_forth_day,
            R.string.user_credits_five_day, R.string.user_credits_six_day, R.string.user_credits_seven_day};

    @BindView(R.id.userSign) TextView mSignQuick;
    @BindView(R.id.user_sign_remind_days_right) TextView mSignContinueDays;
    @BindView(R.id.user_sign_remind_days_left) TextView mSignContinueFirstDays;
    @BindView(R.id.user_sign_remind_days_mid) TextView mSignContinueSecondDays;
    @BindView(R.id.userSignBottomContext) TextView mSignBottonContext;
    @BindView(R.id.userSignRole) TextView mSignRole;
    @BindView(R.id.user_sign_day_group) View mSignGroup;
    @BindView(R.id.user_sign_gift_image) ImageView mGiftImage;
    @BindView(R.id.switch_sign_remind) SwitchButton mSwitchSignRemind;

    @BindView(R.id.sign_LoadFrameLayout) LoadFrameLayout loadFrameLayout;
    /**
     * Seven day cells filled in initView from fixed view ids; cell i shows entry i of
     * continue_array.
     */
    private SignDayLayout[] dayLayouts = new SignDayLayout[7];
    private boolean hasPendingSignCheck;
    private boolean autoSignPending;//opened with sign_auto while logged in: sign on next resume

    /**
     * On success the returned data is shown as text in the reward dialog. The detail is then
     * reloaded, so callback switches the button to its signed state. Other screens are told
     * through the SIGN_USER_OK event, and the sign source is tracked.
     */
    private void requestSign() {
        SignRequest.sign(new SignCallback() {
            @Override
            public void onSuccess(Object data) {
                UserSignSuccessDialog.showDialog(UserSignActivity.this, String.valueOf(data));

                loadSignDetail(UserSignActivity.this);

                new CommentCountPresenter(null).updateSignInfo();

                EventBus.getDefault().post(new MessageEvent(MessageEventCode.SIGN_USER_OK));
                // "key_string" holds the source given to start, or "signpage" once click has sent
                // the user to log in first.
                MediaTracker.trackSignSource(getIntent().getStringExtra("key_string"));
            }

            @Override
            public void onError(int code) {
            }
        });
    }

    /**
     * autoSign only takes effect if the user is logged in when initView runs; home is the source
     * reported after a successful sign.
     */
    public static void start(Activity activity, boolean autoSign, String home) {
        Intent intent = new Intent(activity, UserSignActivity.class);
        intent.putExtra(AUTO_SIGN_KEY, autoSign);
        intent.putExtra("key_string", home);
        activity.startActivity(intent);
    }

    @Override
    public void callback(SignDetail signDetail) {
        // Null means the detail could not be loaded; the error view's click handler set in
        // initView retries.
        if (signDetail == null) {
            loadFrameLayout.bind(LoadFrameLayout.ERROR);
            return;
        }
        loadFrameLayout.bind(LoadFrameLayout.CONTENT);

        List<SignDayItem> signArray = signDetail.continue_array;
        // The cells are updated before the login check, so logged-out users still see the week.
        // Entry i maps to dayLayouts[i], so the list is expected to hold no more than seven items.
        for (int i = 0; i < signArray.size(); i++) {
            SignDayItem item = signArray.get(i);
            boolean isSign = item.is_signed == 1;
            boolean isSpecialDay = item.is_gift == 1;
            dayLayouts[i].setDetailWithoutBg(isSign, isSpecialDay, String.valueOf(item.score));
        }
        // Logged out: only the gift image is loaded, and the button and counters keep their layout
        // defaults.
        if (signDetail.is_login == 0) {
            ImageLoader.instance().displayImage(this, signDetail.no_login_img, mGiftImage);
            return;
        }
        // Signed today: the button shows the streak from continue_day and is disabled, so it
        // cannot be pressed again that day.
        if (signDetail.is_sign_today == 1) {
            mSignQuick.setText(String.format(getString(R.string.user_signed_context), signDetail.continue_day));
            mSignQuick.setBackgroundResource(R.drawable.user_signed_bg);
            mSignQuick.setTextColor(Color.WHITE);
            mSignQuick.setEnabled(false);
        } else {
            mSignQuick.setText(getString(R.string.user_credits_sign_quick));
            mSignQuick.setBackgroundResource(R.drawable.user_sign_corner_bg);
            mSignQuick.setTextColor(Color.WHITE);
            mSignQuick.setEnabled(true);
        }

        // sign_sum is split into hundreds, tens and units for the three boxes. For 127 they show
        // 1, 2 and 7; for 1234 they show 2, 3 and 4, because higher digits are dropped.
        int sumDays = signDetail.sign_sum;
        mSignContinueFirstDays.setText(String.valueOf(sumDays / 100 % 10));
        mSignContinueSecondDays.setText(String.valueOf(sumDays / 10 % 10));
        mSignContinueDays.setText(String.valueOf(sumDays % 10));

        // An empty message leaves whatever text the bottom line already holds.
        if (!TextUtils.isEmpty(signDetail.message)) {
            mSignBottonContext.setText(signDetail.message);
        }
    }

    @OnClick({R.id.userSign, R.id.userSignRole})
    public void click(View view) {
        switch (view.getId()) {
            //立马签到
            case R.id.userSign:
                if (UserManager.getInstance().isLogin()) {
                    MediaTracker.trackClick("click_signpage_sign");
                    requestSign();
                } else {
                    // Overwrites the source, so a sign made after logging in is reported as
                    // "signpage" and not as the launching source.
                    getIntent().putExtra("key_string", "signpage");
                    MediaTracker.trackClick("click_signpage_sign");
                    LoginActivity.startForResult(this, REQUEST_LOGIN);
                }
                break;
            //签到规则
            case R.id.userSignRole:
                MediaTracker.trackClick("click_signpage_ruledescription");
                WebActivity.startWebActivity(this, AppConstants.URL_SIGN_RULE);
                break;
        }
    }

    /**
     * Opens the credits mall web page and tracks whether the user is logged in.
     */
    public void onArticleMenuItemClicked(MenuItem item) {
        MediaTracker.clickWithLoginStatus("click_signpage_mall", UserManager.getInstance().isLogin());
        WebViewToolbarActivity.toHere(this, 4, AppConstants.URL_CREDITS_MALL);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_sign;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The switch-on click is tracked before the login check, so it is counted for logged-out
        // users too.
        if (checked) MediaTracker.clickWithLoginStatus("click_signpage_switchon", UserManager.getInstance().isLogin());
        // Logged out: opens login, puts the switch back to off and returns before the preference
        // is written.
        if (!UserManager.getInstance().isLogin()){
            LoginActivity.startForResult(this,REQUEST_LOGIN);
            mSwitchSignRemind.setCheckedNoEvent(false);
            return;
        }
        if(!checked) MediaTracker.trackClick("click_signpage_switchoff");
        // The stored value is read by this page after login and by UserSignReMindDialog.init to
        // decide whether to show the reminder.
        PreferenceStore.get().put("user_sign_remind_show", checked).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sign_mall, menu);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                mSignGroup.setVisibility(View.VISIBLE);
                mGiftImage.setVisibility(View.GONE);
                // The preference defaults to true, so a user who never touched the switch sees it
                // on.
                boolean checked = PreferenceStore.get().get("user_sign_remind_show", true);
                mSwitchSignRemind.setCheckedNoEvent(checked);
                loadSignDetail(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after use, so only the first resume after launch signs, not later
        // returns to the page.
        if (autoSignPending) {
            requestSign();
            autoSignPending = false;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts in the loading state; callback later moves it to content or error.
        loadFrameLayout.bind(LoadFrameLayout.LOADING);
        if (getIntent() != null) {
            // Login is checked only here, so logging in later on this page does not trigger an
            // automatic sign.
            autoSignPending = getIntent().getBooleanExtra(AUTO_SIGN_KEY, false) && UserManager.getInstance().isLogin();
        }
        setTitle(getString(R.string.user_credits_sign));
        dayLayouts[0] = findViewById(R.id.userSignFirstDay);
        dayLayouts[1] = findViewById(R.id.userSignSecondDay);
        dayLayouts[2] = findViewById(R.id.userSignThirdDay);
        dayLayouts[3] = findViewById(R.id.userSignForthDay);
        dayLayouts[4] = findViewById(R.id.userSignFiveDay);
        dayLayouts[5] = findViewById(R.id.userSignSixDay);
        dayLayouts[6] = findViewById(R.id.userSignSevenDay);
        for (int i = 0; i < 7; i++) {
            dayLayouts[i].setNullBackgourd();
            dayLayouts[i].setDayTitle(ResourceUtils.getString(DAY_TITLE_RES_IDS[i]));
        }
        // Logged-out users see the gift image instead of the day group, with the switch shown off.
        if (!UserManager.getInstance().isLogin()) {
            mSignGroup.setVisibility(View.GONE);
            mGiftImage.setVisibility(View.VISIBLE);
            mSwitchSignRemind.setCheckedImmediatelyNoEvent(false);
        } else {
            boolean checked = PreferenceStore.get().get("user_sign_remind_show", true);
            mSwitchSignRemind.setCheckedImmediatelyNoEvent(checked);
        }
        // The listener is attached after the initial value is set, so restoring the switch here
        // does not call onCheckedChanged.
        mSwitchSignRemind.setOnCheckedChangeListener(this);
        loadSignDetail(this);
        // Retry: return to loading and request the detail again.
        loadFrameLayout.setOnErrorClickListener(v -> {
            loadFrameLayout.bind(LoadFrameLayout.LOADING);
            loadSignDetail(this);
        });
        MediaTracker.pageWithLoginStatus("page_sign", UserManager.getInstance().isLogin());
    }

    private void loadSignDetail(SignDetailCallback callback) {
        SignRequest.signDetail(callback);
    }
}

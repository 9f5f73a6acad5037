/*
 * Drives MainActivity's Me tab and the activities its zones start, with ApiServer answering the
 * calls made through ApiManager. No activity opens by itself here: a click records an Intent on a
 * shadow, and follow builds the activity that Intent names. Each flow is therefore a chain of
 * click, follow and await. Results that depend on network replies are polled with await from
 * LoginActivityTest rather than read once. logIn performs the SMS-code login against ApiServer and
 * is reused by CancelAccountTest and BindActivityTest.
 */
package com.ixratia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.ixratia.app.R;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.module.comment.detail.CommentDetailFragment;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.module.tabMarket.MarketJobsTest;
import com.ixratia.login.ui.LoginActivityTest;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.entity.Ulogin;
import com.ixratia.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiManager;
import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.clickableShowing;
import static com.ixratia.login.ui.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the screens its zones open, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Before
    public void setUp() {
        // Stores a fixed ANDROID_ID before any activity is built, so code reading the device id
        // sees the same value in every test.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ApiServer.start();
        // Starting logged out makes the first Me tab show its logged-out text whatever order the
        // tests run in.
        UserManager.getInstance().exit();
    }

    @After
    public void tearDown() {
        UserManager.getInstance().exit(); // the stores outlive the test
    }

    public static void logIn(String phone) throws Exception {
        // toBlocking().first() waits until the send completes. Only then does ApiServer.verifyCode
        // hold a code for that phone to pass to ulogin.
        ApiManager.getLoginNetAPI().sendVerifyCode(phone, false, null, null, null).toBlocking().first();
        Ulogin login = ApiManager.getLoginNetAPI().ulogin("PHONE", phone, null, ApiServer.verifyCode(phone), null,
                null, null, null, null, null, null).execute().body();
        // Both calls above block, so the user is logged in for the app as soon as this returns. A
        // reply without a body makes login null, and this line then throws.
        UserManager.getInstance().convertAndSaveUserInfo(login.data);
    }

    private static Activity meTab() {
        // The main looper is idled after setup and again after the tab click. This lets work
        // queued by each step run before callers search the views.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_me_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the activity that the last click started, as the system would. */
    private static Activity follow(Activity from) {
        // A start made with the activity is recorded on the activity's shadow, and one made
        // through the application context on the application's. The activity is checked first,
        // then the application.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        try {
            // The component names the class to build. Passing the Intent keeps its extras, such as
            // fname, readable through getIntent.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test as an assertion, so callers
            // need not declare a checked exception.
            throw new AssertionError(e);
        }
    }

    private static List<String> texts(Activity a) {
        // Collects texts from the whole window tree, so assertions do not depend on which view
        // holds a string.
        return LoginActivityTest.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void meTabShowsTheReaderOnceLoggedIn() throws Exception {
        // This first Me tab is built while logged out. After logIn a new one is built, because the
        // first was created without a user.
        assertTrue(texts(meTab()).contains("点击登录"));
        logIn("13800000000");
        Activity main = meTab();
        // The reader's name can arrive after a network reply, so it is polled for.
        await(() -> texts(main).contains("测试读者"));
    }

    @Test
    public void myCommentsZoneListsTheRepliesToTheReaderRightAfterAPasswordLogin() throws Exception {
        // There is no login here: the comment zone first leads to LoginActivity, and the password
        // login must then lead on to the comments screen.
        Activity main = meTab();
        main.findViewById(R.id.prs_comment_zone).performClick();
        Activity login = follow(main);
        login.findViewById(R.id.action_kr).performClick();
        Activity account = follow(login);
        ((EditText) account.findViewById(R.id.account)).setText("13800000000");
        ((EditText) account.findViewById(R.id.pin)).setText("123456");
        account.findViewById(R.id.action_login).performClick();
        // After login the comments screen is started through the application context. The wait
        // peeks there, and follow(main) then falls back to the application's record.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity comments = follow(main);
        await(() -> texts(comments).contains("同意，成交量也在放大。"));
        assertTrue(texts(comments).contains("比特币价格重回六万美元上方"));
        // a tap on the reply opens its comment's detail
        clickableShowing(comments.getWindow().getDecorView(), "同意，成交量也在放大。").performClick();
        // The detail is recognised by the fname extra naming CommentDetailFragment, not by the
        // activity class.
        assertEquals(CommentDetailFragment.class.getName(), shadowOf(comments).getNextStartedActivity().getStringExtra("fname"));
        // the reader's own comment (8002 on flash 5004), opened as 发出的评论 opens it, is on top and the reply under it
        CommentDetailFragment.start(comments, "5004", "8002", "newsflash", false, true, true, "newsflash", "5004");
        Activity detail = follow(comments);
        await(() -> texts(detail).contains("同意，成交量也在放大。"));
        List<String> shown = texts(detail);
        // Positions in the collected text list show the reader's own comment laid out before the
        // reply. The list's toString is the failure message.
        assertTrue(shown.toString(), shown.contains("又涨回来了。") && shown.indexOf("又涨回来了。") < shown.indexOf("同意，成交量也在放大。"));
    }

    @Test
    public void settingsZoneOffersLogOutToTheReader() throws Exception {
        // Log out is offered only to a logged-in reader, so the login comes before the Me tab is
        // built.
        logIn("13800000000");
        Activity main = meTab();
        main.findViewById(R.id.prs_settings_zone).performClick();
        List<String> shown = texts(follow(main));
        assertTrue(shown.toString(), shown.contains("清除缓存") && shown.contains("推送管理") && shown.contains("退出登录"));
    }

    @Test
    public void collectionZoneListsWhatTheReaderCollected() throws Exception {
        logIn("13800000000");
        // The favourite is added on ApiServer before the Me tab exists, so the collection screen
        // has to fetch it.
        ApiManager.newsApi().favorite("post", "3008", "plus").toBlocking().first();
        Activity main = meTab();
        main.findViewById(R.id.prs_collection_zone).performClick();
        Thread clock = MarketJobsTest.runClock(); // the pull-to-refresh scroller runs on the clock
        Activity coll;
        // The clock thread is interrupted in finally, so it stops even when follow fails. It only
        // has to run while the collection activity is set up.
        try {
            coll = follow(main);
        } finally {
            clock.interrupt();
        }
        await(() -> texts(coll).contains("芯片厂商发布新一代人工智能加速卡"));
    }

    @Test
    public void collectOnAVideoAsksForALoginThenCollectsIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is the caller, so the video detail opens without MainActivity. The cast
        // to ForSensor selects that overload of start.
        VideoDetailFragment.start(caller, "7001", (ForSensor) null);
        Activity video = follow(caller);
        video.findViewById(R.id.collect).performClick();
        // Collecting while logged out starts LoginActivity instead of adding a favourite.
        assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        logIn("13800000000");
        shadowOf(Looper.getMainLooper()).idle(); // the click listener takes clicks again
        video.findViewById(R.id.collect).performClick();
        // The status is read back from ApiServer and polled until true, since the collect request
        // completes asynchronously.
        await(() -> ApiManager.newsApi().favoriteStatus("video", "7001").toBlocking().first().data.status);
        shadowOf(Looper.getMainLooper()).idle(); // as above, for the tests that follow
    }

    @Test
    public void shareZoneOffersTheChannelsAndCopiesTheLink() throws Exception {
        Activity main = meTab();
        main.findViewById(R.id.prs_share_zone).performClick();
        Activity share = follow(main);
        // Idling lets the share activity's dialog appear, so ShadowDialog.getLatestDialog returns
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> shown = LoginActivityTest.texts(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("微信好友") && shown.contains("复制链接"));
        dialog.findViewById(R.id.link).performClick();
        // Main is handed the share activity's result code and data as if that activity had
        // finished. The toast checked next is expected only after that.
        shadowOf(main).receiveResult(share.getIntent(), shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertEquals("链接已复制", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

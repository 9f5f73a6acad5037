/*
 * Runs payment, free trial, notes, sign-in and clock-in flows against ApiServer, one Robolectric
 * activity at a time. Each flow starts from a plain caller activity. next() takes the intent the
 * current screen started and builds the next screen from it. awaitTexts and await poll the main
 * looper until the expected text or state appears. setUp puts a fixed device id in the system
 * settings, starts the server and logs any user out; tearDown stops the optional clock thread and
 * logs out again, so no test sees another's login.
 */
package com.ixratia.app.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.entity.Note;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.module.detail.kkcolumn.KaikeColumnActivity;
import com.ixratia.app.module.detail.patchClock.ClockPatchActivity;
import com.ixratia.app.module.tabSubscribe.home.SubscribeHomeActivity;
import com.ixratia.app.module.tabSubscribe.home.SubscribeHomeMoreDialog;
import com.ixratia.app.module.userBusiness.note.NoteShareActivity;
import com.ixratia.app.module.userBusiness.note.NoteWriteActivity;
import com.ixratia.app.module.userCredits.sign.UserSignActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.ui.fragment.MeJobsTest;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.ui.LogoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiManager;
import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.await;
import static com.ixratia.login.ui.LoginActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a paid column, its free trial, coupons and balance, the daily sign-in and the clock-in page, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * A bare activity with no content, used only as the screen that starts each flow.
     */
    private Activity caller;
    /**
     * Set only by clockMoves, so tearDown checks it for null.
     */
    private Thread clock;

    @Before
    public void setUp() throws Exception {
        // Writes a fixed value under the ANDROID_ID key before anything reads it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The value start returns is the base address that the expected URLs below begin with.
        ApiServer.start();
        // Logs out before each test so a login stored by an earlier test does not carry over.
        UserManager.getInstance().exit();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (clock != null) clock.interrupt();
        UserManager.getInstance().exit();
    }

    /** The pull-to-refresh scroller of a list runs on the looper clock, which then moves as on a device. */
    private void clockMoves() {
        clock = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                // Each round moves the simulated clock 5 ms and then waits 5 real ms, so simulated
                // time keeps pace with the test.
                SystemClock.sleep(5);
                // An interrupt during the real sleep throws and clears the flag, so the loop exits
                // through the return rather than the while check.
                try { Thread.sleep(5); } catch (InterruptedException e) { return; }
            }
        });
        clock.start();
    }

    private void logIn(String phone) throws Exception {
        MeJobsTest.logIn(phone);
        // goLogin must answer false here; true would mean the caller is still treated as logged
        // out.
        assertFalse(UserManager.getInstance().goLogin(caller));
    }

    /** Waits until the screen shows all of the texts, and returns what it shows. */
    private static List<String> awaitTexts(Activity activity, String... expected) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // At most 250 rounds 20 ms apart, so the wait gives up after about 5 seconds plus the work
        // of each round.
        for (int i = 0; i < 250; i++) {
            // Runs everything posted to the main looper, such as network results delivered on the
            // main thread, before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // A forced measure and layout at 1080 by 4000 makes list views create their rows,
            // whose texts would otherwise never appear.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shown = texts(root, new ArrayList<>());
            if (shown.containsAll(Arrays.asList(expected))) break;
            Thread.sleep(20);
        }
        // The failure message names both the expected texts and the last texts seen.
        assertTrue(Arrays.toString(expected) + " not all in " + shown, shown.containsAll(Arrays.asList(expected)));
        return shown;
    }

    /** Opens the activity that the given one started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent, so each call takes one start; the class check
        // gives a clear failure if another screen opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, so the new screen is laid out like a shown one.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The paid column as the seeded reader (who holds two coupons and no balance) sees it, with its pay sheet open. */
    private SubscribePayDialog3 paySheet(KaikeColumnActivity column) throws Exception {
        // The subscribe button is tapped only after both price texts have loaded.
        awaitTexts(column, "订阅 99元永久阅读", "129元永久阅读");
        column.findViewById(R.id.action_subscribe).performClick();
        // Idling lets the dialog's fragment transaction commit, so the lookup by its simple class
        // name finds it.
        shadowOf(Looper.getMainLooper()).idle();
        SubscribePayDialog3 dialog = (SubscribePayDialog3) column.getSupportFragmentManager()
                .findFragmentByTag(SubscribePayDialog3.class.getSimpleName());
        assertTrue(dialog != null && dialog.getView() != null);
        return dialog;
    }

    /** The screen's web view. */
    private static WebView page(View view) {
        if (view instanceof WebView) return (WebView) view;
        // Depth first through view groups; the first WebView found wins, and null comes back if
        // there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView page = page(((ViewGroup) view).getChildAt(i));
            if (page != null) return page;
        }
        return null;
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf(page(activity.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private KaikeColumnActivity column() {
        // Column 301 is the paid column every column test works on.
        KaikeColumnActivity.start(caller, "301");
        return next(caller, KaikeColumnActivity.class);
    }

    @Test
    public void buyingAColumnOpensThePayDialogAndAnUnpaidPaymentGivesNoRights() throws Exception {
        logIn("13800000000");
        KaikeColumnActivity column = column();
        View sheet = paySheet(column).getView();
        assertEquals(ApiServer.start() + "/20240206/kr-front-webapp-prod/class.html?id=301", loadedUrl(column));
        assertEquals("-20元", ((TextView) sheet.findViewById(R.id.coupon)).getText().toString());
        // The 99 元 price less the 20 元 coupon leaves 79 元 to pay.
        assertEquals("确认支付 79元", ((TextView) sheet.findViewById(R.id.action_pay)).getText().toString());

        // Selects the pay option before confirming, then waits for the failure toast; action_read
        // staying hidden shows no reading rights were granted.
        sheet.findViewById(R.id.pay).performClick();
        sheet.findViewById(R.id.action_pay).performClick();
        await(() -> column.getString(R.string.subscribe_pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, column.findViewById(R.id.action_read).getVisibility());
    }

    @Test
    public void theFreeTrialListsOnlyTheColumnsFreeLessonsAndOpensOneAsASample() throws Exception {
        // The trial list refreshes through a scroller driven by the looper clock, so the clock
        // must move.
        clockMoves();
        KaikeColumnActivity column = column();
        View tryRead = column.findViewById(R.id.action_try_read);
        // The try-read button is tapped only once it carries a tag.
        await(() -> tryRead.getTag() != null);
        tryRead.performClick();
        ContainerToolbarActivity list = next(column, ContainerToolbarActivity.class);
        List<String> shown = awaitTexts(list, "付费专栏第一讲：读懂财报");
        // Only the first lesson is free; the paid second lesson must not be listed.
        assertFalse(shown.contains("付费专栏第二讲：现金流"));

        View title = list.getWindow().getDecorView().findViewById(R.id.name);
        ((View) title.getParent()).performClick();
        KaikeDetailActivity lesson = next(list, KaikeDetailActivity.class);
        assertEquals(ApiServer.start() + "/20240206/kr-front-webapp-prod/article.html?type=kaike&mode=sample&id=3100",
                loadedUrl(lesson));
    }

    @Test
    public void aNoteTakenOnALessonIsKeptForTheReader() throws Exception {
        logIn("13800000032");
        KaikeDetailActivity.startSample(caller, "3100", "sample");
        KaikeDetailActivity lesson = next(caller, KaikeDetailActivity.class);
        // The reader selects a line of the page and picks "write a note"; the page answers with the selection.
        lesson.onArticleMenuItemClicked(new RoboMenuItem(R.id.menu_write_note));
        // Web views return evaluated JavaScript as JSON, so the selection arrives quoted and the
        // saved note holds it without quotes.
        shadowOf(page(lesson.getWindow().getDecorView())).getLastEvaluatedJavascriptCallback().onReceiveValue("\"从三张表开始\"");
        NoteWriteActivity write = next(lesson, NoteWriteActivity.class);
        ((EditText) write.findViewById(R.id.editText)).setText("先看现金流");
        shadowOf(write).clickMenuItem(R.id.menu_save);
        // The KrDialog is looked up by its full class name; its confirm button leads on to the
        // share screen.
        await(() -> write.getSupportFragmentManager().findFragmentByTag(KrDialog.class.getName()) != null);
        KrDialog saved = (KrDialog) write.getSupportFragmentManager().findFragmentByTag(KrDialog.class.getName());
        saved.getView().findViewById(R.id.bt_confirm).performClick();
        NoteShareActivity share = next(write, NoteShareActivity.class);
        awaitTexts(share, "先看现金流");

        // Reads the first page of 20 notes straight from the API; the new note must be the first
        // item.
        Note note = ApiManager.getPersonalAPI().notes(20, 1).toBlocking().first().data.items.get(0);
        assertEquals("从三张表开始", note.crossedContent);
        assertEquals("先看现金流", note.noteContent);
        share.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        // isFinishing shows the close tap ended the share screen.
        assertTrue(share.isFinishing());
    }

    @Test
    public void aColumnsMoreSheetOutlivesTheScreenTurning() throws Exception {
        SubscribeHomeActivity.start(caller, "301");
        ActivityController<SubscribeHomeActivity> home = Robolectric.buildActivity(SubscribeHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        await(() -> home.get().findViewById(R.id.more).hasOnClickListeners()); // set with the column's header
        home.get().findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a screen turn does; the sheet must come
        // back in the fragment manager under the same tag.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag(SubscribeHomeMoreDialog.class.getName()) != null);
    }

    @Test
    public void thePaySheetsCouponRowListsTheUsableCouponsAndAShortBalanceOpensTheBalance() throws Exception {
        clockMoves();
        logIn("13800000000");
        KaikeColumnActivity column = column();
        SubscribePayDialog3 dialog = paySheet(column);
        // The coupon row opens a list of usable coupons; the expired one must be left out.
        dialog.getView().findViewById(R.id.coupon_container).performClick();
        List<String> shown = awaitTexts(next(column, ContainerToolbarActivity.class), "新人立减", "财报课专享");
        assertFalse(shown.contains("过期券"));

        // With no balance, choosing balance pay turns the pay button into a recharge action.
        dialog.getView().findViewById(R.id.balance_pay).performClick();
        TextView action = dialog.getView().findViewById(R.id.action_pay);
        assertEquals(column.getString(R.string.subscribe_pay_action_pay_recharge), action.getText().toString());
        action.performClick();
        // The balance page shows the 79 元 needed through balance_price and a balance of 0.
        awaitTexts(next(column, ContainerToolbarActivity.class), column.getString(R.string.balance_price, "79"), "0");
    }

    @Test
    public void signingInShowsTheScoreDialog() throws Exception {
        logIn("13800000034");
        UserSignActivity.start(caller, true, "push");
        FragmentActivity sign = next(caller, UserSignActivity.class);
        await(() -> sign.getSupportFragmentManager().findFragmentByTag("UserSignSuccessDialog") != null);
    }

    @Test
    public void theSplashAdsClockInRouteOpensTheClockInPageOfTheServer() throws Exception {
        PreferenceStore.get().put("key_logo_permission", false).put("key_gif_launcher_show", false)
                .put("is_user_guide_show", false).commit(true);
        // MAIN with the LAUNCHER category is the intent a home screen sends, so the splash screen
        // starts as on a device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(caller, LogoActivity.class);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launcher).setup().get();
        // A tap on the ad does nothing until the ad has loaded.
        await(() -> {
            logo.findViewById(R.id.iv_logo).performClick();
            // peekNextStartedActivity leaves the intent in place, so next() below can still take
            // it.
            return shadowOf(logo).peekNextStartedActivity() != null;
        });
        ClockPatchActivity clockIn = next(logo, ClockPatchActivity.class);
        String url = loadedUrl(clockIn);
        assertEquals(ApiServer.start() + "/clock/home", url);
        // Fetches the loaded page from the server itself and checks its body for the clock-in
        // heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>早起打卡</h1>"));
        }
    }
}

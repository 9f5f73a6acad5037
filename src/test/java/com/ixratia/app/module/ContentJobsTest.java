/*
 * Walks whole user flows through real activities under Robolectric against a local ApiServer:
 * posting a news flash, listing one's own news flashes, searching, and posting and listing
 * comments. Each step is chained with follow, which builds whatever activity the previous click
 * started. Each step is checked with await, which keeps draining the main looper and laying out
 * the window until every expected text is visible. Login state in UserManager is cleared before
 * and after each test, because it persists between tests.
 */
package com.ixratia.app.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.module.comment.CommentFragment2;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.module.tabHome.search.SearchActivity2;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.module.tabMarket.MarketJobsTest;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.fragment.MeJobsTest;
import com.ixratia.app.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiManager;
import app.net.ServerSetting;
import stubs.server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News-flash posting, my news flashes, search and comments, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void setUp() {
        // Gives every run the same device id under the android_id settings key.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ApiServer.start();
        // Each test starts logged out. Tests that need an account log in themselves.
        UserManager.getInstance().exit();
    }

    @After
    public void tearDown() {
        UserManager.getInstance().exit(); // the stores outlive the test
    }

    /** Opens the activity that the last step started, as the system would. */
    private static Activity follow(Activity from) throws Exception {
        // An activity started from an activity is recorded on that activity. One started through
        // the application context is recorded on the application instead, so both places are
        // checked.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        // The class is resolved from the intent's component so buildActivity creates the concrete
        // activity that was asked for.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Thread clock = MarketJobsTest.runClock(); // the pull-to-refresh scroller runs on the clock
        try {
            return Robolectric.buildActivity(cls, next).setup().get();
        } finally {
            // The clock thread is interrupted even when setup throws, so it does not keep running
            // into later steps.
            clock.interrupt();
        }
    }

    private static void await(View root, String... expected) throws InterruptedException {
        BooleanSupplier done = () -> {
            List<String> shown = texts(root, new ArrayList<>());
            for (String e : expected) if (!shown.contains(e)) return false;
            return true;
        };
        // The loop allows at most 250 rounds of 20 ms, about 5 seconds, for network replies to be
        // posted back to the main thread. Each round measures and lays out the tree again, because
        // texts ignores views of zero size, so newly bound views count only after layout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        // On failure, the message lists both the expected texts and everything that was shown.
        assertTrue(String.join(",", expected) + " not all in " + texts(root, new ArrayList<>()), done.getAsBoolean());
    }

    /** The texts a reader sees: visible and with room on the screen. */
    private static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE, or has no width or height, is skipped together with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return out;
        // EditTexts are TextViews too, so typed text also counts as shown.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void anApprovedOrganisationPostsANewsFlashFromTheNewsFlashTab() throws Exception {
        MeJobsTest.logIn("13900001002");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_subscribe_rl).performClick();
        // Lets the tab switch finish before the toolbar button of the newly shown tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.toolbar_right_view).performClick();
        Activity create = follow(main);
        ((UnderLineTextView) create.findViewById(R.id.title)).getEditText().setText("新能源车企发布季度销量");
        ((UnderLineTextView) create.findViewById(R.id.content)).getEditText().setText("三家车企销量同比增长。");
        create.findViewById(R.id.submit).performClick();
        // Submitting goes through the network. The loop waits up to about 5 seconds for the create
        // screen to finish itself.
        for (int i = 0; i < 250 && !create.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(create.isFinishing());
        // Once the post succeeds, the screen opens the review-status activity. Only the class
        // name's ending is compared.
        assertTrue(shadowOf(create).getNextStartedActivity().getComponent().getClassName().endsWith("CheckReviewActivity"));
    }

    @Test
    public void meListsTheReadersOwnNewsFlashes() throws Exception {
        MeJobsTest.logIn("13900001002");
        // Posts the item through the API first. toBlocking().first() waits for the call to finish,
        // so the item exists before the list loads.
        ApiManager.newsApi().uploadNewsFlash("储能电站并网", "首批储能电站今日并网。", null, null, null).toBlocking().first();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the news section of the me tab to show its label before its entry is clicked.
        await(main.findViewById(R.id.news_ll), "我的快讯");
        main.findViewById(R.id.mine_news_flash_zone).performClick();
        await(screen(follow(main)), "储能电站并网");
    }

    @Test
    public void aSearchFromTheHomeBoxShowsResultsPerTypeAndKeepsTheWord() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every service MainActivity started. Only the search init intent is run,
        // synchronously with handleIntent, so the hot words are ready before search opens. All
        // others are dropped.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (InitService.ACTION_SEARCH.equals(s.getAction())) Robolectric.buildIntentService(InitService.class, s).create().handleIntent();
        }
        main.findViewById(R.id.search).performClick();
        Activity search = follow(main);
        await(screen(search), "人工智能", "新能源", "比特币");
        ((ViewGroup) search.findViewById(R.id.hot)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for typing to stop
        // Results are grouped under a header per content type.
        await(screen(search), "文章", "芯片厂商发布新一代人工智能加速卡", "快讯", "人工智能大模型备案数量突破两百");
        // Opens the full result list for the word.
        search.findViewById(R.id.all).performClick();
        await(screen(follow(search)), "芯片厂商发布新一代人工智能加速卡", "用人工智能写代码的一年");
        // A fresh search screen still lists the word in its history, so the word was stored beyond
        // the first search activity.
        Activity again = Robolectric.buildActivity(SearchActivity2.class).setup().get();
        await(again.findViewById(R.id.history), "人工智能");
    }

    @Test
    public void aCommentPostedUnderAVideoIsListedAndCounted() throws Exception {
        MeJobsTest.logIn("13800000000");
        // A bare activity is enough as the caller, because start only needs a context to launch
        // from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailFragment.start(caller, "7001", (ForSensor) null);
        Activity video = follow(caller);
        // The existing comment is listed and the count reads 1.
        await(screen(video), "产线好整齐。", "1");
        video.findViewById(R.id.input_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the keyboard comes up
        // The comment input is shown as a dialog, so it is taken from the latest dialog rather
        // than from the activity.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("第一条测试评论");
        input.findViewById(R.id.send).performClick();
        // The new comment is listed next to the old one, and the count has risen to 2.
        await(screen(video), "第一条测试评论", "产线好整齐。", "2");
    }

    @Test
    public void aCommentSheetOpenWhenTheScreenTurnsClosesInsteadOfCrashing() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommentFragment2.start(caller, "7001", "video");
        Intent next = shadowOf(caller).getNextStartedActivity();
        Thread clock = MarketJobsTest.runClock();
        try {
            // The intent is built through an ActivityController, because recreate is needed later.
            // The clock runs for the whole test.
            ActivityController<? extends Activity> list = Robolectric.buildActivity(ContainerToolbarActivity.class, next).setup();
            await(screen(list.get()), "产线好整齐。");
            View row = find(screen(list.get()), "产线好整齐。");
            while (!(row.getTag() instanceof Comment2)) row = (View) row.getParent();
            row.performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            FragmentManager fragments = ((FragmentActivity) list.get()).getSupportFragmentManager();
            assertTrue(fragments.findFragmentByTag("CommentDialogFragment") != null);
            // Recreates the activity as a configuration change such as rotation would. After that,
            // the dialog fragment must not be restored.
            list.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((FragmentActivity) list.get()).getSupportFragmentManager().findFragmentByTag("CommentDialogFragment") == null);
        } finally {
            clock.interrupt();
        }
    }

    @Test
    public void aCommentListThatFailsToLoadOffersARetry() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String server = System.getProperty(ServerSetting.PROPERTY);
        // Every request then fails to connect, so the list load fails. The previous value is put
        // back in the finally block.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        try {
            CommentFragment2.start(caller, "7001", "video");
            // The failure view asks the reader to tap the screen to reload.
            await(screen(follow(caller)), "点击屏幕，重新加载");
        } finally {
            System.setProperty(ServerSetting.PROPERTY, server);
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null if there is none. Unlike texts, it ignores visibility and size.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

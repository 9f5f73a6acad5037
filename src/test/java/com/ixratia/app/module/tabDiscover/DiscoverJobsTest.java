/*
 * Drives the Discover screens end to end under Robolectric, with `ApiServer` answering their
 * requests. `setUp` puts a device id into settings, starts the server and builds a bare `caller`
 * activity, and each test opens screens from `caller`. `open` runs a starter, checks which
 * activity it asked for and builds that activity from the same intent. `awaitTexts` then pumps the
 * main looper and lays the window out until the expected texts show, and `assertShows` checks
 * them. `tap`, `inRow` and `logIn` press buttons inside a list row and go through the SMS login
 * when a follow needs a user.
 */
package com.ixratia.app.module.tabDiscover;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.module.detail.album.AlbumHomeActivity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.detail.column.FakeColumnHomeActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.userBusiness.focus.FocusActivity;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.clickableShowing;
import static com.ixratia.login.ui.LoginActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover, a user's home page, and column, tag and secondary-tag homes, filled from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Plain activity that every starter in these tests launches from; its shadow records each
     * intent it starts, for `open` to read back.
     */
    private Activity caller;

    @Before
    public void setUp() {
        // the device id the request headers carry
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Started before `caller` is built, so the server is up before any screen sends a request.
        ApiServer.start();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets the requests answer and the main thread run, until the screen shows all of the texts. */
    private static List<String> awaitTexts(Activity activity, String... expected) throws InterruptedException {
        // Stays empty if no pass runs, and otherwise holds the texts of the last pass.
        List<String> shown = new ArrayList<>();
        // At most 200 passes of about 25 ms each, so a screen gets roughly five seconds before the
        // method gives up and returns what it has.
        for (int i = 0; i < 200; i++) {
            // The sleep gives off-thread requests time to answer, and the idle that follows runs
            // the callbacks they posted to the main thread.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Robolectric does not lay windows out by itself, so the decor view is measured at
            // 1080 by 4000 each pass; list views that are never laid out make no rows, and their
            // texts would never be collected.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shown = texts(root, new ArrayList<>());
            // Stops on the first pass that shows every expected text. Extra texts don't matter,
            // and order is not checked.
            if (shown.containsAll(java.util.Arrays.asList(expected))) break;
        }
        // Returns without failing when the wait runs out, so the caller's `assertShows` is what
        // reports the missing text, together with everything that was shown.
        return shown;
    }

    /**
     * Checks each text on its own, so the failure message names the first missing text and the
     * full list that was shown.
     */
    private static void assertShows(List<String> shown, String... expected) {
        for (String text : expected) assertTrue(text + " not in " + shown, shown.contains(text));
    }

    /**
     * `start` must start exactly the activity named by `type`: the next started intent is compared
     * by class name, and a null intent fails with an exception before the comparison.
     */
    private <T extends Activity> T open(Class<T> type, Runnable start) {
        start.run();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the screen from the same intent the app produced, so its extras (ids, titles)
        // reach the activity as they would on a device, and makes it visible so its views get laid
        // out.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void discoverShowsMonographicsAuthorsTagsAndRankingsThenAllAuthors() throws Exception {
        // The Discover fragment is hosted in the generic toolbar container, the same way the app
        // opens it by fragment class name.
        ContainerToolbarActivity host = Robolectric.buildActivity(ContainerToolbarActivity.class,
                ContainerToolbarActivity.newInstance(caller, "发现", DiscoverHomeFragment.class.getName())).setup().visible().get();
        // Waits only for a subset of the texts. The wider check below also needs 李明, # 区块链 and the
        // rank "4", which arrive with the same responses.
        List<String> shown = awaitTexts(host, "年度专题：新能源的下一站", "编辑部", "王芳", "# 人工智能", "芯片厂商发布新一代人工智能加速卡");
        assertShows(shown, "年度专题：新能源的下一站", "编辑部", "李明", "王芳", "# 人工智能", "# 区块链", "芯片厂商发布新一代人工智能加速卡", "4");

        // The more-authors link starts a second toolbar container, and the intent it starts is
        // used as-is to build that screen.
        host.findViewById(R.id.more_author_tv).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        ContainerToolbarActivity authors = Robolectric.buildActivity(ContainerToolbarActivity.class, more).setup().visible().get();
        // Each author row reads the author's article and fan counts as "n 文章 | m 粉丝", so 编辑部 shows
        // 4 articles and 李明 shows 2.
        assertShows(awaitTexts(authors, "编辑部", "4 文章 | 0 粉丝"), "全部作者", "编辑部", "4 文章 | 0 粉丝", "李明", "2 文章 | 0 粉丝");
    }

    /** Taps a view half a second after the last tap: taps closer together count as one. */
    private static void tap(View view) throws InterruptedException {
        // Waits 550 ms, just over the half second, so back-to-back taps in a test are all taken
        // rather than dropped as one.
        Thread.sleep(550);
        view.performClick();
    }

    /** Finds the visible text view showing text in the row that also shows rowText. */
    private static TextView inRow(View root, String rowText, String text) {
        // Recurses into the children first, so the result comes from the innermost group that
        // holds both texts, which is the row itself and not the list or the window around it.
        if (root instanceof ViewGroup) {
            List<String> shown = texts(root, new ArrayList<>());
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = inRow(((ViewGroup) root).getChildAt(i), rowText, text);
                if (found != null) return found;
            }
            // Only groups that show both the row text and the target text are searched, and only
            // among their touchable views, so a plain label with the same text is skipped.
            if (shown.contains(rowText) && shown.contains(text)) {
                for (View v : root.getTouchables()) {
                    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
                }
            }
        }
        // Also returned for a view that is not a group, or when no row holds both texts.
        return null;
    }

    /** Logs in by phone and SMS code, on the login screen that from opened. */
    private void logIn(Activity from, String phone) throws InterruptedException {
        // `from` must already have started the login screen; its next started intent is what
        // builds `LoginActivity`.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((UnderLineTextView) login.findViewById(R.id.phone_under)).getEditText().setText(phone);
        ((UnderLineTextView) login.findViewById(R.id.code_under)).getRightTextView().performClick();
        // Pressing the code button asks the server for an SMS code. The loop waits, for up to
        // about five seconds, until the server has a code stored for this phone.
        for (int i = 0; i < 200 && ApiServer.verifyCode(phone) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((UnderLineTextView) login.findViewById(R.id.code_under)).getEditText().setText(ApiServer.verifyCode(phone));
        login.findViewById(R.id.action_login).performClick();
        // Login completes off the main thread, so the loop idles the looper until `UserManager`
        // reports a logged-in user; the assert after it fails if that never happens.
        for (int i = 0; i < 200 && !UserManager.getInstance().isLogin(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void followsAreKeptByTheServerListedInMyFollowsAndGuidedOnce() throws Exception {
        // The follow button's two labels are read from resources, so the checks follow whatever
        // the strings say.
        String follow = caller.getString(R.string.follow_normal);
        // Label shown once the follow is in place.
        String followed = caller.getString(R.string.follow_activated);

        ContainerToolbarActivity authors = Robolectric.buildActivity(ContainerToolbarActivity.class,
                ContainerToolbarActivity.newInstance(caller, "全部作者", DiscoverAllAuthorFragment.class.getName())).setup().visible().get();
        awaitTexts(authors, "编辑部");
        tap(inRow(authors.getWindow().getDecorView(), "编辑部", follow)); // logged out: the login opens, and the follow goes on after it
        logIn(authors, "13800000000");
        // After login the pending follow is sent, and the row's button turns to the followed label
        // once the server answers.
        awaitTexts(authors, followed);
        // Reads the button from the 编辑部 row itself, so a followed label in some other row cannot
        // make the check pass.
        assertEquals(followed, inRow(authors.getWindow().getDecorView(), "编辑部", followed).getText().toString());

        // Opens the follows page of the user now logged in; the followed author should be listed
        // there with that label.
        FocusActivity mine = open(FocusActivity.class, () -> FocusActivity.startFocusActivity(caller, UserManager.getInstance().getCurrentID()));
        assertShows(awaitTexts(mine, "编辑部", followed), "编辑部", "本站编辑", followed);
        // Tapping the followed button unfollows; the label turning back to `follow` shows the
        // server took the change.
        tap(inRow(mine.getWindow().getDecorView(), "编辑部", followed));
        awaitTexts(mine, follow);

        // A fresh page loads again from the server, so it shows whether the unfollow was kept
        // there and not only on the old screen.
        FocusActivity again = open(FocusActivity.class, () -> FocusActivity.startFocusActivity(caller, UserManager.getInstance().getCurrentID()));
        List<String> shown = awaitTexts(again, caller.getString(R.string.your_attention_your_eyesight));
        assertTrue(shown + "", !shown.contains("编辑部"));
        // Accepts either empty-state string, since the check does not depend on which of the two
        // the page picks.
        assertTrue(shown + "", shown.contains(caller.getString(R.string.your_attention_your_eyesight))
                || shown.contains(caller.getString(R.string.so_lazy_not_focus)));

        // a column's follow button: the first follow shows the follow guide, later ones only a toast
        ColumnHomeActivity column = open(ColumnHomeActivity.class, () -> ColumnHomeActivity.start(caller, "1"));
        // Column "1" must show its name and the unfollowed label before the button is tapped.
        awaitTexts(column, "科技", follow);
        // Tag under which the guide dialog is looked up in the fragment manager.
        String guide = FollowGuideDialog.class.getName();
        tap(column.findViewById(R.id.action));
        assertShows(awaitTexts(column, followed), followed);
        // The first follow on this column opens `FollowGuideDialog` under its class-name tag; it
        // is dismissed before the next tap.
        assertTrue(column.getSupportFragmentManager().findFragmentByTag(guide) instanceof FollowGuideDialog);
        ((FollowGuideDialog) column.getSupportFragmentManager().findFragmentByTag(guide)).dismissAllowingStateLoss();
        // Second tap unfollows; the latest toast must be the cancel-follow text.
        tap(column.findViewById(R.id.action));
        assertShows(awaitTexts(column, follow), follow);
        assertEquals(caller.getString(R.string.follow_cancel), ShadowToast.getTextOfLatestToast());
        // Third tap follows again. This time the toast carries the followed label and no guide
        // dialog is added, so the guide shows only on the first follow.
        tap(column.findViewById(R.id.action));
        assertShows(awaitTexts(column, followed), followed);
        assertEquals(followed, ShadowToast.getTextOfLatestToast());
        assertEquals(null, column.getSupportFragmentManager().findFragmentByTag(guide));
    }

    @Test
    public void theTagsPageOfMyFollowsListsTheFollowedTags() throws Exception {
        // Uses the login helper of another test class, so this test needs no login screen of its
        // own.
        com.ixratia.app.ui.fragment.MeJobsTest.logIn("13800000025");
        try {
            // Follows are made straight through the API and blocked on, so the server has them
            // stored before the page loads. Tag 2 should show on the tags page; column 2 should
            // not.
            app.api.ApiManager.newsApi().follow("tag", "2").toBlocking().first();
            app.api.ApiManager.newsApi().follow("column", "2").toBlocking().first();
            FocusActivity mine = open(FocusActivity.class, () -> FocusActivity.startFocusActivity(caller, UserManager.getInstance().getCurrentID()));
            Thread clock = com.ixratia.app.module.tabMarket.MarketJobsTest.runClock(); // the tag page's pull-to-refresh header runs on the clock
            List<String> shown = new ArrayList<>();
            try {
                ((android.support.v4.view.ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1, false);
                // the header posts itself until its time is up, so the looper runs a bounded number of tasks at a time
                for (int i = 0; i < 400 && !shown.contains("#区块链#"); i++) {
                    // `idle()` would never return while the header keeps posting itself, so at
                    // most 50 tasks run per pass. The outer loop gives up after 400 passes.
                    for (int j = 0; j < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); j++) shadowOf(Looper.getMainLooper()).runOneTask();
                    Thread.sleep(25);
                    shown = texts(mine.getWindow().getDecorView(), new ArrayList<>());
                }
            } finally {
                // Stops the clock thread even when the loop throws, so it does not keep running
                // into later tests.
                clock.interrupt();
            }
            assertShows(shown, "#区块链#");
            // 财经 would be the followed column's text showing up on the tags page; it must not be
            // there.
            assertTrue(shown + "", !shown.contains("财经"));
        } finally {
            // Logs out in `finally` so the stored login does not carry into other tests.
            UserManager.getInstance().exit();
        }
    }

    @Test
    public void anAuthorsHomeListsTheirArticlesAReadersHomeTheirDynamics() throws Exception {
        // User 1001 is an author. The page shows the profile and then a list of their articles.
        UserHomeActivity author = open(UserHomeActivity.class, () -> UserHomeActivity.start(caller, "1001"));
        assertShows(awaitTexts(author, "编辑部", "区块链支付试点扩大到十个城市"), "编辑部", "本站编辑", "每天为你挑选值得读的新闻。", "区块链支付试点扩大到十个城市");
        // `clickableShowing` finds the tappable view that shows the title. Tapping it starts the
        // article screen with the article's id under `key_id`.
        tap(clickableShowing(author.getWindow().getDecorView(), "区块链支付试点扩大到十个城市"));
        assertEquals("3005", shadowOf(author).getNextStartedActivity().getStringExtra("key_id"));

        // User 2001 is a reader, so the page shows the default signature and the no-dynamics text
        // instead of articles.
        UserHomeActivity reader = open(UserHomeActivity.class, () -> UserHomeActivity.start(caller, "2001"));
        assertShows(awaitTexts(reader, "测试读者", "还没有动态"), "测试读者", "这个人很懒，什么都没留下", "还没有动态");

        // an unknown user: the page offers a retry
        UserHomeActivity missing = open(UserHomeActivity.class, () -> UserHomeActivity.start(caller, "9999"));
        // User 9999 is not known to the server, so the page falls back to its tap-to-reload error
        // view.
        assertShows(awaitTexts(missing, "点击屏幕，重新加载"), "点击屏幕，重新加载");
    }

    @Test
    public void columnTagAndSecondaryTagHomesListTheirPosts() throws Exception {
        ColumnHomeActivity column = open(ColumnHomeActivity.class, () -> ColumnHomeActivity.start(caller, "1"));
        // A column home shows the column's name, its description and more than one of its posts.
        assertShows(awaitTexts(column, "科技", "一家机器人创业公司的三年"), "科技", "科技公司与产品。", "芯片厂商发布新一代人工智能加速卡", "一家机器人创业公司的三年");

        // Tag "1" is opened by id; its header and rows come from the server.
        TagHomeActivity tag = open(TagHomeActivity.class, () -> TagHomeActivity.start(caller, "1"));
        // A row reads its column and the day it was published.
        assertShows(awaitTexts(tag, "#人工智能", "行业研究：人工智能算力市场报告"), "#人工智能", "行业研究：人工智能算力市场报告", "财经 · 2026-12-13");

        // The secondary-tag home is keyed by a string slug, not a number, and shows the tag's name
        // and description.
        FakeColumnHomeActivity secondary = open(FakeColumnHomeActivity.class, () -> FakeColumnHomeActivity.start(caller, "ai"));
        assertShows(awaitTexts(secondary, "人工智能", "行业研究：人工智能算力市场报告"), "人工智能", "大模型、机器人与算力。", "行业研究：人工智能算力市场报告");

        // An album's row reads its author and the day it was published.
        AlbumHomeActivity album = open(AlbumHomeActivity.class, () -> AlbumHomeActivity.start(caller, "1", "url"));
        // The day is matched loosely, and the test only checks that the row has an author, a
        // separator and a real value rather than the text "null".
        assertTrue(awaitTexts(album, "年度专题：新能源的下一站").stream().anyMatch(t -> t.matches("编辑部 · .+") && !t.endsWith("null")));
    }
}

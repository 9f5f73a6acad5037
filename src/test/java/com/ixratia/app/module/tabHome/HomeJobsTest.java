/*
 * Runs the home screen through `MainActivity`, with its channel list loaded by `InitService` from
 * `ApiServer`. `setUp` sets a device id, starts the server and points public folders at external
 * storage, so saving a share image has somewhere to write. `loadFeeds` starts the feed service and
 * waits until channels are stored. `awaitTexts` pumps and lays out a screen until the texts show,
 * and fails if they never do. Tests then follow the screens from the feed to the news-flash tab,
 * share and detail, and the case with no stored channels.
 */
package com.ixratia.app.module.tabHome;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.cache.OrmManager;
import com.ixratia.app.R;
import com.ixratia.app.base.ContainerOverlayToolbarActivity;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.ShareViewEntity;
import com.ixratia.app.module.tabHome.newsLatest.detail.NewsFlashDetailFragment;
import com.ixratia.app.module.tabHome.newsLatest.detail.ShareNewsFlashPreviewFragment;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.clickableShowing;
import static com.ixratia.login.ui.LoginActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed's channels and the news-flash tab, from the seeded data of the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Application whose shadow records started services and activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ApiServer.start();
        // The device's public folders (Pictures, ...) lie on its external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * Unlike a wait that returns what it saw, this one asserts. It fails, with the texts that were
     * shown, after 250 passes of about 20 ms.
     */
    private static void awaitTexts(Activity activity, String... expected) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // The condition is checked before each pass, so texts already showing end the wait at
        // once.
        for (int i = 0; i < 250 && !shown.containsAll(Arrays.asList(expected)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shown = texts(root, new ArrayList<>());
            Thread.sleep(20);
        }
        assertTrue(Arrays.toString(expected) + " not all in " + shown, shown.containsAll(Arrays.asList(expected)));
    }

    /** The feed request the launcher starts, run as the system would run the service. */
    private void loadFeeds() throws InterruptedException {
        // Queues the feed intent. Robolectric does not run services by itself, so the next line
        // builds the `IntentService` from the recorded intent and calls `handleIntent` on the test
        // thread.
        InitService.startActionFeed(false);
        Robolectric.buildIntentService(InitService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        // The service's work finishes on the main looper, so the loop idles until the defaultC
        // group in the stored channels is not empty, for at most about five seconds.
        for (int i = 0; i < 250 && Feed.queryListDepart("defaultC").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void homeShowsTheChannelsAndTheFeedThenTheNewsFlashTabItsFlashesWhichShare() throws Exception {
        loadFeeds();
        // Built after `loadFeeds`, so the channels are already stored when the home first reads
        // them.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        awaitTexts(main, "关注", "推荐", "最热", "快讯", "科技", "财经", "音频", "区块链支付试点扩大到十个城市");
        // The tab button switches to the news-flash page, which shows its 最新 and 最热 tabs and the
        // seeded flashes.
        main.findViewById(R.id.main_tab_subscribe_rl).performClick();
        awaitTexts(main, "最新", "最热", "央行发布季度货币政策报告", "早间快讯：主要股指小幅高开");
        // `findViewById` returns the first share button in view order, which is expected to belong
        // to flash 5006.
        main.findViewById(R.id.item_news_up_share).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        // The preview opens in the toolbar container: `fname` names the fragment class and
        // `fbundle` carries its arguments, with the share data under `SHARE_DATA`.
        assertEquals(ShareNewsFlashPreviewFragment.class.getName(), preview.getStringExtra("fname"));
        ShareViewEntity flash = preview.getBundleExtra("fbundle").getParcelable("SHARE_DATA");
        assertTrue(flash.getShare_url(), flash.getShare_url().endsWith("/newsflashes/" + 5006));
        Activity share = Robolectric.buildActivity(ContainerToolbarActivity.class, preview).setup().visible().get();
        awaitTexts(share, "央行发布季度货币政策报告");
        share.findViewById(R.id.download_Img).performClick();
        // With a public folder set up in `setUp`, saving the image ends in the stored-already
        // toast.
        assertEquals(share.getString(R.string.share_already_storage), ShadowToast.getTextOfLatestToast());
        // the flash's detail, and a guessed flash opening its own
        NewsFlashDetailFragment.start(main, "5006", null);
        // Detail pages open in the overlay toolbar container. The intent from `start` builds it
        // directly.
        Activity detail = Robolectric.buildActivity(ContainerOverlayToolbarActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        awaitTexts(detail, "某手机厂商发布折叠屏新机");
        clickableShowing(detail.getWindow().getDecorView(), "某手机厂商发布折叠屏新机").performClick();
        // The related flash opens its own detail with id 5005, passed in `fbundle` under `key_id`.
        assertEquals("5005", shadowOf(detail).getNextStartedActivity().getBundleExtra("fbundle").getString("key_id"));
    }

    @Test
    public void withNoStoredChannelsHomeShowsTheErrorAndAsksForTheFeeds() throws Exception {
        // Removes every stored channel, so the home starts with nothing to show.
        OrmManager.INSTANCE.delete(Feed.class);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        awaitTexts(main, main.getString(R.string.load_error));
        boolean asked = false;
        // Drains every service started so far. The test passes if any one of them carries the feed
        // action.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            asked |= "com.ixratia.app.feed".equals(s.getAction());
        }
        assertTrue(asked);
        // the feeds come in while the home shows the error: it then shows its channels
        loadFeeds();
        // The home must pick up the newly stored channels without being built again.
        awaitTexts(main, "关注", "推荐", "最热", "快讯");
    }
}

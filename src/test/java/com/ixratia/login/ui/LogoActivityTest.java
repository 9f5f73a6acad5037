/*
 * Launches LogoActivity with the launcher's MAIN intent and checks the start-up path chosen by
 * three PreferenceStore flags written before launch. On a first run it starts its services, asks
 * for permissions once, waits 3 s and then opens the guide, which leads into the main screen. On a
 * later run it fetches the ad, swallows back and goes to the main screen. Timed steps are driven
 * by pass, which moves the main looper's clock instead of sleeping. The network ad fetch uses the
 * shared await.
 */
package com.ixratia.login.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixratia.app.R;
import com.ixratia.app.player.KRAudioService;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.service.InitService;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.UserGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch, from the launcher's MAIN intent to the guide on a first run, or to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    private Application app;

    @Before
    public void setUp() {
        ApiServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private LogoActivity launch() {
        // MAIN with the LAUNCHER category gives the activity the same start it gets from the home
        // screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LogoActivity.class);
        return Robolectric.buildActivity(LogoActivity.class, intent).setup().get();
    }

    private static void pass(long millis) {
        // idleFor advances the paused looper's clock by the given span and runs every task that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aFirstRunStartsTheServicesAsksPermissionsOnceThenRunsTheGuideIntoMain() {
        // The flags are committed before launch, because the screen reads them while it is being
        // set up.
        PreferenceStore.get().put("key_logo_permission", true).put("key_gif_launcher_show", true)
                .put("is_user_guide_show", true).commit(true);
        LogoActivity logo = launch();

        List<String> services = new ArrayList<>();
        // Drains every service start recorded on the application, in order, so the whole list is
        // compared, including repeats.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName() + " " + s.getAction());
        }
        // Every screen starts and binds the audio service (BaseActivity).
        assertEquals(Arrays.asList(KRAudioService.class.getName() + " null", KRAudioService.class.getName() + " null",
                InitService.class.getName() + " null",
                InitService.class.getName() + " com.ixratia.app.feed",
                InitService.class.getName() + " com.ixratia.app.user",
                InitService.class.getName() + " com.ixratia.app.log",
                WebAppService.class.getName() + " null"), services);

        ShadowActivity.PermissionsRequest request = shadowOf(logo).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // The permission flag is cleared once the request is made, so a later launch does not ask
        // again.
        assertFalse(PreferenceStore.get().get("key_logo_permission", true));
        // The request itself opens the system's permission screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(logo).getNextStartedActivity().getAction());

        // Refused or granted, the launch goes on; on a first run it waits 3 s with no ad.
        logo.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After 2900 ms nothing has started; 200 ms more brings the total to 3100, bracketing the
        // 3 s wait.
        pass(2900);
        assertNull(shadowOf(logo).getNextStartedActivity());
        pass(200);
        Intent guide = shadowOf(logo).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The logo screen finishes as it hands over to the guide.
        assertTrue(logo.isFinishing());

        // The guide is built from the intent the logo screen started.
        UserGuideActivity guideActivity = Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.guide_skip).performClick();
        Intent main = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Skipping the guide clears both first-run flags.
        assertFalse(PreferenceStore.get().get("is_user_guide_show", true));
        assertFalse(PreferenceStore.get().get("key_gif_launcher_show", true));
    }

    @Test
    public void aLaterRunFetchesTheAdSwallowsBackAndGoesStraightToMain() throws Exception {
        PreferenceStore.get().put("key_logo_permission", false).put("key_gif_launcher_show", false)
                .put("is_user_guide_show", false).commit(true);
        LogoActivity logo = launch();
        // With the permission flag false, no request is made at all.
        assertNull(shadowOf(logo).getLastRequestedPermission());

        // The image ad of GET pp/api/app-front/ad-startup.
        await(() -> "https://www.newsapp.example/event/2026?r=clock/home".equals(logo.adUrl));
        // A true result means back was consumed, and the screen does not finish.
        assertTrue(logo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(logo.isFinishing());

        // 1500 ms later the main screen starts in a new task and the logo screen finishes.
        pass(1500);
        Intent main = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(logo.isFinishing());
        // The later fallback exit doesn't start the main screen a second time.
        pass(2000);
        assertNull(shadowOf(logo).getNextStartedActivity());
    }
}

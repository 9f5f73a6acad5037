/*
 * Opens MainActivity the way startToMain does and checks its tab bar, its launch extras, a kr36
 * scheme link and the back key. The open helper captures the intent startToMain sends from a plain
 * caller activity and builds MainActivity from it. It then runs the main looper so that work
 * posted during setup has happened. Tab state is read from the presenter's currentFragment and
 * oldTab fields and from each tab icon's selected state.
 */
package com.ixratia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixratia.app.R;
import com.ixratia.app.module.tabDiscover.DiscoverHomeFragment;
import com.ixratia.app.module.tabHome.HomeFragment2;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashAllFragment;
import com.ixratia.app.module.tabMarket.MarketFragment2;
import com.ixratia.app.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell with its five tabs, as LogoActivity and the guide open it (MainActivity.startToMain). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Starts the API server that the tabs load their content from.
        ApiServer.start();
    }

    private static MainActivity open(Bundle extras) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // extras may be null. Robolectric only records the intent that startToMain starts, so the
        // next line takes it from the caller.
        MainActivity.startToMain(caller, extras);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        // Runs queued work so the first tab's fragment is in place when tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theTabBarSwitchesBetweenTheFiveTabs() {
        MainActivity main = open(null);
        // With no extras, home is the tab shown.
        assertTrue(main.presenter().currentFragment instanceof HomeFragment2);
        assertTrue(main.findViewById(R.id.iv_main_tab_home).isSelected());

        // bar, tabs and icons are parallel arrays: entry i is a tab's clickable area, the fragment
        // class it shows, and its icon.
        int[] bar = {R.id.main_tab_subscribe_rl, R.id.main_tab_discover_rl, R.id.main_tab_found_rl,
                R.id.main_tab_me_rl, R.id.main_tab_home_rl};
        Class<?>[] tabs = {NewsFlashAllFragment.class, DiscoverHomeFragment.class, MarketFragment2.class,
                MineFragment.class, HomeFragment2.class};
        int[] icons = {R.id.iv_main_tab_subscribe, R.id.iv_main_tab_discover, R.id.iv_main_tab_found,
                R.id.iv_main_tab_me, R.id.iv_main_tab_home};
        // Home comes last, so the loop also checks switching back to the tab it started on.
        for (int i = 0; i < bar.length; i++) {
            main.findViewById(bar[i]).performClick();
            // Runs queued work so the fragment switch has finished before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(main.presenter().currentFragment));
            assertTrue(main.presenter().currentFragment.isVisible());
            // Exactly the clicked tab's icon is selected, and every other icon must be unselected.
            for (int icon : icons) {
                assertEquals(icon == icons[i], main.findViewById(icon).isSelected());
            }
        }
    }

    @Test
    public void theLaunchExtrasOpenTheMeTab() {
        Bundle extras = new Bundle();
        // SHOW_TAB_ME opens the me tab instead of home, and the presenter records it as tab 4.
        extras.putBoolean(MainActivity.SHOW_TAB_ME, true);
        MainActivity main = open(extras);
        assertEquals(4, main.presenter().oldTab);
        assertTrue(main.presenter().currentFragment instanceof MineFragment);
        assertTrue(main.findViewById(R.id.iv_main_tab_me).isSelected());
    }

    @Test
    public void aKr36WebLinkOpensItsUrl() {
        String url = "https://www.newsapp.example/event/2026";
        // The target URL is encoded into the url query parameter of a kr36 link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kr36://open/web?url=" + Uri.encode(url)));
        // Built from the link directly, not through startToMain.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Only checks that some activity was started for the link.
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingNeedsASecondBackPress() {
        MainActivity main = open(null);
        // The first back press is consumed (onKeyDown returns true), shows the toast and leaves
        // the activity running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再点击一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}

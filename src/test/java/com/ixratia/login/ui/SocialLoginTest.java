/*
 * Taps the two social login buttons on a LoginActivity opened through goLogin and checks that
 * neither logs anyone in. The first button shows a not-installed toast followed by a failure
 * toast. The second leaves its latest dialog closed. The screen stays open with no user logged in.
 */
package com.ixratia.login.ui;

import android.app.Activity;

import com.ixratia.app.R;
import com.ixratia.app.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat and Weibo buttons, with the SDK stand-ins (WeChat not installed, Weibo cancelled). */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void weChatNotInstalledAndWeiboCancelLeaveTheUserOnTheLoginScreen() {
        // Logging out first makes the final isLogin check meaningful.
        UserManager.getInstance().exit();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.getInstance().goLogin(caller);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        login.findViewById(R.id.action_wx).performClick();
        // showedToast finds any toast shown so far, while getTextOfLatestToast reads the last one,
        // so the failure text must come after the not-installed text.
        assertTrue(ShadowToast.showedToast("未安装微信"));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.action_wb).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}

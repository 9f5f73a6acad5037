/*
 * Logs in by account and password on KRLoginActivity, reached as a user would. goLogin from a bare
 * caller starts LoginActivity, and its action_kr button starts KRLoginActivity. setUp starts
 * ApiServer and logs out before each test. The right password must store a cookie containing
 * uitoken=, log the user in with that phone and finish both screens. A wrong password leaves the
 * screen open without that cookie, and a name that is neither phone nor email is refused with a
 * toast.
 */
package com.ixratia.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by account and password, on KRLoginActivity opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * Kept so the success test can check that the login screen under the account screen finishes
     * too.
     */
    private LoginActivity login;
    private KRLoginActivity account;

    @Before
    public void setUp() {
        ApiServer.start();
        UserManager.getInstance().exit();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.getInstance().goLogin(caller);
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.action_kr).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Checked before building, so a change in where action_kr leads fails here.
        assertEquals(KRLoginActivity.class.getName(), intent.getComponent().getClassName());
        account = Robolectric.buildActivity(KRLoginActivity.class, intent).setup().get();
    }

    private void submit(String name, String password) {
        ((EditText) account.findViewById(R.id.account)).setText(name);
        ((EditText) account.findViewById(R.id.pin)).setText(password);
        // Asserting the button is enabled once both fields are filled keeps a click on a disabled
        // button from passing silently.
        assertTrue(account.findViewById(R.id.action_login).isEnabled());
        account.findViewById(R.id.action_login).performClick();
    }

    @Test
    public void theRightPasswordLogsInAndClosesTheLoginScreens() throws Exception {
        submit("13800000000", "123456");
        await(account::isFinishing);
        // The cookie is read from the "user" store with an empty default, so contains fails when
        // nothing was saved.
        assertTrue(PreferenceStore.get("user").get("cookie", "").contains("uitoken="));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000000", UserManager.getInstance().getCurrentPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordKeepsTheScreenOpenWithoutACookie() throws Exception {
        submit("13800000000", "654321");
        // Waits until the latest dialog is no longer showing, which is taken as the point where
        // the failed reply has been handled.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(account.isFinishing());
        assertFalse(PreferenceStore.get("user").get("cookie", "").contains("uitoken="));
    }

    @Test
    public void aNameThatIsNeitherPhoneNorEmailIsRefusedBeforeAnyRequest() {
        submit("reader", "123456");
        // There is no await: the format check answers within the click, before any request is
        // made.
        assertEquals("手机号/邮箱格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(account.isFinishing());
    }
}

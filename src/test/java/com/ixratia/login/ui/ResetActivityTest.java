/*
 * Opens ResetActivity through the link views of a LoginActivity built in setUp, the way a user
 * reaches it, and runs registration and reset against ApiServer. Registering with the issued code
 * and a password logs the user in and finishes both ResetActivity and the login screen beneath it.
 * A phone the server refuses shows the server's reason. A reset for a number with no account
 * changes nothing.
 */
package com.ixratia.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.ui.UnderLineTextView;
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

/** Register (and reset) through ResetActivity, opened from the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {

    /**
     * The login screen is kept so tests can tap its links and check that it finishes.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        ApiServer.start();
        UserManager.getInstance().exit();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // goLogin's result is not checked here; its next started intent is used directly.
        UserManager.getInstance().goLogin(caller);
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps a link on the login screen, requires the started intent to target ResetActivity, and
     * builds that activity from it.
     */
    private ResetActivity open(int linkId) {
        login.findViewById(linkId).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ResetActivity.class, intent).setup().get();
    }

    private static EditText edit(Activity activity, int underLineId) {
        return ((UnderLineTextView) activity.findViewById(underLineId)).getEditText();
    }

    @Test
    public void registeringWithTheSmsCodeLogsTheNewUserIn() throws Exception {
        ResetActivity reset = open(R.id.tv_register);
        edit(reset, R.id.phone_under).setText("13955556666");
        // As on the login screen, the send-code button is the right-hand text of the code row.
        TextView codeButton = ((UnderLineTextView) reset.findViewById(R.id.code_under)).getRightTextView();
        codeButton.performClick();
        await(() -> ApiServer.verifyCode("13955556666") != null);
        edit(reset, R.id.code_under).setText(ApiServer.verifyCode("13955556666"));
        edit(reset, R.id.password_under).setText("abc12345");
        // action_login is the submit button on this screen too.
        reset.findViewById(R.id.action_login).performClick();

        await(reset::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13955556666", UserManager.getInstance().getCurrentPhone());
        assertTrue(PreferenceStore.get("user").get("cookie", "").contains("uitoken="));
        // A successful register also finishes the login screen behind it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPhoneTheServerRefusesShowsItsReason() throws Exception {
        ResetActivity reset = open(R.id.tv_register);
        edit(reset, R.id.phone_under).setText("123");
        ((UnderLineTextView) reset.findViewById(R.id.code_under)).getRightTextView().performClick();
        await(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resettingAnUnregisteredPhoneIsRefused() throws Exception {
        // The reset link answers only in password mode.
        login.findViewById(R.id.switch_login_status).performClick();
        // yy_tips opens ResetActivity in reset mode after the switch above.
        ResetActivity reset = open(R.id.yy_tips);
        edit(reset, R.id.phone_under).setText("13977778888");
        // No code was requested for this number; the refusal, not the code, is what is checked.
        edit(reset, R.id.code_under).setText("123456");
        edit(reset, R.id.password_under).setText("abc12345");
        reset.findViewById(R.id.action_login).performClick();

        // The dialog closing marks the server's refusal as handled.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reset.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}

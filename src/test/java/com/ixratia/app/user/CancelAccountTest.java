/*
 * Takes a logged-in user through account cancellation. CancelAccountActivity opens from a bare
 * caller, and its action_cancel opens CancelAccountDetailActivity. There a code is requested, read
 * back from ApiServer and submitted. Success shows three ways: UserManager reports logged out, the
 * detail screen starts MainActivity and is finishing after 1.5 seconds of looper time, and a later
 * login for the phone gets code 4003.
 */
package com.ixratia.app.user;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ixratia.app.R;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.fragment.MeJobsTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiManager;
import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cancel the account, CancelAccountActivity then the code check in CancelAccountDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    @Test
    public void theCodeSentToThePhoneCancelsTheAccount() throws Exception {
        // A phone used by no other test keeps this account apart from those the other tests create
        // on ApiServer.
        String phone = "13877770003";
        ApiServer.start();
        MeJobsTest.logIn(phone);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CancelAccountActivity.start(caller);
        // Each screen is built from the Intent the previous one started, as the system would open
        // it.
        Activity cancel = Robolectric.buildActivity(CancelAccountActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        cancel.findViewById(R.id.action_cancel).performClick();
        Activity detail = Robolectric.buildActivity(CancelAccountDetailActivity.class, shadowOf(cancel).getNextStartedActivity()).setup().get();

        detail.findViewById(R.id.tv_get_verification).performClick();
        // ApiServer.verifyCode stays null until the requested code exists, so it is polled.
        await(() -> ApiServer.verifyCode(phone) != null);
        ((EditText) detail.findViewById(R.id.editText)).setText(ApiServer.verifyCode(phone));
        // ButterKnife's debounced clicks are enabled again by a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_conform).performClick();
        await(() -> !UserManager.getInstance().isLogin());
        // Advances the main looper by 1.5 seconds so the delayed start of MainActivity and the
        // finish can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        // With the account gone, a login for the same phone returns code 4003 in its body.
        assertEquals(4003, ApiManager.getLoginNetAPI().ulogin("PHONE", phone, null, null, "", null, null, null, null, null, null)
                .execute().body().code);
    }
}

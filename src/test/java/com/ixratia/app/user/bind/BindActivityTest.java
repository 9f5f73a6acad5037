/*
 * Changes a logged-in user's phone through BindActivity, ChangePhoneFragment and
 * BindPhoneFragment. Each fragment is hosted in ContainerToolbarActivity and named by the fname
 * extra. The old phone's code, read back from ApiServer, unlocks the next step, and the new
 * phone's code completes the change. Afterwards the server profile, UserManager and the resumed
 * bind screen all show the new phone, while a wrong old code starts nothing. Each test uses its
 * own phones, so codes recorded on ApiServer for one test never answer the other.
 */
package com.ixratia.app.user.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.ui.fragment.MeJobsTest;
import com.ixratia.app.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.api.ApiManager;
import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the phone from BindActivity, as the settings screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    /**
     * Kept so the test can pause and resume the same BindActivity it checks after the change.
     */
    private ActivityController<BindActivity> bindScreen;

    /** Logs a new user in with an SMS code, as the phone login does, and opens BindActivity as the settings screen does. */
    private Activity openBind(String phone) throws Exception {
        ApiServer.start();
        UserManager.getInstance().exit();
        MeJobsTest.logIn(phone);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // goLogin must return false here, meaning no login screen is needed once logIn has run.
        assertFalse(UserManager.getInstance().goLogin(caller));
        BindActivity.start(caller);
        bindScreen = Robolectric.buildActivity(BindActivity.class, shadowOf(caller).getNextStartedActivity());
        return bindScreen.setup().get();
    }

    private Activity next(Activity from, Class<?> fragment) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking fname first makes a wrong step fail here, naming the fragment, rather than
        // later on a missing view.
        assertEquals(fragment.getName(), intent.getStringExtra("fname"));
        return Robolectric.buildActivity(ContainerToolbarActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        // Queued main-looper work runs before each click, so results posted by the previous step
        // are on screen first.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void theOldPhoneCodeThenTheNewPhoneCodeChangeThePhone() throws Exception {
        Activity bind = openBind("13866660001");
        click(bind, R.id.phone_zone);

        Activity change = next(bind, ChangePhoneFragment.class);
        click(change, R.id.tv_get_verification);
        await(() -> ApiServer.verifyCode("13866660001") != null);
        ((EditText) change.findViewById(R.id.editText)).setText(ApiServer.verifyCode("13866660001"));
        click(change, R.id.tv_next);
        // The next screen starts only after the code check answers, so the test waits for the
        // recorded start.
        await(() -> shadowOf(change).peekNextStartedActivity() != null);

        Activity bindPhone = next(change, BindPhoneFragment.class);
        ((EditText) bindPhone.findViewById(R.id.phone)).setText("13866660002");
        click(bindPhone, R.id.tv_get_verification);
        await(() -> ApiServer.verifyCode("13866660002") != null);
        ((EditText) bindPhone.findViewById(R.id.code)).setText(ApiServer.verifyCode("13866660002"));
        click(bindPhone, R.id.tv_next);
        // The bind-phone screen finishes once the new phone is accepted.
        await(bindPhone::isFinishing);

        assertEquals("13866660002", ApiManager.getUserAPI().userProfile().toBlocking().first().data.phone);
        // The app's user holds the new phone, and the bind screen shows it when the user is back on it.
        await(() -> "13866660002".equals(UserManager.getInstance().getCurrentPhone()));
        // Pausing and resuming the kept controller is what makes the bind screen show the user's
        // current phone.
        bindScreen.pause().resume();
        assertEquals("13866660002", ((TextView) bind.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void aWrongOldPhoneCodeDoesNotGoOn() throws Exception {
        Activity bind = openBind("13866660003");
        click(bind, R.id.phone_zone);
        Activity change = next(bind, ChangePhoneFragment.class);
        click(change, R.id.tv_get_verification);
        await(() -> ApiServer.verifyCode("13866660003") != null);
        // Picks whichever fixed code differs from the real one. If the real code is 000000 the
        // entry is 111111, and otherwise 000000, so it is always wrong.
        String wrong = ApiServer.verifyCode("13866660003").equals("000000") ? "111111" : "000000";
        ((EditText) change.findViewById(R.id.editText)).setText(wrong);
        click(change, R.id.tv_next);
        // Half a second of real time lets a reply arrive, and the idle delivers it before the
        // assertion that nothing started.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(change).peekNextStartedActivity() == null);
    }
}

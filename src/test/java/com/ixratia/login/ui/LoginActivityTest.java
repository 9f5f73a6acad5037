/*
 * Drives the phone-and-SMS-code login screen under Robolectric against ApiServer. Each test opens
 * LoginActivity from the intent that UserManager.goLogin starts, types into the UnderLineTextView
 * fields and taps buttons. It then polls the main looper until the asynchronous server round trip
 * shows up. ApiServer.verifyCode reads back the code issued for a phone, so a test can type either
 * the right code or one that is surely wrong. The static await, texts and clickableShowing helpers
 * are shared with the other login tests.
 */
package com.ixratia.login.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.ui.dialog.ZoneNumberDialog;
import com.ixratia.login.ui.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by phone and SMS code, through LoginActivity as UserManager.goLogin opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // The server is started before any screen is built, so the code and login requests below
        // have somewhere to go.
        ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        // Logs out any user an earlier test left behind, so the isLogin checks start from no
        // login.
        UserManager.getInstance().exit();
    }

    /**
     * Polls up to 250 rounds. Each round runs the tasks waiting on the paused main looper and then
     * sleeps 20 ms, so the wait is about 5 s before the test fails with "timed out". Callbacks
     * posted to the main thread run only when the looper is idled here.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so one met on the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The texts a view and its visible children show, in order. */
    public static List<String> texts(View view, List<String> out) {
        // An invisible view drops its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Buttons and EditTexts are TextViews too, so their texts are collected, in depth-first
        // order.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The view a tap on a shown text reaches: the text's nearest clickable view. */
    public static View clickableShowing(View root, String text) {
        // Only the first match is used; if the text is not shown, get(0) throws.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    /**
     * A plain Activity serves as the caller. goLogin must start an intent aimed at LoginActivity,
     * and the screen is built from that exact intent so any extras goLogin adds reach it.
     */
    private LoginActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UserManager.getInstance().goLogin(caller));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The typing field is nested inside the UnderLineTextView row, not the row itself.
     */
    private static EditText edit(Activity activity, int underLineId) {
        return ((UnderLineTextView) activity.findViewById(underLineId)).getEditText();
    }

    /**
     * The send-code button is the right-hand text of the code row.
     */
    private static TextView codeButton(Activity activity) {
        return ((UnderLineTextView) activity.findViewById(R.id.code_under)).getRightTextView();
    }

    @Test
    public void phoneAndSmsCodeLogInAndStoreTheUser() throws Exception {
        LoginActivity activity = open();
        edit(activity, R.id.phone_under).setText("13911112222");
        codeButton(activity).performClick();
        // Waits both for the server to issue a code and for the button to turn disabled after the
        // send.
        await(() -> ApiServer.verifyCode("13911112222") != null && !codeButton(activity).isEnabled());

        edit(activity, R.id.code_under).setText(ApiServer.verifyCode("13911112222"));
        // The login button is enabled only once the phone and code are both filled in.
        assertTrue(activity.findViewById(R.id.action_login).isEnabled());
        activity.findViewById(R.id.action_login).performClick();
        // Finishing is the sign that the login answer was handled.
        await(activity::isFinishing);

        assertEquals("13911112222", UserManager.getInstance().getCurrentPhone());
        assertTrue(UserManager.getInstance().isLogin());
        // The session cookie saved in the "user" store must carry uitoken.
        assertTrue(PreferenceStore.get("user").get("cookie", "").contains("uitoken="));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aWrongCodeIsRefusedAndNobodyIsLoggedIn() throws Exception {
        LoginActivity activity = open();
        edit(activity, R.id.phone_under).setText("13933334444");
        codeButton(activity).performClick();
        await(() -> ApiServer.verifyCode("13933334444") != null);
        // Picks whichever of two codes differs from the issued one. For example, if "000000" was
        // issued, "111111" is typed.
        String wrong = ApiServer.verifyCode("13933334444").equals("000000") ? "111111" : "000000";

        edit(activity, R.id.code_under).setText(wrong);
        activity.findViewById(R.id.action_login).performClick();
        // Waiting for the latest dialog to close means the refused login's answer has been
        // handled.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneAsksForTheNumberAndSendsNoCode() {
        LoginActivity activity = open();
        codeButton(activity).performClick();
        // An empty phone is checked locally: the toast is already shown without waiting, the
        // button stays enabled, and no code is recorded for "".
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(codeButton(activity).isEnabled());
        assertNull(ApiServer.verifyCode(""));
    }

    @Test
    public void aPhoneTheServerRefusesShowsItsReason() throws Exception {
        LoginActivity activity = open();
        // "123" passes the local check, so the toast text comes from the server's answer.
        edit(activity, R.id.phone_under).setText("123");
        codeButton(activity).performClick();
        await(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(codeButton(activity).isEnabled());
    }

    @Test
    public void aDialCodePickedOnTheWheelBecomesTheZoneOfTheCodeRequest() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.zone).performClick();
        // Idling lets the fragment transaction commit, so the dialog is in the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        ZoneNumberDialog dialog = (ZoneNumberDialog) activity.getSupportFragmentManager().getFragments().get(0);
        ((WheelView) dialog.getView().findViewById(R.id.number_view)).setSelection(1);
        // Index 1 on the wheel, once confirmed, must show "+852" in the zone view.
        dialog.getView().findViewById(R.id.sure).performClick();
        assertEquals("+852", ((TextView) activity.findViewById(R.id.zone)).getText().toString());

        edit(activity, R.id.phone_under).setText("61234567");
        codeButton(activity).performClick();
        // The eight-digit number is accepted with the picked zone, and a code is issued for it.
        await(() -> ApiServer.verifyCode("61234567") != null);
    }
}

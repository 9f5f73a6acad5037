/*
 * Sets and then changes a password. The login API is called directly through ApiManager for the
 * steps not under test. codeLogin logs a phone in by SMS code without any screen, and
 * SetPassWordActivity receives that login's data as an extra and saves a password. passwordLogin
 * confirms each password by a real login that must answer code 0. changePassword opens
 * EditPassWordFragment inside ContainerToolbarActivity, on a user who is already logged in.
 */
package com.ixratia.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.user.bind.EditPassWordFragment;
import com.ixratia.login.entity.Ulogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiManager;
import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Set a password after a code login (SetPassWordActivity), then change it (EditPassWordFragment). */
@RunWith(RobolectricTestRunner.class)
public class SetPassWordTest {

    /**
     * Starts the server and logs out. It then requests a code and logs in with it by PHONE. The
     * returned data is saved through UserManager so later screens see a logged-in user.
     */
    private static Ulogin codeLogin(String phone) throws Exception {
        ApiServer.start();
        UserManager.getInstance().exit();
        // toBlocking().first() waits for the send to complete, so verifyCode can read the issued
        // code on the next line.
        ApiManager.getLoginNetAPI().sendVerifyCode(phone, false, null, null, null).toBlocking().first();
        Ulogin login = ApiManager.getLoginNetAPI().ulogin("PHONE", phone, null, ApiServer.verifyCode(phone), null,
                null, null, null, null, null, null).execute().body();
        // The returned login is also what SetPassWordActivity gets as its UloginData extra.
        UserManager.getInstance().convertAndSaveUserInfo(login.data);
        return login;
    }

    /**
     * Only the response's code is returned; the unused login fields are passed as null.
     */
    private static int passwordLogin(String phone, String password) throws Exception {
        return ApiManager.getLoginNetAPI().ulogin("PASSWORD", phone, null, null, password,
                null, null, null, null, null, null).execute().body().code;
    }

    private static void type(Activity activity, int id, String text) {
        ((UnderLineTextView) activity.findViewById(id)).getEditText().setText(text);
    }

    /**
     * passStatus is passed to the fragment in its arguments bundle.
     */
    private static Activity changePassword(boolean change) {
        Bundle args = new Bundle();
        args.putBoolean("passStatus", change);
        Intent intent = ContainerToolbarActivity.newInstance(RuntimeEnvironment.getApplication(), "修改密码",
                EditPassWordFragment.class.getName(), args);
        Activity activity = Robolectric.buildActivity(ContainerToolbarActivity.class, intent).setup().get();
        // Idling lets the fragment attach, so its views can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPasswordSetAfterACodeLoginThenChangedLogsIn() throws Exception {
        Ulogin login = codeLogin("13877770001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPassWordActivity.class).putExtra("UloginData", login.data);
        Activity set = Robolectric.buildActivity(SetPassWordActivity.class, intent).setup().get();
        type(set, R.id.ut_set_password, "abc12345");
        set.findViewById(R.id.tx_action_save).performClick();
        await(set::isFinishing);
        // A password login with the new password must now answer 0.
        assertEquals(0, passwordLogin("13877770001", "abc12345"));

        Activity edit = changePassword(true);
        type(edit, R.id.old_pass_word, "abc12345");
        type(edit, R.id.new_pass_word1, "xyz67890");
        type(edit, R.id.new_pass_word2, "xyz67890");
        edit.findViewById(R.id.action_submit).performClick();
        await(edit::isFinishing);
        // The success toast is already shown once the screen finishes.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, passwordLogin("13877770001", "xyz67890"));
    }

    @Test
    public void aWrongOldPasswordOrUnequalNewOnesAreRefused() throws Exception {
        codeLogin("13877770002");
        Activity edit = changePassword(true);
        type(edit, R.id.old_pass_word, "wrong1");
        type(edit, R.id.new_pass_word1, "xyz67890");
        // The two new passwords differ, so the refusal toast is checked at once, without waiting
        // for the server.
        type(edit, R.id.new_pass_word2, "xyz6789");
        edit.findViewById(R.id.action_submit).performClick();
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        // With the new passwords matching, the request reaches the server, whose
        // wrong-old-password answer arrives as a toast.
        type(edit, R.id.new_pass_word2, "xyz67890");
        edit.findViewById(R.id.action_submit).performClick();
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }
}

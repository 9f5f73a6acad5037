package com.ixratia.app.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.module.detail.kkcolumn.KaikeColumnActivity;
import com.ixratia.app.module.detail.patchClock.PayHelper;
import com.ixratia.app.module.tabSubscribe.freelist.FreeReadListFragment;
import com.ixratia.app.module.userBusiness.coupon.AvailableCouponFragment;
import com.ixratia.app.module.userBusiness.trade.TradeFragment;
import com.ixratia.app.module.userCredits.sign.UserSignActivity;
import com.ixratia.app.pay.bean.CouponEntity;
import com.ixratia.app.pay.bean.IdHolder;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.entity.Ulogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiManager;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31 to 35: buying a paid column, its free trial, coupons and orders, the daily sign-in and the clock-in payment, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    private Activity caller;

    @Before
    public void setUp() throws Exception {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ApiServer.start();
        UserManager.getInstance().exit();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void logIn(String phone) throws Exception {
        ApiManager.getLoginNetAPI().sendVerifyCode(phone, false, null, null, null).toBlocking().first();
        Ulogin login = ApiManager.getLoginNetAPI().ulogin("PHONE", phone, null, ApiServer.verifyCode(phone), null,
                null, null, null, null, null, null).execute().body();
        UserManager.getInstance().convertAndSaveUserInfo(login.data);
        assertFalse(UserManager.getInstance().goLogin(caller));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Waits until the screen shows all of the texts, and returns what it shows. */
    private static List<String> awaitTexts(Activity activity, String... expected) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shown = texts(root, new ArrayList<>());
            if (shown.containsAll(Arrays.asList(expected))) break;
            Thread.sleep(20);
        }
        assertTrue(Arrays.toString(expected) + " not all in " + shown, shown.containsAll(Arrays.asList(expected)));
        return shown;
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void job31BuyingAColumnOpensThePayDialogAndAnUnpaidPaymentGivesNoRights() throws Exception {
        logIn("13800000031");
        KaikeColumnActivity.start(caller, "301");
        KaikeColumnActivity column = next(KaikeColumnActivity.class);
        awaitTexts(column, "财报课：三十讲读懂一家公司");
        View subscribe = column.findViewById(R.id.action_subscribe);
        await(() -> subscribe.getTag() != null);
        subscribe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SubscribePayDialog3 dialog = (SubscribePayDialog3) column.getSupportFragmentManager()
                .findFragmentByTag(SubscribePayDialog3.class.getSimpleName());
        assertTrue(dialog != null && dialog.getView() != null);

        dialog.getView().findViewById(R.id.pay).performClick();
        dialog.getView().findViewById(R.id.action_pay).performClick();
        await(() -> column.getString(R.string.subscribe_pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, column.findViewById(R.id.action_read).getVisibility());
    }

    @Test
    public void job32TheFreeTrialListShowsOnlyTheColumnsFreePosts() throws Exception {
        FreeReadListFragment.start(caller, "301", "财报课");
        ContainerToolbarActivity list = next(ContainerToolbarActivity.class);
        List<String> shown = awaitTexts(list, "付费专栏第一讲：读懂财报");
        assertFalse(shown.contains("付费专栏第二讲：现金流"));
    }

    @Test
    public void job33CouponsListTheUsableOnesAndOrdersHoldNoUnpaidTrade() throws Exception {
        logIn("13800000000"); // the seeded reader, who holds the coupons
        AvailableCouponFragment.toHere(caller, "优惠券", false);
        List<String> shown = awaitTexts(next(ContainerToolbarActivity.class), "新人立减", "财报课专享");
        assertFalse(shown.contains("过期券"));

        TradeFragment.start(caller);
        awaitTexts(next(ContainerToolbarActivity.class), caller.getString(R.string.trade_no));
    }

    @Test
    public void job34SigningInShowsTheScoreDialog() throws Exception {
        logIn("13800000034");
        UserSignActivity.start(caller, true, "push");
        FragmentActivity sign = next(UserSignActivity.class);
        await(() -> sign.getSupportFragmentManager().findFragmentByTag("UserSignSuccessDialog") != null);
    }

    @Test
    public void job35TheClockInPaymentIsReportedUnpaid() throws Exception {
        logIn("13800000035");
        Boolean[] result = new Boolean[1];
        PayListener listener = new PayListener() {
            @Override public void prePay(int type) { }
            @Override public void preFinish(int type) { }
            @Override public void payFinish(boolean success, String msg, IdHolder orderId) { result[0] = success; }
        };
        PayEntity entity = new PayEntity.PayBuilder().id("301").priceId("1").amount("99.00").unit("元")
                .description("早起打卡").coupon(new CouponEntity.CouponBuilder().build()).realPrice("").build();
        PayHelper.getInstance().pay(listener, entity);
        await(() -> result[0] != null);
        assertFalse(result[0]);
    }
}

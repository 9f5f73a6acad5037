/*
 * Runs ApiResponses through ResponseUtils.extractResponse and checks the error each failure
 * becomes. It then drives a LoadingSubscriber with a fake always-alive view to check how those
 * errors reach the user. A server message is toasted, an expired login opens the view's dialog
 * instead, and either way the error is passed to handleError.
 */
package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.network.rx.error.ApiException;
import app.network.rx.error.LoginExpiredException;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.entity.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.observers.TestSubscriber;

/** A failed response becomes an error in ResponseUtils, and LoadingSubscriber tells the user. */
@RunWith(RobolectricTestRunner.class)
public class ResponseUtilsTest {

    private static ApiResponse<String> response(int code, String msg, String data) {
        ApiResponse<String> response = new ApiResponse<>();
        response.code = code;
        response.msg = msg;
        response.data = data;
        return response;
    }

    /**
     * assertNoValues fails if the response went through as a value, and get(0) throws if no error
     * was raised, so the helper only returns for a failed response.
     */
    private static Throwable extractError(ApiResponse<String> response) {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        Observable.just(response).map(ResponseUtils.<String>extractResponse()).subscribe(subscriber);
        subscriber.assertNoValues();
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void extractResponseTurnsEachFailedResponseIntoItsError() {
        Throwable serverError = extractError(response(500, "busy", "x"));
        assertTrue(serverError instanceof ApiException);
        assertEquals("busy", serverError.getMessage());

        assertTrue(extractError(response(401, "expired", "x")) instanceof LoginExpiredException);

        // Code 0 with null data is still a failure, carrying the server's msg.
        Throwable noData = extractError(response(0, "empty", null));
        assertTrue(noData instanceof ApiException);
        assertEquals("empty", noData.getMessage());

        // A null response gives an ApiException with a fixed message instead of a
        // NullPointerException.
        Throwable noResponse = extractError(null);
        assertTrue(noResponse instanceof ApiException);
        assertEquals("网络请求失败", noResponse.getMessage());
    }

    /**
     * Reports itself alive and counts how often the expired-login dialog is asked for.
     */
    private static class FakeView implements AliveView {
        int expiredDialogs;

        @Override public boolean isAlive() { return true; }

        @Override public void showLoginStateExpiredDialog() { expiredDialogs++; }
    }

    private static class RecordingSubscriber extends LoadingSubscriber<String> {
        final List<String> items = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();

        RecordingSubscriber(AliveView view) { super(view); }

        @Override protected void handleOnNext(String s) { items.add(s); }

        /**
         * Every error in these tests must arrive with the network counted as available.
         */
        @Override protected void handleError(Throwable e, boolean netWorkAvailable) {
            assertTrue(netWorkAvailable);
            errors.add(e);
        }
    }

    @Test
    public void serverErrorIsToastedAndHandedToTheScreen() {
        FakeView view = new FakeView();
        RecordingSubscriber subscriber = new RecordingSubscriber(view);

        Observable.just(response(500, "busy", "x")).map(ResponseUtils.<String>extractResponse()).subscribe(subscriber);

        // The toast shows the server's msg, no value is delivered, the error reaches handleError
        // once and no dialog opens.
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertTrue(subscriber.items.isEmpty());
        assertEquals(1, subscriber.errors.size());
        assertEquals(0, view.expiredDialogs);
    }

    @Test
    public void expiredLoginShowsTheDialogInsteadOfAToast() {
        FakeView view = new FakeView();
        RecordingSubscriber subscriber = new RecordingSubscriber(view);

        Observable.just(response(401, "expired", "x")).map(ResponseUtils.<String>extractResponse()).subscribe(subscriber);

        // A 401 opens the dialog once and shows no toast, yet the LoginExpiredException still
        // reaches handleError.
        assertEquals(1, view.expiredDialogs);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, subscriber.errors.size());
        assertTrue(subscriber.errors.get(0) instanceof LoginExpiredException);
    }
}

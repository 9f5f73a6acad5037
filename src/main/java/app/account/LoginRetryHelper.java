/*
 * Builds a retryWhen-style handler. When the source fails with LoginRequiredException, it opens
 * the login screen and lets the source resubscribe once the login succeeds. Any other error passes
 * through unchanged. A failed or cancelled login becomes a LoginFailedException, which is then
 * turned into an empty stream, so the source completes quietly instead of erroring.
 */
package app.account;

import android.content.Context;

import com.ixratia.login.ui.LoginActivity;

import rx.Observable;
import rx.functions.Func1;

import app.event.LockHolder;

public class LoginRetryHelper {

    /**
     * The returned function receives the stream of source errors. Each item it emits triggers a
     * resubscribe, and its completion ends the source without an error.
     */
    public static Func1<? super Observable<? extends Throwable>, ? extends Observable<?>> accountExpired(final Context context) {
        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors
                        .flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                if (throwable instanceof LoginRequiredException) {
                                    // Every LoginRequiredException opens a new login, so a source
                                    // that keeps demanding login keeps reopening the screen.
                                    return startLogin(context);
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                // Only login failure or cancel is swallowed. Network or other
                                // errors still reach the subscriber.
                                if (throwable instanceof LoginFailedException) {
                                    return Observable.empty();
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        });
            }
        };
    }

    /**
     * take(1) keeps only the first login result. Type 1 emits one item, which causes the retry.
     * Type 2 fails with the login-fail text, and any other type fails with the cancel text.
     */
    private static Observable<?> startLogin(final Context context) {
        return LoginActivity.start(context)
                .take(1)
                .flatMap(new Func1<LoginTypeResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(LoginTypeResult loginTypeResult) {
                        int resultType = loginTypeResult.getLoginType();
                        if (resultType == 1) {
                            return rx.Observable.just(LockHolder.LOCK);
                        } else if (resultType == 2) {
                            return rx.Observable.error(new LoginFailedException(context.getString(com.odaily.news.R.string.lgn_login_fail)));
                        } else {
                            return rx.Observable.error(new LoginFailedException(context.getString(com.odaily.news.R.string.lgn_login_cancel)));
                        }
                    }
                });
    }

}

/*
 * Stateless singleton for Observable.compose; call only casts the raw argument, so passing
 * anything but an Observable throws ClassCastException.
 */
package app.rx;

import rx.Observable;

/** 原样返回上游Observable的变换器. */
public final class ResponseValidateTransformer implements Observable.Transformer {
    public static final ResponseValidateTransformer INSTANCE = new ResponseValidateTransformer();

    private ResponseValidateTransformer() { }

    @Override
    public Object call(Object o) {
        Observable observable = (Observable) o;
        return observable;
    }
}

/*
 * Shared stateless instance for Observable.compose; the raw-typed call only casts its argument, so
 * a non-Observable argument throws ClassCastException.
 */
package app.rx;

import rx.Observable;

/** 原样返回上游Observable的变换器. */
public final class ResponseCheckTransformer implements Observable.Transformer {
    public static final ResponseCheckTransformer INSTANCE = new ResponseCheckTransformer();

    private ResponseCheckTransformer() { }

    @Override
    public Object call(Object o) {
        Observable observable = (Observable) o;
        return observable;
    }
}

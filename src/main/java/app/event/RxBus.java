/*
 * Process-wide event bus. post pushes non-null events into one serialized publish subject, and
 * toObservable filters that stream by class and delivers matches on the Android main thread. A
 * subscriber sees only events posted after it subscribes.
 */
package app.event;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * <pre>
 *     desc   : A basic event bus based on RxJava
 * </pre>
 */
@SuppressWarnings("unused")
public final class RxBus {

    private final SerializedSubject<Object, Object> subject;

    private RxBus() {
        // toSerialized lets post be called from several threads at once, which a bare
        // PublishSubject does not allow.
        subject = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstance() {
        // The holder class loads on first call, so class initialization creates the single
        // instance lazily and only once.
        return RxBus.SingletonHolder.INSTANCE;
    }

    public void post(final Object event) {
        if (null == event) {
            return;
        }
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses, so toObservable(BaseEvent.class) receives every BaseEvent
        // subtype. The buffer holds events while a slow main-thread consumer lags, instead of
        // failing with a backpressure error.
        return subject.ofType(eventType)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static final class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

}

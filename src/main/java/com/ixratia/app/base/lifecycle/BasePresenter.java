package com.ixratia.app.base.lifecycle;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP presenter base: holds the attached view and the requests it started, which detachView()
 * cancels.
 */
public abstract class BasePresenter<V extends AliveView> {

    private V mvpView;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        subscriptions.clear();
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    /** Loads the first data for the attached view. */
    public void start() {
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void add(Subscription subscription) {
        addSubscription(subscription);
    }
}

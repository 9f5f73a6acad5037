package com.ixratia.app.module.tabHome;

import rx.Subscriber;

/**
 * The delay HomeFragment3 waits after a failed profile fetch; like the logged-out branch, it
 * starts nothing when it ends.
 */
class TimerSubscriber extends Subscriber<Long> {

    private final HomeFragment3 fragment;

    TimerSubscriber(HomeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long tick) {
    }
}

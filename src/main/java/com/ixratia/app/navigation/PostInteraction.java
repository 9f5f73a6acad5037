/*
 * Sends praise, favourite and follow requests, plus a status query for each, for one content key
 * and type, and reports every outcome to the calling presenter. Each method builds its call from
 * ApiManager.newsApi(), applies RxSchedulers.switchSchedulers(), unwraps the body with
 * ResponseUtils.extractResponse(), and subscribes a LoadingSubscriber bound to the presenter's
 * view. Results go back through PostStatusListener.onPostStatus, tagged with an ACTION_ constant.
 * The class has no fields, so each request reports on its own and no call depends on an earlier
 * one.
 */
package com.ixratia.app.navigation;

import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.login.entity.Status;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * 点赞 收藏 关注
 */
public final class PostInteraction {

    /**
     * Each setter and its status query report under the same ACTION_ value, so the listener cannot
     * tell the two apart.
     */
    public static final int ACTION_PRAISE = 0;
    /**
     * These values are the type argument of onPostStatus, and they let one listener tell which of
     * the three features a result belongs to.
     */
    public static final int ACTION_FAVORITE = 1;
    /**
     * Used by both follow and followStatus, so a follow result and a follow query result arrive in
     * the same form.
     */
    public static final int ACTION_FOLLOW = 2;

    /**
     * 收藏
     */
    public void favorite(final BasePresenter presenter, final String key, final String type, final boolean value) {
        // A true value sends "plus" and a false value sends "minus".
        ApiManager.newsApi()
                .favorite(key, type, value ? "plus" : "minus")
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<Status>(presenter.getMvpView()) {
                    @Override
                    protected void handleOnNext(Status bean) {
                        // Results reach the caller only when the presenter implements
                        // PostStatusListener. Otherwise tracking, the callback and the event are
                        // all skipped.
                        if (presenter instanceof PostStatusListener) {
                            // The tracked value is the one that was requested, not the returned
                            // status, so a removal is tracked as false whatever the server
                            // answers.
                            MediaTracker.trackFavourite(key, type, value);
                            ((PostStatusListener) presenter).onPostStatus(true, ACTION_FAVORITE, bean);
                            // Message 1075 is posted only when the returned status is false. The
                            // bean is dereferenced here, so a null body would throw.
                            if (!bean.status) {
                                // The event carries only its code and no key or type, so receivers
                                // learn that the favourite list changed but not which entry.
                                EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_FAVORITE_LIST));
                            }
                        }
                    }

                    // The throwable and the network flag are ignored, so the listener cannot tell
                    // an offline failure from a server error. No tracking or event happens on
                    // failure.
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // A failure always reports success false with a null status.
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(false, ACTION_FAVORITE, null);
                        }
                    }
                });
    }

    /**
     * 查询收藏状态
     */
    public void favoriteStatus(final BasePresenter presenter, final String key, final String type) {
        // Unlike favorite, this query tracks nothing and posts no event. It only hands the current
        // status to the listener under ACTION_FAVORITE.
        ApiManager.newsApi()
                .favoriteStatus(key, type)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<Status>(presenter.getMvpView()) {
                    @Override
                    protected void handleOnNext(Status bean) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(true, ACTION_FAVORITE, bean);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(false, ACTION_FAVORITE, null);
                        }
                    }
                });
    }

    /**
     * 点赞
     * 取消赞
     */
    public void praise(final BasePresenter presenter, final String key, final String type, final boolean value) {
        (value ? ApiManager.newsApi().praise(key, type) : ApiManager.newsApi().unPraise(key, type))
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<Status>(presenter.getMvpView()) {
                    // Unlike favorite, nothing is tracked and no event is posted, so only the
                    // presenter learns that the praise changed.
                    @Override
                    protected void handleOnNext(Status bean) {
                        // Praise and unpraise are separate endpoints. Both report ACTION_PRAISE
                        // with the server's status.
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(true, ACTION_PRAISE, bean);
                        }
                    }

                    // The failure does not say whether a praise or an unpraise was attempted, so
                    // the caller has to remember the value it sent to know which.
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(false, ACTION_PRAISE, null);
                        }
                    }
                });
    }

    /**
     * 查询点赞状态
     */
    public void praiseStatus(final BasePresenter presenter, final String key, final String type) {
        // Takes no value and calls a single endpoint, so it reads the praise state and never
        // changes it.
        ApiManager.newsApi()
                .praiseStatus(key, type)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<Status>(presenter.getMvpView()) {
                    @Override
                    protected void handleOnNext(Status bean) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(true, ACTION_PRAISE, bean);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(false, ACTION_PRAISE, null);
                        }
                    }
                });
    }

    /**
     * 关注
     * 取消关注
     */
    public void follow(final BasePresenter presenter, final String key, final String type, final boolean isAdd) {
        (isAdd ? ApiManager.newsApi().follow(key, type) : ApiManager.newsApi().unfollow(key, type))
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<Status>(presenter.getMvpView()) {
                    // Follow and unfollow reach this same handler, so the listener gets the server
                    // status without the isAdd flag that chose the endpoint.
                    @Override
                    protected void handleOnNext(Status bean) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(true, ACTION_FOLLOW, bean);
                            // Message 1074 is posted after every successful follow or unfollow,
                            // but only for presenters that implement the listener.
                            EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                        }
                    }

                    // A failed follow or unfollow posts no event, so personal info is refreshed
                    // only after a success.
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(false, ACTION_FOLLOW, null);
                        }
                    }
                });
    }

    /**
     * 查询关注状态
     */
    public void followStatus(final BasePresenter presenter, final String key, final String type) {
        // A status query posts no event even when it succeeds, unlike follow, so it cannot trigger
        // a personal info refresh.
        ApiManager.newsApi()
                .followStatus(key, type)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<Status>(presenter.getMvpView()) {
                    @Override
                    protected void handleOnNext(Status bean) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(true, ACTION_FOLLOW, bean);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        if (presenter instanceof PostStatusListener) {
                            ((PostStatusListener) presenter).onPostStatus(false, ACTION_FOLLOW, null);
                        }
                    }
                });
    }

}

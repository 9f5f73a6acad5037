/*
 * Sends favourite, follow, praise and comment requests and reports each outcome to the attached
 * CommentActionView. Every request runs the same chain: an ApiManager call, a ResponseUtils
 * mapping, RxSchedulers.switchSchedulers, and a LoadingSubscriber registered with add. On success,
 * handleOnNext calls the matching show method with true. On failure, handleError logs the error
 * and calls that method with false and usually a null Status. The entity id and type are fixed at
 * construction; followStatus and follow take their own id and type.
 */
package com.ixratia.app.module.comment.action;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.login.entity.Status;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class CommentActionPresenter extends BasePresenter<CommentActionView> {
    /**
     * Used by favoriteStatus, praiseStatus, putFavorite and sendComment, together with entityType.
     * The follow calls and praise ignore it.
     */
    private final String entityId;
    private final String entityType;


    public CommentActionPresenter(String entityId, String entityType) {
        this.entityId = entityId;
        this.entityType = entityType;
    }

    /**
     * Does nothing, so no request is sent until the view calls one of the public methods.
     */
    @Override
    public void start() {

    }

    /**
     * Reads the current favourite state without changing it; the returned Status goes to
     * showFavorite unchanged.
     */
    public void favoriteStatus() {
        add(ApiManager.newsApi().favoriteStatus(entityType, entityId)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Status status) {
                        getMvpView().showFavorite(true, status);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        getMvpView().showFavorite(false, null);
                    }
                }));
    }

    /**
     * Asks about the given id and type, not the presenter's own entity, so the caller chooses
     * which target is checked.
     */
    public void followStatus(String id, String type) {
        add(ApiManager.newsApi().followStatus(id, type).map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Status status) {
                        getMvpView().showFollowed(true, status);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        getMvpView().showFollowed(false, null);
                    }
                }));
    }

    /**
     * Passes a null action to showPraised, so a view that only reacts to a Comment2 action ignores
     * this result.
     */
    public void praiseStatus() {
        add(ApiManager.newsApi().praiseStatus(entityType, entityId).compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse()).subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Status entity) {
                        getMvpView().showPraised(null, true, entity);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        getMvpView().showPraised(null, false, null);
                    }
                }));
    }

    /**
     * Sends "plus" to add a favourite and "minus" to remove one. The tracking call runs only after
     * success and records the requested direction.
     */
    public void putFavorite(final boolean putFavorite) {
        add(ApiManager.newsApi().favorite(entityType, entityId, putFavorite ? "plus" : "minus")
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Status status) {
                        getMvpView().showFavorite(true, status);
                        MediaTracker.trackFavourite(entityType, entityId, putFavorite);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        getMvpView().showFavorite(false, null);
                    }
                }));
    }

    public void follow(final boolean follow, String id, String type) {
        Observable<ApiResponse<Status>> statusObservable =
                follow ? ApiManager.newsApi().follow(id, type) : ApiManager.newsApi().unfollow(id, type);
        // Tracked before the request is subscribed, so a follow or unfollow is recorded even when
        // the request later fails.
        MediaTracker.trackMediaFollow("video", id, type, follow);

        add(statusObservable.map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Status status) {
                        // Posted before the view update so that any EventBus subscriber listening
                        // for UPDATE_PERSONAL_INFO learns of the follow change on every success.
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                        getMvpView().showFollowed(true, status);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        getMvpView().showFollowed(false, null);
                    }
                }));
    }

    public void praise(final Comment2 item, String type, String id, final boolean putLike) {
        // A null type becomes "comment"; CommentDetailFragment always passes null here.
        type = type == null ? "comment" : type;
        Observable<ApiResponse<Status>> observable =
                putLike ? ApiManager.newsApi().praise(type, id) : ApiManager.newsApi().unPraise(type, id);
        add(observable.map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Status entity) {
                        // Overwrites the server's flag with the requested state. After a like the
                        // view gets status true, and after an unlike it gets false.
                        entity.status = putLike;
                        getMvpView().showPraised(item, true, entity);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        // On failure the view receives a Status whose flag is false rather than
                        // null, together with the same item, so it can undo its local toggle.
                        Status status = new Status();
                        status.status = false;
                        getMvpView().showPraised(item, false, status);
                    }
                }));
    }

    public void sendComment(String commentContent, String replyToId) {
        add(ApiManager.newsApi().sendComment2(entityType, entityId, commentContent, replyToId)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.showAndDismissLoadingDialog(getMvpView()))
                .subscribe(new LoadingSubscriber<Comment2>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Comment2 entity) {
                        getMvpView().showCommentAdded(true, entity);
                        // Tracks the id of the comment returned by the server, not any id sent
                        // with the request.
                        MediaTracker.trackComment(entityType, entity.id);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        getMvpView().showCommentAdded(false, null);
                    }
                }));
    }

    public void deleteComment(final Comment2 comment) {
        // A null comment sends no request and produces no callback.
        if (comment == null) {
            return;
        }
        add(ApiManager.newsApi().deleteComment2(comment.id)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.showAndDismissLoadingDialog(getMvpView()))
                .subscribe(new LoadingSubscriber<ApiResponse<Comment2>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(ApiResponse<Comment2> commentApiResponse) {
                        getMvpView().showCommentDeleted(true, comment);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        getMvpView().showCommentDeleted(false, null);
                    }
                }));
    }
}

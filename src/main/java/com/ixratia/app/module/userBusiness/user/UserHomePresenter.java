/*
 * Drives a user's home screen: a profile header on top of a paged list of that user's events.
 * start builds the header once, using three parallel requests when the shown user is the signed-in
 * one and a single detail request otherwise. refreshHeaderView repeats the same work later but
 * updates the existing header, and it leaves the shade view and the author flag alone. onRefresh
 * and onLoadingMore both go through loadData, which keeps the paging cursor in a field between
 * calls. Follow actions are delegated to a PostInteraction helper, which reports back through
 * onPostStatus.
 */
package com.ixratia.app.module.userBusiness.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.LoginExpiredException;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderContract;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.detail.UserDetail;
import com.ixratia.app.entity.user.Dynamics;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.entity.Status;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Implements PostStatusListener so the follow helper can hand its results back to this presenter,
 * which passes them straight on to the view.
 */
class UserHomePresenter extends BaseListWithHeaderContract.IListWithHeaderPresenter<List<Dynamics.Event>> implements PostStatusListener {

    /**
     * The empty default is always replaced by the constructor's argument; every request and the
     * follow calls key on this id.
     */
    private String userId = "";
    /**
     * One helper per presenter; follow and followStatus both pass this presenter as the listener
     * that receives the outcome.
     */
    private PostInteraction followHelper;
    /**
     * Set only when start's header load succeeds, so isAuthor returns false until then;
     * refreshHeaderView never changes it.
     */
    private boolean author;
    /**
     * Empty until a page has arrived, so a load-more before any page simply fetches the first
     * page. It is volatile because the stream's map function writes it while a later request reads
     * it.
     */
    private volatile String cursor = "";

    UserHomePresenter(@NonNull String userId) {
        this.userId = userId;
        followHelper = new PostInteraction();
    }

    @Override
    public void start() {
        // With nobody signed in, isMe is false and the screen takes the other-user path.
        UserCurrentDB user = UserManager.getInstance().getUser();
        boolean isMe = user != null ? userId.equals(user.getId()) : false;
        if (isMe) {
            // Each of the three requests subscribes on the io scheduler, so they run concurrently.
            // zip calls the combiner only once all three have emitted. If any one fails, the
            // combiner is skipped and the error handler shows the shade's error state.
            Observable.zip(ApiManager.getPersonalAPI().userDetail(userId).map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io()), ApiManager.getPersonalAPI().userCurrent().map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io()), ApiManager.getUserAPI().userProfile().map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io()),
                    new Func3<UserDetail, UserCurrentDB, ProfileData, HeaderData>() {
                        @Override
                        public HeaderData call(UserDetail detail, UserCurrentDB db, ProfileData data) {
                            // Merges the current-user record with the profile data and saves the
                            // result. The header's name and counts come from this merged record,
                            // while follow state and share data still come from the user detail.
                            UserCurrentDB userCurrentDB = UserManager.getInstance().convertAndSaveUserInfo(db, data);
                            String intro = detail.getIntroduction();
                            // A blank or whitespace-only introduction is replaced by a placeholder
                            // string, so the header never shows an empty intro.
                            intro = TextUtils.isEmpty(intro.trim()) ? ResourceUtils.getString(R.string.user_home_intro_empty) : intro;
                            // The post and fan counters are turned into strings by concatenating
                            // them with an empty string, because the builder takes strings for
                            // those fields.
                            return new HeaderData.Builder().isUser(true).isAuthor(userCurrentDB.getIs_author()).isMe(true).id(String.valueOf(userCurrentDB.getId()))
                                    .avatar(userCurrentDB.getAvatar_url()).name(userCurrentDB.getName()).title(userCurrentDB.getTitle()).weiboUID(userCurrentDB.getUnionid_weibo())
                                    .contentCount("" + userCurrentDB.getCounters().getPost_create()).followCount(userCurrentDB.getCounters().getFollow()).fansCount(
                                            "" + userCurrentDB.getCounters().getFan()).intro(intro).isFollow(detail.isFollow()).shareData(detail.getShareData()).build();
                        }
                    }).compose(RxSchedulers.<HeaderData>switchSchedulers()).subscribe(headerData -> {
                if (headerData != null) {
                    // Caches the author flag for isAuthor, then shows the header.
                    // setShadeView(false, false) clears the shade on success, while the error path
                    // passes (false, true).
                    author = headerData.isAuthor();
                    getMvpView().setHeaderView(headerData);
                    getMvpView().setShadeView(false, false);
                }
            }, throwable -> {
                Logger.e(throwable.toString());
                getMvpView().setShadeView(false, true);
            });
        } else {
            // For another user, a single detail request supplies every header field, including the
            // counts, which already come as strings.
            ApiManager.getPersonalAPI().userDetail(userId).map(ResponseUtils.extractResponse()).map(new Func1<UserDetail, HeaderData>() {
                @Override
                public HeaderData call(UserDetail detail) {
                    if (detail != null) {
                        String intro = detail.getIntroduction();
                        intro = TextUtils.isEmpty(intro.trim()) ? ResourceUtils.getString(R.string.user_home_intro_empty) : intro;
                        return new HeaderData.Builder().isUser(true).isAuthor(detail.isAuthor()).isMe(false).id(String.valueOf(detail.getId())).avatar(detail.getAvatar()).name(detail.getName())
                                .title(detail.getTitle()).weiboUID(detail.getWeiboUID()).contentCount(detail.getArticleCount()).followCount(detail.getFollowCount())
                                .fansCount(detail.getFansCount()).intro(intro).isFollow(detail.isFollow()).shareData(detail.getShareData()).build();
                    }
                    // A null result reaches the subscriber, which skips it, so the shade stays as
                    // it was and no error state is shown.
                    return null;
                }
            }).subscribeOn(Schedulers.io()).compose(RxSchedulers.<HeaderData>switchSchedulers()).subscribe(headerData -> {
                if (headerData != null) {
                    author = headerData.isAuthor();
                    getMvpView().setHeaderView(headerData);
                    getMvpView().setShadeView(false, false);
                }
            }, throwable -> {
                Logger.e(throwable.toString());
                getMvpView().setShadeView(false, true);
            });
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    @Override
    public void onPostStatus(boolean success, int type, @Nullable Status data) {
        // Follow results from the helper are forwarded unchanged to the view.
        getMvpView().updateStatusView(success, type, data);
    }

    private void loadData(final boolean refresh) {
        // A refresh clears the cursor so the request starts from the first page; a load-more
        // reuses the cursor left by the previous page.
        if (refresh) cursor = "";
        // Pages are requested 20 events at a time.
        ApiManager.getPersonalAPI().userDynamics(userId, cursor, 20).map(ResponseUtils.extractResponse()).map(new Func1<Dynamics, List<Dynamics.Event>>() {
            @Override
            public List<Dynamics.Event> call(Dynamics dynamics) {
                final List<Dynamics.Event> events = dynamics.getItems();
                // An empty page leaves the cursor unchanged, so a later load-more asks for the
                // same position again.
                if (events.isEmpty()) return events;
                // the id of the last event is the cursor for the next page
                cursor = events.get(events.size() - 1).getId();
                return events;
            }
        }).compose(RxSchedulers.<List<Dynamics.Event>>switchSchedulers()).subscribe(new LoadingSubscriber<List<Dynamics.Event>>(getMvpView()) {
            @Override
            protected void handleError(Throwable e, boolean netWorkAvailable) {
                getMvpView().showLoadingIndicator(false);
                // A failed refresh replaces the list with a retry message. A failed load-more
                // keeps the loaded items and passes footer code 2 instead.
                if (refresh) {
                    getMvpView().showErrorPage("点击屏幕，重新加载");
                } else {
                    getMvpView().showFooter(2);
                }
            }

            @Override
            protected void handleOnNext(List<Dynamics.Event> dynamicsList) {
                // An empty first page shows the empty-state text. An empty later page only passes
                // footer code 1, keeping what is already listed.
                if (dynamicsList.isEmpty()) {
                    if (refresh) {
                        getMvpView().showEmptyPage(ResourceUtils.getString(R.string.user_home_dynamics_empty));
                    } else {
                        getMvpView().showFooter(1);
                    }
                } else {
                    ((BaseListWithHeaderContract.HeaderListView) getMvpView()).showContent(dynamicsList, refresh);
                }
            }
        });

    }


    public boolean isAuthor() {
        return author;
    }

    public void followStatus() {
        // The "user" tag tells the shared helper that the followed target is a user, identified by
        // this screen's userId.
        followHelper.followStatus(this, "user", userId);
    }

    public void follow(boolean isFollow) {
        followHelper.follow(this, "user", userId, isFollow);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Reloads the header after it was first shown, for example after the profile changes. Unlike
     * start, it calls updateHeaderView and leaves the shade and the author flag untouched.
     */
    void refreshHeaderView() {
        UserCurrentDB user = UserManager.getInstance().getUser();
        boolean isMe = user != null ? userId.equals(user.getId()) : false;
        if (isMe) {
            // Only two requests are needed here because the header is built from the merged
            // current-user record alone, without the user detail.
            Observable.zip(ApiManager.getPersonalAPI().userCurrent().map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io()), ApiManager.getUserAPI().userProfile()
                            .subscribeOn(Schedulers.io()).map(ResponseUtils.extractResponse()),
                    new Func2<UserCurrentDB, ProfileData, UserCurrentDB>() {
                        @Override
                        public UserCurrentDB call(UserCurrentDB db, ProfileData data) {
                            return UserManager.getInstance().convertAndSaveUserInfo(db, data);
                        }
                    })
                    .compose(RxSchedulers.<UserCurrentDB>switchSchedulers())
                    .subscribe(db -> {
                        if (db != null) {
                            String intro = db.getIntroduction();
                            intro = TextUtils.isEmpty(intro.trim()) ? ResourceUtils.getString(R.string.user_home_intro_empty) : intro;
                            // The merged record is saved through the user manager before the
                            // header is rebuilt. This own-profile header carries no follow state
                            // or share data.
                            UserManager.getInstance().saveUserInfo(db);
                            getMvpView().updateHeaderView(new HeaderData.Builder().isUser(true).isAuthor(db.getIs_author()).isMe(true).id(String.valueOf(db.getId()))
                                    .avatar(db.getAvatar_url()).name(db.getName()).title(db.getTitle()).weiboUID(db.getUnionid_weibo())
                                    .contentCount("" + db.getCounters().getPost_create()).followCount(db.getCounters().getFollow())
                                    .fansCount("" + db.getCounters().getFan()).intro(intro).build());
                        }
                    }, throwable -> {
                        // An expired login signs the user out. Any other error is only logged, and
                        // the header keeps its previous content.
                        if (throwable instanceof LoginExpiredException) {
                            UserManager.getInstance().exit();
                        }
                        Logger.e(throwable.toString());
                    });
        } else {
            // Same mapping as start's other-user branch, but on failure it only logs and leaves
            // the shade alone.
            ApiManager.getPersonalAPI().userDetail(userId).map(ResponseUtils.extractResponse()).map(new Func1<UserDetail, HeaderData>() {
                @Override
                public HeaderData call(UserDetail detail) {
                    if (detail != null) {
                        String intro = detail.getIntroduction();
                        intro = TextUtils.isEmpty(intro.trim()) ? ResourceUtils.getString(R.string.user_home_intro_empty) : intro;
                        return new HeaderData.Builder().isUser(true).isAuthor(detail.isAuthor()).isMe(false).id(String.valueOf(detail.getId())).avatar(detail.getAvatar()).name(detail.getName())
                                .title(detail.getTitle()).weiboUID(detail.getWeiboUID()).contentCount(detail.getArticleCount()).followCount(detail.getFollowCount())
                                .fansCount(detail.getFansCount()).intro(intro).isFollow(detail.isFollow()).shareData(detail.getShareData()).build();
                    }
                    return null;
                }
            }).compose(RxSchedulers.<HeaderData>switchSchedulers()).subscribe(headerData -> {
                if (headerData != null) {
                    getMvpView().updateHeaderView(headerData);
                }
            }, throwable -> {
                Logger.e(throwable.toString());
            });
        }
    }
}

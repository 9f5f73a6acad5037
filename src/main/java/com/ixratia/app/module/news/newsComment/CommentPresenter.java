/*
 * Loads comments for one entity, identified by type and id, in pages of 20, turning each server
 * page into CommentItem rows for a list view. A refresh clears the paging cursor lastCommentId,
 * and every received page moves the cursor to its last comment's id, so load-more continues from
 * there. Send and delete reload the list from the start on success. Praise, favorite and follow
 * are delegated to PostInteraction with this presenter as listener, and their results come back
 * through onPostStatus. onParallelRequestStatus and onPostRequestStatus are empty hooks that run
 * on refresh: one right after the request starts, the other once the result has been handled.
 */
package com.ixratia.app.module.news.newsComment;

import android.support.annotation.Nullable;

import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.NewsComment;
import com.ixratia.app.entity.NewsCommentList;
import com.ixratia.app.entity.SendComment;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.Status;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiManager;
import rx.Observable;

/**
 * Presenter of the comment list.
 */
@Deprecated
public class CommentPresenter extends BaseListContract.IRefreshPresenter<List<CommentItem>> implements PostStatusListener {
    /**
     * Together with entityId, identifies the commented entity in every list, send, favorite and
     * interaction request.
     */
    protected String entityId = "";
    protected String entityType = "";
    /**
     * The paging cursor: empty asks for the first page. It is written inside the response mapping
     * step in toCommentItems and read when the next request is built.
     */
    protected volatile String lastCommentId = "";
    protected PostInteraction repository = new PostInteraction();

    public CommentPresenter(String entityId, String entityType) {
        this.entityId = entityId;
        this.entityType = entityType;
    }

    /**
     * Default impl to load data.
     *
     * @param refresh whether is refresh data, or not is load more type
     */
    private void loadData(boolean refresh) {
        // Clearing the cursor before building the request makes requestComments fetch from the
        // first page.
        if (refresh) {
            lastCommentId = "";
        }
        requestComments(refresh)
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<CommentItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // Errors are shown differently depending on the mode: a failed refresh
                        // replaces the list with an error page, while a failed load-more only
                        // switches the footer to state 2.
                        getMvpView().showLoadingIndicator(false);
                        if (refresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<CommentItem> commentItems) {
                        // An empty page shows the empty page on refresh, but on load-more it only
                        // sets footer state 1 and keeps the existing rows.
                        if (commentItems.isEmpty()) {
                            if (refresh) {
                                getMvpView().showEmptyPage(ResourceUtils.getString(R.string.cmm_list_empty));
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            getMvpView().showContent(commentItems, refresh);
                            // Only on refresh is the first item read, because toCommentItems puts
                            // the total count only on item 0 of a page; its source data is passed
                            // on too, when present.
                            if (refresh) {
                                BaseListContract.BaseListView<List<CommentItem>> listView = getMvpView();
                                if (listView instanceof CommentFragment) {
                                    CommentItem ci = commentItems.get(0);
                                    CommentFragment f = (CommentFragment) listView;
                                    f.updateCommentCount(ci.getTotalCount());
                                    Object extend = ci.getData();
                                    if (extend != null) {
                                        f.setExtraData(extend);
                                    }
                                }
                            }
                        }
                        // Runs after a refresh result has been handled, including an empty one,
                        // but not after an error.
                        if (refresh) {
                            onPostRequestStatus();
                        }
                    }
                });
        // Runs right after the subscription is set up, without waiting for the response, so a
        // subclass can start other requests alongside the list.
        if (refresh) {
            onParallelRequestStatus();
        }
    }

    /**
     * Requests the next page of comments after the last loaded comment.
     *
     * @param needRefresh current request behavior is refresh or load more
     * @return convert data to list comment item.
     */
    protected Observable<List<CommentItem>> requestComments(boolean needRefresh) {
        // The current cursor and a page size of 20 are used; for example, after a page ending with
        // comment id 82, the next load-more passes "82".
        Observable<ApiResponse<NewsCommentList>> observable =
                ApiManager.newsApi().getCommentList(entityType, entityId, lastCommentId, 20);
        return observable.map(ResponseUtils.extractResponse())
                .map(this::toCommentItems);
    }

    /**
     * 将原始评论列表，转换成通用的评论对象
     * Convert list comment to comment item list.
     *
     * @param newsCommentList list comment
     * @return comment item list.
     */
    protected List<CommentItem> toCommentItems(NewsCommentList newsCommentList) {
        List<CommentItem> commentItems = new ArrayList<>();
        List<NewsComment> newsCommentItems = newsCommentList.getItems();
        // An empty page leaves the cursor unchanged, so a repeated load-more asks for the same
        // position again.
        if (!newsCommentItems.isEmpty()) {
            lastCommentId = String.valueOf(newsCommentItems.get(newsCommentItems.size() - 1).id);
        }
        for (int i = 0, len = newsCommentItems.size(); i < len; i++) {
            NewsComment newsComment = newsCommentItems.get(i);
            CommentItem commentItem = new CommentItem();
            commentItem.setId(newsComment.getId());
            commentItem.setUserId(String.valueOf(newsComment.user_id));
            commentItem.setAvatar(newsComment.getAvatar());
            commentItem.setName(newsComment.getName());
            commentItem.setTime(newsComment.getTime());
            commentItem.setContent(newsComment.getContent());
            commentItem.setAuthor(newsComment.isAuthor());
            // A row counts as the current user's own comment when its user id string equals the
            // logged-in user's id.
            commentItem.setSelf(commentItem.getUserId().equals(UserManager.getInstance().getCurrentID()));
            commentItem.setData(newsComment);
            if (newsComment.parent != null) {
                commentItem.setHasReply(true);
                // A missing parent user or name becomes an empty string, and missing parent
                // content does too, which keeps the reply fields non-null.
                commentItem.setReplyName(newsComment.parent.user == null || newsComment.parent.user.name == null ? "" : newsComment.parent.user.name);
                commentItem.setReplyContent(newsComment.parent.content == null ? "" : newsComment.parent.content);
                commentItem.setParentState(newsComment.parent.state);
            }
            // Only the first row carries the page's total count, and loadData reads it from there
            // on refresh.
            if (i == 0) {
                commentItem.setTotalCount(newsCommentList.getTotalCount());
            }
            commentItems.add(commentItem);
        }
        return commentItems;
    }

    /**
     * Delete self-comment.
     * 删除自己的评论
     *
     * @param commentId comment id
     */
    public void deleteSelfComment(String commentId) {
        // On success the whole list is reloaded from the first page, so the deleted row disappears
        // and the count is refetched; the error override does nothing.
        Observable<ApiResponse<SendComment>> observable = ApiManager.newsApi().deleteComment(commentId);
        observable.compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.filterResponse())
                .subscribe(new LoadingSubscriber<ApiResponse<SendComment>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(ApiResponse<SendComment> response) {
                        onRefresh();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                    }
                });
    }

    public void favorite(boolean favorite) {
        // Passing this presenter as listener routes the result to onPostStatus.
        repository.favorite(this, entityType, entityId, favorite);
    }

    public void follow(boolean follow, String userId, String name) {
        repository.follow(this, userId, name, follow);
    }

    public void followStatus(String userId, String userType) {
        repository.followStatus(this, userId, userType);
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    public void onParallelRequestStatus() {
    }

    public void onPostRequestStatus() {
    }

    @Override
    public void onPostStatus(boolean success, int type, @Nullable Status status) {
        BaseListContract.BaseListView<List<CommentItem>> listView = getMvpView();
        // Praise, favorite and follow results are all forwarded the same way, and only when the
        // view is a CommentFragment; other action types are ignored.
        switch (type) {
            case PostInteraction.ACTION_PRAISE:
                if (listView instanceof CommentFragment) {
                    ((CommentFragment) listView).updateStatusView(success, type, status);
                }
                break;
            case PostInteraction.ACTION_FAVORITE:
                if (listView instanceof CommentFragment) {
                    ((CommentFragment) listView).updateStatusView(success, type, status);
                }
                break;
            case PostInteraction.ACTION_FOLLOW:
                if (listView instanceof CommentFragment) {
                    ((CommentFragment) listView).updateStatusView(success, type, status);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * 点赞评论
     */
    public void praiseComment(String type, String id, boolean like) {
        repository.praise(this, type, id, like);
    }

    public void praiseComment(String id, boolean like) {
        // Uses "comment" as the target type, so the id is taken to be a comment id.
        praiseComment("comment", id, like);
    }

    /**
     * 发送评论
     *
     * @param commentContent 评论内容
     * @param parentId       父评论id
     */
    public void sendComment(String commentContent, String parentId) {
        // On success the list is refreshed and a COMMENT_ADD event is posted on the default
        // EventBus, so other screens can react; the error override does nothing.
        ApiManager.newsApi().sendComment(entityType, entityId, parentId, commentContent)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.filterResponse())
                .subscribe(new LoadingSubscriber<ApiResponse<Comment2>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(ApiResponse<Comment2> response) {
                        onRefresh();
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.COMMENT_ADD));
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                    }
                });
    }

    @Override
    public void start() {
        // Only the indicator is shown here; loading itself is started by onRefresh or
        // onLoadingMore through loadData.
        getMvpView().showLoadingIndicator(true); // always show loading indicator when trigger loading.
    }
}

/*
 * Pages through the user's received (type 0) or sent (type 1) comments, 20 per request, using
 * lastId as the cursor. A refresh clears the cursor. Each page is unwrapped and each NewsComment
 * is copied into a MyCommentItem, including a parentState taken from the comment itself or from
 * its root. The cursor moves to the last raw comment of any non-empty page. The view then gets
 * content, a type-specific empty message, a no-more footer or an error.
 */
package com.ixratia.app.module.userBusiness.comment;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.NewsComment;
import com.ixratia.app.entity.NewsCommentList;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class MyCommentPresenter extends BaseListContract.IRefreshPresenter<List<MyCommentItem>> {

    /**
     * Written inside the map step, which may run off the main thread, and read by the next
     * request. Declaring it volatile makes that write visible to the next request.
     */
    private volatile String lastId = "";
    /**
     * Also read by the fragment to configure its adapter.
     */
    final int type;

    MyCommentPresenter(int _type) {
        type = _type;
    }

    @Override
    public void start() {
        getMvpView().showLoadingIndicator(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from the newest comments. Load-more keeps the id that the last
            // page left behind.
            lastId = "";
        }
        fetchComments()
                .map(ResponseUtils.extractResponse())
                .map(new Func1<NewsCommentList, List<MyCommentItem>>() {
                    @Override
                    public List<MyCommentItem> call(NewsCommentList data) {
                        List<MyCommentItem> result = new ArrayList<>();
                        List<NewsComment> itemList = data.getItems();
                        if (!itemList.isEmpty()) {
                            // Set as soon as a page is mapped, before the view sees it. An empty
                            // page leaves the previous cursor in place. Example: a page whose last
                            // comment has id 8812 makes the next load-more request after "8812".
                            lastId = String.valueOf(itemList.get(itemList.size() - 1).id);
                        }
                        for (NewsComment from : itemList) {
                            MyCommentItem to = new MyCommentItem();
                            to.id = from.getId();
                            to.authorName = from.getName();
                            to.avatar = from.getAvatar();
                            to.content = from.getContent();
                            to.reply = from.getReply();
                            // The raw time string is parsed to a long and then reformatted for
                            // display.
                            to.created_at = DateUtils.formatTime(DateUtils.stringToLong(from.getTime()));
                            to.cover = from.getCover();
                            to.title = from.getTitle();
                            to.entityId = from.getEntityId();
                            to.entityType = from.getEntityType();
                            to.audit = from.audit;
                            to.author = from.isAuthor();

                            // An ancestry of "0" means the comment's own state decides whether it
                            // can be opened. Otherwise the root's state is used, and a missing
                            // root counts as "deleted", which the fragment checks through
                            // commentToToast.
                            if ("0".equals(from.ancestry)) {
                                to.parentState = from.state;
                            } else {
                                NewsComment root = from.root;
                                if (root == null) {
                                    to.parentState = "deleted";
                                } else {
                                    to.parentState = root.state;
                                }
                            }
                            result.add(to);
                        }
                        // Never null: an empty page yields an empty list, which handleOnNext
                        // checks with isEmpty.
                        return result;
                    }
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<MyCommentItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        getMvpView().showLoadingIndicator(false);
                        if (isRefresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            // error footer
                            getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<MyCommentItem> itemList) {
                        if (itemList.isEmpty()) {
                            if (isRefresh) {
                                String emptyMsg;
                                // The empty message depends on the tab: type 0 shows the
                                // received-empty text, any other type the sent-empty text.
                                if (type == 0) {
                                    emptyMsg = ResourceUtils.getString(R.string.comment_my_received_empty);
                                } else {
                                    emptyMsg = ResourceUtils.getString(R.string.comment_my_sent_empty);
                                }
                                getMvpView().showEmptyPage(emptyMsg);
                            } else {
                                // no more data footer
                                getMvpView().showFooter(1);
                            }
                        } else {
                            ((BaseListContract.BaseListView) getMvpView()).showContent(itemList, isRefresh);
                        }
                    }
                });
    }

    private Observable<ApiResponse<NewsCommentList>> fetchComments() {
        // Type 0 requests received comments and any other value requests sent ones, always 20
        // after lastId.
        if (type == 0) {
            //收到的评论
            return ApiManager.newsApi().newsMyReceivedComment(lastId, 20);
        } else {
            //发出的评论
            return ApiManager.newsApi().newsMySendComment(lastId, 20);
        }
    }
}

/*
 * Loads the comments of one subject and flattens them into a list of typed CommonItem rows for a
 * list view. A refresh fetches hot comments and the first page of latest comments together and
 * zips them. It then builds sections with titles, a divider, child replies and total rows. Loading
 * more fetches only the next page of latest comments, starting after lastCommentId, which each
 * build moves to the id of the last latest comment. Results and failures go to the MVP view as
 * content, an empty page, an error page or a footer state. Row types used are 0 title, 1 comment,
 * 2 reply, 3 total, 4 divider and 10 recommendation.
 */
package com.ixratia.app.module.comment;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.CommentDivider;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 评论列表presenter
 */
public class CommentListPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {

    public final String subjectId;
    public final String subjectType;
    /**
     * Paging cursor sent with each latest-comments request. Refresh resets it before building the
     * request, and a build sets it from the last latest comment received.
     */
    protected volatile String lastCommentId;

    public CommentListPresenter(String subjectId, String subjectType) {
        this.subjectId = subjectId;
        this.subjectType = subjectType;
    }

    /**
     * The comment's created_at is overwritten in place with the converted time. The row type is
     * read from isChild, so callers set that flag first.
     */
    private void addCommentItem(List<CommonItem> items, Comment2 comment2) {
        CommonItem item = new CommonItem();
        comment2.created_at = ContentUtils.convertTime(comment2.created_at);
        item.object = comment2;
        item.type = comment2.isChild ? 2 : 1;
        items.add(item);
    }

    protected void requestComments(final boolean refresh) {
        // On load more the hot source emits a single null, so zip still has one value to pair with
        // the latest page.
        Observable<List<Comment2>> hotObservable = Observable.just(null);
        if (refresh) {
            // The reset must come before the latest request below is built, because that request
            // reads lastCommentId when it is created.
            lastCommentId = "";
            hotObservable = ApiManager.newsApi()
                    .subjectCommentHot(subjectId, subjectType)
                    .map(ResponseUtils.extractResponse())
                    .map(ResponseUtils.extractDataList())
                    .compose(RxSchedulers.catchExceptionToNull());
        }
        Observable<List<Comment2>> latestObservable = ApiManager.newsApi()
                .subjectComment(subjectId, subjectType, lastCommentId)
                .map(ResponseUtils.extractResponse())
                .map(ResponseUtils.extractDataList());
        // buildCommentItems tests each list with isEmpty, so a null hot list just leaves that
        // section out. A failed latest list fails the zip and reaches handleError.
        Observable.zip(hotObservable, latestObservable,
                new Func2<List<Comment2>, List<Comment2>, List<CommonItem>>() {
                    @Override
                    public List<CommonItem> call(List<Comment2> hotComments, List<Comment2> latestComments) {
                        List<CommonItem> items = new ArrayList<>();
                        buildCommentItems(hotComments, latestComments, items, refresh);
                        return items;
                    }
                })
                .compose(RxSchedulers.<List<CommonItem>>switchSchedulers())
                .compose(RxSchedulers.<List<CommonItem>>dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // Errors may arrive before any data, so the indicator is hidden here as
                        // well.
                        CommentListPresenter.this.getMvpView().showLoadingIndicator(false);
                        // A failed refresh replaces the list with a retryable error page. A failed
                        // page load only changes the footer, which keeps the rows already shown.
                        if (refresh) {
                            CommentListPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            CommentListPresenter.this.getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<CommonItem> items) {
                        // Items are empty only when both the hot and latest lists are empty. A
                        // refresh with hot comments but no latest ones still shows content.
                        if (CollectionUtils.isEmpty(items)) {
                            if (refresh) {
                                CommentListPresenter.this.getMvpView().showEmptyPage("暂无数据");
                            } else {
                                CommentListPresenter.this.getMvpView().showFooter(1);
                            }
                        } else {
                            CommentListPresenter.this.getMvpView().showContent(items, refresh);
                        }
                    }
                });
    }

    protected void loadData(boolean isRefresh) {
        requestComments(isRefresh);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void start() {
        // Only the loading indicator is shown here; fetching starts with onRefresh.
        getMvpView().showLoadingIndicator(true);
    }

    /**
     * Each recommendation gets its cover copied into imageUrl and a formatted publish time. It is
     * then added as a type-10 row, in the same order as the input list.
     */
    private void addRecommendItems(List<CommonItem> items, List<RecommendData> recommendDatas) {
        for (int i = 0; i < recommendDatas.size(); i++) {
            RecommendData recommendData = recommendDatas.get(i);
            recommendData.imageUrl = recommendData.cover;
            recommendData.columnPublishAt = PublishDateUtils.getPublishedTime(recommendData.published_at);
            CommonItem item = new CommonItem();
            item.object = recommendData;
            item.type = 10;
            items.add(item);
        }
    }

    /**
     * For example, a refresh with two hot and three latest comments, none with replies, yields:
     * title, hot1, hot2, divider, title, l1, l2, l3. That is eight rows, with lastCommentId set to
     * l3's id. On load more only the latest comments are added, with no title or divider.
     */
    protected void buildCommentItems(List<Comment2> hotComments,
                                     List<Comment2> latestComments,
                                     List<CommonItem> items,
                                     boolean refresh) {
        boolean hasHotTitle = false;
        if (!CollectionUtils.isEmpty(hotComments)) {
            addSectionTitle(items, "热门评论");
            addCommentsWithReplies(items, hotComments);
            hasHotTitle = true;
        }
        if (!CollectionUtils.isEmpty(latestComments)) {
            if (refresh) {
                // The divider only separates the latest section from a hot section above it;
                // without hot comments the latest title comes first.
                if (hasHotTitle) {
                    CommentDivider divider = new CommentDivider();
                    divider.isMarginTop = true;
                    CommonItem dividerItem = new CommonItem();
                    dividerItem.type = 4;
                    dividerItem.object = divider;
                    items.add(dividerItem);
                }
                addSectionTitle(items, "最新评论");
            }
            addCommentsWithReplies(items, latestComments);
            // When the page is empty the cursor is left unchanged, so the next load more asks for
            // the same position again.
            lastCommentId = String.valueOf(latestComments.get(latestComments.size() - 1).id);
        }
    }

    /**
     * Works like buildCommentItems with a recommendation section in front. The divider before the
     * latest section depends only on hot comments, not on recommendations.
     */
    protected void buildRecommendedItems(List<Comment2> hotComments,
                                         List<RecommendData> recommends,
                                         List<Comment2> latestComments,
                                         List<CommonItem> items,
                                         boolean refresh) {
        boolean hasTitle = false;
        if (!CollectionUtils.isEmpty(recommends)) {
            addSectionTitle(items, "猜你喜欢");
            addRecommendItems(items, recommends);
        }
        if (!CollectionUtils.isEmpty(hotComments)) {
            addSectionTitle(items, "热门评论");
            addCommentsWithReplies(items, hotComments);
            hasTitle = true;
        }
        if (!CollectionUtils.isEmpty(latestComments)) {
            if (refresh) {
                if (hasTitle) {
                    CommentDivider divider = new CommentDivider();
                    divider.isMarginTop = true;
                    CommonItem dividerItem = new CommonItem();
                    dividerItem.type = 4;
                    dividerItem.object = divider;
                    items.add(dividerItem);
                }
                addSectionTitle(items, "最新评论");
            }
            addCommentsWithReplies(items, latestComments);
            lastCommentId = String.valueOf(latestComments.get(latestComments.size() - 1).id);
        }
    }

    /**
     * 添加一段评论，包含子评论
     */
    private void addCommentsWithReplies(List<CommonItem> items, List<Comment2> comment2s) {
        for (Comment2 comment2 : comment2s) {
            // Set before addCommentItem so a top-level comment always becomes a type-1 row.
            comment2.isChild = false;
            addCommentItem(items, comment2);
            List<Comment2> childComments = comment2.child;
            if (CollectionUtils.isEmpty(childComments)) {
                continue;
            }
            // Each reply records its parent's id, and only the first reply of a parent is flagged
            // as first.
            for (int i = 0, size = childComments.size(); i < size; i++) {
                Comment2 child = childComments.get(i);
                child.isChild = true;
                child.first_level_id = comment2.id;
                child.isFirstChild = i == 0;
                addCommentItem(items, child);
            }
            // For example, with child_total 5 and two replies shown, the text is built from
            // comment_look_all_reply with 5. When all replies are shown the field is not assigned
            // here.
            if (comment2.child_total > childComments.size()) {
                comment2.child_total_string
                        = ResourceUtils.getString(R.string.comment_look_all_reply, comment2.child_total);
            }
            // Every comment that has replies gets a total row after them. CommentTotalHolder hides
            // its link text when child_total_string is empty.
            addTotalItem(items, comment2);
        }
    }

    private void addSectionTitle(List<CommonItem> items, String string) {
        // 添加title
        CommonItem item = new CommonItem();
        // Title rows carry the title string itself as their object.
        item.type = 0;
        item.object = string;
        items.add(item);
    }

    private void addTotalItem(List<CommonItem> items, Comment2 comment2) {
        CommonItem item = new CommonItem();
        item.object = comment2;
        // Total rows carry the parent comment, which the holder reads for the link text and click
        // tag.
        item.type = 3;
        items.add(item);
    }
}

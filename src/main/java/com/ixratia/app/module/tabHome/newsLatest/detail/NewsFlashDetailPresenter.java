/*
 * Loads a flash-news item together with its hot and latest comments and turns them into list items
 * for the comment-list view. On refresh, three requests are zipped: the detail request, and two
 * comment requests that each pass through catchExceptionToNull. The result is one header item of
 * type 5 holding a NewsFlashEntity, followed by the comment items appended by buildCommentItems.
 * Loading further pages skips the detail and goes to requestComments in CommentListPresenter.
 * start calls onRefresh right after the base start, so the screen opens with a refresh.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.text.TextUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.comment.CommentListPresenter;
import com.ixratia.app.module.comment.action.CommentActionView;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

/**
 * 快讯详情
 */

class NewsFlashDetailPresenter extends CommentListPresenter {

    /**
     * The subject id and type go to the base presenter and are read back here as subjectId and
     * subjectType for all three requests.
     */
    NewsFlashDetailPresenter(String subject_id, String subject_type) {
        super(subject_id, subject_type);
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        // Load-more only fetches further comments, so the detail header is rebuilt only on
        // refresh.
        if (!isRefresh) {
            requestComments(false);
            return;
        }
        // Clearing the cursor makes the latest-comments request start from the first page. It must
        // happen before the request below reads lastCommentId.
        lastCommentId = "";
        // zip calls the combiner only after each of the three sources has emitted, pairing their
        // first values into one list.
        Observable.zip(ApiManager.newsApi().getNewFlashDetail(subjectId)
                        .map(ResponseUtils.extractResponse()),
                ApiManager.newsApi().subjectCommentHot(subjectId, subjectType)
                        .map(ResponseUtils.extractResponse()).map(ResponseUtils.extractDataList())
                        .compose(RxSchedulers.catchExceptionToNull()),
                ApiManager.newsApi().subjectComment(subjectId, subjectType, lastCommentId)
                        .map(ResponseUtils.extractResponse()).map(ResponseUtils.extractDataList())
                        .compose(RxSchedulers.catchExceptionToNull()),
                new Func3<NewsUpdate, List<Comment2>, List<Comment2>, List<CommonItem>>() {
                    @Override
                    public List<CommonItem> call(NewsUpdate newsUpdate, List<Comment2> hotComments, List<Comment2> comments) {
                        List<CommonItem> commonItems = new ArrayList<>();
                        // t picks the header's layout: 1 when the news links a post, otherwise 2
                        // when the cover is non-empty, otherwise 0. For example, post null and
                        // cover "a.jpg" gives 2. A post wins even when a cover is also present.
                        int t = 0;
                        if (newsUpdate.post != null) {
                            t = 1;
                        } else {
                            if (!TextUtils.isEmpty(newsUpdate.cover)) {
                                t = 2;
                            }
                        }
                        NewsFlashEntity newsFlashEntity = new NewsFlashEntity();
                        // Concatenating with "" turns the id into the String the entity stores.
                        newsFlashEntity.setId("" + newsUpdate.id);
                        newsFlashEntity.setType(t);
                        newsFlashEntity.setTitle(newsUpdate.getTitle());
                        String time = newsUpdate.getPublishedAt();
                        newsFlashEntity.published_at = newsUpdate.getPublishedAt();
                        newsFlashEntity.setTime(newsUpdate.getPublishedAt());
                        newsFlashEntity.setContent(newsUpdate.getDescription());
                        newsFlashEntity.setLinkText(newsUpdate.getNewsUrlTitle());
                        newsFlashEntity.setLink(newsUpdate.getNewsUrl());
                        newsFlashEntity.setPostId(newsUpdate.getPostId());
                        newsFlashEntity.setPostTitle(newsUpdate.getPostTitle());
                        newsFlashEntity.setPostCover(newsUpdate.getPostCover());
                        newsFlashEntity.setCover(newsUpdate.getCover());
                        // Week and simple date are both derived from the same published-at string
                        // through ContentUtils.
                        newsFlashEntity.setWeek(ContentUtils.convertWeek(time));
                        newsFlashEntity.setDate(ContentUtils.convertSimpleDate(time));
                        // hasComment is true when either the hot list or the latest list holds at
                        // least one comment.
                        newsFlashEntity.setHasComment(!CollectionUtils.isEmpty(hotComments) || !CollectionUtils.isEmpty(comments));
                        newsFlashEntity.commentCount = newsUpdate.getCommentCount();
                        newsFlashEntity.setShare_data(newsUpdate.getShare_data());
                        newsFlashEntity.setCover_list(newsUpdate.getCover_list());
                        newsFlashEntity.setVoted_type(newsUpdate.voted_type);
                        newsFlashEntity.setPosition(newsUpdate.getPosition());
                        newsFlashEntity.news_type=newsUpdate.news_type;
                        newsFlashEntity.user= newsUpdate.user;
                        CommonItem commonItem = new CommonItem();
                        // Type 5 marks the detail header. handleOnNext relies on this item sitting
                        // at index 0.
                        commonItem.type = 5;
                        commonItem.object = newsFlashEntity;
                        commonItems.add(commonItem);
                        // Comment items are appended after the header in the same list, so the
                        // header stays first.
                        buildCommentItems(hotComments,comments,commonItems,true);
                        return commonItems;
                    }
                }).compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // The loading indicator is hidden here as well, so it does not stay
                        // visible after a failure.
                        getMvpView().showLoadingIndicator(false);
                        // A failed refresh replaces the list with a tap-to-retry error page, while
                        // other loads show footer state 2.
                        if (isRefresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<CommonItem> commonItems) {
                        if (CollectionUtils.isEmpty(commonItems)) {
                            if (isRefresh) {
                                getMvpView().showEmptyPage("暂无数据");
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            ((BaseListContract.BaseListView) getMvpView()).showContent(commonItems, isRefresh);
                            // Comment count and the header entity are handed to the view only on
                            // refresh, and only when the view also implements CommentActionView.
                            if (isRefresh
                                    &&commonItems.get(0).object instanceof NewsFlashEntity
                                    && getMvpView() instanceof CommentActionView) {
                                //显示评论数
                                ((CommentActionView) getMvpView()).showCommentCount(((NewsFlashEntity) commonItems.get(0).object).commentCount);
                                ((CommentActionView) getMvpView()).setExtraData(commonItems.get(0).object);
                            }
                        }
                    }
                });
    }

    @Override
    public void start() {
        // The base start runs first, then the refresh that builds the header and the first comment
        // page.
        super.start();
        onRefresh();
    }
}

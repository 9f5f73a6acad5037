/*
 * Loads a video detail page as one list. A refresh calls four endpoints at once (detail, guesses,
 * hot comments and comments), and the zip combiner puts a VideoDetailInfo header first and passes
 * the rest to buildRecommendedItems. Loading more fetches only the next page of comments. After a
 * refresh is shown, the header's comment count and the header itself go to the view through
 * CommentActionView.
 */
package com.ixratia.app.module.tabHome.listVideo.detail;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.base.ShareData;
import com.ixratia.app.entity.detail.VideoDetail;
import com.ixratia.app.module.comment.CommentListPresenter;
import com.ixratia.app.module.comment.action.CommentActionView;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func4;

class VideoDetailPresenter extends CommentListPresenter {

    @Override
    public void start() {
        // After the base setup, a refresh starts the first load.
        super.start();
        onRefresh();
    }

    VideoDetailPresenter(String subjectId, String subjectType) {
        super(subjectId, subjectType);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Paging only asks for more comments through requestComments(false). The header is not
        // rebuilt.
        if (!isRefresh) {
            requestComments(false);
            return;
        }
        // Clearing the cursor makes the comment call below ask for the first page.
        lastCommentId = "";
        // zip emits once all four answers arrive. The detail stream has no catchExceptionToNull,
        // so its error fails the whole load. The other three streams are composed with it, and the
        // combiner accepts a null guess result.
        Observable.zip(ApiManager.newsApi().getVideoDetail(subjectId).map(ResponseUtils.extractResponse()),
                ApiManager.newsApi().getVideoGuess(subjectId).map(ResponseUtils.extractResponse())
                        .compose(RxSchedulers.catchExceptionToNull()),
                ApiManager.newsApi().subjectCommentHot(subjectId, subjectType).map(ResponseUtils.extractResponse())
                        .map(ResponseUtils.extractDataList())
                        .compose(RxSchedulers.catchExceptionToNull()),
                ApiManager.newsApi().subjectComment(subjectId, subjectType, lastCommentId)
                        .map(ResponseUtils.extractResponse()).map(ResponseUtils.extractDataList())
                        .compose(RxSchedulers.catchExceptionToNull()),

                new Func4<VideoDetail, DataList<RecommendData>, List<Comment2>, List<Comment2>,
                        List<CommonItem>>() {

                    @Override
                    public List<CommonItem> call(VideoDetail data, DataList<RecommendData> guessItems,
                                                 List<Comment2> hotComments, List<Comment2> comments) {
                        List<CommonItem> transformList = new ArrayList<>();
                        VideoDetailInfo videoInfo = new VideoDetailInfo();
                        videoInfo.setId(data.getId());
                        videoInfo.setUrl(data.getUrl());
                        videoInfo.setCover(data.getCover());
                        videoInfo.setTitle(data.getTitle());
                        videoInfo.setColumnName(data.getColumnName());
                        videoInfo.setColumns(data.getColumns());
                        videoInfo.setTime(ContentUtils.convertTime(data.getPublishedAt()));
                        videoInfo.setTags(data.getExtractionTags());
                        videoInfo.setLike(data.getLike());
                        ShareData shareData = data.getShareData();
                        // Share title, cover and URL come from the general section. The second
                        // title comes from another section of the share data.
                        ShareData.Default shareData1 = shareData.getGeneral();
                        videoInfo.setShare(new ShareInfo(subjectId, shareData1.getTitle(), shareData
                                .getYoudao().getTitle(), shareData1.getCover(), shareData1.getUrl()));
                        videoInfo.commentCount = data.getCommentCount();
                        // The header counts as having comments when either the hot list or the
                        // normal list is non-empty.
                        boolean isNoEmpty = !CollectionUtils.isEmpty(hotComments) || !CollectionUtils.isEmpty(comments);
                        videoInfo.setHasComment(isNoEmpty);
                        videoInfo.user = data.user;
                        videoInfo.summary = data.summary;

                        // add custom data
                        CommonItem commonItem = new CommonItem();
                        // The header item has type 6 and is always added first. The fragment's
                        // callbacks depend on this when they read list.get(0).
                        commonItem.type = 6;
                        commonItem.object = videoInfo;
                        transformList.add(commonItem);

                        // A null guess result becomes a null item list, not an empty one.
                        VideoDetailPresenter.this.buildRecommendedItems(hotComments, guessItems == null ? null : guessItems.items, comments,
                                transformList, true);
                        return transformList;
                    }
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        VideoDetailPresenter.this.getMvpView().showLoadingIndicator(false);
                        // isRefresh here is the captured parameter of loadData.
                        if (isRefresh) {
                            VideoDetailPresenter.this.getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                        } else {
                            VideoDetailPresenter.this.getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<CommonItem> list) {
                        if (CollectionUtils.isEmpty(list)) {
                            if (isRefresh) {
                                VideoDetailPresenter.this.getMvpView().showEmptyPage("\u6682\u65e0\u6570\u636e");
                            } else {
                                VideoDetailPresenter.this.getMvpView().showFooter(1);
                            }
                        } else {
                            ((BaseListContract.BaseListView) VideoDetailPresenter.this.getMvpView()).showContent(list, isRefresh);
                            // Only after a refresh with a header first does the view receive the
                            // comment count and then setExtraData, which sets up the bottom bar
                            // and the player.
                            if (isRefresh && list.get(0).object instanceof VideoDetailInfo
                                    && VideoDetailPresenter.this.getMvpView() instanceof CommentActionView) {
                                VideoDetailInfo info = (VideoDetailInfo) list.get(0).object;
                                ((CommentActionView) VideoDetailPresenter.this.getMvpView()).showCommentCount(info.commentCount);
                                ((CommentActionView) VideoDetailPresenter.this.getMvpView()).setExtraData(list.get(0).object);
                            }
                        }
                    }
                });
    }
}

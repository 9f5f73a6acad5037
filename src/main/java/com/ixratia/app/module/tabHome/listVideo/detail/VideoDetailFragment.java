/*
 * Shows one video's detail page with its comments, hosted by VideoDetailActivity. The static start
 * methods pack key_id and key_dialog into a bundle, and buildPresenter and providePresenter read
 * the id back from it. VideoDetailPresenter loads a list whose first item holds a VideoDetailInfo
 * header. setExtraData then copies that header into the bottom bar, hands the video URL to the
 * activity and blurs the cover into the page background. Clicks on like, follow and favorite
 * change local state first and then call commentPresenter. Its callbacks showPraised, showFollowed
 * and showFavorite either apply the server's status or undo the local change when the call fails.
 */
package com.ixratia.app.module.tabHome.listVideo.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.widget.favorite.FavoriteView;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.detail.VideoDetail;
import com.ixratia.app.module.comment.CommentAdapter2;
import com.ixratia.app.module.comment.CommentFragment2;
import com.ixratia.app.module.comment.CommentListPresenter;
import com.ixratia.app.module.comment.action.CommentActionPresenter;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.userBusiness.note.EnTypefaceProvider;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.VideoDetailActivity;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.widget.LikeView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.tracking.MediaTracker;

public class VideoDetailFragment extends CommentFragment2 {

    /**
     * The four bottom-bar views are injected by VideoDetailFragment_ViewBinding and set back to
     * null on unbind, which is why showCommentCount, setExtraData and showFavorite check them for
     * null first.
     */
    @BindView(R.id.comment_count)
    TextView mCommentCountView;

    @BindView(R.id.comment_icon)
    View mCommentIconView;

    @BindView(R.id.collect)
    View mCollectView;

    @BindView(R.id.share)
    View mShareView;

    /**
     * Created on the first praise click and reused for every later "+1" animation.
     */
    private LikeView likeView2;

    /**
     * The last URL handed to the activity's player. setExtraData returns early when a refresh
     * delivers the same URL, so the source is not reset and the background is not reloaded.
     */
    private String currentUrl;

    /**
     * Opens the full share sheet. The from value differs by entry point: 14 for the bar button, 16
     * for doShare and 15 for the single-platform buttons.
     */
    private void startShare(ShareInfo shareInfo, int from) {
        shareToPlatform(shareInfo, from, false, -1);
    }

    public static void start(Context context, String id, ForSensor from) {
        start(context, id, false, from);
    }

    /**
     * Reads the ShareInfo that setExtraData stored on mShareView's tag. Before the detail has
     * loaded the tag is not a ShareInfo, so nothing happens.
     */
    public void doShare() {
        if (mShareView != null) {
            Object tag = mShareView.getTag();
            if (tag instanceof ShareInfo) {
                MediaTracker.trackClick("click_video_finishshare");
                startShare((ShareInfo) tag, 16);
            }
        }
    }

    @Override
    protected void onPostStart() {
        // The favorite state arrives later through showFavorite, which sets mCollectView's
        // activated state.
        commentPresenter.favoriteStatus();
    }

    @Override
    protected void initOnCreateView() {
        // The collect button starts inactive until showFavorite reports. The container stays light
        // gray until setExtraData replaces it with the blurred cover.
        super.initOnCreateView();
        getActivity().setTitle("");
        mPtr.setEnabled(false);
        mCollectView.setActivated(false);
        View container = getActivity().findViewById(R.id.container);
        container.setBackgroundColor(Color.LTGRAY);
        if (getArguments() != null) {
            // Passes the ForSensor stored under key_dialog by start(). It is null when the page
            // was opened from a recommended item.
            MediaTracker.trackForSensor(presenter.subjectId, "video", getArguments()
                    .getParcelable("key_dialog"));
        }
    }

    @Override
    protected CommentActionPresenter buildPresenter() {
        // Reads the same key_id as providePresenter. A missing bundle gives "", but a bundle
        // without the key gives whatever getString returns with no default.
        String id = getArguments() != null ? getArguments().getString("key_id") : "";
        return new CommentActionPresenter(id, "video");
    }

    @OnClick({R.id.comment_detail, R.id.collect, R.id.share})
    @Override
    public void onClick(View view) {
        // Handles ids bound by the binding class and ids from adapter rows, since
        // VideoDetailAdapter receives this fragment as its listener. Any other id goes to the base
        // class.
        switch (view.getId()) {
            case R.id.collect:
                // When goLogin returns true the click is dropped, both here and for follow.
                if (UserManager.getInstance().goLogin(getContext())) {
                    return;
                }
                if (view instanceof FavoriteView) {
                    // The button is flipped before the server answers, and showFavorite flips it
                    // back on failure. The toast uses the old state: actived true means this click
                    // removed the favorite.
                    boolean actived = view.isActivated();
                    ((FavoriteView) view).setActivated(!actived, true);
                    commentPresenter.putFavorite(!actived);
                    ToastUtils.showMessage(actived ? R.string.collect_cancel_success : R.string.collect_success);
                    if (!actived) {
                        MediaTracker.clickContentFavorite("video", presenter.subjectId);
                    }
                }
                break;
            case R.id.share: {
                Object tag = view.getTag();
                if (tag instanceof ShareInfo) {
                    startShare((ShareInfo) tag, 14);
                }
                break;
            }
            case R.id.comment_detail:
                CommentFragment2.start(context, presenter.subjectId, "video");
                break;
            case R.id.column_name: {
                Object tag = view.getTag();
                if (tag instanceof Columns) {
                    Columns columns = (Columns) tag;
                    ColumnHomeActivity.start(getContext(), String.valueOf(columns.id));
                }
                break;
            }
            case R.id.item_view: {
                // Rows with the item_view id carry a RecommendData tag. The new detail page is
                // opened with no ForSensor.
                RecommendData item = (RecommendData) view.getTag();
                VideoDetailFragment.start(getActivity(), item.id, (ForSensor) null);
                break;
            }
            case R.id.follow: {
                if (UserManager.getInstance().goLogin(getContext())) {
                    return;
                }
                Object tag = view.getTag();
                if (tag instanceof VideoDetailInfo) {
                    VideoDetailInfo videoInfo = (VideoDetailInfo) tag;
                    // The follow flag is flipped locally at once and the list is redrawn. If the
                    // request fails, showFollowed flips it back.
                    boolean follow = !videoInfo.isFollow();
                    commentPresenter.follow(follow, "user", videoInfo.user.id + "");
                    if (follow) {
                        FollowGuideDialog.showDialog(getActivity());
                    } else {
                        ToastUtils.showMessage(R.string.follow_cancel);
                    }
                    videoInfo.setFollow(follow);
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case R.id.personVideoRoot: {
                // The tag goes through String.valueOf, so a null tag becomes the text "null".
                UserHomeActivity.start(getContext(), String.valueOf(view.getTag()));
            }
            break;
            case R.id.wechat_friends:
            case R.id.wechat_moments:
            case R.id.weibo: {
                Object tag = view.getTag();
                if (tag instanceof ShareInfo) {
                    // The clicked view's id is passed on so shareToPlatform can choose the single
                    // target.
                    shareToPlatform((ShareInfo) tag, 15, true, view.getId());
                }
            }
            break;
            case R.id.tag1:
            case R.id.tag2:
            case R.id.tag3:
            case R.id.tag4:
            case R.id.tag5: {
                Object tag = view.getTag();
                if (tag instanceof VideoDetail.Tag) {
                    VideoDetail.Tag videoTag = (VideoDetail.Tag) tag;
                    TagHomeActivity.start(getContext(), videoTag.getId());
                }
                break;
            }
            case R.id.detail_praise_container: {
                Object tag = view.getTag();
                if (tag instanceof VideoDetailInfo) {
                    VideoDetailInfo videoDetailInfo = (VideoDetailInfo) tag;
                    // Like state and count change before the server answers. For example, an empty
                    // count parses as 0, so praising sets "1", and unpraising "1" gives 0, which
                    // is stored as "". A count that is not a number counts as 0.
                    boolean praised = !videoDetailInfo.isLike();
                    commentPresenter.praise(null, "video", videoDetailInfo.getId(), praised);
                    videoDetailInfo.setLike(praised);
                    String likeCount = videoDetailInfo.getLike();
                    int count = 0;
                    if (!TextUtils.isEmpty(likeCount)) {
                        try {
                            count = Integer.parseInt(likeCount);
                        } catch (NumberFormatException e) {
                        }
                    }
                    count = praised ? ++count : --count;
                    videoDetailInfo.setLike(count > 0 ? String.valueOf(count) : "");
                    if (praised) {
                        // The "+1" animation is anchored on the praise_count view inside the
                        // clicked container.
                        View addView = view.findViewById(R.id.praise_count);
                        if (null == likeView2) {
                            likeView2 = new LikeView(getActivity());
                        }
                        likeView2.setTextInfo("+1", Color.parseColor("#F95355"), 10);
                        likeView2.show(addView);
                        MediaTracker.trackMediaLike("video",videoDetailInfo.getId());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent messageEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so it may touch the adapter and the
        // draft directly.
        switch (messageEvent.MessageEventCode) {
            case MessageEventCode.COMMENT_NEED_REFRESH:
                presenter.onRefresh();
                break;
            case MessageEventCode.COMMENT_ADD:
                ToastUtils.showMessage(R.string.comment_send_success);
                // After a comment is sent successfully the saved draft is cleared.
                draft = "";
                break;
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                if (adapter != null) {
                    // After login, the follow status of the header's author is asked for again,
                    // since it depends on the user. The header is at index 0 of the list.
                    List<CommonItem> list = adapter.getList();
                    if (!CollectionUtils.isEmpty(list)) {
                        if (list.get(0).object instanceof VideoDetailInfo) {
                            Columns columns = ((VideoDetailInfo) list.get(0).object).getColumns();
                            commentPresenter.followStatus("user", String.valueOf(((VideoDetailInfo) list.get(0).object).user.id));
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected CommentAdapter2 createAdapter() {
        return new VideoDetailAdapter(getContext(), this, this);
    }

    @Override
    public void setExtraData(Object object) {
        // Called by the presenter after each refresh with the header object. Nothing happens once
        // the bound views are gone.
        if (object instanceof VideoDetailInfo && mCollectView != null && mShareView != null) {
            VideoDetailInfo videoInfo = (VideoDetailInfo) object;
            Columns columns = videoInfo.getColumns();
            commentPresenter.followStatus("user", String.valueOf(videoInfo.user.id));
            // Both answers come back through showFollowed and showPraised.
            commentPresenter.praiseStatus();
            // mCollectView's tag holds the whole info object. mShareView's tag holds the ShareInfo
            // that onClick and doShare read.
            mCollectView.setTag(object);
            ShareInfo shareInfo = videoInfo.getShare();
            mShareView.setTag(shareInfo);
            Activity activity = getActivity();
            // The player and background are touched only inside VideoDetailActivity and only while
            // it is not finishing.
            if (activity instanceof VideoDetailActivity) {
                if (!activity.isFinishing()) {
                    String url = videoInfo.getUrl();
                    // Returning here also skips the Glide reload, so a refresh with the same URL
                    // keeps the current background.
                    if (url.equals(currentUrl)) return;
                    currentUrl = url;
                    ((VideoDetailActivity) activity).initSource(url);
                    String cover = videoInfo.getCover();
                    // BlurTransformation takes a blur radius and a sampling factor, both 25 here.
                    Glide.with(this).load(cover).bitmapTransform(new BlurTransformation(getContext(), 25, 25)).into(new
                            SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                        glideAnimation) {
                                    // The container is looked up again from the activity at the
                                    // moment the image is ready.
                                    View container = getActivity().findViewById(R.id.container);
                                    container.setBackgroundDrawable(resource);
                                }
                            });
                }
            }
        }
    }

    @Override
    public void showCommentCount(String count) {
        if (null == mCommentIconView || null == mCommentCountView) {
            return;
        }
        // The icon is activated only for a non-empty count, so "" shows the icon as inactive.
        mCommentIconView.setActivated(!TextUtils.isEmpty(count));
        mCommentCountView.setTypeface(EnTypefaceProvider.INSTANCE.getEnTypeface());
        mCommentCountView.setText(count);
    }

    @Override
    public void showFollowed(boolean isSuccess, @Nullable Status status) {
        // On success with a status, the server's follow flag is applied to the header. On failure,
        // the flip made in onClick is reversed.
        if (isSuccess) {
            if (status != null) {
                if (adapter != null) {
                    List<CommonItem> list = adapter.getList();
                    if (!CollectionUtils.isEmpty(list)) {
                        if (list.get(0).object instanceof VideoDetailInfo) {
                            ((VideoDetailInfo) list.get(0).object).setFollow(status.status);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            if (adapter != null) {
                List<CommonItem> list = adapter.getList();
                if (!CollectionUtils.isEmpty(list)) {
                    if (list.get(0).object instanceof VideoDetailInfo) {
                        VideoDetailInfo object = (VideoDetailInfo) list.get(0).object;
                        object.setFollow(!object.isFollow());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * A successful call with a status applies the server state to the header. A failed praise
     * of the video (no comment, a status) reverts the locally toggled state and count.
     */
    @Override
    public void showPraised(Object object, boolean isSuccess, @Nullable Status status) {
        if (null != adapter) {
            // For example, a failed praise that had set the count to "1" arrives with isLike()
            // true. praised becomes false and the count goes from 1 to 0, stored as "". Parsing ""
            // throws, and the catch leaves count at 0.
            if (!isSuccess && null == object && null != status) {
                List<CommonItem> list = adapter.getList();
                if (!CollectionUtils.isEmpty(list) && list.get(0).object instanceof VideoDetailInfo) {
                    VideoDetailInfo info = (VideoDetailInfo) list.get(0).object;
                    boolean praised = !info.isLike();
                    info.setLike(praised);
                    int count = 0;
                    try {
                        count = Integer.parseInt(info.getLike());
                    } catch (NumberFormatException e) {
                    }
                    count = praised ? ++count : --count;
                    info.setLike(count > 0 ? String.valueOf(count) : "");
                    adapter.notifyDataSetChanged();
                }
            }
            // On success, status.status goes through the boolean setLike overload, so only the
            // liked flag changes, not the count.
            if (null != status) {
                if (isSuccess) {
                    List<CommonItem> list = adapter.getList();
                    if (!CollectionUtils.isEmpty(list)) {
                        if (list.get(0).object instanceof VideoDetailInfo) {
                            VideoDetailInfo object2 = (VideoDetailInfo) list.get(0).object;
                            object2.setLike(status.status);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showFavorite(boolean isSuccess, @Nullable Status status) {
        // On failure, the optimistic toggle from onClick is reversed. On success, the server flag
        // is applied.
        if (isSuccess) {
            if (status != null) {
                if (mCollectView != null) {
                    mCollectView.setActivated(status.status);
                }
            }
        } else {
            if (mCollectView != null) {
                boolean actived = mCollectView.isActivated();
                mCollectView.setActivated(!actived);
            }
        }
    }

    @Override
    public CommentListPresenter providePresenter() {
        Bundle arguments = getArguments();
        // A missing bundle or a missing key both give an empty id.
        String id = arguments != null ? arguments.getString("key_id", "") : "";
        return new VideoDetailPresenter(id, "video");
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_video_with_comment;
    }

    /**
     * Left empty, so the presenter's calls to show or hide the loading indicator have no effect on
     * this screen.
     */
    @Override
    public void showLoadingIndicator(boolean active) {
    }

    private void shareToPlatform(ShareInfo shareInfo, int from, boolean isSinglePlatform, int resId) {
        // The share title is used for both title and rawTitle, and the share URL for both content
        // and url.
        ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder().from(from).args(shareInfo.getId())
                .title(shareInfo.getTitle()).rawTitle(shareInfo.getTitle()).content(shareInfo.getUrl())
                .url(shareInfo.getUrl()).imgUrl(shareInfo.getCover()).type("video").build();

        //单独分享到某一平台
        if (isSinglePlatform) {
            //1	分享到微信好友,2	分享到微信朋友圈,4	分享到微博
            int directSharePlatform = 1;
            // The platform code stays 1 for any id other than wechat_moments and weibo, so
            // wechat_friends maps to 1.
            if (resId == R.id.wechat_moments) {
                directSharePlatform = 2;
            } else if (resId == R.id.weibo) {
                directSharePlatform = 4;
            }
            ShareHandlerActivity.directShare(getActivity(), shareEntity, directSharePlatform);
        } else {
            ShareHandlerActivity.start(getActivity(), shareEntity);
        }
    }

    public static void start(Context context, String id, boolean newTask, ForSensor forSensor) {
        // The bundle keys written here are the ones read by buildPresenter, providePresenter and
        // initOnCreateView. newTask is passed through to the activity intent.
        Bundle bd = new Bundle();
        bd.putString("key_id", id);
        bd.putParcelable("key_dialog", forSensor);
        context.startActivity(VideoDetailActivity.newInstance(context, "", VideoDetailFragment.class.getName(), bd,
                newTask));
    }
}

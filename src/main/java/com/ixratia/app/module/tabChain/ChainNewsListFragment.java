/*
 * Shows a pull-to-refresh list of chain news through NewsRecommendAdapter and sends clicks from
 * its rows to detail screens, albums or URLs through one onClick that branches on view id and tag
 * type. Autoplay video is tracked through playingHolder. playVideo records the holder and attaches
 * a scroll listener. After that, each scroll or resume measures how much of that holder's item
 * view is on screen, and playback starts above visibilityThreshold and stops below it.
 * videoStarted keeps those start and stop calls from repeating while visibility stays on one side.
 * Pausing, stopping and switching holders all go through releaseVideo, and the fragment arguments
 * are read in providePresenter to build the TabChainPresenter.
 */
package com.ixratia.app.module.tabChain;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.FocusHead;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.detail.album.AlbumHomeActivity;
import com.ixratia.app.module.tabHome.HomeFragment2;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.tabHome.recommand.AdVideoHolder;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendAdapter;
import com.ixratia.app.module.tabHome.recommand.RecommendView;
import com.ixratia.app.module.tabHome.recommand.VideoPlayerCallback;
import com.ixratia.app.module.tabInvest.InvestFragment;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

public class ChainNewsListFragment extends BaseListFragment<CommonItem, TabChainPresenter> implements View.OnClickListener,
        VideoPlayerCallback, RecommendView {

    // 视频可见百分比阈值
    private static final int visibilityThreshold = 10;
    /**
     * Built and added only once in initView, so a repeated initView does not stack dividers on the
     * RecyclerView.
     */
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * Null means no listener is attached; playVideo creates and adds it, and releaseVideo(true)
     * removes it and nulls it again.
     */
    private RecyclerView.OnScrollListener scrollListener2;
    private AdVideoHolder playingHolder;//当前视频播放控制器
    /**
     * One Rect reused for every measurement, created on first use in setVisibilityPercents and
     * refilled by getLocalVisibleRect.
     */
    private Rect visibleRect;// 当前可见区域
    /**
     * These defaults are overwritten in providePresenter whenever arguments exist;
     * Bundle.getString then gives null for a missing key.
     */
    String feedName = "";
    String feedId = "";
    String apiUrl = "";
    private boolean isMonograph;
    private boolean isHomePage;
    private boolean showEmpty;
    /**
     * Set when checkVideoVisibility starts playback and cleared by every releaseVideo, so each
     * threshold crossing triggers one start or one stop.
     */
    private boolean videoStarted = false;

    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling with no recorded holder costs nothing beyond this check.
                if (playingHolder == null) return;
                checkVideoVisibility();
            }
        };
    }

    /**
     * Starts or stops the recorded holder from its visibility. For example, 40 percent while not
     * started calls startPlayVideo, and 5 percent while started stops it. A value exactly equal to
     * the threshold matches neither branch and leaves the state as it is.
     */
    private void checkVideoVisibility() {
        if (playingHolder == null) return;

        int visibilityPercents = setVisibilityPercents(playingHolder.itemView);
        if (playingHolder != null) {
            if (visibilityPercents > visibilityThreshold && !videoStarted) {
                // The first argument here is 1, while a tap on the play button uses 3 and the
                // no-wifi prompt uses 2.
                playingHolder.startPlayVideo(1, false);
                videoStarted = true;
                Logger.d(visibilityPercents + "," + true);
            }
            if (visibilityPercents < visibilityThreshold && videoStarted) {
                // Passing false stops playback but keeps playingHolder and the scroll listener, so
                // scrolling the item back into view can start it again.
                releaseVideo(false);
                videoStarted = false;
                Logger.d(visibilityPercents + "," + false);
            }
        }
    }

    /**
     * Top of the video is visible
     */
    private boolean isTopVisible() {
        // In a local visible rect, a top above zero means rows at the view's top are clipped off,
        // so the visible part runs from top down to the full height.
        return visibleRect.top > 0;
    }

    /**
     * If view is visible from his bottom to visibility threshold.
     */
    private boolean isBottomVisible(int height) {
        // A bottom inside (0, height) means the lower part of the view is clipped while some of it
        // is still shown.
        return visibleRect.bottom > 0 && visibleRect.bottom < height;
    }

    @Override
    public void dismissLoadingIndicator(String message) {
        // The message is ignored; this only ends the refresh header through
        // showLoadingIndicator(false).
        showLoadingIndicator(false);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        // The fragment is handed to the adapter twice because it implements the click listener and
        // the video callback the adapter calls back into.
        return new NewsRecommendAdapter(context, this, this);
    }

    @Override
    protected void initView() {
        MediaTracker.trackPage("page_homeChainDetail");
        if (dividerDecoration == null) {
            dividerDecoration = new HorizontalDividerItemDecoration.Builder(context).size(1).color(
                    ResourceUtils.getColor(R.color.divider_app_light)).margin(ResourceUtils.dp(15),
                    ResourceUtils.dp(15)).showLastDivider(false).build();
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        // The 50dp bottom padding matches the dp(50) that setVisibilityPercents subtracts when an
        // item's bottom is clipped.
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
        // Keeps the refresh header open for 500 ms after refreshComplete.
        mPtr.setDurationToCloseHeaderAfterComplete(500);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // A fast double tap is dropped before any branch, so no navigation or playback happens
        // twice.
        if (AppUtils.isFastDoubleClick()) return;
        // Opens a new instance of this same fragment in a container activity; its providePresenter
        // reads these keys, and "monograph" true switches its presenter.
        if (v.getId() == R.id.more) {
            bundle = new Bundle();
            bundle.putBoolean("monograph", true);
            bundle.putString("key_feed_id", feedId);
            bundle.putString("key_feed_name", feedName);
            Intent intent = ContainerToolbarActivity.newInstance(context, "专题", ChainNewsListFragment.class.getName(),
                    bundle);
            context.startActivity(intent);
            return;
        }
        if (v.getId() == R.id.iv_mute) {
            AdVideoHolder holder = (AdVideoHolder) v.getTag();
            // The holder comes from the tag, and the negated selected state of the mute icon is
            // passed as the new volume flag.
            holder.setVolume(!v.isSelected());
            return;
        }

        // The play icon carries its holder as the plain tag, while the cover image carries it
        // under R.id.image_video.
        if (v.getId() == R.id.iv_video_play || v.getId() == R.id.imageView) {
            AdVideoHolder holder;
            if (v.getId() == R.id.iv_video_play) {
                holder = (AdVideoHolder) v.getTag();
            } else {
                holder = (AdVideoHolder) v.getTag(R.id.image_video);
            }
            if (holder != null) {
                holder.startPlayVideo(3, false);
            }
            return;
        }

        if (v.getId() == R.id.tv_play_no_wifi) {
            AdVideoHolder holder = (AdVideoHolder) v.getTag();
            if (holder != null) {
                holder.startPlayVideo(2, true);
            }
            return;
        }

        // The sensor channel is chosen by the parent fragment's type and is empty when there is no
        // parent or the parent is another type.
        if (v.getId() == R.id.tv_album_more) {
            String sensorChannel;
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof HomeFragment2) {
                    sensorChannel = "channelfeeds_album";
                } else if (getParentFragment() instanceof InvestFragment) {
                    sensorChannel = "investorchannelfeeds_album";
                } else {
                    sensorChannel = "";
                }
            } else {
                sensorChannel = "";
            }

            AlbumHomeActivity.start(context, String.valueOf(v.getTag()), sensorChannel);
            return;
        }

        if (v.getId() == R.id.holder_monographic_entity) {
            MonographicEntity entity = (MonographicEntity) v.getTag();
            ForSensor sensor = ForSensor.create("article", "channel", presenter.channelId);
            // Photo and timeline entities open by entity_id with the fixed type "monographic", and
            // other types open by their own type and id.
            if ("photo".equals(entity.type) || "timeline".equals(entity.type)) {
                ContentUtils.startEntityDetail(context, "monographic", entity.entity_id, sensor);
                if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
                    ReadableHolder holder = (ReadableHolder) v.getTag(R.id.holder_title_read);
                    holder.setTextViewRead();
                    ReadStatusStore.saveReadArticle(entity.entity_id);
                }
            } else {
                ContentUtils.startEntityDetail(context, entity.type, entity.id, sensor);
            }

            // The title is marked read and id is saved for every monographic type, so photo and
            // timeline save both entity_id and id.
            ResourceUtils.setTextViewRead((TextView) v.findViewById(R.id.tv_title), true);
            ReadStatusStore.saveReadArticle(entity.id);

            return;
        }

        // The tag checks below run in order and a later match overwrites earlier values. A view
        // with LoopVpData under holder_loop_image and RecommendData as its tag routes as
        // RecommendData, although both tracking calls fire.
        String entityType = null;
        String entityId = null;
        String adUrl = null;
        ForSensor sensor = null;

        if (v.getTag(R.id.holder_loop_image) instanceof LoopVpData) {
            LoopVpData loopVpData = (LoopVpData) v.getTag(R.id.holder_loop_image);
            if (null != loopVpData) {
                entityType = loopVpData.entity_type;
                entityId = loopVpData.entity_id;
                adUrl = loopVpData.adUrl;
                MediaTracker.trackChainDetailMonograph(loopVpData.entity_id);
                sensor = ForSensor.create("article", "banner", presenter.channelId);
            }
        }

        if (v.getId() == R.id.holder_album_item && v.getTag() instanceof MonographicEntity) {
            MonographicEntity entityItem = (MonographicEntity) v.getTag();
            if (entityItem != null) {
                entityType = entityItem.entity_type;
                entityId = entityItem.entity_id;
                sensor = ForSensor.create("article", "channelfeeds_album", presenter.channelId);
            }
        }

        if (v.getTag() instanceof RecommendData) {
            RecommendData item = (RecommendData) v.getTag();
            if (item != null) {
                entityType = item.entity_type;
                entityId = item.entity_id;
                // Without template_info the URL becomes an empty string, not null.
                adUrl = item.template_info != null ? item.template_info.adUrl : "";
                MediaTracker.trackChainDetailPost(item.entity_id);
                sensor = ForSensor.create("article", isHomePage ? "channel" :
                        "channel_investor", presenter.channelId);
            }
        }

        if (v.getTag() instanceof FocusHead) {
            FocusHead item = (FocusHead) v.getTag();
            if (item != null) {
                entityType = item.entity_type;
                entityId = item.entity_id;
                adUrl = item.url;
                MediaTracker.clickChannelAlbum(presenter.channelId, item.order, entityType);
                sensor = ForSensor.create("article", "channel_album", presenter.channelId);
            }
        }

        // If no tag matched, entityType stays null and the click ends without navigation.
        if (TextUtils.isEmpty(entityType)) {
            return;
        }

        if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
            ReadableHolder holder = (ReadableHolder) v.getTag(R.id.holder_title_read);
            holder.setTextViewRead();
            ReadStatusStore.saveReadArticle(entityId);
        }
        // Routes with whatever type, id, URL and sensor the last matching tag supplied.
        UrlRouter.jumpTo(context, entityType, entityId, adUrl, true, sensor);
    }

    @Override
    public void onDestroyView() {
        // The refresh header is reset before the base class tears the view down.
        mPtr.notifyReset();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback but keeps the holder, so onResume can restart it if it is still visible.
        releaseVideo(false);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        // Only pull-triggered refreshes reach this tracking call.
        MediaTracker.pageHomeList(presenter.channelId, "manualrefresh");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the recorded video on return if it is still above the threshold, because
        // onPause and onStop cleared videoStarted.
        checkVideoVisibility();
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseVideo(false);
    }

    @Override
    public void playVideo(AdVideoHolder holder) {
        if (holder == null) return;
        // A holder at another layout position replaces the current one: releaseVideo(true) stops
        // it and removes the listener, and the new holder is then recorded. The same position just
        // keeps playing.
        if (playingHolder != null && playingHolder.getLayoutPosition() != holder.getLayoutPosition()) {
            releaseVideo(true);
        }
        playingHolder = holder;
        // Re-adds the listener after releaseVideo(true) has nulled it, so at most one of these
        // listeners is attached at a time.
        if (scrollListener2 == null) {
            scrollListener2 = createScrollListener();
            mRecyclerView.addOnScrollListener(scrollListener2);
        }
    }

    /**
     * Returns the on-screen share of itemView as a percent and leaves the measured rect in
     * visibleRect. For example, with height 400 and top 100 the result is 75. With height 400,
     * bottom 300 and dp(50) of 100 px, the result is 50.
     */
    public int setVisibilityPercents(View itemView) {
        if (visibleRect == null) {
            visibleRect = new Rect();
        }
        itemView.getLocalVisibleRect(visibleRect);

        final int height = itemView.getHeight();
        int percents;
        if (isTopVisible()) {
            percents = 100 * (height - visibleRect.top) / height;
        } else if (isBottomVisible(height)) {
            percents = 100 * (visibleRect.bottom - ResourceUtils.dp(50)) / height;
        } else {
            // A rect with top 0 and bottom at the full height lands here as fully visible.
            percents = 100;
        }
        return percents;
    }

    @Override
    public void showContent(List<CommonItem> items, boolean refresh) {
        super.showContent(items, refresh);
        ((NewsRecommendAdapter) adapter).setRefresh(true);
        // After a refresh the list jumps to the top, so the first page of new items is shown from
        // its start.
        if (refresh && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if (active) {
            mPtr.showLoadingIndicator();
        } else {
            // Completing the refresh also closes the header after the 500 ms set in initView.
            mPtr.refreshComplete();
        }
    }

    @Override
    public void stopVideo(AdVideoHolder holder) {
        if (holder == null) return;
        holder.stopVideo();
    }

    private void releaseVideo(boolean isRecycled) {
        // Stops the current holder if there is one; without isRecycled the holder and listener
        // stay for a later restart.
        if (playingHolder != null) {
            playingHolder.stopVideo();
        }
        if (isRecycled) {
            mRecyclerView.removeOnScrollListener(scrollListener2);
            scrollListener2 = null;
            playingHolder = null;
        }
        videoStarted = false;
    }

    @Override
    public TabChainPresenter providePresenter() {
        // Without arguments the empty-string defaults are used, and isHomePage stays false. With
        // arguments, a missing "IsHomePage" gives true and a missing "monograph" gives false.
        if (getArguments() != null) {
            feedName = getArguments().getString("key_feed_name");
            feedId = getArguments().getString("key_feed_id");
            apiUrl = getArguments().getString("key_api");
            isHomePage = getArguments().getBoolean("IsHomePage", true);
            showEmpty = getArguments().getBoolean("empty", false);
            isMonograph = getArguments().getBoolean("monograph");
        }
        return new TabChainPresenter(feedName, feedId, apiUrl, isMonograph);
    }
}

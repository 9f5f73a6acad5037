/*
 * Shows a lazily loaded, pull-to-refresh feed of recommendation items and turns taps on them into
 * navigation, read marking and click tracking. A RecommendPresenter built from the fragment
 * arguments supplies the list, and NewsRecommendAdapter gets this fragment as both click listener
 * and video callback. Ad video rows call playVideo to register their holder. A scroll listener,
 * onResume and setUserVisibleHint then run updateVideoPlayback, which starts or stops playback
 * depending on how much of the row is on screen. The playing holder, the isVideoPlaying flag and
 * the scroll listener are shared state that releaseVideo resets.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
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
import com.ixratia.app.module.tabInvest.InvestFragment;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 资讯推荐
 */
public class NewsRecommendFragment extends BaseLazyListFragment<CommonItem, RecommendPresenter> implements
        View.OnClickListener, RecommendView, VideoPlayerCallback {

    /**
     * Percent of the video row that must be visible to start playback; below it playback stops,
     * and exactly this value changes nothing.
     */
    private static final int VISIBILITY_THRESHOLD = 10;
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * Chooses between home and invest banner tracking and sets the sensor source for feed items;
     * defaults to true when the argument is absent.
     */
    private boolean isHomePage;
    private boolean isEmptyFeed;
    /**
     * Non-null only while a holder is registered for playback; playVideo adds it once and
     * releaseVideo(true) removes it.
     */
    private RecyclerView.OnScrollListener scrollListener3;

    @Override
    public RecommendPresenter providePresenter() {
        // Empty strings are only the fallback when there are no arguments; a missing key in a
        // present bundle yields null instead.
        String feedName = "";
        String feedId = "";
        String api = "";
        if (getArguments() != null) {
            feedName = getArguments().getString("key_feed_name");
            feedId = getArguments().getString("key_feed_id");
            api = getArguments().getString("key_api");
            // Both flags are only set here, so they hold their field defaults until the presenter
            // has been provided.
            isHomePage = getArguments().getBoolean("IsHomePage", true);
            isEmptyFeed = getArguments().getBoolean("empty", false);
        }
        return new RecommendPresenter(feedName, feedId, api);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new NewsRecommendAdapter(context, this, this);
    }

    @Override
    protected void initView() {
        // The null check keeps the divider from being added again if initView runs more than once
        // on this instance.
        if (dividerDecoration == null) {
            dividerDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .color(ResourceUtils.getColor(R.color.divider_app_light))
                .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                .showLastDivider(false)
                .build();
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        // The 50dp bottom padding is the same amount setVisibilityPercents subtracts when
        // measuring a row that is cut off at the bottom.
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
        mPtr.setDurationToCloseHeaderAfterComplete(500);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.iv_mute) {
            AdVideoHolder holder = (AdVideoHolder) v.getTag();
            // The mute icon's selected state is inverted to pick the new volume setting.
            holder.setVolume(!v.isSelected());
            return;
        }
        // The play button carries the holder as its plain tag, while the cover image keeps it
        // under R.id.image_video, so the lookup differs by view.
        if (v.getId() == R.id.iv_video_play || v.getId() == R.id.imageView) {
            AdVideoHolder holder = null;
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
        // Tapping the no-wifi prompt starts playback in mode 2 with the flag set, unlike the mode
        // 3 used by the play button.
        if (v.getId() == R.id.tv_play_no_wifi) {
            AdVideoHolder holder = (AdVideoHolder) v.getTag();
            if (holder != null) {
                holder.startPlayVideo(2, true);
            }
            return;
        }
        String entityType = null;
        String entityId = null;
        String url = null;
        ForSensor sensor = null;

        String columnAid = "";

        // The column id depends on which parent hosts this fragment and stays empty for any other
        // parent.
        if (v.getId() == R.id.tv_album_more) {
            String id = String.valueOf(v.getTag());
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof HomeFragment2) {
                    columnAid = "channelfeeds_album";
                } else if (getParentFragment() instanceof InvestFragment) {
                    columnAid = "investorchannelfeeds_album";
                }
            }
            AlbumHomeActivity.start(context, id, columnAid);
            return;
        }
        if (v.getId() == R.id.holder_monographic_entity) {
            MonographicEntity news = (MonographicEntity) v.getTag();
            sensor= ForSensor.create("article", "channel", presenter.channel, news.title);
            // Photo and timeline entries open as monographic details by entity_id and mark that id
            // read. Other types open by their own type and id. news.id is marked read in every
            // case.
            if ("photo".equals(news.type) || "timeline".equals(news.type)) {
                ContentUtils.startEntityDetail(context, "monographic", news.entity_id, sensor);
                if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
                    ((ReadableHolder) v.getTag(R.id.holder_title_read)).setTextViewRead();
                    ReadStatusStore.saveReadArticle(news.entity_id);
                }
            } else {
                ContentUtils.startEntityDetail(context, news.type, news.id, sensor);
            }
            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            ResourceUtils.setTextViewRead(tv_title, true);
            ReadStatusStore.saveReadArticle(news.id);
            return;
        }
        // The four tag checks below are not exclusive; when several match, the later one
        // overwrites entityType, entityId, url and sensor.
        if (v.getTag(R.id.holder_loop_image) instanceof LoopVpData) {
            LoopVpData loopVpData = (LoopVpData) v.getTag(R.id.holder_loop_image);
            if (loopVpData != null) {
                entityType = loopVpData.entity_type;
                entityId = loopVpData.entity_id;
                url = loopVpData.adUrl;
                // Ads map to ad, web and external_url entities map to url, and anything else maps
                // to its entity type before conversion.
                String templete = ContentUtils.convertSensorType(loopVpData.isAd ? "ad" : ("web".equals(entityType) || "external_url".equals(loopVpData.entity_type)) ? "url" : entityType);
                if (isHomePage) {
                    MediaTracker.clickRecommendBanner(presenter.channel, loopVpData.order + "", templete, entityId);
                } else {
                    MediaTracker.clickInvestBanner(presenter.channel, loopVpData.order + "", templete, entityId);
                }
                sensor = ForSensor.create("article", "banner",presenter.channel, loopVpData.title);
            }
        }
        if (v.getId() == R.id.holder_album_item && v.getTag() instanceof MonographicEntity) {
            MonographicEntity monographicEntity = (MonographicEntity) v.getTag();
            if (monographicEntity != null) {
                entityType = monographicEntity.entity_type;
                entityId = monographicEntity.entity_id;
                sensor = ForSensor.create("article", "channelfeeds_album",presenter.channel, monographicEntity.title);
            }
        }
        if (v.getTag() instanceof RecommendData) {
            RecommendData data = (RecommendData) v.getTag();
            if (data != null) {
                entityType = data.entity_type;
                entityId = data.entity_id;
                // A null template_info leaves url as an empty string rather than null.
                url = data.template_info == null ? "" : data.template_info.adUrl;
                String templete = ContentUtils.convertSensorType("ad".equals(data.type) ? "ad" : entityType);
                MediaTracker.clickRecommendContent(presenter.channel, String.valueOf(data.order), data.getTemplateForSensor(), templete, entityId);
                sensor = ForSensor.create("article", isHomePage ? "channel" : "channel_investor",presenter.channel, data.title);
            }
        }

        if (v.getTag() instanceof FocusHead) {
            FocusHead focusHead = (FocusHead) v.getTag();
            if (focusHead != null) {
                entityType = focusHead.entity_type;
                entityId = focusHead.entity_id;
                url = focusHead.url;
                MediaTracker.clickChannelAlbum(presenter.channel, focusHead.order, entityType);
                sensor = ForSensor.create("article", "channel_album",presenter.channel, focusHead.title);
                // Secondary tags navigate by slug instead of entity_id, and the click is tracked a
                // second time.
                if ("secondary_tag".equals(entityType)) {
                    entityType = "secondary_tag";
                    entityId = focusHead.slug;
                    url = focusHead.url;
                    MediaTracker.clickChannelAlbum(presenter.channel, focusHead.order, entityType);
                    sensor = ForSensor.create("article", "channel_album",presenter.channel, focusHead.title);
                }

            }
        }
        // Taps that matched no tag, or whose entity has no type, end here without navigation or
        // read marking.
        if (TextUtils.isEmpty(entityType)) {
            return;
        }
        if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
            ((ReadableHolder) v.getTag(R.id.holder_title_read)).setTextViewRead();
            ReadStatusStore.saveReadArticle(entityId);
        }
        UrlRouter.jumpTo(context, entityType, entityId, url, true, sensor);
    }

    @Override
    public void showContent(List<CommonItem> list, boolean isRefresh) {
        // Each delivery flags the adapter as refreshed, and a refresh also jumps back to the top
        // so the new items are seen first.
        super.showContent(list, isRefresh);
        ((NewsRecommendAdapter) adapter).setRefresh(true);
        if (isRefresh && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        // The pull-to-refresh frame is reset before the base class tears down the view.
        mPtr.notifyReset();
        super.onDestroyView();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
    // Manual pulls are tracked here; loads shown through showLoadingIndicator(true) are tracked as
    // auto refreshes.
    MediaTracker.pageHomeList(presenter.channel, "manualrefresh");
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if (active) {
            mPtr.showLoadingIndicator();
            MediaTracker.pageHomeList(presenter.channel, "autorefresh");
        } else {
            mPtr.refreshComplete();
        }
    }

    @Override
    public void dismissLoadingIndicator(String tips) {
        if (header != null) {
            // Empty or null tips hide the refresh info line in the header.
            header.setShowRefreshInfo(!TextUtils.isEmpty(tips));
            TextView tipsTv = header.getCompleteView();
            if (tipsTv != null) {
                tipsTv.setText(tips);
            }
        }
        // Closing goes through showLoadingIndicator(false), which completes the pull-to-refresh.
        showLoadingIndicator(false);
    }

    //***************** video handle start ***************//
    private AdVideoHolder playingHolder;
    /**
     * Tracks whether updateVideoPlayback has started playback, so starts and stops happen once per
     * threshold crossing.
     */
    private boolean isVideoPlaying = false;
    /**
     * Reused for every visibility measurement so that no Rect is allocated per scroll event.
     */
    private Rect visibleRect;

    @Override
    public void playVideo(AdVideoHolder holder) {
        if (holder == null) {
            return;
        }
        // A holder at another layout position replaces the current one: its video stops and the
        // listener is dropped, so a fresh listener is created below. The same position keeps both.
        if (playingHolder != null && playingHolder.getLayoutPosition() != holder.getLayoutPosition()) {
            releaseVideo(true);
        }
        // Registering does not start playback; that happens in updateVideoPlayback on the next
        // scroll, resume or visibility change.
        playingHolder = holder;
        if (scrollListener3 == null) {
            scrollListener3 = createScrollListener();
            mRecyclerView.addOnScrollListener(scrollListener3);
        }
    }

    @Override
    public void stopVideo(AdVideoHolder holder) {
        if (holder == null) {
            return;

        }
        holder.stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the registered video if its row is still visible enough.
        updateVideoPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false stops playback but keeps the holder and listener, so onResume can restart
        // the same video.
        releaseVideo(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseVideo(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are ignored until the activity exists and data has loaded.
        if (activityCreated && dataLoaded) {
            if (!isVisibleToUser && isVideoPlaying) {
                // 从可见到不可见状态，停止视频播放
                releaseVideo(false);
            }
            if (isVisibleToUser && !isVideoPlaying) {
                updateVideoPlayback();
            }
        }
    }

    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (playingHolder == null) {
                    return;
                }
                updateVideoPlayback();
            }
        };
    }

    private void updateVideoPlayback() {
        if (playingHolder == null) {
            return;
        }
        View view = playingHolder.itemView;
        // With a threshold of 10, a row that is 75 percent visible starts playing in mode 1 if it
        // was not playing, and one at 5 percent is stopped.
        int percents = setVisibilityPercents(view);
        if (playingHolder != null) {
            if (percents > VISIBILITY_THRESHOLD && !isVideoPlaying) {
                playingHolder.startPlayVideo(1, false);
                isVideoPlaying = true;
                Logger.d(percents + ",true");
            }
            if (percents < VISIBILITY_THRESHOLD && isVideoPlaying) {
                releaseVideo(false);
                isVideoPlaying = false;
                Logger.d(percents + ",false");
            }
        }
    }

    private void releaseVideo(boolean removeListener) {
        if (playingHolder != null) {
            playingHolder.stopVideo();
        }
        if (removeListener) {
            // Only the true path forgets the holder, so playback cannot resume until playVideo
            // registers one again.
            mRecyclerView.removeOnScrollListener(scrollListener3);
            scrollListener3 = null;
            playingHolder = null;
        }
        isVideoPlaying = false;
    }

    public int setVisibilityPercents(View view) {
        // A row with neither edge cut off keeps 100.
        int percents = 100;
        if (visibleRect == null) {
            visibleRect = new Rect();
        }
        view.getLocalVisibleRect(visibleRect);
        int height = view.getHeight();
        if (isRectTopVisible()) {
            // Top cut off: height 200 with visible top 50 gives (200 - 50) * 100 / 200 = 75.
            percents = (height - visibleRect.top) * 100 / height;
        } else if (isRectBottomVisible(height)) {
            // Bottom cut off: the visible part is reduced by the 50dp padding, so at density 1 a
            // bottom of 120 and a height of 200 give (120 - 50) * 100 / 200 = 35.
            percents = (visibleRect.bottom - ResourceUtils.dp(50)) * 100 / height;
        }
        return percents;
    }

    private boolean isRectTopVisible() {
        // A positive top means the upper part of the view lies outside the visible area.
        return visibleRect.top > 0;
    }

    private boolean isRectBottomVisible(int height) {
        // A bottom inside the view's height means the lower part is clipped.
        return visibleRect.bottom > 0 && visibleRect.bottom < height;
    }
//**************** end ******************//

}

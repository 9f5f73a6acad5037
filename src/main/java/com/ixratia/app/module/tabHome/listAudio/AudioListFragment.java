/*
 * Hosts the audio channel list and acts as the single click listener for every holder, routing
 * taps to the player, detail screens or URL router while sending tracking events. Header items
 * before presenter.totalItems span the full width, and the footer also spans both columns. The
 * remaining items form a two-column grid spaced by SpanSpaceDecoration. A chosen audio opened
 * without autoplay is remembered in selectedPosition until a main-thread EventBus event opens the
 * player list at that index.
 */
package com.ixratia.app.module.tabHome.listAudio;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.AudioColumn;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.module.detail.column.AudioHomeActivity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.tabHome.listAudio.allLastest.AllLatestListFragment;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;

import app.tracking.MediaTracker;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioListFragment extends BaseLazyListFragment<CommonItem, AudioListPresenter> implements View.OnClickListener {

    /**
     * One instance is kept and re-added after each update, so offsets never stack from several
     * decorations.
     */
    private SpanSpaceDecoration itemDecoration;

    /**
     * Index into presenter.chosenAudios of the chosen audio last opened without autoplay; -1 means
     * none pending.
     */
    private int     selectedPosition = -1;
    /**
     * Chooses which banner tracking call runs; it is set only in providePresenter and stays false
     * when the fragment has no arguments.
     */
    private boolean isHomePage;

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new AudioListAdapter(context, this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
        // The base fragment's scrollListener is detached, so its scroll handling does not run for
        // this list.
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the fast-double-click window are dropped, so one tap never opens
        // two screens.
        if (AppUtils.isFastDoubleClick()) return;
        // Banner taps are recognised by a LoopVpData tag under holder_loop_image and handled
        // before the id switch, so they never reach it.
        if (v.getTag(R.id.holder_loop_image) instanceof LoopVpData) {
            LoopVpData data = (LoopVpData) v.getTag(R.id.holder_loop_image);
            if (data != null) {
                String entity_type = data.entity_type;
                // The remapped entity_type only feeds the tracking type, and the router below
                // still receives the original data.entity_type; ads take priority over the web and
                // external_url mapping.
                if (data.isAd) {
                    entity_type = "ad";
                } else if ("web".equals(entity_type) || "external_url".equals(data.entity_type)) {
                    entity_type = "url";
                }
                String type = ContentUtils.convertSensorType(entity_type);
                if (isHomePage) {
                    MediaTracker.clickRecommendBanner(presenter.title, String.valueOf(data.order), type, data.entity_id);
                } else {
                    MediaTracker.clickInvestBanner(presenter.title, String.valueOf(data.order), type, data.entity_id);
                }
                ForSensor sensor = ForSensor.create("article", "audio", presenter.title);
                UrlRouter.jumpTo(context, data.entity_type, data.entity_id, data.adUrl, sensor);
            }
            return;
        }
        // All other taps are dispatched on view id; the holders set these ids and tags on their
        // item views in bind.
        switch (v.getId()) {
            case R.id.tv_listen_on_key_down:
                KRAudioPlayer.openAudioList(presenter.latestAudios);
                MediaTracker.trackClick("click_audiochannel_oneclick");
                break;
            case R.id.fl_lookup_latest_audios:
                Intent allAudio = ContainerToolbarActivity.newInstance(context, "全部音频", AllLatestListFragment.class.getName());
                startActivity(allAudio);
                break;
            case R.id.holder_chosen_audio:
                Object tag = v.getTag();
                if (tag instanceof AudioDetail) {
                    boolean enableAudioAutoPlay = AppCache.enableAudioAutoPlay();
                    AudioDetail audio = (AudioDetail) tag;
                    String audioId = audio.getId();
                    KRAudioActivity.start(getContext(), enableAudioAutoPlay ? KRAudioActivity.FROM_TYPE_ONE : KRAudioActivity.EVENT_CODE_BASE_100, audioId, null);
                    // 如果开启自动播放，则直接打开音频列表页
                    if (enableAudioAutoPlay) {
                        KRAudioPlayer.openAudioList(presenter.chosenAudios, audio.getIndex());
                    } else {
                        selectedPosition = audio.getIndex();
                    }
                    MediaTracker.clickAudioChannelLatest(audioId);
                }
                break;
            case R.id.holder_column_audio:
                tag = v.getTag();
                if (tag instanceof AudioColumn) {
                    AudioColumn audioColumn = (AudioColumn) tag;
                    // Audio columns open the audio home screen, and other columns open the general
                    // column home, both by id.
                    if (audioColumn.isAudio()) {
                        AudioHomeActivity.start(getContext(), audioColumn.id);
                    } else {
                        ColumnHomeActivity.start(getContext(), audioColumn.id);
                    }
                    MediaTracker.clickAudioChannelColumn(audioColumn.name);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus keeps a reference to the subscriber until
        // then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mPtr.notifyReset();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Acts only after a chosen audio was opened without autoplay. selectedPosition is
        // cleared here, so a later 6001 event does not open the same position again.
        if (event.MessageEventCode == MessageEventCode.PLAY_LOADED_AUDIO_MIAN_LIST && selectedPosition != -1) {
            KRAudioPlayer.openAudioList(presenter.chosenAudios, selectedPosition);
            selectedPosition = -1;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        // Manual pulls are tracked as manualrefresh, while showLoadingIndicator tracks autorefresh
        // whenever the indicator turns on.
        MediaTracker.pageHomeList(presenter.title, "manualrefresh");
    }

    @Override
    public void showContent(final List<CommonItem> items, boolean fromNet) {
        // A new two-span manager is built on every call, and the old manager's saved state is
        // restored into it so the scroll position survives the swap.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        RecyclerView.LayoutManager oldManager = mRecyclerView.getLayoutManager();
        if (oldManager != null) {
            manager.onRestoreInstanceState(oldManager.onSaveInstanceState());
        }
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header items and the footer row at items.size() take both spans, and grid items
                // take one each; with totalItems 3 and 9 items, positions 0 to 2 and 9 are full
                // width and 3 to 8 form three rows of two.
                if (position < presenter.totalItems || position == items.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // Later calls remove the decoration, update its counts and add it back, which makes
        // RecyclerView recompute offsets instead of keeping ones based on the old counts.
        if (itemDecoration == null) {
            itemDecoration = new SpanSpaceDecoration(presenter.totalItems, items.size());
            mRecyclerView.addItemDecoration(itemDecoration);
        } else {
            mRecyclerView.removeItemDecoration(itemDecoration);
            itemDecoration.update(presenter.totalItems, items.size());
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        super.showContent(items, fromNet);
        // Only network results jump back to the top; other content keeps the restored position.
        if (fromNet && null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showLoadingIndicator(boolean isActive) {
        super.showLoadingIndicator(isActive);
        if (isActive) {
            MediaTracker.pageHomeList(presenter.title, "autorefresh");
        }
    }

    @Override
    public AudioListPresenter providePresenter() {
        // Without arguments both strings stay empty; with arguments, a missing key yields null
        // from Bundle.getString, and IsHomePage defaults to true.
        String feedName = "";
        String feedId = "";
        if (getArguments() != null) {
            feedName = getArguments().getString("key_feed_name");
            feedId = getArguments().getString("key_feed_id");
            isHomePage = getArguments().getBoolean("IsHomePage", true);
        }
        return new AudioListPresenter(feedName, feedId);
    }

    /**
     * Adds spacing only around grid items, while header items and the footer get no offsets. Its
     * counts must match those of the span lookup in showContent, which is why both are refreshed
     * together.
     */
    private static class SpanSpaceDecoration extends RecyclerView.ItemDecoration {
        private int totalItems;
        private int itemCount;

        SpanSpaceDecoration(int totalItems, int itemCount) {
            this.totalItems = totalItems;
            this.itemCount = itemCount;
        }

        void update(int totalItems, int itemCount) {
            this.totalItems = totalItems;
            this.itemCount = itemCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position < totalItems || position == itemCount) {
                outRect.set(0, 0, 0, 0);
            } else {
                // Top is 15dp for the first grid row, meaning the first two grid positions, and
                // 20dp after that; bottom is 20dp only above itemCount-3, for example positions 7
                // and 8 when itemCount is 9.
                int top = (position - totalItems) < 2 ? ResourceUtils.dp(15) : ResourceUtils.dp(20);
                int bottom = position > (itemCount - 3) ? ResourceUtils.dp(20) : 0;
                // The left column starts at position totalItems, so its parity decides which
                // positions get the 15dp outer left margin; totalItems 3 puts 3, 5 and 7 on the
                // left, and the 5.5dp inner sides add up to an 11dp gap between columns.
                if (totalItems % 2 == 0) {
                    if (position % 2 == 0) {
                        outRect.set(ResourceUtils.dp(15), top, ResourceUtils.dp(5.5f), bottom);
                    } else {
                        outRect.set(ResourceUtils.dp(5.5f), top, ResourceUtils.dp(15), bottom);
                    }
                } else {
                    if (position % 2 == 1) {
                        outRect.set(ResourceUtils.dp(15), top, ResourceUtils.dp(5.5f), bottom);
                    } else {
                        outRect.set(ResourceUtils.dp(5.5f), top, ResourceUtils.dp(15), bottom);
                    }
                }
            }
        }
    }
}

/*
 * Shows a column's audio items as a list with a header row, and turns clicks into sorting,
 * playing, downloading and opening the player screen. The nested presenter fetches the list and
 * keeps its own ordered copy of the Audio items, which it hands to the player on play requests.
 * Loading begins only when the SUBSCRIBE_AUDIO_PRESENTER_START event delivers the column name,
 * because start() is empty and each Audio is stamped with that name. Player events from EventBus
 * and download broadcasts from the local broadcast manager update flags on the listed Audio items
 * and repaint rows from position 1 on.
 */
package com.ixratia.app.module.tabSubscribe.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import lib.download.core.DownloadInfo;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.module.detail.column.AudioHomeAdapter;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.model.AudioConverter;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅号音频列表
 */
public class SubscribeAudioFragment extends BaseListFragment<CommonItem, SubscribeAudioFragment.AudioListPresenter>
        implements View.OnClickListener {

    /**
     * Receives the download broadcasts registered in onPreCreatePresenter. The extra is JSON
     * parsed into DownloadInfo, and a value that fails to parse is dropped. Only the four listed
     * status codes produce a toast, and any other status is ignored; a finished download also
     * flags the matching list item.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ixratia.app:action_download_broad_cast".equals(action)) {
                String value = intent.getStringExtra("extra_download_info");
                DownloadInfo info = JsonUtils.parseJson(value, DownloadInfo.class);
                if (info == null) return;
                switch (info.getStatus()) {
                    case 105:
                        // 完成
                        markDownloaded(info.getId());
                        ToastUtils.showMessage(R.string.download_toast_complete);
                        break;
                    case 107:
                        // 取消
                        ToastUtils.showMessage(getString(R.string.download_toast_cancel));
                        break;
                    case 108:
                        // 失败
                        ToastUtils.showMessage(getString(R.string.download_toast_fail));
                        break;
                    case 106:
                        // 暂停
                        ToastUtils.showMessage(R.string.download_toast_pause);
                        break;
                }
            }
        }
    };

    /**
     * Removes the highlight from every Audio row when the audio bar is hidden. A list of at most
     * one item is skipped because after a refresh the first item is the header row, and repainting
     * starts at position 1 for the same reason.
     */
    private void clearHighlight() {
        final List<CommonItem> list = adapter.getList();
        if (list == null || list.size() <= 1) return;
        for (CommonItem item : list) {
            Object o = item.object;
            if (o instanceof Audio) {
                Audio audio = (Audio) o;
                audio.setHighlight(false);
            }
        }
        adapter.notifyItemRangeChanged(1, adapter.getItemCount());
    }

    /**
     * The column id goes into the arguments bundle so that providePresenter can read it back,
     * including when the fragment is recreated.
     */
    public static SubscribeAudioFragment newInstance(String columnId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_column_id", columnId);
        SubscribeAudioFragment fragment = new SubscribeAudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers for EventBus events and download broadcasts before the presenter is built. Both
     * are unregistered in onDestroy, so the two methods must stay paired.
     */
    @Override
    protected void onPreCreatePresenter() {
        super.onPreCreatePresenter();
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixratia.app:action_download_broad_cast");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, filter);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new AudioHomeAdapter(getContext(), this, true);
    }

    @Override
    protected void initOnCreateView() {
        super.initOnCreateView();
        // Pull-to-refresh is turned off and the scroll listener is removed, so scrolling never
        // pages the list. This matches the empty onLoadingMore: new loads come only from the
        // column-name event or a sort change.
        mPtr.setEnabled(false);
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.order:
                // 音频排序升序还是降序
                Object s = view.getTag();
                if (s instanceof AudioHomeAdapter.ControlViewHolder) {
                    AudioHomeAdapter.ControlViewHolder holder = (AudioHomeAdapter.ControlViewHolder) s;
                    // The sort button's activated state stands for ascending order. A tap flips
                    // it, sets the matching label and calls setDesc with the opposite value, which
                    // reloads the list. For example, an inactive button becomes active, shows the
                    // ascending label and reloads with descending set to false.
                    final boolean next = !holder.mOrderView.isActivated();
                    holder.mOrderView.setActivated(next);
                    holder.mOrderView.setText(next ? R.string.audio_column_order_asc : R.string.audio_column_order_desc);
                    presenter.setDesc(!next);
                }
                break;
            case R.id.play:
                // 播放全部
                presenter.play(null);
                break;
            case R.id.download:
                // 下载
                Object tag = view.getTag();
                if (!(tag instanceof Audio)) return;
                Audio audio = (Audio) tag;
                // downloadAudio is first called with true. When that returns true, a dialog asks
                // for confirmation, and only the positive button repeats the call with false.
                if (KRAudioPlayer.downloadAudio(getContext(), true, audio)) {
                    KrDialog dialog = new KrDialog.Builder()
                            .content(getString(R.string.download_dialog_net_state)).positiveText(getString(R.string.download_dialog_action_download)).build();
                    dialog.setListener((d, i) -> {
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            KRAudioPlayer.downloadAudio(getContext(), false, audio);

                        }
                    });
                    dialog.showDialog(getFragmentManager());
                }
                break;
            case R.id.item:
                Object s2 = view.getTag();
                if (!(s2 instanceof Audio)) return;
                // With auto-play on, the tapped item starts in the player at its list position.
                // With auto-play off, it is only stored as pending and played later by the
                // PLAY_LOADED_AUDIO_SUBSCRIBE event. The player screen opens in both cases.
                final boolean audioAutoPlay = AppCache.enableAudioAutoPlay();
                Audio audio2 = (Audio) s2;
                presenter.play(audio2, audioAutoPlay);
                KRAudioActivity.start(getContext(), audioAutoPlay ? KRAudioActivity.FROM_TYPE_ONE : KRAudioActivity.EVENT_CODE_BASE_103,
                        audio2.getId(), null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.UPDATE_AUDIO_LIST_STATUS:
                if (event.values instanceof Audio) {
                    Audio audio = (Audio) event.values;
                    // Posted by the host activity when the player reports an audio; marks that
                    // audio's row.
                    highlightAudio(audio);
                }
                break;
            case MessageEventCode.HIDE_AUDIO_BAR:
                clearHighlight();
                break;
            case MessageEventCode.PLAY_LOADED_AUDIO_SUBSCRIBE:
                // Plays whatever an earlier item tap stored as pending; with nothing stored it
                // does nothing.
                presenter.play();
                break;
            case MessageEventCode.SUBSCRIBE_AUDIO_PRESENTER_START:
                // 名字回调之后拉取分类数据
                presenter.setColumnName(String.valueOf(event.values));
                presenter.onRefresh();
                break;
        }
    }

    @Override
    public void showFooter(List<CommonItem> list) {
        // Always binds the footer with 1, whatever list is passed.
        adapter.getFooterHolder().bind(1);
    }

    @Override
    public void showLoadingIndicator(boolean activation) {
    }

    /**
     * Flags only the first Audio row whose id equals the finished download's id, then repaints.
     * Later rows with the same id stay unchanged.
     */
    private void markDownloaded(int resId) {
        final List<CommonItem> list = adapter.getList();
        if (list == null || list.size() <= 1) return;
        for (CommonItem item : list) {
            Object o = item.object;
            if (!(o instanceof Audio)) {
                continue;
            }
            Audio audio = (Audio) o;
            if (audio.getId() == resId) {
                audio.setDownload(true);
                break;
            }
        }
        adapter.notifyItemRangeChanged(1, adapter.getItemCount());
    }

    @Override
    public AudioListPresenter providePresenter() {
        Bundle args = getArguments();
        // Without arguments, the column id falls back to an empty string.
        String id = args != null ? args.getString("extra_column_id") : "";
        return new AudioListPresenter(id);
    }

    /**
     * Matches rows by id, highlighting every row with the playing audio's id and clearing all
     * others in the same pass. For rows with ids 7, 8 and 9 and a playing id of 8, only the middle
     * row ends up highlighted.
     */
    private void highlightAudio(Audio audio) {
        final List<CommonItem> list = adapter.getList();
        if (list == null || list.size() <= 1) return;
        for (CommonItem item : list) {
            Object o = item.object;
            if (!(o instanceof Audio)) {
                continue;
            }
            Audio next = (Audio) o;
            if (next.getId() == audio.getId()) {
                // 高亮对的
                next.setHighlight(true);
            } else {
                next.setHighlight(false);
            }
        }
        adapter.notifyItemRangeChanged(1, adapter.getItemCount());
    }

    /**
     * Owns the loaded Audio list in display order, the sort direction, a pending audio for
     * deferred playback, and a sequence number that discards stale responses.
     */
    static class AudioListPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {
        private String columnId = "";
        private List<Audio> audioList = new ArrayList<>();
        private String columnName = "";
        private boolean descending;
        private Audio pendingAudio;
        /**
         * Incremented on each refresh, and a response whose captured value no longer matches is
         * ignored. For example, two quick sort taps start requests 1 and 2; if request 1 answers
         * last, its result is dropped.
         */
        private int refreshSeq;

        AudioListPresenter(String columnIdSource) {
            columnId = columnIdSource;
            // New presenters start in descending order.
            descending = true;
        }

        private void loadAudioList(final boolean isRefresh, final boolean desc) {
            if (isRefresh) {
                // Because the list is cleared before the request, play requests made during a
                // refresh return early on the empty list.
                audioList.clear();
            }
            // Only refreshes advance the sequence. Other loads take the current value, so they are
            // also dropped once a later refresh has started.
            final int seq = isRefresh ? ++refreshSeq : refreshSeq;
            // The request passes 0 for descending and 1 for ascending, plus the fixed value 300.
            ApiManager.newsApi()
                    .subscribeAudioList(columnId, desc ? 0 : 1, 300).map(ResponseUtils.extractResponse())
                    .map(audioList -> {
                        final List<CommonItem> items = new ArrayList<>();
                        final List<AudioDetail> detailList = audioList.getItems();
                        // An empty result yields no header either, and handleOnNext turns it into
                        // the empty page on refresh.
                        if (detailList.isEmpty()) return items;
                        final CommonItem header = new CommonItem();
                        // Only a refresh gets the leading header item, which is why the fragment's
                        // row helpers skip position 0.
                        if (isRefresh) {
                            header.type = 1;
                            items.add(header);
                        }
                        List<Audio> audios = new ArrayList<>();
                        for (AudioDetail detail : detailList) {
                            CommonItem item = new CommonItem();
                            item.type = 2;
                            Audio audio = AudioConverter.convertAudioDetail(detail);
                            audio.setKkName(columnName);
                            audio.setSubscribe(true);
                            audios.add(audio);
                            item.object = audio;
                            items.add(item);
                        }
                        // 刷新不把列表放到播放器中，只是存在本地
                        // Only non-refresh loads append to the player's queue.
                        if (!isRefresh) {
                            KRAudioPlayer.addAudioList(audios);
                        }
                        return items;
                    })
                    .compose(RxSchedulers.<List<CommonItem>>switchSchedulers())
                    .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                        @Override
                        protected void handleError(Throwable e, boolean netWorkAvailable) {
                            AudioListPresenter.this.getMvpView().showLoadingIndicator(false);
                            // A stale failure stops after the loading indicator is turned off. A
                            // current failure shows the retry page on refresh and a footer state
                            // otherwise.
                            if (seq != refreshSeq) return;
                            if (isRefresh) {
                                AudioListPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                            } else {
                                AudioListPresenter.this.getMvpView().showFooter(2);
                            }
                        }

                        @Override
                        protected void handleOnNext(List<CommonItem> it) {
                            if (seq != refreshSeq) return;
                            // The header item carries no Audio, so audioList ends up holding just
                            // the tracks, in list order.
                            if (isRefresh) AudioListPresenter.this.audioList.clear();
                            for (CommonItem item : it) {
                                if (item.object instanceof Audio) {
                                    AudioListPresenter.this.audioList.add((Audio) item.object);
                                }
                            }
                            if (it.isEmpty()) {
                                if (isRefresh) {
                                    AudioListPresenter.this.getMvpView().showEmptyPage(ResourceUtils.getString(R.string.subscribe_home_audio_list_empty));
                                } else {
                                    AudioListPresenter.this.getMvpView().showFooter(1);
                                }
                            } else {
                                ((BaseListContract.BaseListView) AudioListPresenter.this.getMvpView()).showContent(it, isRefresh);
                            }
                        }
                    });
        }

        public String getColumnId() {
            return columnId;
        }

        @Override
        public void start() {
        }

        @Override
        public void onRefresh() {
            // A refresh always uses the current sort direction.
            loadAudioList(true, descending);
        }

        @Override
        public void onLoadingMore() {
        }

        public void play() {
            // Does nothing unless play(audio, false) stored a pending audio earlier, which is
            // then cleared.
            if (pendingAudio != null) play(pendingAudio);
            pendingAudio = null;
        }

        public void setColumnName(@NonNull final String name) {
            this.columnName = name;
        }

        /**
         * Changing the direction reloads the list at once.
         */
        public void setDesc(boolean desc) {
            descending = desc;
            onRefresh();
        }

        public void play(Audio audio) {
            play(audio, true);
        }

        /**
         * Playback uses this presenter's audioList, not the adapter's items. For example, tapping
         * the second of three tracks with playNow opens the list at index 1. An audio not found in
         * the list, or an empty list, does nothing.
         */
        public void play(Audio audio, boolean playNow) {
            if (audioList.isEmpty()) return;
            if (audio != null) {
                int index;
                try {
                    index = audioList.indexOf(audio);
                } catch (Exception e) {
                    return;
                }
                if (index == -1) {
                    return;
                }
                if (playNow) {
                    KRAudioPlayer.openAudioList(audioList, index);
                } else {
                    pendingAudio = audio;
                }
            } else {
                if (playNow) {
                    KRAudioPlayer.openAudioList(audioList);
                } else {
                    // Deferred play-all stores the first track, so the later play() reopens the
                    // list at index 0.
                    pendingAudio = audioList.get(0);
                }
            }
        }
    }
}

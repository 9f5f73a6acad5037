/*
 * Static facade that binds activities to KRAudioService and forwards playback controls over the
 * IKRAudioService binder interface. bindToService starts the service (as a foreground service on
 * Android O and later), binds it through a ServiceBinding, records that binding in connections
 * under a wrapper context, and returns a ServiceToken. When the connection arrives, the
 * ServiceBinding stores the shared static service reference and registers a
 * PlaybackCallbackAdapter, which passes each service event to every non-null PlayerUiListener in
 * audioCallbacks. Most control methods check service for null and swallow RemoteException,
 * returning -1, false or null instead. unbindFromService undoes one binding, and once none remain
 * it clears service and stops the service.
 */
package com.ixratia.app.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import lib.download.core.DownloadInfo;
import lib.download.core.DownloadManager;

import app.cache.OrmManager;
import com.ixratia.app.R;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.service.DownloadService;
import com.ixratia.app.ui.dialog.AudioAutoPlayDialog;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.NetworkUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.functions.Action0;

/**
 * 绑定 KRAudioService 并转发播放控制的静态入口
 */
public class KRAudioPlayer {
    private static final String TAG = "KRAudioPlayer";
    private static final boolean DEBUG = false;
    /**
     * Shared by every caller: set in onServiceConnected, and cleared on disconnect or when the
     * last binding is removed. Calls made before the first connection are silently ignored or
     * return their sentinel.
     */
    private static IKRAudioService service = null;
    /**
     * Keys are the ContextWrapper built in bindToService, not the activity itself, and the
     * returned ServiceToken holds that wrapper. As weak keys, entries only last while the wrapper
     * stays reachable. unbindFromService checks whether this map is empty to decide when to stop
     * the service.
     */
    private static final Map<Context, ServiceBinding> connections = new WeakHashMap<>();
    // 需要与活动耦合，用于播放时ui更新的回调
    private static final Map<Context, PlayerUiListener> audioCallbacks = new WeakHashMap<>();

    /**
     * The first listener registered for a context wins, and a later call with the same context is
     * ignored. To replace a listener, call removeAudioCallback first.
     */
    public static void addAudioCallback(Context context, PlayerUiListener callback) {
        if (audioCallbacks.containsKey(context)) {
            return;
        }
        audioCallbacks.put(context, callback);
    }

    /**
     * Lists that CollectionUtils reports as empty are never sent. A RemoteException is dropped, so
     * the caller cannot tell whether the list was added.
     */
    public static void addAudioList(List<Audio> audioList) {
        if (null == service) {
            return;
        }
        try {
            if (CollectionUtils.isEmpty(audioList)) {
                return;
            }
            service.addAudioList(audioList);
        } catch (RemoteException e) {
            //不处理
        }
    }

    @Deprecated
    public static void addAudioPlaybackCallback(AudioPlaybackCallback callback) {
        if (null == service) {
            return;
        }
        try {
            service.addPlaybackCallback(callback);
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * Only an Activity is accepted; any other context throws IllegalArgumentException before the
     * service is started.
     */
    public static ServiceToken bindToService(Context context, ServiceConnection callback) throws SecurityException {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context must be Activity");
        }
        Activity activity = (Activity) context;
        // A child activity hosted in a parent binds through the parent's context, wrapped in a new
        // ContextWrapper that becomes the connections key.
        Activity realActivity = activity.getParent();
        if (realActivity == null) {
            realActivity = activity;
        }
        ContextWrapper cw = new ContextWrapper(realActivity);
        // From Android O the service is started with startForegroundService, otherwise with
        // startService. Either way it is started before binding, so it stays alive until
        // stopService is called, which unbindFromService does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, KRAudioService.class));
        } else {
            context.startService(new Intent(cw, KRAudioService.class));
        }
        ServiceBinding binding = new ServiceBinding(callback);
        // Flags are 0 (no auto-create), so the bind relies on the start above to create the
        // service. If bindService fails, nothing is recorded and null is returned;
        // unbindFromService accepts a null token.
        if (cw.bindService(
                new Intent().setClass(cw, KRAudioService.class), binding, 0)) {
            connections.put(cw, binding);
            return new ServiceToken(cw);
        }
        return null;
    }

    /**
     * Returns -1 when there is no service or the remote call fails, as the other long getters here
     * do.
     */
    public static long bufferedPosition() {
        if (null == service) {
            return -1;
        }
        try {
            return service.bufferedPosition();
        } catch (RemoteException e) {
            return -1;
        }
    }

    static void clearAudioList() {
        if (null == service) {
            return;
        }
        try {
            service.clearAudioList();
        } catch (RemoteException e) {
            //不处理
        }
    }

    static Audio getCurrentAudio() {
        if (null == service) {
            return null;
        }
        try {
            return service.getCurrentAudio();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * 是否可以下载，并触发下载
     */
    public static boolean downloadAudio(Context context, boolean isClick, Audio audio) {
        // Falls back to the current audio when none is given. If there is still no audio, the
        // network and storage checks run, but nothing is saved and false is returned.
        if (null == audio) {
            //如果没有，给个默认当前音频进行判断
            audio = getCurrentAudio();
        }
        if (null != audio) {
            // The playback URL is the key for the queued-download lookup, with the raw URL as
            // fallback. The download started below always uses getRawUrl.
            String raw = audio.getUrl();
            if (TextUtils.isEmpty(raw)) {
                raw = audio.getRawUrl();
            }
            //如果在下载列表里,则需要暂停
            if (DownloadManager.getInstance().isPutDownloadMap(raw)) {
                // A download that is already queued is paused instead, so calling this again on
                // the same audio acts as a toggle.
                DownloadService.intentPause(context, raw);
                return false;
            }
        }
        //如果不是点击下载动作，不需要回调判断网络
        if (isClick) {
            if (!NetworkUtils.isAvailable()) {
                ToastUtils.showMessage(context.getString(R.string.download_toast_net_work_fail));
                return false;
            }
            if (!NetworkUtils.isWifi()) {
                return true;
            }
        }
        //检测SD卡是否存在
        if (!FormatUtils.isMediaMounted()) {
            ToastUtils.showMessage(R.string.download_toast_no_sdcard);
            return false;
        }
        // This is the only branch that starts a download, and it still returns false.
        if (null != audio) {
            // The long id, article id and duration are cast to int, so values outside int range
            // wrap.
            int id = (int) audio.getId();
            String title = audio.getTitle();
            String url = audio.getRawUrl();
            int articleId = (int) audio.getArticleId();
            String articleTitle = audio.getArticleTitle();
            int time = (int) audio.getDuration();
            //先保存到数据库，并触发进度运行
            String imageUrl = audio.getCover();
            AudioInfo ai = new AudioInfo(id, articleId, title, articleTitle, url, time, imageUrl, System.currentTimeMillis());
            // The record is saved with status 106 before the download intent is sent, so the row
            // already exists when DownloadService starts.
            ai.setStatus(106);
            OrmManager.INSTANCE.save(ai);
            DownloadInfo downloadInfo = new DownloadInfo(id, url, title, 0);
            DownloadService.intentDownload(context, id, url, downloadInfo);
            ToastUtils.showMessage(R.string.download_toast_start);
        }
        return false;
    }

    public static long duration() {
        if (null == service) {
            return -1;
        }
        try {
            return service.duration();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static boolean enableNext() {
        if (null == service) {
            return false;
        }
        try {
            return service.enableNext();
        } catch (RemoteException e) {
            return false;
        }
    }

    public static boolean enablePrevious() {
        if (null == service) {
            return false;
        }
        try {
            return service.enablePrevious();
        } catch (RemoteException e) {
            return false;
        }
    }

    public static void fastForward() {
        if (null == service) {
            return;
        }
        try {
            service.fastForward();
        } catch (RemoteException e) {
            //不处理
        }
    }

    public static long getAudioId() {
        if (null == service) {
            return -1;
        }
        try {
            return service.getAudioId();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static List<Audio> getAudioList() {
        if (null == service) {
            return null;
        }
        try {
            return service.getAudioList();
        } catch (RemoteException e) {
            return null;
        }
    }

    public static boolean isPlaying() {
        if (null == service) {
            return false;
        }
        try {
            return service.isPlaying();
        } catch (RemoteException e) {
            return false;
        }
    }

    public static void next() {
        if (null == service) {
            return;
        }
        try {
            service.next();
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * Starts playback at index 0.
     */
    public static void openAudioList(List<Audio> audioList) {
        openAudioList(audioList, 0);
    }

    public static void openAudioList(List<Audio> audioList, int startPlayIndex) {
        if (null == service) {
            return;
        }
        try {
            if (CollectionUtils.isEmpty(audioList)) {
                return;
            }
            service.openAudioList(audioList, startPlayIndex);
        } catch (RemoteException e) {
            //不处理
        }
    }

    static void openAudio(long id) {
        if (null == service) {
            return;
        }
        try {
            service.openAudio(id);
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * Same as the two-argument overload, but goes through openAudioList2 so the toast flag is
     * passed to the service.
     */
    public static void openAudioList(List<Audio> audioList, boolean shouldDoToast) {
        openAudioList(audioList, 0, shouldDoToast);
    }

    public static void openAudioList(List<Audio> audioList, int startPlayIndex, boolean shouldDoToast) {
        if (null == service) {
            return;
        }
        try {
            if (CollectionUtils.isEmpty(audioList)) {
                return;
            }
            service.openAudioList2(audioList, startPlayIndex, shouldDoToast);
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * If the auto-play preference is on, onAutoPlay runs at once. Otherwise a dialog decides:
     * positive plays this once, neutral turns the preference on and then plays, and negative runs
     * onClickResId if it is given. The dialog is shown only for a FragmentActivity that is not
     * finishing; for any other context neither action runs.
     */
    static void checkAudioAutoPlay(Context context, @NonNull Action0 onAutoPlay, @Nullable Action0 onClickResId) {
        boolean isEnable = AppCache.enableAudioAutoPlay();
        if (isEnable) {
            onAutoPlay.call();
        } else {
            AudioAutoPlayDialog dialog = AudioAutoPlayDialog.instance();
            dialog.setListener((dialogInterface, i) -> {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        onAutoPlay.call();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        AppCache.setEnableAudioAutoPlay(true);
                        onAutoPlay.call();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (null != onClickResId) {
                            onClickResId.call();
                        }
                        break;
                    default:
                        break;
                }
            });
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                if (!activity.isFinishing()) {
                    dialog.showDialog(activity.getSupportFragmentManager());
                }
            }
        }
    }

    public static boolean playerNotIdle() {
        // playbackState is read before the null check. With no service it returns -1, and the null
        // check makes the result false anyway. A state of 2 gives true.
        int state = playbackState();
        // 1: 空闲, 4: 播放结束
        return null != service && state != 1 && state != 4;
    }

    public static void pause() {
        if (null == service) {
            return;
        }
        try {
            service.pause();
        } catch (RemoteException e) {
            //不处理
        }
    }

    public static void play() {
        if (null == service) {
            return;
        }
        try {
            service.play();
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * isPlaying and then pause or play are two separate remote calls, so a state change between
     * them is not detected.
     */
    public static void playOrPause() {
        if (null == service) {
            return;
        }
        try {
            if (service.isPlaying()) {
                service.pause();
            } else {
                service.play();
            }
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * Returns -1 with no service or on RemoteException. Callers such as playerNotIdle rely on this
     * value.
     */
    public static int playbackState() {
        if (null == service) {
            return -1;
        }
        try {
            return service.playbackState();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static long position() {
        if (null == service) {
            return -1;
        }
        try {
            return service.position();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static void previous() {
        if (null == service) {
            return;
        }
        try {
            service.previous();
        } catch (RemoteException e) {
            //不处理
        }
    }

    public static void recoveryAudioInfo() {
        if (null == service) {
            return;
        }
        try {
            service.recoveryAudioInfo();
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * Needed to drop a listener explicitly; otherwise it only goes away once its context key is
     * collected.
     */
    public static void removeAudioCallback(Context context) {
        if (audioCallbacks.containsKey(context)) {
            audioCallbacks.remove(context);
        }
    }

    @Deprecated
    public static void removeAudioPlaybackCallback(AudioPlaybackCallback callback) {
        if (null == service) {
            return;
        }
        try {
            service.removePlaybackCallback(callback);
        } catch (RemoteException e) {
            //不处理
        }
    }

    public static void reset(boolean isOtherAlbumId) {
        if (null == service) {
            return;
        }
        try {
            service.reset(isOtherAlbumId);
        } catch (RemoteException e) {
            //不处理
        }
    }

    public static void rewind() {
        if (null == service) {
            return;
        }
        try {
            service.rewind();
        } catch (RemoteException e) {
            //不处理
        }
    }

    /**
     * Returns whatever position the service reports, or -1 when there is no service or the call
     * fails.
     */
    public static long seek(long whereto) {
        if (null == service) {
            return -1;
        }
        try {
            return service.seek(whereto);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static void stop(Context context) {
        // Only requests a stop. The static service reference and connections are left untouched,
        // and Android keeps a bound service running until its clients unbind.
        Intent intent = new Intent(context, KRAudioService.class);
        context.stopService(intent);
    }

    /**
     * Order matters here. The binding is removed from the map, its callback is unregistered while
     * service is still set, and only then is the service unbound. An unknown or already-removed
     * token returns early.
     */
    public static void unbindFromService(ServiceToken token) {
        if (null == token) {
            return;
        }
        ContextWrapper cw = token.context;
        ServiceBinding cb = connections.remove(cw);
        if (null == cb) {
            return;
        }
        cb.unregisterPlaybackCallback();
        cw.unbindService(cb);
        // Only the last binding clears the shared reference and stops the started service, so
        // other activities that are still bound keep playback alive.
        if (connections.isEmpty()) {
            // 解除bound service
            service = null;
            Log.e(TAG, "unbindFromService: stop");
            cw.stopService(new Intent(cw, KRAudioService.class));
        }
    }

    /**
     * Opaque handle returned by bindToService. It carries the exact wrapper used as the
     * connections key, so unbindFromService can find the binding.
     */
    public static final class ServiceToken {
        ContextWrapper context;

        ServiceToken(ContextWrapper context) {
            this.context = context;
        }
    }

    /**
     * Turns remote playback events into calls on every non-null listener in audioCallbacks. Each
     * event iterates the live map at the moment it arrives.
     */
    private static final class PlaybackCallbackAdapter extends AudioPlaybackCallback.AudioPlaybackCallbackStub {
        @Override
        public void refreshAudioInfo(Audio audio) throws RemoteException {
            for (PlayerUiListener callback : audioCallbacks.values()) {
                if (null != callback) {
                    callback.refreshAudioInfo(audio);
                }
            }
        }

        @Override
        public void refreshControllerButton() throws RemoteException {
            for (PlayerUiListener callback : audioCallbacks.values()) {
                if (null != callback) {
                    callback.refreshControllerButton();
                }
            }
        }

        @Override
        public void refreshLoading(boolean isLoading) throws RemoteException {
            for (PlayerUiListener callback : audioCallbacks.values()) {
                if (null != callback) {
                    callback.refreshLoading(isLoading);
                }
            }
        }

        @Override
        public void refreshNavigation() throws RemoteException {
            for (PlayerUiListener callback : audioCallbacks.values()) {
                if (null != callback) {
                    callback.refreshNavigation();
                }
            }
        }

        @Override
        public void refreshPlayPauseButton() throws RemoteException {
            for (PlayerUiListener callback : audioCallbacks.values()) {
                if (null != callback) {
                    callback.refreshPlayPauseButton();
                }
            }
        }

        @Override
        public void refreshProgress() throws RemoteException {
            for (PlayerUiListener callback : audioCallbacks.values()) {
                if (null != callback) {
                    callback.refreshProgress();
                }
            }
        }
    }

    /**
     * Wraps the caller's ServiceConnection and owns one PlaybackCallbackAdapter per binding, so
     * the same adapter instance can be added on connect and removed on unbind.
     */
    private static final class ServiceBinding implements ServiceConnection {

        private final ServiceConnection delegate;
        private final PlaybackCallbackAdapter playbackCallback;

        ServiceBinding(ServiceConnection delegate) {
            this.delegate = delegate;
            this.playbackCallback = new PlaybackCallbackAdapter();
        }

        /**
         * Does nothing once service is null, which is why unbindFromService calls it before
         * clearing the reference.
         */
        void unregisterPlaybackCallback() {
            if (null != service) {
                try {
                    service.removePlaybackCallback(playbackCallback);
                } catch (RemoteException e) {
                    //不处理
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The shared reference is set before the delegate runs, so the delegate can already
            // use the static control methods.
            service = IKRAudioService.AudioServiceStub.asInterface(binder);
            if (null != delegate) {
                delegate.onServiceConnected(name, binder);
            }
            try {
                // The UI callback is registered after the delegate has run. Listeners start
                // getting events from this point, and a failure is ignored.
                service.addPlaybackCallback(playbackCallback);
            } catch (RemoteException e) {
                //不处理
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The delegate is told first, while service still holds the old reference. It is then
            // cleared, so later calls return their sentinels until a reconnect.
            if (null != delegate) {
                delegate.onServiceDisconnected(name);
            }
            service = null;
        }
    }
}

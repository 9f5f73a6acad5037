/*
 * Runs audio playback in a background Android service around an ExoPlayer instance, taking
 * commands from a binder stub, notification buttons, media-session callbacks, broadcasts and start
 * intents. Public control methods lock on the service and delegate to the inner AudioPlayer, which
 * owns the playlist, the current index and the pause and error-resume flags, and reports events to
 * remote callbacks held in a static RemoteCallbackList. A handler on a background HandlerThread
 * serializes audio-focus changes, volume fades, errors, the end-of-list rewind and notification
 * posts. The notification moves between foreground, background and none depending on whether audio
 * plays or was paused recently. An AlarmManager alarm stops the service once it is idle and no
 * client is bound.
 */
package com.ixratia.app.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.notification.NotificationHelper;
import app.tracking.MediaTracker;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音后台播放服务
 */
public class KRAudioService extends Service {

    /**
     * Log tag for the warnings written in AudioPlayer.onPlayerError.
     */
    private static final String TAG = "KRAudioService";

    /**
     * Play/pause toggle: handleAction pauses when playing and plays otherwise, whether the action
     * arrives as a broadcast or as a start command from the notification button.
     */
    public static final String ACTION_PLAY_PAUSE = "com.ixratia.app.playpause";

    public static final String ACTION_PREVIOUS = "com.ixratia.app.previous";

    public static final String ACTION_NEXT = "com.ixratia.app.next";

    /**
     * Broadcast action sent by broadcastError after a player error; the message text travels in
     * EXTRA_ERROR.
     */
    public static final String ACTION_ERROR = "com.ixratia.app.error";

    public static final String EXTRA_ERROR = "audio_service_error_extra";

    /**
     * Used two ways: as the action of the idle-alarm intent, which makes onStartCommand stop only
     * if idle, and as a boolean extra key on the notification's delete intent, which stops the
     * service outright.
     */
    private static final String ACTION_SHUTDOWN = "com.ixratia.app.shutdown";

    /**
     * 前台状态
     */
    private static final int STATE_FOREGROUND = 1;
    /**
     * 后台暂停状态
     */
    private static final int STATE_BACKGROUND = 2;

    /**
     * 无状态
     */
    private static final int STATE_NONE = 0;

    /**
     * 通知ID
     */
    private static final int ID_NOTIFICATION = 2000001;

    /**
     * 显示通知
     */
    private static final int MSG_SHOW_NOTIFICATION = -1;

    /**
     * 更新通知
     */
    private static final int MSG_UPDATE_NOTIFICATION = -2;

    /**
     * Focus messages carry the AudioManager focus change in arg1; PlayerHandler maps it to a duck,
     * a fade back up, a pause or a resume.
     */
    private static final int MSG_AUDIO_FOCUS = 0;

    /**
     * Each fade-out step lowers the handler's volume by 0.05 every 10 ms until it reaches the 0.2
     * floor.
     */
    private static final int MSG_FADE_OUT = 1;

    /**
     * Each fade-in step raises the handler's volume by 0.01 every 10 ms up to 1.0, so a ramp from
     * 0 takes about 100 steps, roughly one second.
     */
    private static final int MSG_FADE_IN = 2;

    /**
     * 播放列表结束后回到开头并暂停
     */
    private static final int MSG_PAUSE_TIMEOUT = 10;

    /**
     * Posted by AudioPlayer.onPlayerError with the chosen message as obj; the handler suspends
     * playback and then broadcasts ACTION_ERROR.
     */
    private static final int MSG_ERROR = 100;

    private static final boolean DEBUG = false;

    /**
     * 通过remote的方式通过 IKRAudioService通知Activity音频播放情况
     */
    private static RemoteCallbackList<AudioPlaybackCallback> callbacks;

    /**
     * Idle delay used by the shutdown alarm and by isWithinPauseTimeout; 12 * 60 * 1000 gives
     * 720000 ms, computed in int after the byte is promoted.
     */
    private static final byte SHUTDOWN_DELAY_MINUTES = 12;
    private static final int SHUTDOWN_DELAY_MS = SHUTDOWN_DELAY_MINUTES * 60 * 1000;

    private NotificationManager notificationManager;

    /**
     * 记录暂停时的时间
     */
    private long pauseTimeMs;
    /**
     * 当前通知开始显示的时间
     */
    private long notificationStartTime;
    /**
     * 管理通知显示状态
     */
    private int notificationState = STATE_NONE;

    /**
     * 临时暂停播放，当焦点重新获得时进行恢复播放
     */
    private boolean pausedTransiently = false;

    /**
     * Handler on playerThread; focus changes, fades, errors, end-of-list pauses and notification
     * posts all run here one at a time.
     */
    private PlayerHandler handler;

    /**
     * Binder returned to every client; it holds the service weakly, so calls made after the
     * service is collected return defaults.
     */
    private final IBinder binder = new ServiceStub(this);

    /**
     * True between onBind or onRebind and onUnbind; stopIfIdle only calls stopSelf when no client
     * is bound.
     */
    private boolean boundToClient = false;

    /**
     * Latest start id from onStartCommand, passed to stopSelf so the stop only takes effect if no
     * newer start request has arrived; stays -1 until the first start.
     */
    private int lastStartId = -1;

    /**
     * Service intent carrying ACTION_SHUTDOWN for the idle alarm; scheduleShutdown, cancelShutdown
     * and onDestroy all use this same PendingIntent.
     */
    private PendingIntent shutdownIntent;

    /**
     * 处理与其它音频播放器的协作管理
     */
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus callbacks are handed to the player thread so they are processed in order with
            // fades and other handler work.
            handler.obtainMessage(MSG_AUDIO_FOCUS, focusChange, 0).sendToTarget();
        }
    };

    /**
     * Created only on Lollipop and newer; each use checks SystemInfoUtils.isLollipop() first,
     * since the field stays null otherwise.
     */
    private MediaSessionCompat mediaSession;

    /**
     * 接收通知栏上按钮点击事件
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts of the three control actions registered in onCreate reach the same
            // handleAction used for start commands.
            handleAction(intent);
        }
    };

    /**
     * Background-priority thread whose looper drives handler; it is quit in releaseThread during
     * onDestroy.
     */
    private HandlerThread playerThread;

    /**
     * Null after onDestroy; every public control method checks it under the service lock and
     * returns a default instead.
     */
    private AudioPlayer player;

    private AudioManager audioManager;

    private AlarmManager alarmManager;

    /**
     * {@code true} if playback is currently ongoing
     */
    private boolean playing = false;

    /**
     * True while the alarm set by scheduleShutdown counts as pending; cancelShutdown only cancels
     * when it is set, and the alarm's own start command clears it.
     */
    private boolean shutdownScheduled;

    public KRAudioService() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void releaseThread() {
        // quitSafely lets messages already due run before the looper stops; plain quit, the only
        // choice below that API level, drops every pending message.
        if (SystemInfoUtils.isJellyBeanMR2()) {
            playerThread.quitSafely();
        } else {
            playerThread.quit();
        }
    }

    /**
     * 正在播放，或暂停尚未超过关闭延时。
     */
    private boolean isWithinPauseTimeout() {
        // pauseTimeMs starts at 0, so before any pause the difference is the whole wall-clock time
        // and this is false unless playing; after a pause at time T it stays true until T + 720000
        // ms.
        return isPlaying() || System.currentTimeMillis() - pauseTimeMs < SHUTDOWN_DELAY_MS;
    }

    private void stopIfIdle() {
        // A queued MSG_PAUSE_TIMEOUT means the list just ended and the handler still has to rewind
        // and pause, and a transient focus pause may resume on gain, so either one keeps the
        // service alive.
        if (!isPlaying() && !pausedTransiently && !handler.hasMessages(MSG_PAUSE_TIMEOUT)) {
            // The notification and foreground state go first, then focus and the media session are
            // released.
            stopForegroundAndReset();
            audioManager.abandonAudioFocus(focusChangeListener);
            if (SystemInfoUtils.isLollipop()) {
                mediaSession.setActive(false);
            }
            // While a client is bound, stopSelf is skipped; onUnbind later decides whether to stop
            // or rely on the alarm.
            if (!boundToClient) {
                stopSelf(lastStartId);
            }
        }
    }

    private void scheduleShutdown() {
        // ELAPSED_REALTIME_WAKEUP counts from boot, so clock changes don't move the deadline and
        // the alarm wakes the device; set replaces any earlier alarm for the same PendingIntent,
        // so each call pushes the deadline to now + 720000 ms.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + SHUTDOWN_DELAY_MS, shutdownIntent);
        shutdownScheduled = true;
    }

    private void initMediaSession() {
        // Session transport callbacks map onto the same service methods used by the binder and the
        // notification controls.
        mediaSession = new MediaSessionCompat(this, "36kr");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPause() {
                pause();
                // An explicit pause from the session clears the transient flag, so a later focus
                // gain does not restart playback.
                pausedTransiently = false;
            }

            @Override
            public void onPlay() {
                play();
            }

            @Override
            public void onSeekTo(long position) {
                seekTo(position);
            }

            @Override
            public void onSkipToNext() {
                next();
            }

            @Override
            public void onSkipToPrevious() {
                previous();
            }

            @Override
            public void onStop() {
                // Stop pauses, rewinds the current item to its start and then lets stopIfIdle drop
                // the foreground state and possibly the service.
                pause();
                pausedTransiently = false;
                seekToStart();
                stopIfIdle();
            }
        });
        // The session only receives transport control calls such as play and skip with this flag
        // set.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    /**
     * 结合语音播放和服务当前的状态更新通知显示状态
     */
    private void updateNotification() {
        // Foreground while playing, background while paused for less than 720000 ms, otherwise
        // none; playing is tested first because isWithinPauseTimeout is also true when playing.
        int newState;
        if (isPlaying()) {
            newState = STATE_FOREGROUND;
        } else if (isWithinPauseTimeout()) {
            newState = STATE_BACKGROUND;
        } else {
            newState = STATE_NONE;
        }
        if (notificationState != newState) {
            // 状态从前台变为其它状态，需要退出前台
            if (notificationState == STATE_FOREGROUND) {
                // On Lollipop and newer, leaving the foreground for the paused state keeps the
                // notification on screen (false); below that it is removed and showNotification
                // re-posts it through notify.
                if (SystemInfoUtils.isLollipop()) {
                    stopForeground(newState == STATE_NONE);
                } else {
                    stopForeground(true);
                }
                // 变为无通知状态，取消通知
            } else if (newState == STATE_NONE) {
                // Leaving background for none: that notification was posted with notify, so it is
                // cancelled directly, and the start time is cleared so the next notification gets
                // a fresh when-time.
                notificationManager.cancel(ID_NOTIFICATION);
                notificationStartTime = 0;
            }
        }
        notificationState = newState;
        // Nothing is built for the none state or when no audio is current.
        if (player != null && newState != STATE_NONE) {
            final Audio audio = player.getCurrentAudio2();
            if (audio != null) {
                // Drops any show message still queued from an earlier call; a loading thread that
                // is already running can still post after this.
                handler.removeMessages(MSG_SHOW_NOTIFICATION);
                // The cover is loaded on a separate thread so the caller, which may hold the
                // service lock, does not wait on it; the result returns to the player thread as
                // MSG_SHOW_NOTIFICATION.
                new Thread(() -> {
                    Bitmap largeIconBitmap = null;
                    try {
                        // Any exception from the image loader leaves the bitmap null, which falls
                        // back to the bundled default picture below.
                        largeIconBitmap = ImageLoader.instance()
                                .getAudioNotificationLargeIcon(getApplicationContext(),
                                        audio.getCover());
                    } catch (Exception e) {
                    }

                    if (largeIconBitmap == null) {
                        largeIconBitmap = BitmapFactory
                                .decodeResource(getResources(), R.drawable.pic_audio_default);
                    }
                    NotificationInfo info = new NotificationInfo(audio, largeIconBitmap);
                    // showNotification checks notificationState again when this message runs,
                    // since the state may have changed while the cover loaded.
                    handler.obtainMessage(MSG_SHOW_NOTIFICATION, info).sendToTarget();
                }).start();
            }
        }
    }

    /**
     * 追加语音到播放列表末尾
     */
    public void addAudioList(List<Audio> list) {
        synchronized (this) {
            if (player != null) {
                // Adds to the end without preparing or switching the current item; see
                // AudioPlayer.appendAudioList.
                player.appendAudioList(list);
            }
        }
    }

    /**
     * 清空当前语音播放列表
     */
    public void clearAudioList() {
        synchronized (this) {
            if (player != null) {
                // Empties the list and clears the current item, but does not stop or release the
                // ExoPlayer.
                player.clearPlaylist();
            }
        }
    }

    /**
     * Check if playback has a next audio that may be enabled to play after or now
     *
     * @return {@code true} if the playback has a next audio
     */
    public boolean enableNext() {
        synchronized (this) {
            // Read under the lock so index and list size are seen consistently with other control
            // calls.
            return player != null && player.hasNext();
        }
    }

    /**
     * Check if playback has a previous audio that may be enabled to play before or now
     *
     * @return {@code true} if the playback has a previous audio
     */
    public boolean enablePrevious() {
        synchronized (this) {
            return player != null && player.hasPrevious();
        }
    }

    public void error() {
        // Called from the handler after a player error: marks not playing, suspends so the next
        // play() rebuilds the current item at its saved position, arms the idle alarm and removes
        // the notification entirely.
        synchronized (this) {
            if (player == null) {
                return;
            }

            playing = false;
            player.suspend();
            scheduleShutdown();
            stopForegroundAndReset();
        }
    }

    /**
     * 快进
     */
    public void fastForward() {
        synchronized (this) {
            if (player == null) {
                return;
            }

            // Seek commands are ignored until the first audio has been prepared; prepared is never
            // reset afterwards.
            if (player.isPrepared()) {
                player.fastForward2();
            }
        }
    }

    /**
     * Gets the {@link Audio#getId() id} of the audio currently playing
     *
     * @return id, -1 if no audio set
     */
    public long getAudioId() {
        synchronized (this) {
            if (player == null) {
                // Also -1 when the player is gone or nothing has been prepared yet.
                return -1;
            }

            if (player.isPrepared()) {
                return player.getAudioId2();
            }
        }
        return -1;
    }

    /**
     * 获得语音播放列表
     */
    public List<Audio> getAudioList() {
        // Once any audio has been prepared this is the player's own list object, not a copy; null
        // before that or after destruction.
        synchronized (this) {
            if (player == null) {
                return null;
            }

            if (player.isPrepared()) {
                return player.getPlaylist();
            }
        }
        return null;
    }

    /**
     * 当前缓冲的进度
     */
    public long getBufferedPosition() {
        synchronized (this) {
            if (player == null) {
                // -1 means unavailable: the player was released or nothing has been prepared.
                return -1;
            }

            if (player.isPrepared()) {
                return player.getBufferedPosition2();
            }
        }
        return -1;
    }

    public Audio getCurrentAudio() {
        synchronized (this) {
            // Null until an audio is prepared, and null again after clearPlaylist even though the
            // ExoPlayer may still hold media.
            if (player == null) {
                return null;
            }

            if (player.isPrepared()) {
                return player.getCurrentAudio2();
            }
        }
        return null;
    }

    public long getDuration() {
        synchronized (this) {
            if (player == null) {
                return -1;
            }

            if (player.isPrepared()) {
                // Value straight from ExoPlayer's getDuration; this method itself returns -1 only
                // when the player is gone or unprepared.
                return player.getDuration2();
            }
        }
        return -1;
    }

    /**
     * 当前播放进度
     */
    public long getPosition() {
        synchronized (this) {
            if (player == null) {
                return -1;
            }

            if (player.isPrepared()) {
                return player.getPosition2();
            }
        }
        return -1;
    }

    public boolean isPlaying() {
        // Read without the lock; set by play, pause, reset and error rather than by ExoPlayer
        // state, so it stays true while buffering.
        return playing;
    }

    public void next() {
        synchronized (this) {
            if (player == null) {
                return;
            }
            // skipToNext only moves when a next item exists, and its openAudio2 call normally
            // makes play() set playing again.
            if (player.isPrepared()) {
                player.skipToNext();
                if (!isPlaying() && !enableNext()) {//成功 next, 但是未开始播放, 且已经无下个
                    scheduleShutdown();
                }
            }
        }
    }

    @Override
    public @Nullable
    IBinder onBind(Intent intent) {
        // A bound client keeps the service alive, so the idle alarm is cancelled.
        cancelShutdown();
        boundToClient = true;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Enters the foreground at once with a quiet notification under the same ID that playback
        // notifications later replace.
        startForegroundQuiet();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Routes hardware media buttons to the support-library receiver; play() registers it again
        // each time focus is granted.
        audioManager.registerMediaButtonEventReceiver(new ComponentName(getPackageName(),
                MediaButtonReceiver.class.getName()));
        if (SystemInfoUtils.isLollipop()) {
            initMediaSession();
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The handler must exist before AudioPlayer is built, since the renderer posts its events
        // to it and the focus listener uses it.
        playerThread = new HandlerThread("KRAudioPlayerHandler",
                Process.THREAD_PRIORITY_BACKGROUND);
        playerThread.start();
        handler = new PlayerHandler(playerThread.getLooper(), this);
        player = new AudioPlayer(this, handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY_PAUSE);
        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_NEXT);
        // Receives broadcasts of the control actions; the notification buttons themselves target
        // the service through createActionIntent.
        registerReceiver(actionReceiver, filter);
        Intent shutdown = new Intent(this, KRAudioService.class);
        shutdown.setAction(ACTION_SHUTDOWN);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 0 with the shutdown action; the notification's delete intent has no action,
        // so the two PendingIntents stay distinct.
        shutdownIntent = PendingIntent.getService(this, 0, shutdown, PendingIntent.FLAG_IMMUTABLE);
        // A freshly created service with nothing playing stops itself after the delay unless a
        // client binds or playback starts.
        scheduleShutdown();

        // The callback list is static and replaced on every create; the stub's register and
        // unregister and the player's broadcasts all go through it.
        callbacks = new RemoteCallbackList<>();
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            // Nulling the player under the lock makes any concurrent control call return early
            // instead of using the released ExoPlayer.
            player.release();
            player = null;
        }
        // Pending messages are cleared before the thread quits so no fade or notification step
        // runs against the destroyed service.
        handler.removeCallbacksAndMessages(null);
        releaseThread();
        audioManager.abandonAudioFocus(focusChangeListener);
        if (SystemInfoUtils.isLollipop()) {
            mediaSession.release();
        }
        unregisterReceiver(actionReceiver);
        alarmManager.cancel(shutdownIntent);
        stopForeground(true);
        // kill unregisters every remote callback, so later broadcasts reach nobody.
        callbacks.kill();
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        // Same as onBind; onRebind is reached because onUnbind returns true.
        cancelShutdown();
        boundToClient = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stored for stopSelf so the stop only succeeds if no newer start request has come in.
        lastStartId = startId;
        if (intent != null) {
            // Extra set on the notification's delete intent: dismissing the notification stops the
            // service without the idle checks.
            if (intent.getBooleanExtra(ACTION_SHUTDOWN, false)) {
                stopSelf(lastStartId);
                return START_NOT_STICKY;
            }
            // The idle alarm fired: it no longer counts as scheduled, and the service stops only
            // if nothing is playing, awaiting a transient resume or waiting for the end-of-list
            // rewind.
            if (ACTION_SHUTDOWN.equals(intent.getAction())) {
                shutdownScheduled = false;
                stopIfIdle();
                return START_NOT_STICKY;
            }
            // Any other intent is treated as a control action; unknown actions pass through
            // handleAction with no effect.
            handleAction(intent);
        }
        // Every ordinary start re-arms the 720000 ms alarm; when it fires, stopIfIdle still checks
        // whether playback is going.
        scheduleShutdown();
        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        boundToClient = false;
        // Delay stop if playing, have a next audio
        if (!playing && !pausedTransiently) {
            // Stop at once when there is nothing more to play and no end-of-list rewind is queued;
            // otherwise leave it to the idle alarm.
            if (!enableNext() && !handler.hasMessages(MSG_PAUSE_TIMEOUT)) {
                stopSelf(lastStartId);
                return true;
            }
            scheduleShutdown();
        }
        // Returning true makes the system call onRebind rather than onBind when a client binds
        // again.
        return true;
    }

    public void openAudioList(List<Audio> list, int index, boolean playWhenReady) {
        synchronized (this) {
            if (player != null) {
                // Replaces the list and, if index names a different item than the current one,
                // prepares it from the start, playing only when playWhenReady is true.
                player.loadAudioList(list, index, playWhenReady);
            }
        }
    }

    public void openAudioList(List<Audio> list, int index) {
        synchronized (this) {
            if (player != null) {
                // setAudioList always asks to play, the same as the three-argument form with
                // playWhenReady true.
                player.setAudioList(list, index);
            }
        }
    }

    public void pause() {
        synchronized (this) {
            if (player == null) {
                return;
            }
            if (player.isPrepared()) {
                // A pending fade-in step would otherwise keep changing the volume after the pause.
                handler.removeMessages(MSG_FADE_IN);
                playing = false;
                player.pausePlayer();
                scheduleShutdown();
                // The pause time is stored before updateNotification so isWithinPauseTimeout sees
                // a recent pause and picks the background state instead of none.
                pauseTimeMs = System.currentTimeMillis();
                updateNotification();
            }
        }
    }

    public void play() {
        // If focus is denied nothing else runs, not even the prepared check, and playing stays
        // false.
        int status = audioManager.requestAudioFocus(focusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (status != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }
        audioManager.registerMediaButtonEventReceiver(new ComponentName(
                getPackageName(), MediaButtonReceiver.class.getName()));
        if (SystemInfoUtils.isLollipop()) {
            // The session is activated before resuming so transport controls reach this service.
            mediaSession.setActive(true);
        }
        synchronized (this) {
            if (player == null) {
                return;
            }
            if (player.isPrepared()) {
                playing = true;
                // After an error resume() re-enters play(); the lock is reentrant, and that inner
                // call starts the player normally.
                player.resume();
                handler.removeMessages(MSG_FADE_OUT);
                // Starts a ramp from the handler's current volume: after a focus-gain resume that
                // is 0, otherwise usually already 1, which settles in one step.
                handler.sendEmptyMessage(MSG_FADE_IN);
                updateNotification();
                // Playing keeps the service alive, so the idle alarm is cancelled.
                cancelShutdown();
            }
        }
    }

    public int playbackState() {
        synchronized (this) {
            if (player != null) {
                // Returns the ExoPlayer playback state even before anything is prepared; -1 only
                // after destruction.
                return player.getPlaybackState();
            }
        }
        return -1;
    }

    public void previous() {
        synchronized (this) {
            if (player == null) {
                return;
            }
            if (player.isPrepared()) {
                player.skipToPrevious();
                // Mirrors next(): if playback did not start and there is no earlier item, arm the
                // idle alarm.
                if (!isPlaying() && !enablePrevious()) {
                    scheduleShutdown();
                }
            }
        }
    }

    public void recoveryAudioInfo() {
        synchronized (this) {
            if (player == null) {
                return;
            }
            // Re-sends the current audio to every callback; unlike most controls it does not
            // require prepared.
            player.notifyAudioInfo();
        }
    }

    /**
     * 重置播放器，使播放停止；clear 为 true 时清空播放列表
     */
    public void reset(boolean clear) {
        synchronized (this) {
            if (player == null) {
                return;
            }
            // Only a reset during playback updates the pause time; resetting an already paused
            // player keeps the older time, so the notification may drop to none.
            if (playing) {
                pauseTimeMs = System.currentTimeMillis();
            }
            handler.removeMessages(MSG_FADE_IN);
            playing = false;
            player.pausePlayer();
            // Clearing also removes the notification; keeping the list leaves a paused
            // notification and arms the alarm.
            if (clear) {
                player.clearPlaylist();
                stopForegroundAndReset();
            } else {
                scheduleShutdown();
                updateNotification();
            }
        }
    }

    public void rewind() {
        synchronized (this) {
            if (player == null) {
                return;
            }

            if (player.isPrepared()) {
                player.rewind2();
            }
        }
    }

    /**
     * 跳转播放进度
     *
     * @return the requested position in the audio, in milliseconds
     */
    public long seekTo(long position) {
        synchronized (this) {
            if (player == null) {
                return -1;
            }

            if (player.isPrepared()) {
                // Returns the requested position, not the one ExoPlayer settles on.
                return player.seekTo2(position);
            }
        }
        return -1;
    }

    /**
     * 播放进度重新指向开始。
     */
    public void seekToStart() {
        synchronized (this) {
            if (player == null) {
                return;
            }
            if (player.isPrepared()) {
                // Seeks window 0 to position 0; prepareAudio only ever prepares a single-item
                // source, so this is the start of the current audio.
                player.seekToStart2();
            }
        }
    }

    /**
     * Set the volume of the Media Player held in the service
     *
     * @param volume between 0.0 and 1.0
     */
    public void setVolume(float volume) {
        synchronized (this) {
            if (player == null) {
                return;
            }

            if (player.isPrepared()) {
                // Called by the fade steps on the player thread; ignored until something has been
                // prepared.
                player.setVolume2(volume);
            }
        }
    }

    private void showNotification(NotificationInfo notification) {
        // Runs on the player thread; if the state became none while the cover loaded, the
        // notification is dropped.
        if (notificationState == STATE_FOREGROUND) {
            startForeground(ID_NOTIFICATION, buildNotification(notification));
        } else if (notificationState == STATE_BACKGROUND) {
            notificationManager.notify(ID_NOTIFICATION, buildNotification(notification));
        }
    }

    /**
     * 取消 alarmManager任务
     */
    private void cancelShutdown() {
        // The alarm's start command clears the flag itself before calling stopIfIdle.
        if (shutdownScheduled) {
            alarmManager.cancel(shutdownIntent);
            shutdownScheduled = false;
        }
    }

    /**
     * 显示一个静默通知，使服务进入前台。
     */
    private void startForegroundQuiet() {
        // Quiet builder from NotificationHelper; playback notifications later reuse the same ID
        // and builder.
        startForeground(ID_NOTIFICATION, NotificationHelper.getQuietNotificationBuilder(this).build());
    }

    private void stopForegroundAndReset() {
        // Used for errors, idle stops and clearing resets: removes both the foreground
        // notification and any background one and resets the state so the next updateNotification
        // starts fresh.
        stopForeground(true);
        notificationManager.cancel(ID_NOTIFICATION);
        notificationStartTime = 0;
        notificationState = STATE_NONE;
    }

    private void handleAction(Intent action) {
        String actionString = action.getAction();
        if (ACTION_PLAY_PAUSE.equals(actionString)) {
            if (isPlaying()) {
                pause();
                // A user toggle that pauses clears the transient flag, so a later focus gain will
                // not resume on its own.
                pausedTransiently = false;
            } else {
                play();
            }
        } else if (ACTION_PREVIOUS.equals(actionString)) {
            previous();
        } else if (ACTION_NEXT.equals(actionString)) {
            next();
        }
    }

    private void broadcastError(String message) {
        // Implicit broadcast carrying the text chosen in onPlayerError.
        Intent errorIntent = new Intent(ACTION_ERROR);
        errorIntent.putExtra(EXTRA_ERROR, message);
        sendBroadcast(errorIntent);
    }

    private void openAudioById(final long id) {
        synchronized (this) {
            if (player != null) {
                player.openAudioById(id);
            }
        }
    }

    @SuppressLint("NewApi")
    private Notification buildNotification(NotificationInfo info) {
        // Called from showNotification on the player thread; the play/pause icon reflects playing
        // at build time.
        boolean isPlaying = isPlaying();
        int playButtonResId =
                isPlaying ? R.drawable.ic_notify_kr_audio_pause : R.drawable.ic_notify_kr_audio_play;
        // Open the KRAudioActivity with currently playing audio
        Intent openPlayer = BaseActivity.gIntent(this, KRAudioActivity.class);
        // The activity is opened for the audio id current at build time, -1 when nothing is
        // prepared.
        openPlayer.putExtra("extra_audio_id", getAudioId());
        openPlayer.putExtra("extra_notification", true);
        PendingIntent contentIntent = PendingIntent
                .getActivity(this, 0, openPlayer, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap largeIconBitmap = info.getCoverBitmap();
        // Kept across rebuilds so updates keep the same when-time; reset to 0 whenever the
        // notification is cancelled.
        if (notificationStartTime == 0) {
            notificationStartTime = System.currentTimeMillis();
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.view_notify_audio_play);
        remoteViews.setOnClickPendingIntent(R.id.previous, createActionIntent(ACTION_PREVIOUS));
        remoteViews.setOnClickPendingIntent(R.id.playpause, createActionIntent(ACTION_PLAY_PAUSE));
        remoteViews.setOnClickPendingIntent(R.id.next, createActionIntent(ACTION_NEXT));
        remoteViews.setTextViewText(R.id.title, info.getAudio().getTitle());
        remoteViews.setImageViewBitmap(R.id.icon, largeIconBitmap);

        remoteViews.setImageViewResource(R.id.playpause, playButtonResId);
        // Previous and next are disabled at the list's ends; at index 0 previous is disabled, at
        // the last index next is.
        remoteViews.setBoolean(R.id.previous, "setEnabled", enablePrevious());
        remoteViews.setBoolean(R.id.next, "setEnabled", enableNext());

        final int smallIcon = SystemInfoUtils.isLollipop() ? R.drawable.ic_notification_small_l :
                R.drawable.ic_notification_small;

        Notification.Builder mBuilder = NotificationHelper.getQuietNotificationBuilder(this);
        // Delete intent for swiping the notification away: ACTION_SHUTDOWN is an extra here with
        // no action, which onStartCommand handles by stopping at once; FLAG_CANCEL_CURRENT
        // replaces any earlier one.
        Intent shutdownIntent = new Intent(this, KRAudioService.class);
        shutdownIntent.putExtra(ACTION_SHUTDOWN, true);

        mBuilder.setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setWhen(notificationStartTime)
                .setDeleteIntent(PendingIntent.getService(this, 0, shutdownIntent, PendingIntent
                        .FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // setCustomContentView exists from API 24; older versions take the RemoteViews through
        // setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setCustomContentView(remoteViews);
        } else {
            mBuilder.setContent(remoteViews);
        }

        // setShowWhen exists from API 17; from there the timestamp is hidden.
        if (SystemInfoUtils.isJellyBeanMR1()) {
            mBuilder.setShowWhen(false);
        }
        Notification notification = mBuilder.build();
        return notification;
    }

    private PendingIntent createActionIntent(String action) {
        // Each button gets its own PendingIntent because the intents differ by action even with
        // request code 0; they are delivered through onStartCommand to handleAction.
        ComponentName serviceName = new ComponentName(this, KRAudioService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceName);
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Label for a notification state; unknown values give an empty string.
     */
    private String stateName(int state) {
        switch (state) {
            case STATE_NONE:
                return "None";
            case STATE_BACKGROUND:
                return "Background";
            case STATE_FOREGROUND:
                return "Foreground";
            default:
                return "";
        }
    }

    /**
     * Runs on playerThread and holds the service weakly, so a collected service turns messages
     * into no-ops; volume is the shared fade level, starting at full.
     */
    private static final class PlayerHandler extends Handler {

        private final WeakReference<KRAudioService> serviceRef;

        private float volume = 1.0f;

        PlayerHandler(Looper looper, KRAudioService service) {
            super(looper);
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message message) {
            KRAudioService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Locks the handler itself, so its messages are serialized with each other but not
            // with calls that lock the service.
            synchronized (this) {
                switch (message.what) {
                    case MSG_UPDATE_NOTIFICATION:
                        service.updateNotification();
                        break;
                    case MSG_SHOW_NOTIFICATION:
                        service.showNotification((NotificationInfo) message.obj);
                        break;
                    case MSG_AUDIO_FOCUS:
                        switch (message.arg1) {
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                // Ducking: cancel any rise and fade down toward 0.2 instead of
                                // pausing.
                                removeMessages(MSG_FADE_IN);
                                sendEmptyMessage(MSG_FADE_OUT);
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                                // Regaining focus after a transient loss restarts playback from
                                // silence: volume 0, then play() queues a fade-in up to 1.
                                if (!service.isPlaying() && service.pausedTransiently) {
                                    service.pausedTransiently = false;
                                    volume = 0f;
                                    service.setVolume(volume);
                                    service.play();
                                } else {
                                    // Otherwise this ends a duck: stop the fade-out and ramp back
                                    // up.
                                    removeMessages(MSG_FADE_OUT);
                                    sendEmptyMessage(MSG_FADE_IN);
                                }
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                // A transient loss while playing sets the flag and a permanent one
                                // clears it. When already paused, only a permanent loss clears it.
                                if (service.isPlaying()) {
                                    service.pausedTransiently =
                                            message.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                                } else if (message.arg1 == AudioManager.AUDIOFOCUS_LOSS) {
                                    service.pausedTransiently = false;
                                }
                                // Every loss pauses; the flag set above decides whether the next
                                // gain resumes.
                                service.pause();
                                break;
                            default:
                                break;
                        }
                        break;
                    case MSG_FADE_IN:
                        // Example: from 0.2 after a duck, 80 steps of 0.01 at 10 ms each take
                        // about 0.8 s to reach 1.0, where the value is clamped and the chain
                        // stops.
                        volume += .01f;
                        if (volume < 1f) {
                            sendEmptyMessageDelayed(MSG_FADE_IN, 10);
                        } else {
                            volume = 1f;
                        }
                        service.setVolume(volume);
                        break;
                    case MSG_FADE_OUT:
                        // Example: from 1.0, 16 steps of 0.05 at 10 ms each reach 0.2 in about 160
                        // ms; the volume is never set below 0.2.
                        volume -= .05f;
                        if (volume > .2f) {
                            sendEmptyMessageDelayed(MSG_FADE_OUT, 10);
                        } else {
                            volume = .2f;
                        }
                        service.setVolume(volume);
                        break;
                    case MSG_ERROR:
                        // error() runs first so playback is suspended before clients hear about
                        // the failure.
                        service.error();
                        service.broadcastError(String.valueOf(message.obj));
                        break;
                    case MSG_PAUSE_TIMEOUT:
                        // Sent when the last item ends: rewind the current item and pause, which
                        // stores the pause time and shows the paused notification.
                        service.seekToStart();
                        service.pause();
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Pairs the audio with its decoded cover so both reach the player thread in one message.
     */
    private static final class NotificationInfo {

        private Audio audio;

        private Bitmap coverBitmap;

        NotificationInfo(Audio audio, Bitmap coverBitmap) {
            this.audio = audio;
            this.coverBitmap = coverBitmap;
        }

        public Audio getAudio() {
            return audio;
        }

        public Bitmap getCoverBitmap() {
            return coverBitmap;
        }
    }

    /**
     * Each method looks up the service and forwards, returning -1, null or false when the service
     * has been collected.
     */
    private static final class ServiceStub extends IKRAudioService.AudioServiceStub {

        private final WeakReference<KRAudioService> serviceRef;

        ServiceStub(KRAudioService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void addAudioList(List<Audio> audioList) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().addAudioList(audioList);
            }
        }

        @Override
        public void addPlaybackCallback(AudioPlaybackCallback listener)
                throws RemoteException {
            if (listener != null) {
                // Registers on the static list, which keeps one registration per binder and drops
                // it when the client's process dies.
                callbacks.register(listener);
            }
        }

        @Override
        public long bufferedPosition() throws RemoteException {
            if (serviceRef.get() == null) {
                return -1;
            }
            return serviceRef.get().getBufferedPosition();
        }

        @Override
        public void clearAudioList() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().clearAudioList();
            }
        }

        @Override
        public long duration() throws RemoteException {
            if (serviceRef.get() == null) {
                return -1;
            }
            return serviceRef.get().getDuration();
        }

        @Override
        public boolean enableNext() throws RemoteException {
            if (serviceRef.get() == null) {
                return false;
            }
            return serviceRef.get().enableNext();
        }

        @Override
        public boolean enablePrevious() throws RemoteException {
            if (serviceRef.get() == null) {
                return false;
            }
            return serviceRef.get().enablePrevious();
        }

        @Override
        public void fastForward() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().fastForward();
            }
        }

        @Override
        public long getAudioId() throws RemoteException {
            if (serviceRef.get() == null) {
                return -1;
            }
            return serviceRef.get().getAudioId();
        }

        @Override
        public List<Audio> getAudioList() throws RemoteException {
            if (serviceRef.get() == null) {
                return null;
            }
            return serviceRef.get().getAudioList();
        }

        @Override
        public Audio getCurrentAudio() throws RemoteException {
            if (serviceRef.get() == null) {
                return null;
            }
            return serviceRef.get().getCurrentAudio();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return serviceRef.get() != null && serviceRef.get().isPlaying();
        }

        @Override
        public void next() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().next();
            }
        }

        @Override
        public void openAudio(long audioId) throws RemoteException {
            if (serviceRef.get() != null) {
                // Opens by id within the existing playlist; an id not in the list does nothing.
                serviceRef.get().openAudioById(audioId);
            }
        }

        @Override
        public void openAudioList(List<Audio> audioList, int index) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().openAudioList(audioList, index);
            }
        }

        @Override
        public void openAudioList2(List<Audio> audioList, int index, boolean playWhenReady)
                throws RemoteException {
            if (serviceRef.get() != null) {
                // Forwards to the three-argument openAudioList, so the client chooses whether the
                // new item starts playing.
                serviceRef.get().openAudioList(audioList, index, playWhenReady);
            }
        }

        @Override
        public void pause() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().pause();
            }
        }

        @Override
        public void play() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().play();
            }
        }

        @Override
        public int playbackState() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().playbackState();
            }
            return -1;
        }

        @Override
        public long position() throws RemoteException {
            if (serviceRef.get() == null) {
                return -1;
            }
            return serviceRef.get().getPosition();
        }

        @Override
        public void previous() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().previous();
            }
        }

        @Override
        public void recoveryAudioInfo() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().recoveryAudioInfo();
            }
        }

        @Override
        public void removePlaybackCallback(AudioPlaybackCallback listener)
                throws RemoteException {
            if (listener != null) {
                callbacks.unregister(listener);
            }
        }

        @Override
        public void reset(boolean clear) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().reset(clear);
            }
        }

        @Override
        public void rewind() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().rewind();
            }
        }

        @Override
        public long seek(long position) throws RemoteException {
            if (serviceRef.get() == null) {
                return -1;
            }
            // The requested position, or -1 when the service is gone or nothing is prepared.
            return serviceRef.get().seekTo(position);
        }
    }

    /**
     * 音频播放器
     */
    private static final class AudioPlayer implements com.google.android.exoplayer2.ExoPlayer.EventListener,
            com.google.android.exoplayer2.audio.AudioRendererEventListener {

        /**
         * EVENT_* codes choose which callback methods broadcastState invokes; see the mapping
         * there.
         */
        static final int EVENT_POSITION_DISCONTINUITY = 1;
        /**
         * 播放错误
         */
        static final int EVENT_PLAYER_ERROR = 2;
        /**
         * 配置或数据更新
         */
        static final int EVENT_TIMELINE_CHANGED = 3;
        /**
         * 播放状态改变（非缓冲、非播放结束）
         */
        static final int EVENT_PLAYER_STATE_CHANGED = 4;
        /**
         * 播放结束
         */
        static final int EVENT_PLAYBACK_ENDED = 5;
        /**
         * 缓冲中
         */
        static final int EVENT_BUFFERING = 6;
        /**
         * 恢复语音数据
         */
        static final int EVENT_RECOVERY_INFO = 7;

        /**
         * 播放、暂停、停止状态改变
         */
        static final int EVENT_PLAY_PAUSE = 8;

        /**
         * 播放列表改变
         */
        static final int EVENT_PLAYLIST_CHANGED = 9;

        /**
         * Any URL starting with this prefix, https included, is parsed as a URI; anything else is
         * treated as a file path.
         */
        static final String HTTP_SCHEME = "http";

        /**
         * Step sizes: rewind goes 5000 ms back, fast-forward 15000 ms ahead.
         */
        static final int DEFAULT_REWIND_MS = 5000;

        static final int DEFAULT_FORWARD_MS = 15000;

        private static final long PROGRESS_INTERVAL_MS = 3000L;

        /**
         * Weak so the player does not keep the service alive; used to call play() when an item
         * opens or resumes.
         */
        private final WeakReference<KRAudioService> serviceRef;

        private final Context appContext;

        /**
         * The service's player handler: renderer events, MSG_ERROR, MSG_PAUSE_TIMEOUT and
         * notification refreshes are posted here.
         */
        private final Handler handler;

        /**
         * Kept so setVolume2 can address its volume messages to this renderer.
         */
        private final com.google.android.exoplayer2.Renderer audioRenderer;

        /**
         * 是否准备就绪，主要用于控制音频播放。
         */
        private boolean prepared = false;
        /**
         * 是否等待恢复播放。默认为false。
         */
        private boolean resumePending = false;

        /**
         * Set by pausePlayer and cleared by resume and when a new item opens; while true, resume
         * seeks to the position saved in AppCache and seekTo2 saves each new position.
         */
        private boolean pausedByUser = false;

        private int rewindMs;

        private int forwardMs;

        private Audio currentAudio;

        /**
         * Owned list; loadAudioList copies into it and getPlaylist hands out this same object.
         */
        private List<Audio> playlist = new ArrayList<>();

        /**
         * Position of currentAudio in playlist; hasNext and hasPrevious compare it with the list
         * size.
         */
        private int index;

        private final com.google.android.exoplayer2.ExoPlayer player;

        AudioPlayer(KRAudioService service, Handler handler) {
            this.serviceRef = new WeakReference<>(service);
            this.appContext = service.getApplicationContext();
            this.handler = handler;
            this.rewindMs = DEFAULT_REWIND_MS;
            this.forwardMs = DEFAULT_FORWARD_MS;

            // 通过带宽去选择最好的播放质量
            com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter =
                    new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);
            com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl();
            // A single MediaCodec audio renderer with no DRM session manager; its events are
            // delivered on the service handler to this listener.
            audioRenderer = new MediaCodecAudioRenderer(
                    com.google.android.exoplayer2.mediacodec.MediaCodecSelector.DEFAULT,
                    null,
                    true,
                    this.handler,
                    this,
                    com.google.android.exoplayer2.audio.AudioCapabilities.getCapabilities(appContext));
            // The player has only this audio renderer, so a video track in a source would not be
            // rendered.
            player = com.google.android.exoplayer2.ExoPlayerFactory.newInstance(new com.google.android.exoplayer2.Renderer[]{audioRenderer},
                    trackSelector, loadControl);
            player.addListener(this);
        }

        void setAudioList(List<Audio> playlist, int index) {
            loadAudioList(playlist, index, true);
        }

        /**
         * seek to setting position
         *
         * @return the requested position in the audio, in milliseconds
         */
        long seekTo2(long position) {
            player.seekTo(position);
            // Needed because resume() seeks back to the AppCache position after a user pause;
            // without saving here, playing again would jump to where the pause happened.
            if (pausedByUser && currentAudio != null) {
                AppCache.savePosition(currentAudio.getId(), player.getCurrentPosition());
            }
            return position;
        }

        long getDuration2() {
            return player.getDuration();
        }

        boolean hasNext() {
            // Example: with 3 items, indexes 0 and 1 have a next and 2 does not; an empty list
            // gives size - 1 = -1, so never.
            return index < playlist.size() - 1;
        }

        boolean hasPrevious() {
            return index > 0;
        }

        void suspend() {
            // pausePlayer saves the position and sets pausedByUser; resumePending then makes the
            // next resume rebuild the same audio at that position.
            pausePlayer();
            resumePending = true;
        }

        void fastForward2() {
            if (forwardMs <= 0) {
                return;
            }
            // Clamped to the duration: at 50000 ms of a 60000 ms item the target is min(65000,
            // 60000) = 60000.
            player.seekTo(Math.min(player.getCurrentPosition() + forwardMs, player.getDuration()));
        }

        long getAudioId2() {
            if (currentAudio != null) {
                return currentAudio.getId();
            }
            return -1;
        }

        List<Audio> getPlaylist() {
            return playlist;
        }

        @Nullable
        Audio getCurrentAudio2() {
            return currentAudio;
        }

        boolean isPrepared() {
            return prepared;
        }

        void skipToNext() {
            advance(false);
        }

        void pausePlayer() {
            player.setPlayWhenReady(false);
            // Besides stopping output, the position is stored per audio id and the played share
            // reported, so a later resume can seek back.
            pausedByUser = true;
            broadcastState(EVENT_PLAY_PAUSE);
            if (currentAudio != null) {
                long position = player.getCurrentPosition();
                AppCache.savePosition(currentAudio.getId(), position);
                long duration = player.getDuration();
                reportPlayPercentage(currentAudio, position, duration);
            }
        }

        /**
         * 恢复播放，出错后会重新加载当前语音
         */
        void resume() {
            // After an error the source is rebuilt without resetting position, then play() is
            // called, which re-enters resume with the flag cleared and actually starts output.
            if (resumePending && currentAudio != null) {
                resumePending = false;
                prepareAudio(currentAudio, false);
                KRAudioService service = serviceRef.get();
                if (service != null) {
                    service.play();
                }
                return;
            }
            if (currentAudio != null && !playlist.isEmpty()) {
                // Only a user pause restores the saved position; the first start after opening an
                // item plays from where prepare left it.
                if (pausedByUser) {
                    long resumePosition = AppCache.getPosition(currentAudio.getId());
                    player.seekTo(resumePosition);
                }
                boolean subscribe = currentAudio.isSubscribe();
                // The tracking source is getKkName for subscribed audio and getColumnName
                // otherwise.
                String source = subscribe ? currentAudio.getKkName() : currentAudio.getColumnName();
                MediaTracker.clickAudioPlay(String.valueOf(currentAudio.getId()), source, subscribe);
            }
            player.setPlayWhenReady(true);
            pausedByUser = false;
            broadcastState(EVENT_PLAY_PAUSE);
        }

        int getPlaybackState() {
            return player.getPlaybackState();
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
            Log.w(TAG, "Audio player error: " + error.toString());
            Log.w(TAG, "Audio player state: " + stateName(player.getPlaybackState()));
            Log.w(TAG, "Audio detail message: " + error.toString());
            // Text is chosen in order: generic by default, network when an HTTP source failed on
            // an unknown host, local when a file source could not find its file; only an empty
            // chosen string falls back to the cause's own message.
            String defaultMessage =
                    KrApplication.getBaseApplication().getString(R.string.audio_service_source_error_other);
            Throwable cause = error.getCause();
            if (cause != null) {
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    if (cause.getCause() instanceof UnknownHostException) {
                        defaultMessage =
                                KrApplication.getBaseApplication().getString(R.string.audio_service_source_error_net);
                    }
                } else if (cause instanceof com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException) {
                    if (cause.getCause() instanceof FileNotFoundException) {
                        defaultMessage =
                                KrApplication.getBaseApplication().getString(R.string.audio_service_source_error_local);
                    }
                }
                if (TextUtils.isEmpty(defaultMessage)) {
                    defaultMessage = cause.getMessage();
                }
            }
            Message message = handler.obtainMessage(MSG_ERROR, defaultMessage);
            // Need Delay------------
            handler.sendMessageDelayed(message, 200);
            // Clients are told at once; the service's own suspension follows 200 ms later through
            // MSG_ERROR.
            broadcastState(EVENT_PLAYER_ERROR);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // 4: 播放结束，2: 缓冲中
            if (playWhenReady && playbackState == 4) {
                broadcastState(EVENT_PLAYBACK_ENDED);
                // On the last item the rewind-and-pause is queued first; advance then does nothing
                // because there is no next.
                if (!hasNext()) {
                    handler.sendEmptyMessage(MSG_PAUSE_TIMEOUT);
                }
                // With a next item, the finished one is reported as complete (1 of 1, 100 percent)
                // and the next is opened and played.
                advance(true);
            } else if (playbackState == 2) {
                broadcastState(EVENT_BUFFERING);
            } else {
                broadcastState(EVENT_PLAYER_STATE_CHANGED);
            }
        }

        @Override
        public void onPositionDiscontinuity() {
            broadcastState(EVENT_POSITION_DISCONTINUITY);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            broadcastState(EVENT_TIMELINE_CHANGED);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        long getPosition2() {
            return player.getCurrentPosition();
        }

        void skipToPrevious() {
            // Nothing happens at index 0; otherwise the outgoing item's share is reported before
            // the index moves.
            if (hasPrevious()) {
                if (currentAudio != null) {
                    long position = player.getCurrentPosition();
                    long duration = player.getDuration();
                    reportPlayPercentage(currentAudio, position, duration);
                }
                index--;
                if (index >= 0 && index < playlist.size()) {
                    currentAudio = playlist.get(index);
                    openAudio2(currentAudio, false, true);
                }
            }
        }

        void notifyAudioInfo() {
            broadcastState(EVENT_RECOVERY_INFO);
        }

        void release() {
            // The ExoPlayer is released and the list emptied; the service drops its reference
            // right after.
            player.release();
            if (playlist != null) {
                playlist.clear();
            }
        }

        void rewind2() {
            if (rewindMs <= 0) {
                return;
            }
            // Clamped at 0: at 3000 ms the target is max(-2000, 0) = 0.
            player.seekTo(Math.max(player.getCurrentPosition() - rewindMs, 0L));
        }

        void seekToStart2() {
            player.seekTo(0, 0L);
        }

        void stop() {
            player.stop();
            // Clients refresh the play/pause button after the player stops.
            broadcastState(EVENT_PLAY_PAUSE);
        }

        /**
         * Processes a playback event
         *
         * @param event EVENT_* constant
         */
        private synchronized void broadcastState(int event) {
            // beginBroadcast and finishBroadcast must pair and cannot nest on the same list; the
            // method is synchronized on this player so two threads do not overlap.
            final int size = callbacks.beginBroadcast();
            for (int i = 0; i < size; i++) {
                // Each listener call is wrapped so a RemoteException from one listener does not
                // stop delivery to the rest.
                try {
                    AudioPlaybackCallback listener = callbacks.getBroadcastItem(i);
                    // EVENT_PLAY_PAUSE only refreshes the button, EVENT_RECOVERY_INFO only resends
                    // the current audio, EVENT_BUFFERING only shows loading.
                    if (event == EVENT_PLAY_PAUSE) {
                        listener.refreshPlayPauseButton();
                    } else if (event == EVENT_RECOVERY_INFO) {
                        if (currentAudio != null) {
                            listener.refreshAudioInfo(currentAudio);
                        }
                    } else if (event == EVENT_BUFFERING) {
                        listener.refreshLoading(true);
                    } else {
                        // Other events hide loading and then add steps: EVENT_TIMELINE_CHANGED
                        // refreshes progress, navigation, audio info and the notification,
                        // EVENT_PLAYLIST_CHANGED only navigation, EVENT_PLAYER_STATE_CHANGED only
                        // progress.
                        listener.refreshLoading(false);
                        if (event != EVENT_PLAYLIST_CHANGED) {
                            listener.refreshProgress();
                        }
                        if (event != EVENT_PLAYER_STATE_CHANGED) {
                            listener.refreshNavigation();
                        }

                        if (event != EVENT_PLAYLIST_CHANGED && event != EVENT_PLAYER_STATE_CHANGED) {
                            if (currentAudio != null) {
                                listener.refreshAudioInfo(currentAudio);
                                // Removing before sending collapses the per-listener sends into
                                // one queued update; with no listeners registered the notification
                                // is not refreshed from here.
                                handler.removeMessages(MSG_UPDATE_NOTIFICATION);
                                handler.sendEmptyMessage(MSG_UPDATE_NOTIFICATION);
                            }
                        }
                    }
                } catch (RemoteException ignore) {
                }
            }
            callbacks.finishBroadcast();
        }

        void loadAudioList(List<Audio> audioList, int index,
                boolean playWhenReady) {
            // Contents are copied into the owned list, so later changes to the caller's list are
            // not seen.
            playlist.clear();
            playlist.addAll(audioList);
            // An out-of-range index, including any index into an empty list, replaces the list but
            // leaves the current item and index unchanged.
            if (index >= 0 && index < audioList.size()) {
                Audio audio = audioList.get(index);
                // Items are compared by id; a different id reports the old item's share, resets
                // the pause and error flags and prepares the new one from the start.
                if (currentAudio == null || audio.getId() != currentAudio.getId()) {
                    if (currentAudio != null) {
                        long position = player.getCurrentPosition();
                        long duration = player.getDuration();
                        reportPlayPercentage(currentAudio, position, duration);
                    }

                    currentAudio = audio;
                    this.index = index;
                    pausedByUser = false;
                    resumePending = false;
                    openAudio2(currentAudio, false, playWhenReady);
                } else {
                    // Same item: only the index moves, clients refresh navigation, and playback
                    // resumes if it was paused by the user or waiting after an error.
                    this.index = index;
                    broadcastState(EVENT_PLAYLIST_CHANGED);
                    if (pausedByUser || resumePending) {
                        KRAudioService service = serviceRef.get();
                        if (service != null) {
                            service.play();
                        }
                    }
                }
            }
        }

        void clearPlaylist() {
            if (playlist != null) {
                playlist.clear();
            }
            // The ExoPlayer keeps its prepared source; only the reference here is cleared, so
            // getCurrentAudio then returns null.
            currentAudio = null;
        }

        void appendAudioList(List<Audio> audioList) {
            playlist.addAll(audioList);
            // With appendOnly true openAudio2 does nothing, so appending never touches the current
            // item.
            openAudio2(null, true, true);
        }

        void openAudioById(final long audioId) {
            int index = -1;
            Audio palyedAudio = null;
            // Linear search; the first item with a matching id wins.
            for (int i = 0, size = playlist.size(); i < size; i++) {
                Audio audio = playlist.get(i);
                if (audio.getId() == audioId) {
                    index = i;
                    palyedAudio = audio;
                    break;
                }
            }
            if (palyedAudio == null) {
                return;
            }
            if (currentAudio != null && palyedAudio.getId() == currentAudio.getId()) {// 已经加载当前audio,无需再load
                // Already loaded: resume only if it was paused by the user or waiting after an
                // error.
                if (pausedByUser || resumePending) {
                    KRAudioService service = serviceRef.get();
                    if (service != null) {
                        service.play();
                    }
                }
            } else {
                if (currentAudio != null) {
                    long position = player.getCurrentPosition();
                    long duration = player.getDuration();
                    reportPlayPercentage(currentAudio, position, duration);
                }

                currentAudio = palyedAudio;
                this.index = index;
                pausedByUser = false;
                resumePending = false;
                openAudio2(currentAudio, false, true);
            }
        }

        void openAudio2(Audio audio, boolean appendOnly, boolean playWhenReady) {
            if (!appendOnly) {
                // Always starts the item from the beginning; play() then does nothing unless focus
                // is granted.
                prepareAudio(audio, true);
                if (playWhenReady) {
                    KRAudioService service = serviceRef.get();
                    if (service != null) {
                        service.play();
                    }
                }
            }
        }

        void prepareAudio(Audio audio, boolean resetPosition) {
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory httpDataSourceFactory =
                    new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(appContext, Util
                            .getUserAgent(appContext, "36kr"),
                            new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter());
            // Produces Extractor instances for parsing the media data.
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            String urlString = audio.getUrl();
            Uri uri;
            // Checked for empty before the prefix test; any other string is taken as a local file
            // path and converted through FileUtils.file2Uri.
            if (!TextUtils.isEmpty(urlString) && urlString.startsWith(HTTP_SCHEME)) {
                uri = Uri.parse(urlString);
            } else {
                uri = FileUtils.file2Uri(appContext, new File(urlString));
            }
            com.google.android.exoplayer2.source.ExtractorMediaSource audioSource =
                    new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, httpDataSourceFactory, extractorsFactory, null, null);
            // resetPosition is passed for both position and state: true for a newly opened item,
            // false when resume rebuilds after an error so playback continues where it stopped.
            player.prepare(audioSource, resetPosition, resetPosition);
            // This flag is never cleared, so the service's getters and controls stay enabled for
            // the player's lifetime once any item is prepared.
            prepared = true;
        }

        private void reportPlayPercentage(@NonNull Audio audio, long position, long duration) {
            // A zero duration would make the float division infinite or NaN, so nothing is
            // reported for it.
            if (duration == 0) {
                return;
            }
            // Example: 30000 ms of 120000 ms gives (int)(3000000 / 120000) = 25; the 1 of 1 passed
            // by advance gives 100.
            int percent = (int) (position * 100f / duration);
            MediaTracker.clickAudioPlayPercentage(audio.getId(), audio.getColumnName(), percent);
        }

        void advance(boolean isPlayEnd) {
            if (hasNext()) {
                if (currentAudio != null) {
                    long finalProgress;
                    long finalDuration;
                    if (isPlayEnd) {
                        // A natural end is reported as 1 of 1 so it counts as complete whatever
                        // the player's position reads.
                        finalProgress = finalDuration = 1;
                    } else {
                        finalProgress = player.getCurrentPosition();
                        finalDuration = player.getDuration();
                    }
                    reportPlayPercentage(currentAudio, finalProgress, finalDuration);
                }
                index++;
                if (index >= 0 && index < playlist.size()) {
                    currentAudio = playlist.get(index);
                    openAudio2(currentAudio, false, true);
                }
            }
        }

        long getBufferedPosition2() {
            return player.getBufferedPosition();
        }

        void setVolume2(float volume) {
            // 2: 设置音量的渲染器消息类型
            com.google.android.exoplayer2.ExoPlayer.ExoPlayerMessage message =
                    new com.google.android.exoplayer2.ExoPlayer.ExoPlayerMessage(audioRenderer, 2, volume);
            // Fade steps call this about every 10 ms, each sending one message to the audio
            // renderer.
            player.sendMessages(message);
        }

        /**
         * Label for an EVENT_* code; unknown codes get the same label as EVENT_PLAY_PAUSE.
         */
        private String eventName(int event) {
            switch (event) {
                case EVENT_PLAY_PAUSE:
                    return "play | pause | stop";
                case EVENT_PLAYLIST_CHANGED:
                    return "set/addAudioList";
                case EVENT_BUFFERING:
                    return "buffering";
                case EVENT_PLAYER_ERROR:
                    return "onPlayerError";
                case EVENT_TIMELINE_CHANGED:
                    return "onTimelineChanged";
                case EVENT_PLAYBACK_ENDED:
                    return "onPlayerStateChanged end";
                case EVENT_PLAYER_STATE_CHANGED:
                    return "onPlayerStateChanged";
                case EVENT_POSITION_DISCONTINUITY:
                    return "onPositionDiscontinuity";
                case EVENT_RECOVERY_INFO:
                    return "recoveryAudioInfo";
                default:
                    return "play | pause | stop";
            }
        }

        /**
         * Used in onPlayerError's log; values other than 2, 3 and 4 read as STATE_IDLE.
         */
        private String stateName(int state) {
            switch (state) {
                case 2:
                    return "STATE_BUFFERING";
                case 3:
                    return "STATE_READY";
                case 4:
                    return "STATE_ENDED";
                default:
                    return "STATE_IDLE";
            }
        }

        /**
         * Renderer and player callbacks with nothing to do here are left empty.
         */
        @Override
        public void onAudioInputFormatChanged(Format format) {
        }

        @Override
        public void onAudioSessionId(int sessionId) {
        }

        @Override
        public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs,
                long initializationDurationMs) {
        }

        @Override
        public void onAudioDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
        }

        @Override
        public void onAudioEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
        }

        @Override
        public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long
                elapsedSinceLastFeedMs) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }
    }
}

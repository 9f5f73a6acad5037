/*
 * Runs audio downloads inside an Android service driven by intents. The static intent helpers pack
 * an action, a list position, a key and the DownloadInfo as JSON; onStartCommand unpacks them and
 * forwards the action to the shared DownloadManager. Downloads are addressed by key, so pause and
 * cancel must pass the same key given to intentDownload. A per-download listener mirrors each
 * state change into a foreground notification and a local broadcast, and on completion writes the
 * file path and size back to the stored AudioInfo row. A connectivity receiver, registered in
 * onCreate and removed in onDestroy, pauses every download whenever the network is not wifi.
 */
package com.ixratia.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import lib.download.core.DownloadInfo;
import lib.download.core.DownloadException;
import lib.download.core.DownloadListener;
import lib.download.core.DownloadManager;
import lib.download.core.DownloadRequest;

import com.orhanobut.logger.Logger;

import app.cache.OrmManager;

import com.ixratia.app.R;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.notification.NotificationHelper;

import java.io.File;
import java.util.Arrays;

/**
 * @des 音频 下载服务
 */
public class DownloadService extends Service {
    
    private static final String TAG = DownloadService.class.getSimpleName();
    /**
     * Action of the local broadcast that carries the list position and the updated DownloadInfo
     * JSON back to the app's screens.
     */
    public static final String BROADCAST_ACTION = "com.ixratia.app:action_download_broad_cast";
    public static final String ACTION_DOWNLOAD = "com.ixratia.app.demo:action_download";
    public static final String ACTION_PAUSE = "com.ixratia.app.demo:action_pause";
    public static final String ACTION_CANCEL = "com.ixratia.app.demo:action_cancel";
    public static final String ACTION_PAUSE_ALL = "com.ixratia.app.demo:action_pause_all";
    public static final String ACTION_CANCEL_ALL = "com.ixratia.app.demo:action_cancel_all";
    /**
     * Type value for audio; getDownloadFolder has a folder only for this type.
     */
    public static final int TYPE_AUDIO = 0;
    /**
     * Extra keys shared by the command intents sent to the service and the progress broadcasts it
     * sends out.
     */
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_TAG = "extra_tag";
    public static final String EXTRA_DOWNLOAD_INFO = "extra_download_info";
    /**
     * Shared download manager singleton, fetched in onCreate; every command and onDestroy go
     * through it.
     */
    private DownloadManager downloadManager;
    private NotificationManager notificationManager;
    private NetworkStateChangeReceiver networkReceiver;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    /**
     * The DownloadInfo travels as JSON because onStartCommand parses it back with JsonUtils; the
     * key given here is what later pause or cancel calls must repeat.
     */
    public static void intentDownload(Context context, int position, String key, DownloadInfo downloadInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TAG, key);
        intent.putExtra(EXTRA_DOWNLOAD_INFO, JsonUtils.toJson(downloadInfo));
        try {
            // From Android O a service started this way must call startForeground promptly, which
            // the listener's constructor does as soon as the download is set up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (SecurityException e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }
    
    public static void intentPause(Context context, String key) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_PAUSE);
        intent.putExtra(EXTRA_TAG, key);
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }
    
    public static void intentCancel(Context context, String key) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_CANCEL);
        intent.putExtra(EXTRA_TAG, key);
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }
    
    public static void intentPauseAll(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_PAUSE_ALL);
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }
    
    /**
     * Stopping the service runs onDestroy, which pauses every running download.
     */
    public static void destory(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        context.stopService(intent);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        networkReceiver = new NetworkStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered for the service's lifetime and must be unregistered in
        // onDestroy to avoid leaking it.
        registerReceiver(networkReceiver, filter);
        downloadManager = DownloadManager.getInstance();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, and that case does nothing.
        if (intent != null) {
            String action = intent.getAction();
            // All extras are read before dispatch regardless of action; pause and cancel use only
            // the key, and position defaults to 0.
            int position = intent.getIntExtra(EXTRA_POSITION, 0);
            DownloadInfo task = JsonUtils.parseJson(intent.getStringExtra(EXTRA_DOWNLOAD_INFO), DownloadInfo.class);
            String key = intent.getStringExtra(EXTRA_TAG);
            if (ACTION_DOWNLOAD.equals(action)) {
                startDownload(position, task, key);
            } else if (ACTION_PAUSE.equals(action)) {
                pauseDownload(key);
            } else if (ACTION_CANCEL.equals(action)) {
                cancelDownload(key);
            } else if (ACTION_PAUSE_ALL.equals(action)) {
                pauseAllDownloads();
            } else if (ACTION_CANCEL_ALL.equals(action)) {
                cancelAllDownloads();
            }
        }
        // The restart mode is whatever the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        downloadManager.pauseAll();
        super.onDestroy();
    }
    
    private void pauseAllDownloads() {
        downloadManager.pauseAll();
    }
    
    /**
     * The file is named after the DownloadInfo id, which matches the path onCompleted later builds
     * from the AudioInfo loaded by that id; each call creates a new listener, whose constructor
     * puts the service in the foreground.
     */
    private void startDownload(int position, DownloadInfo downloadInfo, String key) {
        
        // 创建下载请求
        DownloadRequest downloadRequest = new DownloadRequest.Builder()
                .setName(String.valueOf(downloadInfo.getId()))
                .setUri(downloadInfo.getUri())
                .setFolder(getDownloadFolder(downloadInfo.getType()))
                .build();
        // 调用下载
        downloadManager.download(downloadRequest, key, new NotificationDownloadListener(position, downloadInfo, notificationManager, this));
    }
    
    private void pauseDownload(String key) {
        downloadManager.pause(key);
    }
    
    private void cancelDownload(String key) {
        downloadManager.cancel(key);
    }
    
    private void cancelAllDownloads() {
        downloadManager.cancelAll();
    }
    
    // 获取下载目录
    private File getDownloadFolder(int type) {
        // Only audio has a folder, the app-specific external "audio" directory; any other type
        // yields null.
        if (type == TYPE_AUDIO) {
            return getExternalFilesDir("audio");
        }
        return null;
    }
    
    // 监听网络变化，非wifi时暂停全部下载
    public class NetworkStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any type FormatUtils reports other than TYPE_WIFI pauses every download; returning
            // to wifi does not resume them.
            int netWorkState = FormatUtils.getNetworkType(context);
            if (netWorkState != ConnectivityManager.TYPE_WIFI) {
                pauseAllDownloads();
            }
        }
    }
    
    // 下载监听
    public class NotificationDownloadListener implements DownloadListener {
        /**
         * Each listener owns one notification and one DownloadInfo, updating the task's status,
         * progress and size text and rebroadcasting it as the download moves through its
         * callbacks.
         */
        private NotificationManager notificationManager;
        private int notificationId;
        private Notification.Builder builder;
        private DownloadInfo task;
        private int position;
        private Context context;
        /**
         * Time of the last throttled progress update; it stays zero until the first progress
         * callback.
         */
        private long lastUpdateTime;
        /**
         * Filled only for audio tasks from the database row with the task's id; onCompleted checks
         * that it really is an AudioInfo before using it.
         */
        private Object audioInfo;
        private LocalBroadcastManager broadcastManager;
        
        public NotificationDownloadListener(int position, DownloadInfo task,
                                            NotificationManager notificationManager, Context context) {
            this.position = position;
            // The notification id is derived from the list position, so position 3 posts id 1003
            // and each position keeps its own notification.
            this.notificationId = position + 1000;
            this.task = task;
            this.notificationManager = notificationManager;
            broadcastManager = LocalBroadcastManager.getInstance(context);
            builder = NotificationHelper.getNotificationBuilder(context);
            this.context = context;
            ((Service) this.context).startForeground(notificationId, builder.build());
            if (task.getType() == TYPE_AUDIO) {
                audioInfo = OrmManager.INSTANCE.getQueryById(AudioInfo.class, task.getId());
            }
        }
        
        @Override
        public void onStarted() {
            // Lollipop and later use a different small icon resource.
            int iconResId = SystemInfoUtils.isLollipop() ?
                    R.drawable.ic_notification_small_l :
                    R.drawable.ic_notification_small;
            final Bitmap remote_pic = BitmapFactory.decodeResource(context.getResources(), R.mipmap.odaily_launcher);
            
            builder.setSmallIcon(iconResId)
                    .setLargeIcon(remote_pic)
                    .setContentTitle(task.getTitle())    // 标题
                    .setContentText(context.getString(R.string.download_notify_init))   // 文本内容
                    .setProgress(100, 0, true)
                    .setTicker(context.getString(R.string.download_notify_start) + task.getTitle());
            updateNotification();
        }
        
        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            builder.setContentText(context.getString(R.string.download_notify_connected))
                    .setProgress(100, 0, true);
            
            // The total length is stored so onCompleted can save it as the file's capacity.
            task.setLength(total);
            // Unlike in onConnecting, this status change is not broadcast, so receivers only see
            // it with the next broadcast.
            task.setStatus(103);
            updateNotification();
        }
        
        @Override
        public void onConnecting() {
            builder.setContentText(context.getString(R.string.download_notify_connecting))
                    .setProgress(100, 0, true);
            updateNotification();
            
            task.setStatus(102);
            broadcastProgress(task);
        }
        
        @Override
        public void onProgress(long finished, long total, int progress) {
            // The first progress call starts the clock, so the first visible update comes only
            // after more than 500 ms.
            if (lastUpdateTime == 0) {
                lastUpdateTime = System.currentTimeMillis();
            }
            // The task is updated on every call, but the notification and broadcast are limited to
            // one per 500 ms; with callbacks every 100 ms, starting at 0, the first refresh
            // happens at 600 ms.
            task.setStatus(104);
            task.setProgress(progress);
            task.setDownloadPerSize(FormatUtils.getDownloadPerSize(finished, total));
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastUpdateTime > 500) {
                builder.setContentText(context.getString(R.string.download_notify_start));
                builder.setProgress(100, progress, false);
                updateNotification();
                broadcastProgress(task);
                lastUpdateTime = nowTime;
            }
        }
        
        @Override
        public void onCompleted() {
            builder.setContentText(context.getString(R.string.download_notify_complete));
            // Passing zero for both max and progress removes the bar from the finished
            // notification.
            builder.setProgress(0, 0, false);
            builder.setTicker(task.getTitle() + context.getString(R.string.download_notify_complete));
            updateNotification();
            // The finished notification stays, but no longer holds the service in the foreground.
            ((Service) context).stopForeground(false);
            task.setStatus(105);
            task.setProgress(100);
            // The instanceof test is false for null, so a download with no database row updates
            // only the task.
            if (task.getType() == TYPE_AUDIO && audioInfo != null && audioInfo instanceof AudioInfo) {
                AudioInfo audioInfo1 = (AudioInfo) audioInfo;
                audioInfo1.setProgress(100);
                audioInfo1.setStatus(105);
                // The saved path is the audio folder, a slash and the row id, which matches the
                // name startDownload gave the request.
                audioInfo1.setFilePath(getDownloadFolder(task.getType()).getAbsolutePath() + "/" + audioInfo1.getId());
                audioInfo1.setCapacity(task.getLength());
                audioInfo1.setFinishTime(System.currentTimeMillis());
                // The row is written before the broadcast, so a receiver that reads the database
                // sees the finished state.
                OrmManager.INSTANCE.updata(audioInfo1);
                task.setFilePath(getDownloadFolder(task.getType()).getAbsolutePath() + "/" + audioInfo1.getId());
            }
            broadcastProgress(task);
        }
        
        @Override
        public void onDownloadPaused() {
            builder.setContentText(context.getString(R.string.download_notify_pause));
            builder.setTicker(task.getTitle() + context.getString(R.string.download_notify_pause));
            builder.setProgress(100, task.getProgress(), false);
            updateNotification();
            // The paused notification stays visible for about a second; then the service leaves
            // the foreground and the notification is removed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Service) context).stopForeground(false);
                    notificationManager.cancel(notificationId);
                }
            }, 1000);
            
            task.setStatus(106);
            broadcastProgress(task);
        }
        
        @Override
        public void onDownloadCanceled() {
            builder.setContentText(context.getString(R.string.download_notify_cancel));
            builder.setTicker(task.getTitle() + context.getString(R.string.download_notify_cancel));
            updateNotification();
            // After the same one-second delay, the notification is removed; the task's progress
            // and size text are reset to 0 and empty before broadcasting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Service) context).stopForeground(false);
                    notificationManager.cancel(notificationId);
                }
            }, 1000);
            
            task.setStatus(107);
            task.setProgress(0);
            task.setDownloadPerSize("");
            broadcastProgress(task);
        }
        
        @Override
        public void onFailed(DownloadException e) {
            // Only the stack trace is logged, not the exception message.
            Logger.e(Arrays.toString(e.getStackTrace()));
            builder.setContentText(context.getString(R.string.download_notify_fail));
            builder.setTicker(task.getTitle() +
                    context.getString(R.string.download_notify_fail));
            builder.setProgress(100, task.getProgress(), false);
            updateNotification();
            // The failure text stays visible for about a second before the notification is cleared
            // and the service leaves the foreground.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Service) context).stopForeground(false);
                    notificationManager.cancel(notificationId);
                }
            }, 1000);
            
            task.setStatus(108);
            broadcastProgress(task);
        }
        
        private void updateNotification() {
            Notification notification = builder.build();
            // The flags field is assigned rather than combined, so FLAG_AUTO_CANCEL is the only
            // flag on the posted notification; each update reposts under the same id and replaces
            // the previous one.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationId, notification);
        }
        
        private void broadcastProgress(DownloadInfo task) {
            // The broadcast is app-local and carries the position so the right list row can
            // update, with the task JSON under the same extra key intentDownload uses.
            Intent progressIntent = new Intent();
            progressIntent.setAction(BROADCAST_ACTION);
            progressIntent.putExtra(EXTRA_POSITION, position);
            progressIntent.putExtra(EXTRA_DOWNLOAD_INFO, JsonUtils.toJson(task));
            broadcastManager.sendBroadcast(progressIntent);
        }
    }
}

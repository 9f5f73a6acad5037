package com.ixratia.app.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import lib.channel.reader.util.ChannelReader;

/**
 * Formatting helpers.
 */
public class FormatUtils {

    /** Joins the entries as "key=value" with nothing between them: {a:"1;", b:"2;"} gives "a=1;b=2;". */
    public static String transMapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** A duration in seconds as "mm:ss", or "h:mm:ss" from an hour on: 185 gives "03:05". */
    public static String stringForTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** A size in bytes in megabytes with one decimal: 2960000 gives "2.8M". */
    public static String getCapacity(long bytes) {
        return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }

    /** A count in units of ten thousand (万) with the given decimals: conversion(12345, 1) gives "1.2万". */
    public static String conversion(int count, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f万", count / 10000f);
    }

    /** True while a download is under way: connecting (102), connected (103) or downloading (104). */
    public static boolean isDownloading(int status) {
        return status >= 102 && status <= 104;
    }

    public static String getAppChannel(Context context) {
        return ChannelReader.getChannel(context);
    }

    /** The present moment as "yyyy-MM-dd HH:mm", the time stamp of a shared K-line picture. */
    public static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /** A file size for display: 512 gives "512B", 2048 "2.0K", 3407872 "3.3M". */
    public static String stringForSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fM", bytes / (1024f * 1024f));
    }

    /** Whether the user lets this app post notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system settings page of this app (where its notifications are switched on). */
    public static void gotoAppDetailSettingIntent(Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Downloaded against total size, each in megabytes: (1048576, 3145728) gives "1.0M/3.0M". */
    public static String getDownloadPerSize(long finished, long total) {
        return getCapacity(finished) + "/" + getCapacity(total);
    }

    /** Whether shared storage (where downloads are kept) is mounted and writable. */
    public static boolean isMediaMounted() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** The active network's ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...), or -1 when offline. */
    public static int getNetworkType(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /** The weekday of a time in milliseconds, in China time: "星期一". */
    public static String parseDateWeek(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTimeInMillis(millis);
        return DateUtils.getCurrentWeek(calendar.get(java.util.Calendar.DAY_OF_WEEK));
    }

    /** dp to pixels on this screen. */
    public static int dpToPx(int dp) {
        return ResourceUtils.dp(dp);
    }
}

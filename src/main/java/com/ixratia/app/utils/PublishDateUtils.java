/*
 * Converts publish timestamps, chiefly "yyyy-MM-dd HH:mm:ss" strings, into relative or fixed
 * display text, and offers a few day and time-of-day calculations. getAccurateTime is the common
 * parser and returns -1 for empty or unparseable text, which each caller checks before formatting.
 * formatRelativeTime measures today and yesterday from midnight in GMT+08:00, while formatTwo uses
 * the device's local midnight and counts whole days. The formats are shared static instances in
 * the default locale and zone.
 */
package com.ixratia.app.utils;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PublishDateUtils {

    private static SimpleDateFormat DATE_TIME_CN_FORMAT = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault());
    private static SimpleDateFormat DATE_CN_FORMAT = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());

    private static SimpleDateFormat DATE_TIME_SECOND_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat TIME_SECOND_FORMAT = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());

    /**
     * Gives just-now, minutes-ago or hours-ago text for times since midnight today in GMT+08:00,
     * the yesterday text for the day before, and yyyy-MM-dd otherwise. A time 90 minutes ago today
     * gives 5,400,000 / 3,600,000 = 1 hour. Any exception is logged and becomes an empty string.
     */
    private static String formatRelativeTime(long time) {
        String formated;
        try {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

            int currentYear = now.get(Calendar.YEAR);
            int currentMonth = now.get(Calendar.MONTH);
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            now.clear();
            // Because the fields were cleared first, this gives midnight in GMT+08:00.
            now.set(currentYear, currentMonth, currentDay);
            long startOfToady = now.getTimeInMillis();
            long startOfYesterday = startOfToady - DateUtils.ONE_DAY_MILLIS;
            now.clear();
            now.set(Calendar.YEAR, currentYear);
            long since = System.currentTimeMillis() - time;
            if (time >= startOfToady) {
                if (since <= (60 * 60 * 1000)) {
                    if (since < (60 * 1000)) {
                        formated = "刚刚";
                    }
                    else {
                        formated = since / 60 / 1000 + "分钟前";
                    }
                }
                else {
                    formated = since / DateUtils.HOUR_MILLIS + "小时前";
                }

            }
            else {
                if (time >= startOfYesterday) {
                    formated = "昨天";
                }
                else {
                    formated = toyyyy_mm_dd(time);
                }
            }
        }
        catch (Exception e) {
            Logger.e(e.toString());
            formated = "";
        }
        return formated;
    }

    public static String formatTwo(long time) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(time);
        // today becomes local midnight of the current day. Only times after it get minute or hour
        // text; earlier times always get a day count of at least one.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        long since = (System.currentTimeMillis() - time) / 1000;
        double minute = since / 60;
        minute += 0.5;
        // since / 60 is whole-number division, so minuteInt is the number of full minutes elapsed;
        // 7,300 s gives 121 minutes and 2 hours, which shows as hours.
        int minuteInt = (int) (minute);
        int hourInt = minuteInt / 60;
        int dayInt = hourInt / 24;
        String formated;
        if (now.after(today)) {
            if (since < 60) {
                formated = "刚刚";
            }
            else if (minuteInt < 60) {
                formated = minuteInt + "分钟前";
            }
            else if (hourInt < 24) {
                formated = hourInt + "小时前";
            }
            else {
                formated = (dayInt == 0 ? 1 : dayInt) + "天前";
            }
        }
        else {
            // A time late yesterday is under a day old, so dayInt is 0 and shows as one day.
            formated = (dayInt == 0 ? 1 : dayInt) + "天前";
        }
        return formated;
    }

    /**
     * Synchronized on the class, so parses with the shared formatter run one at a time; -1 marks
     * empty or unparseable text.
     */
    public static synchronized long getAccurateTime(String publishDate) {
        if (TextUtils.isEmpty(publishDate)) {
            return -1;
        }
        try {
            return DATE_TIME_SECOND_FORMAT.parse(publishDate).getTime();
        }
        catch (ParseException e) {
            Logger.e(e.toString());
            e.printStackTrace();
            return -1;
        }
    }

    public static String getPublishedTime(String publish_time) {
        long time = getAccurateTime(publish_time);
        // The <= 0 test also rejects the -1 failure value.
        if (time <= 0) {
            return "";
        }
        return formatRelativeTime(time);
    }

    public static String getTimestamp(long time) {
        // The seconds value is narrowed to int, so the result holds only while the seconds fit in
        // an int.
        return String.valueOf((int) (time / 1000));
    }

    public static long getTodayTime(String todayDate) {
        try {
            // Parses to local midnight of the given day; a parse failure returns -1.
            return DATE_FORMAT.parse(todayDate).getTime();
        }
        catch (ParseException e) {
            e.printStackTrace();
            Logger.e(e.toString());
            return -1;
        }
    }

    public static String getTomorrow(long time) {
        Date today = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // Calendar.add rolls over the month and year, so the last day of a month gives the first
        // day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrow = calendar.getTime();
        return DATE_FORMAT.format(tomorrow);
    }

    public static String getYesterday(long time) {
        Date today = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();
        return DATE_FORMAT.format(yesterday);
    }

    public static boolean isAccouting(String beginTimeString, String endTimeString) {
        if (TextUtils.isEmpty(beginTimeString)) {
            beginTimeString = "23:50:00";
        }
        if (TextUtils.isEmpty(endTimeString)) {
            endTimeString = "23:59:59";
        }
        boolean isBetween = false;//判断当前时间是否在[startTime, endTime]区间，注意时间格式要一致
        try {
            // All three values are parsed from HH:mm:ss text, so they share the same base day and
            // compare as times of day only. With the defaults, 23:55:00 is inside the range and
            // 00:05:00 is not; both ends are inclusive, and a parse failure gives false.
            String nowTime = TIME_SECOND_FORMAT.format(new Date());
            long begin = TIME_SECOND_FORMAT.parse(beginTimeString).getTime();
            long end = TIME_SECOND_FORMAT.parse(endTimeString).getTime();
            long now = TIME_SECOND_FORMAT.parse(nowTime).getTime();
            if (begin <= now && now <= end) {
                isBetween = true;
            }
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return isBetween;
    }

    public static boolean isLatest(String publish_time, int days) {
        long time = getAccurateTime(publish_time);
        // Empty or unparseable text is never counted as latest.
        if (time == -1) {
            return false;
        }
        else {
            long today = System.currentTimeMillis();
            long duration = today - time;
            // 24L makes the product long, so large day counts do not overflow int; 3 days gives a
            // bound of 259,200,000 ms, and the comparison is strict.
            return duration < days * 24L * 60 * 60 * 1000;
        }
    }

    public static String toYYMD(String publishDate) {
        long time = getAccurateTime(publishDate);
        if (time == -1) {
            return "";
        }
        return DATE_CN_FORMAT.format(time);
    }

    public static String toyyyyMMddHHmm(String publishDate) {
        long time = getAccurateTime(publishDate);
        if (time == -1) {
            return "";
        }
        return DATE_TIME_CN_FORMAT.format(time);
    }

    public static String toyyyy_mm_dd(long time) {
        // Returns null rather than an empty string for -1; any other value, even a negative one,
        // is formatted.
        if (time == -1) {
            return null;
        }
        return DATE_FORMAT.format(new Date(time));
    }
}

/*
 * Turns epoch milliseconds and date strings into display text and back, using a set of shared
 * static SimpleDateFormat patterns. Parsing goes through stringToDate, which yields null on empty
 * or unparseable input; stringToLong and dateToLong then map that null to 0. The relative labels
 * (just now, minutes or hours ago, today, yesterday) find the start of today in GMT+08:00 and
 * compare the timestamp against it, while the fixed patterns format in the device's default zone.
 * Other helpers compute elapsed hours from System.currentTimeMillis, month lengths, an HTTP expiry
 * string and weekday names.
 */
package com.ixratia.app.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static final String JUST_NOW_TEXT = "刚刚";
    public static final String TODAY_TEXT = "今天";
    public static final String YESTERDAY_TEXT = "昨天";
    public static final long MINUTE_MILLIS = 60 * 1000;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long ONE_DAY_MILLIS = 24 * HOUR_MILLIS;

    public static final long THREE_MINUTES_MILLIS = 3 * MINUTE_MILLIS;

    /**
     * 3,650 days of 86,400,000 ms, which is 315,360,000,000 ms, with no leap days counted; the
     * product is long because ONE_DAY_MILLIS is long.
     */
    public static final long TEN_YEARS_MILLIS = 10 * 365 * ONE_DAY_MILLIS;

    /**
     * Holds the same value as ONE_DAY_MILLIS, written as a literal.
     */
    public static final long DAY_MILLIS = 86400000;
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * Every pattern here except HTTP_DATE_FORMAT uses the default locale and the default time zone
     * in effect when the class loads, and each instance is shared by all callers.
     */
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("M月d日");
    public static SimpleDateFormat MONTH_DAY_PADDED_FORMAT = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("M月d日 HH:mm");
    public static SimpleDateFormat YEAR_MONTH_DAY_FORMAT = new SimpleDateFormat("yy年M月d日");
    public static SimpleDateFormat YEAR_MONTH_DAY_PADDED_FORMAT = new SimpleDateFormat("yy年MM月dd日");
    public static SimpleDateFormat FULL_YEAR_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    public static SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat MONTH_DAY_DASH_FORMAT = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat YEAR_MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("yy年M月d日 HH:mm");
    public static SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    static {
        // The quoted 'GMT' in the pattern is only literal text, so setting the zone is what makes
        // the printed hours really be GMT; the block follows the field declaration so it runs
        // after the instance exists.
        HTTP_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static SimpleDateFormat ISO_8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public static SimpleDateFormat YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyy年MM月");

    public static Date stringToDate(String strTime) {
        // Expects the "yyyy-MM-dd HH:mm:ss" form.
        return stringToDate(strTime, DATE_TIME_FORMAT);
    }

    /**
     * Works like stringToDate but for "yyyy-MM-dd HH:mm"; a parse failure is printed and yields
     * null.
     */
    public static synchronized Date stringToDateHHmm(String strTime) {
        Date date = null;
        if (!TextUtils.isEmpty(strTime)) {
            try {
                date = DATE_MINUTE_FORMAT.parse(strTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Synchronized on the class, so parses through here run one at a time against the given
     * format. Empty or null text skips parsing, and a ParseException is printed and turns into
     * null.
     */
    public static synchronized Date stringToDate(String strTime, SimpleDateFormat formatType) {
        Date date = null;
        if (!TextUtils.isEmpty(strTime)) {
            try {
                date = formatType.parse(strTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static long stringToLong(String strTime) {
        return stringToLong(strTime, DATE_TIME_FORMAT);
    }

    /**
     * 0 doubles as the failure value, so it cannot be told apart from a real epoch-start time.
     */
    public static long stringToLong(String strTime, SimpleDateFormat formatType) {
        Date date = stringToDate(strTime, formatType);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    public static synchronized long dateToLong(Date date) {
        if (date == null) {
            return 0L;
        } else {
            return date.getTime();
        }
    }

    public static String ts2HHmm(long l) {
        return parseTime(TIME_FORMAT, l);
    }

    /**
     * Reparses a "yyyy-MM-dd HH:mm:ss" string and reformats it as HH:mm, so a value ending in
     * 09:05:30 gives "09:05"; unparseable input gives an empty string.
     */
    public static String ts2HHmmForS2S(String date) {
        Date d = stringToDate(date);
        if (d == null) {
            return "";
        }
        return ts2HHmm(dateToLong(d));
    }

    public static String ts2Md(long l) {
        return parseTime(MONTH_DAY_FORMAT, l);
    }

    /**
     * Compares the year-month text of ts and of now in the default zone; the same month gives the
     * this-month label, and any other month gives its own "yyyy年MM月" text.
     */
    public static String ts2yyyyMM(long ts) {
        long currentTimeMillis = System.currentTimeMillis();
        String yearMonth = parseTime(YEAR_MONTH_FORMAT, ts);
        String theEndYearMonth = parseTime(YEAR_MONTH_FORMAT, currentTimeMillis);
        return yearMonth.equals(theEndYearMonth) ? "本月内" : parseTime(YEAR_MONTH_FORMAT, ts);
    }

    public static String tsToyyyyMM(long ts) {
        System.currentTimeMillis();
        return parseTime(YEAR_MONTH_FORMAT, ts);
    }

    public static String formatTime(long l) {
        return formatTime(l, ISO_DATE_FORMAT);
    }

    /**
     * Shifts the instant by the default zone's offset at that instant, then counts whole days to
     * get a local day index; in GMT+8, an instant at 20:00 UTC becomes 04:00 of the next local day
     * and so gets the next index.
     */
    private static long getEpochDay(long value) {
        final TimeZone timeZone = TimeZone.getDefault();
        value += timeZone.getOffset(value);

        return value / ONE_DAY_MILLIS;
    }

    public static boolean isSameDayOfMillis(long date, long anotherDate) {
        long diff = date - anotherDate;

        // Both tests must pass: the under-one-day check rejects far-apart pairs, and the day
        // indices must match. For example, 23:00 and 01:00 the next local day are two hours apart
        // but have different indices, so the result is false.
        return diff < ONE_DAY_MILLIS && diff > -ONE_DAY_MILLIS && (getEpochDay(date) == getEpochDay(anotherDate));
    }


    /**
     *  判断距现在的时间差是否小于24小时
     */
    public static boolean less24h(long pubTime) {
        // Integer division truncates to whole hours, so 23 h 59 min gives 23 and counts as under
        // 24; a future pubTime gives a negative value and also returns true.
        long differTime = (System.currentTimeMillis() - pubTime) / 1000 / 60 / 60;
        return differTime < 24;
    }



    /**
     * 新闻列表更新时间， 只能到天
     * 注意： 这里用的东八区的时间
     */
    public static String newsUpDateTime(long l) {
        String time = "";
        // Zero or negative timestamps give an empty string.
        if (l <= 0) {
            return "";
        }
        try {
            // Day boundaries are taken in GMT+08:00 whatever the device zone is, while the
            // fallback M月d日 text is formatted in the default zone.
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

            int urrentYear = now.get(Calendar.YEAR);
            int urrentMonth = now.get(Calendar.MONTH);
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            // clear() drops the current time of day, so setting only year, month and day gives
            // midnight in GMT+08:00.
            now.clear();
            now.set(urrentYear, urrentMonth, currentDay);
            long startOfToady = now.getTimeInMillis();
            // GMT+08:00 is a fixed-offset zone, so the previous day always starts exactly 24 hours
            // earlier.
            long startOfYesterday = startOfToady - ONE_DAY_MILLIS;
            now.clear();
            now.set(Calendar.YEAR, urrentYear);
            long ts = System.currentTimeMillis();
            // The today test must come first, since any time today is also after the start of
            // yesterday.
            if (l >= startOfToady) {
                time = TODAY_TEXT;
            } else if (l >= startOfYesterday) {
                time = YESTERDAY_TEXT;
            } else {
                time = ts2Md(l);
            }

        } catch (Exception ignored) {
        }
        return time;
    }

    /**
     * 新闻更新时间, 可以到分钟
     */
    public static String newsUpdate(long l) {
        String time = "";
        try {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

            int urrentYear = now.get(Calendar.YEAR);
            int urrentMonth = now.get(Calendar.MONTH);
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            now.clear();
            now.set(urrentYear, urrentMonth, currentDay);
            long startOfToady = now.getTimeInMillis();
            now.clear();
            now.set(Calendar.YEAR, urrentYear);
            long ts = System.currentTimeMillis() - l;
            // Within today, anything up to one hour old shows whole minutes; 125,000 ms ago gives
            // 125,000/60/1000 = 2 minutes. A future timestamp gives a negative difference and
            // takes the just-now text. Older times today, and all earlier days, show only HH:mm.
            if (l >= startOfToady) {
                if (ts <= (60 * 60 * 1000)) {
                    if (ts < (60 * 1000)) {
                        time = JUST_NOW_TEXT;
                    } else {
                        time = ts / 60 / 1000 + "分钟前";
                    }
                } else {
                    time = parseTime(TIME_FORMAT, l);
                }
            } else {
                time = parseTime(TIME_FORMAT, l);
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 新闻更新时间, 可以到分钟
     */
    public static String newsUpdateTime(long l) {
        String time = "";
        try {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

            int urrentYear = now.get(Calendar.YEAR);
            int urrentMonth = now.get(Calendar.MONTH);
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            now.clear();
            now.set(urrentYear, urrentMonth, currentDay);
            long startOfToady = now.getTimeInMillis();
            now.clear();
            now.set(Calendar.YEAR, urrentYear);
            long ts = System.currentTimeMillis() - l;
            if (l >= startOfToady) {
                if (ts <= (60 * 60 * 1000)) {
                    if (ts < (60 * 1000)) {
                        time = JUST_NOW_TEXT;
                    } else {
                        time = ts / 60 / 1000 + "分钟前";
                    }
                } else {
                    time = parseTime(TIME_FORMAT, l);
                }
            } else {
                // Unlike newsUpdate, times before today switch to month and day and drop the time
                // of day.
                time = parseTime(MONTH_DAY_FORMAT, l);
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 新闻更新时间, 可以到分钟
     */
    public static String newsUpdateTime(String date) {
        // Accepts the "yyyy-MM-dd HH:mm:ss" form; empty or unparseable text gives an empty string.
        Date d = stringToDate(date);
        if (d == null) {
            return "";
        }
        return newsUpdateTime(dateToLong(d));
    }

    /**
     * Uses the same GMT+08:00 today and yesterday boundaries as newsUpDateTime; times before
     * yesterday use the caller's format, and non-positive input or any exception gives an empty
     * string.
     */
    public static String formatTime(long l, SimpleDateFormat formater) {
        String time = "";
        if (0 >= l) {
            return "";
        }
        try {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

            int urrentYear = now.get(Calendar.YEAR);
            int urrentMonth = now.get(Calendar.MONTH);
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            now.clear();
            now.set(urrentYear, urrentMonth, currentDay);
            long startOfToady = now.getTimeInMillis();
            long startOfYesterday = startOfToady - ONE_DAY_MILLIS;
            now.clear();
            now.set(Calendar.YEAR, urrentYear);
            long ts = System.currentTimeMillis() - l;
            if (l >= startOfToady) {
                // Exactly 60 minutes still takes the minutes branch because this test is <=.
                if (ts <= (60 * 60 * 1000)) {
                    if (ts < (60 * 1000)) {
                        time = JUST_NOW_TEXT;
                    } else {
                        time = ts / 60 / 1000 + "分钟前";
                    }
                } else {
                    // Whole hours are truncated, so 150 minutes ago gives 9,000,000 / 3,600,000 =
                    // 2 hours.
                    time = ts / HOUR_MILLIS + "小时前";
                }
            } else {
                if (l >= startOfYesterday) {
                    time = YESTERDAY_TEXT;
                } else {
                    time = parseTime(formater, l);
                }
            }
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * Formats in the formatter's own zone; the method is synchronized on the class, so formatting
     * through here runs one call at a time.
     */
    public static synchronized String parseTime(SimpleDateFormat simpleDateFormat, long time) {
        return simpleDateFormat.format(new Date(time));
    }

    public static String parseyyyyTime(long l) {
        return parseTime(ISO_DATE_FORMAT, l);
    }

    /**
     * 获得生日的显示
     */
    public static String formatTimeForBirthday(long time, SimpleDateFormat formatType) {
        String birthd = "";
        // Non-positive times give an empty string, and a formatting exception also falls through
        // to it.
        if (0 >= time) {
            return "";
        }
        try {
            return parseTime(formatType, time);
        } catch (Exception e) {
        }
        return birthd;
    }


    /**
     * 十年后的过期时间（HTTP 日期格式）
     */
    public static String getOutTime() {
        // Adds ten 365-day years to now and renders the result in GMT with the US-locale HTTP date
        // pattern.
        return HTTP_DATE_FORMAT.format(new Date(System.currentTimeMillis() + TEN_YEARS_MILLIS));
    }

    /**
     * 当前时间距离该时间在24和72小时之间
     */
    public static boolean greater24bet72(long targetMillis) {
        // Hours are truncated first, so 23 h 59 min counts as 23 and fails, while 71 h 59 min
        // counts as 71 and passes.
        long differTime = (System.currentTimeMillis() - targetMillis) / 1000 / 60 / 60;

        return differTime >= 24 && differTime < 72;
    }

    /**
     * 通过 月份和年获得一个月中最大的天数
     *
     * @param year  年
     * @param month 月
     * @return 天数
     */
    public synchronized static int getMaxDays(int year, int month) {
        // Years outside 2016 to 2050, or months outside 1 to 12, return 31 without using the
        // calendar.
        if (year < 2016 || year > 2050 || month < 1
                || month > 12)
            return 31;
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. The day is set to 1 so that the current
        // day of month, such as 31, cannot roll the date into the next month; February of a leap
        // year then gives 29.
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The month of a date as "yyyy年MM月": 2024-03-05 gives "2024年03月". */
    public static String getCurrentYearMonth(Date date) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date);
    }

    /** The weekday name of a Calendar.DAY_OF_WEEK value (1 is Sunday): 2 gives "星期一". */
    public static String getCurrentWeek(int dayOfWeek) {
        // The modulo wraps 8 back to Sunday; values below 1 give a negative index, and charAt
        // throws.
        return "星期" + "日一二三四五六".charAt((dayOfWeek - 1) % 7);
    }
}

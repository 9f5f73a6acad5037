/*
 * Static helpers for formatting strings, reading device and screen facts, throttling clicks,
 * checking login names and writing to the system calendar provider. Width conversion runs in both
 * directions: ToSBC widens ASCII but leaves letters alone, and toDBC narrows every full-width
 * ASCII form, then passes its result through stringFilter. validateNameType(String) turns a user
 * name into a TYPE_ code, and validateNameType(int) turns that code into a LOGIN_ string. Two
 * pieces of state are static and shared by all callers: displayMetrics, read from the application
 * when the class loads, and lastClickTime, used only by isFastDoubleClick.
 */
package com.ixratia.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ixratia.app.app.KrApplication;

import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化通用工具类
 */
public class AppUtils {

    /**
     * 联系人信息类型
     */
    // 未识别
    public static final int TYPE_NONE = 0;

    // 手机
    public static final int TYPE_PHONE = 1;
    // 邮箱
    public static final int TYPE_EMAIL = 2;
    // 微博
    public static final int TYPE_WEIBO = 3;
    // 微信
    public static final int TYPE_WECHAT = 4;

    // 登录方式
    public static final String LOGIN_WEIBO = "WEIBO";
    public static final String LOGIN_WECHAT = "WECHAT";
    /**
     * Of these strings, validateNameType(int) only ever returns LOGIN_PHONE and LOGIN_EMAIL.
     */
    public static final String LOGIN_PHONE = "PHONE";
    public static final String LOGIN_EMAIL = "EMAIL";
    public static final String LOGIN_PHONE_BY_PWD = "PHONE_BY_PWD";

    // 网络超时时间
    public static final int TIMEOUT_MILLIS = 180 * 1000;

    /**
     * This is read once, when the class is first loaded, so the first use of any AppUtils member
     * calls KrApplication.getBaseApplication(). dp() converts against this object, not against any
     * activity's metrics.
     */
    public static final DisplayMetrics displayMetrics = KrApplication.getBaseApplication()
            .getResources().getDisplayMetrics();
    /**
     * queryLastCalendarId reads calendar rows from this provider URI.
     */
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String EVENTS_URI = "content://com.android.calendar/events";
    // 用来记录上次点击的时间
    private static long lastClickTime;

    /**
     * 转换成全角
     *
     * @param input 输入待转字符串
     * @return 返回全角字符串 半角空格(32)转全角空格(12288)
     */
    public static String ToSBC(String input) {
        // Both null and "" return null, never an empty string.
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        char[] c = input.toCharArray();

        // Letters are tested one character at a time and skipped, so ASCII letters stay half-width
        // while digits and punctuation are widened. For example, "a1 " becomes 'a' + U+FF11 +
        // U+3000. Characters above 126 are left untouched.
        Pattern lightStr = Pattern.compile("[a-zA-Z]+");

        for (int i = 0; i < c.length; i++) {
            if (lightStr.matcher("" + c[i]).matches()) {
                continue;
            }
            // The space needs its own case because the full-width space, 12288, is not at 32 +
            // 65248.
            if (c[i] == 32)// 半角空格
            {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                // Every other char from 33 to 126 is shifted by 65248 into the full-width block. For
                // example, '1' (49) becomes 65297 and '!' (33) becomes 65281.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 查询最新的日历
     *
     * @param context
     * @return
     */
    private synchronized static String queryLastCalendarId(Context context) {
        // A null context gives a null id without querying.
        if (context == null) {
            return null;
        }

        String calendarId = null;

        // Queries every column of every calendar with no selection or sort order, so the row order
        // is the provider's own.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(CALENDARS_URI), null, null, null, null);

        // Takes the _ID of the last row in the cursor. A null or empty cursor leaves the result
        // null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToLast();
            calendarId = cursor.getString(cursor
                    .getColumnIndex(CalendarContract.Calendars._ID));
        }
        if (cursor != null) {
            cursor.close();
        }
        return calendarId;
    }

    /**
     * 增加新的日历账户
     *
     * @param context
     */
    private static void addCalendarAccount(Context context) {
        // A null context makes this a no-op.
        if (context == null) {
            return;
        }
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        // Builds a visible, syncing calendar row with owner access, using the device's default
        // time zone and not letting the organizer respond.
        value.put(CalendarContract.Calendars.NAME, "Example创投助手");

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "service@company.example");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "remind");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, -9206951);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "service@company.example");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // The Calendar provider only lets a sync adapter insert calendars, so the URI sets
        // CALLER_IS_SYNCADAPTER and repeats the account name and type as query parameters to match
        // the values in the row.
        calendarUri = calendarUri
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME,
                        "service@company.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                        "com.android.exchange").build();

        // The Uri of the new row that insert returns is discarded.
        context.getContentResolver().insert(calendarUri, value);
    }

    /**
     * 功能：转换成像素
     *
     * @param dp
     * @return int
     */
    public static int dp(int dp) {
        // applyDimension gives dp × density, and adding 0.5 before the int cast rounds
        // non-negative results to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                displayMetrics) + 0.5f);
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getMOBILE_MODEL() {
        String mobileModel = android.os.Build.MODEL;
        // A null Build field becomes the string "-1", never null. The same holds for
        // getManufacturer and getSYSTEM.
        if (mobileModel == null) {
            return "-1";
        }
        return mobileModel;
    }

    /**
     * 获取手机厂商
     *
     * @return
     */
    public static String getManufacturer() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer == null) {
            return "-1";
        }
        return manufacturer;
    }

    /**
     * 获取手机的系统版本
     *
     * @return
     */
    public static String getSYSTEM() {
        String version = android.os.Build.VERSION.RELEASE;
        if (version == null) {
            return "-1";
        }
        return version;
    }

    /**
     * 获取屏幕高度
     *
     * @param activity
     * @return
     */
    public static int getSreenHeight(Activity activity) {
        // A null activity gives 0. Otherwise the result is the default display's height in pixels.
        if (activity == null) {
            return 0;
        }
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 功能：获取手机的userAgent
     *
     * @return
     */
    public synchronized static String getUA(Context context) {

        StringBuilder sb = new StringBuilder();
        // The version is read outside the try block, so only failures in the DeviceUtils calls
        // reach the fallback.
        String versionName = SystemInfoUtils.getKrVersionName();
        // Cuts the name at the first "_dev". For example, "5.3.1_dev" becomes "5.3.1".
        if (versionName.endsWith("_dev")) {
            versionName = versionName.substring(0, versionName.indexOf("_dev"));
        }
        try {

            // Produces "Example-Android com.ixratia.app/<v> (Android:<release> Mobile:<model>)
            // krversion<v>", with no space between "krversion" and the version. Device fields come
            // from DeviceUtils, not from this class's getters.
            sb.append("Example-Android ").append("com.ixratia.app")
                    .append("/").append(versionName).append(
                    " (Android:").append(DeviceUtils.getSYSTEM()).append(
                    " Mobile:").append(DeviceUtils.getMOBILE_MODEL())
                    .append(")").append(" krversion").append(versionName);

        } catch (Exception e) {
            // Drops any partly built text so the fallback is not appended after it. The fallback
            // leaves out the release and model.
            sb.setLength(0);
            sb.append(
                    "Example-Android com.ixratia.app/")
                    .append(versionName)
                    .append(" (Android) krversion")
                    .append(versionName);
        }
        return sb.toString();
    }

    /**
     * 功能：计算窗口中中心X
     *
     * @param activity
     * @return int
     */
    public static int getWindowCenterX(Context activity) {
        Resources resources = activity.getResources(); //这里是从你的activity获取getResources
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Integer division rounds down, so a width of 1081 pixels gives 540.
        return (dm.widthPixels / 2);
    }

    /**
     * 获取当前窗口大小
     *
     * @param activity
     * @return String height x width
     */
    public static String getWindowSize(Context activity) {
        Resources resources = activity.getResources(); //这里是从你的activity获取getResources
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Height comes first, as in "1920x1080".
        return dm.heightPixels + "x" + dm.widthPixels;
    }

    /**
     * 判断一个操作是否是快速执行，如果是快速执行，则拦截这类操作，这里判断标准是500ms
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A call is blocked only when 1 to 499 ms have passed since the last call that was let
        // through. A gap of 0 or below, such as a clock set back, counts as not fast. Because
        // lastClickTime starts at 0, the first call returns false.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        // Only calls that are let through update the time, so blocked taps don't extend the
        // window. For example, if a call is let through at 1000, a call at 1300 is blocked and a
        // call at 1600 is let through, since it is 600 ms after 1000.
        lastClickTime = time;
        return false;
    }

    /**
     * 获取系统当前时间UTC
     *
     * @return long
     */
    public static long nowTime() {
        // Wall-clock milliseconds since the epoch, which depends on the device clock.
        return System.currentTimeMillis();
    }

    /**
     * 去除字符串中带有的中文
     *
     * @param source
     * @return
     */
    public synchronized static String removeChinese(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Removes a run of CJK ideographs (U+4E00 to U+9FA5) together with one whitespace
        // character just before or after it. "Tom 张三" becomes "Tom", but a run with no
        // neighbouring whitespace, as in "张三Tom", is kept.
        String regEx = "(\\s[\u4e00-\u9fa5]+)|([\u4e00-\u9fa5]+\\s)";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(source);
        return matcher.replaceAll("");
    }

    /**
     * Maps full-width brackets, "！" and "：" to their ASCII forms, removes 『 and 』, and trims. For
     * example, "【注意】：好 " becomes "[注意]:好". Null or empty input returns null.
     */
    public static String stringFilter(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String s = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!")
                .replaceAll("：", ":");

        Pattern p = Pattern.compile("[『』]");
        Matcher m = p.matcher(s);
        return m.replaceAll("").trim();
    }

    /**
     * 复制数据到剪切板
     *
     * @param context
     */
    public static void toCopy(Context context, String str) {
        // Sets the primary clip to plain text labelled "text", replacing whatever was on the
        // clipboard.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", str));
    }

    /**
     * 全角转为半角
     *
     * @param input
     * @return
     */
    public static String toDBC(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        char[] c = input.toCharArray();
        // Unlike ToSBC, this converts letters as well: every char from 65281 to 65374 is narrowed.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) // 全角空格为12288，半角空格为32
            {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) { // 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差	 65248
                c[i] = (char) (c[i] - 65248);
            }
        }
        return AppUtils.stringFilter(new String(c));
    }

    public static String unicode2String(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        int len = source.length();
        StringBuffer buf = new StringBuffer(len);
        int i = 0;
        while (i < len) {
            char aChar = source.charAt(i++);
            if (aChar == '\\') {
                aChar = source.charAt(i++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        aChar = source.charAt(i++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the sum left by four bits and adds its
                                // value. For example, "4e2d" builds 0x4, 0x4E, 0x4E2 and then
                                // 0x4E2D.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // A non-hex character within the four digits stops decoding with
                                // this exception.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    buf.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    buf.append(aChar);
                }
            } else {
                buf.append(aChar);
            }
        }
        return buf.toString();
    }

    /**
     * 功能：邮箱格式验证
     *
     * @return boolean
     */
    public static boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern p = Pattern.compile(
                "^([a-zA-Z0-9_\\-\\—\\+\\–\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-\\—\\–]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 功能：验证手机号码是否有效
     *
     * @return
     */
    public static boolean validateMoblie(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Digits only, 8 to 12 characters long, so "13800138000" passes but a leading "+" fails.
        return TextUtils.isDigitsOnly(mobile) && mobile.length() >= 8 && mobile.length() <= 12;
    }

    /**
     * 功能：验证是手机号还是邮箱
     *
     * @return
     */
    public static int validateNameType(String userName) {
        // Only TYPE_PHONE, TYPE_EMAIL or TYPE_NONE come out; this never returns TYPE_WEIBO or
        // TYPE_WECHAT.
        if (AppUtils.validateMoblie(userName)) {
            return TYPE_PHONE;
        } else if (AppUtils.validateEmail(userName)) {
            return TYPE_EMAIL;
        } else {
            return TYPE_NONE;
        }
    }

    /**
     * 传入联系人类型，返回对应类型的字符串
     *
     * @param type
     * @return
     */
    public static String validateNameType(int type) {

        // Chained with validateNameType(String), a name like "13800138000" becomes TYPE_PHONE and
        // then "PHONE". TYPE_WEIBO, TYPE_WECHAT and unknown codes give null.
        switch (type) {
            case TYPE_PHONE:
                return LOGIN_PHONE;
            case TYPE_EMAIL:
                return LOGIN_EMAIL;
            case TYPE_NONE:
            default:
                return null;
        }
    }

}

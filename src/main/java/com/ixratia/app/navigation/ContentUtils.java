/*
 * Maps content-type strings from server data to display labels, analytics type names and detail
 * screens, and formats counts, dates, summaries and highlighted search text for list views. All
 * members are static and no state is kept between calls. A type key can first be refined by
 * getType, which turns a plain post into a more specific kind. That key then drives getTypeText
 * for its label, the convertSensor methods for tracking values, and startEntityDetail to open the
 * matching screen. Search results pass through pkgSearchResult or convertEntityList, which wrap
 * entities in CommonItem rows and append them to a caller-owned list.
 */
package com.ixratia.app.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.module.detail.album.AlbumHomeActivity;
import com.ixratia.app.module.detail.column.AudioHomeActivity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.detail.column.FakeColumnHomeActivity;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.detail.referenceDetail.ReferenceWebActivity;
import com.ixratia.app.module.detail.reportDetail.ReportWebActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.module.tabHome.newsLatest.detail.NewsFlashDetailFragment;
import com.ixratia.app.module.userBusiness.subscribe.SubscribeCenterActivity;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentUtils {

    public static final int DISPLAY_KIND_1 = 1;
    public static final int DISPLAY_KIND_2 = 2;
    public static final int DISPLAY_KIND_3 = 3;
    public static final int CONTENT_KIND_1 = 1;
    public static final int CONTENT_KIND_2 = 2;
    public static final int CONTENT_KIND_3 = 3;
    public static final int CONTENT_KIND_4 = 4;
    public static final int CONTENT_KIND_5 = 5;
    public static final int CONTENT_KIND_6 = 6;
    //评论相关
    public static final String STATE_REVIEWING = "reviewing";
    public static final String STATE_DELETED = "deleted";
    public static final String STATE_REJECTED = "rejected";
    //资讯内容相关
    public static final String TYPE_POST = "post";
    public static final String TYPE_MONOGRAPHIC = "monographic";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_VOTE = "vote";
    public static final String TYPE_POST_TOVC = "post_tovc";
    public static final String TYPE_KK = "kk";
    public static final String TYPE_KK_FREE = "kk_free";
    public static final String TYPE_NC_REPORT = "nc_report";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_SELECTED_COLUMN = "selectedcolumn";
    public static final String TYPE_NEWSFLASH = "newsflash";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_AUDIO_LIST = "audio_list";
    public static final String TYPE_USER = "user";
    public static final String TYPE_COLUMN = "column";
    public static final String TYPE_SECONDARY_TAG = "secondary_tag";
    public static final String TYPE_COLUMN_AUDIO = "column_audio";
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_ALBUM = "album";
    public static final String TYPE_AD = "ad";
    public static final String TYPE_URL = "url";
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_TIMELINE = "timeline";
    /**
     * Matches a '<' through the next '>' with no nesting, so "<a href=x>" is one match and the
     * text between tags is kept.
     */
    private static final String HTML_TAG_PATTERN = "<[^>]+>";

    /**
     * Private constructor so the class is only used through its static members.
     */
    private ContentUtils() {
    }

    /**
     * Shows a toast only for the deleted, rejected and reviewing states and returns true in
     * exactly those cases; null or any other state shows nothing and returns false, so callers can
     * go on with their normal action.
     */
    public static boolean commentToToast(String state) {
        if (STATE_DELETED.equals(state)) {
            ToastUtils.showMessage(R.string.comment_state_deleted);
            return true;
        } else if (STATE_REJECTED.equals(state)) {
            ToastUtils.showMessage(R.string.comment_state_rejected);
            return true;
        } else if (STATE_REVIEWING.equals(state)) {
            ToastUtils.showMessage(R.string.comment_state_reviewing);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Zero yields an empty string so no count is shown, anything above 999 yields a fixed resource
     * string, and every other value is printed as is. For example, 42 gives "42", 1000 gives the
     * resource text, and a negative count is printed unchanged.
     */
    public static String convertCount(long count) {
        if (count == 0) {
            return "";
        } else if (count > 999) {
            return ResourceUtils.getString(R.string.m_count_max);
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Wraps every entity in its own CommonItem tagged with the same row type and appends it to the
     * end of list, keeping the source order. An empty item list adds nothing, and a null item list
     * throws when isEmpty is called.
     */
    public static void convertEntityList(List<CommonItem> list, Result.EntityList entityList, int type) {
        List items = entityList.getItems();
        boolean isEmpty = items.isEmpty();
        int length = items.size();
        if (!isEmpty) {
            for (int i = 0; i < length; i++) {
                CommonItem item = new CommonItem();
                item.type = type;
                item.object = items.get(i);
                list.add(item);
            }
        }
    }

    /**
     * Null and unknown types fall into the final branch and count as "article", as does "post",
     * since it has no branch of its own. Unlike convertSensorsContentType, this method also maps
     * "url".
     */
    public static String convertSensorType(String type) {
        if (TYPE_NEWSFLASH.equals(type)) {
            return "flashnews";
        } else if (TYPE_VIDEO.equals(type)) {
            return "video";
        } else if (TYPE_AUDIO.equals(type)) {
            return "audio";
        } else if (TYPE_THEME.equals(type)) {
            return "discussion";
        } else if (TYPE_VOTE.equals(type)) {
            return "vote";
        } else if (TYPE_MONOGRAPHIC.equals(type)) {
            return "topic";
        } else if (TYPE_AD.equals(type)) {
            return "ad";
        } else if (TYPE_URL.equals(type)) {
            return TYPE_URL;
        } else {
            return "article";
        }
    }

    /**
     * Unlike convertSensorType, this returns an empty string for null, "url" and every other
     * unlisted type instead of defaulting to "article".
     */
    public static String convertSensorsContentType(String typeStr) {
        if (TYPE_POST.equals(typeStr)) {
            return "article";
        } else if (TYPE_VIDEO.equals(typeStr)) {
            return "video";
        } else if (TYPE_NEWSFLASH.equals(typeStr)) {
            return "flashnews";
        } else if (TYPE_AUDIO.equals(typeStr)) {
            return "audio";
        } else if (TYPE_THEME.equals(typeStr)) {
            return "discussion";
        } else if (TYPE_VOTE.equals(typeStr)) {
            return "vote";
        } else if (TYPE_MONOGRAPHIC.equals(typeStr)) {
            return "topic";
        } else if (TYPE_AD.equals(typeStr)) {
            return "ad";
        } else {
            return "";
        }
    }

    @SuppressLint("SwitchIntDef")
    @DrawableRes
    public static int convertSeason(String time) {
        return 0;
    }

    /**
     * Parses the string with DateUtils' default parsing and re-renders it in ISO_DATE_FORMAT.
     */
    public static String convertSimpleDate(String time) {
        long timestamp = DateUtils.stringToLong(time);
        return DateUtils.parseTime(DateUtils.ISO_DATE_FORMAT, timestamp);
    }

    /**
     * Both parts present gives the column name passed through the suffix resource, followed
     * directly by the summary. With only a summary, the summary is returned as is. Otherwise
     * columnName is returned unchanged, so the result can be empty or null when both inputs are.
     */
    public static String convertSummary(String columnName, String newSummary) {
        String summary;
        if (!TextUtils.isEmpty(newSummary) && !TextUtils.isEmpty(columnName)) {
            columnName = ResourceUtils.getString(R.string.m_column_name_suffix, columnName);
            summary = columnName + newSummary;
        } else if (!TextUtils.isEmpty(newSummary)) {
            summary = newSummary;
        } else {
            summary = columnName;
        }
        return summary;
    }

    public static String convertTime(String time) {
        long timestamp = DateUtils.stringToLong(time);
        return DateUtils.formatTime(timestamp);
    }

    /**
     * Expects input in DATE_TIME_FORMAT and outputs ISO_DATE_FORMAT, so a string in another format
     * gets whatever stringToLong returns for it.
     */
    public static String convertTimeForColumn(String time) {
        long timestamp = DateUtils.stringToLong(time, DateUtils.DATE_TIME_FORMAT);
        return DateUtils.formatTime(timestamp, DateUtils.ISO_DATE_FORMAT);
    }

    /**
     * Same as convertTimeForColumn but parses ISO_8601_FORMAT input, as used by search results.
     */
    public static String convertTimeForSearch(String time) {
        long timestamp = DateUtils.stringToLong(time, DateUtils.ISO_8601_FORMAT);
        return DateUtils.formatTime(timestamp, DateUtils.ISO_DATE_FORMAT);
    }

    @SuppressLint("SwitchIntDef")
    public static String convertWeek(String time) {
        long timestamp = DateUtils.stringToLong(time);
        // The calendar is pinned to a fixed UTC+8 offset, so the weekday depends only on the
        // timestamp and not on the device time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTimeInMillis(timestamp);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return ResourceUtils.getString(R.string.share_news_flash_week_monday);
            case Calendar.TUESDAY:
                return ResourceUtils.getString(R.string.share_news_flash_week_tuesday);
            case Calendar.WEDNESDAY:
                return ResourceUtils.getString(R.string.share_news_flash_week_wednesday);
            case Calendar.THURSDAY:
                return ResourceUtils.getString(R.string.share_news_flash_week_thursday);
            case Calendar.FRIDAY:
                return ResourceUtils.getString(R.string.share_news_flash_week_friday);
            case Calendar.SATURDAY:
                return ResourceUtils.getString(R.string.share_news_flash_week_saturday);
            // Sunday is the default branch, so any DAY_OF_WEEK outside Monday to Saturday also
            // yields the Sunday text.
            default:
                return ResourceUtils.getString(R.string.share_news_flash_week_sunday);
        }
    }

    /**
     * 过滤文字中的HTML标签
     *
     * @param text 含HTML标签的文字
     * @return 过滤后的文字
     */
    public static String filterHtml(String text) {
        Pattern patternStyle = Pattern.compile(HTML_TAG_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcherStyle = patternStyle.matcher(text);
        // Every tag is replaced with nothing, and surrounding whitespace is trimmed afterwards.
        // For example, " <p>Hi</p> " becomes "Hi". A null text throws in matcher().
        String result = matcherStyle.replaceAll("");
        return result.trim();
    }

    public static String filterSpecial(String text) {
        // The regex \n removes line feeds only; carriage returns and other whitespace stay.
        return text.replaceAll("\\n", "");
    }

    /**
     * Null or empty type returns "post" immediately. Only "post" is refined, and the checks run in
     * order: style 2 gives nc_report whatever the cost, then cost above zero gives kk when unpaid
     * or kk_free when paid. A post with cost 0 and another style stays "post", and every other
     * type is returned unchanged.
     */
    public static String getType(@Nullable String type, long cost, boolean isPaid, int style) {
        String newType = type;
        if (TextUtils.isEmpty(type)) {
            return TYPE_POST;
        }
        if (TYPE_POST.equals(newType)) {
            if (style == 2) {
                newType = TYPE_NC_REPORT;
            } else if (cost > 0 && !isPaid) {
                newType = TYPE_KK;
            } else if (cost > 0 && isPaid) {
                newType = TYPE_KK_FREE;
            }
        }
        return newType;
    }

    /**
     * kk and kk_free share one label, and any unlisted type falls back to the post label.
     */
    public static String getTypeText(@NonNull String contentType) {
        if (TYPE_POST.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_post);
        } else if (TYPE_NEWSFLASH.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_newsflash);
        } else if (TYPE_VIDEO.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_video);
        } else if (TYPE_AUDIO.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_audio);
        } else if (TYPE_MONOGRAPHIC.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_monographic);
        } else if (TYPE_THEME.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_theme);
        } else if (TYPE_VOTE.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_vote);
        } else if (TYPE_KK.equals(contentType) || TYPE_KK_FREE.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_kk);
        } else if (TYPE_POST_TOVC.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_nc);
        } else if (TYPE_NC_REPORT.equals(contentType)) {
            return ResourceUtils.getString(R.string.m_type_nc_report);
        }
        return ResourceUtils.getString(R.string.m_type_post);
    }

    /**
     * Appends nothing when there are no items. Otherwise it adds a header row of type 1, at most
     * the first three items with the given row type, and a footer row of type 10 when the total
     * count exceeds three. For example, 5 loaded items with a total of 12 add header, 3 items and
     * footer, 5 rows in all. The footer test uses the server total, not the loaded size.
     */
    public static void pkgSearchResult(List<CommonItem> list, Result.EntityList entityList, String moreText, String headerText, int type, String summary) {
        List items = entityList.getItems();
        int average = entityList.getTotalCount();
        boolean isEmpty = items.isEmpty();
        int length = items.size();
        if (!isEmpty) {
            CommonItem item = new CommonItem();
            item.type = 1;
            Result.Header header = new Result.Header(headerText);
            item.object = header;
            list.add(item);
            length = Math.min(length, 3);
            for (int i = 0; i < length; i++) {
                item = new CommonItem();
                item.type = type;
                item.object = items.get(i);
                list.add(item);
            }
            if (average > 3) {
                CommonItem item1 = new CommonItem();
                item1.type = 10;
                Result.Footer footer = new Result.Footer(moreText, summary);
                item1.object = footer;
                list.add(item1);
            }
        }
    }

    /**
     * A null sensor is replaced by a default "article" record so the media branches can set
     * media_content_type on it. Only the post, newsflash, video, audio, audio list, monographic,
     * theme and vote branches write that field, and the album branch reads media_source from it.
     * An unmatched key starts nothing.
     */
    public static void startEntityDetail(Context context, String key, String entityKey, @Nullable ForSensor sensor) {
        if (sensor == null) {
            sensor = ForSensor.create("article", null, null);
        }
        if (TYPE_POST.equals(key)) {
            sensor.media_content_type = "article";
            WebDetailActivity.start(context, "article", entityKey, sensor);
        } else if (TYPE_NEWSFLASH.equals(key)) {
            sensor.media_content_type = "flashnews";
            NewsFlashDetailFragment.start(context, entityKey, sensor);
        } else if (TYPE_VIDEO.equals(key)) {
            sensor.media_content_type = "video";
            VideoDetailFragment.start(context, entityKey, sensor);
        } else if (TYPE_AUDIO.equals(key)) {
            sensor.media_content_type = "audio";
            // Single audio and audio lists open the same player and differ only in the FROM_TYPE
            // constant passed.
            KRAudioActivity.start(context, KRAudioActivity.FROM_TYPE_FOUR, entityKey, sensor);
        } else if (TYPE_AUDIO_LIST.equals(key)) {
            sensor.media_content_type = "audio";
            KRAudioActivity.start(context, KRAudioActivity.FROM_TYPE_FIVE, entityKey, sensor);
        } else if (TYPE_MONOGRAPHIC.equals(key)) {
            sensor.media_content_type = "topic";
            WebDetailActivity.start(context, "monographic", entityKey, sensor);
        } else if (TYPE_THEME.equals(key)) {
            sensor.media_content_type = "discussion";
            WebDetailActivity.start(context, "topic", entityKey, sensor);
        } else if (TYPE_VOTE.equals(key)) {
            sensor.media_content_type = "vote";
            WebDetailActivity.start(context, "vote", entityKey, sensor);
        } else if (TYPE_USER.equals(key)) {
            UserHomeActivity.start(context, entityKey);
        } else if (TYPE_COLUMN.equals(key)) {
            ColumnHomeActivity.start(context, entityKey);
        } else if (TYPE_SECONDARY_TAG.equals(key)) {
            FakeColumnHomeActivity.start(context, entityKey);
        } else if (TYPE_COLUMN_AUDIO.equals(key)) {
            AudioHomeActivity.start(context, entityKey);
        } else if (TYPE_TAG.equals(key)) {
            TagHomeActivity.start(context, entityKey);
        } else if (TYPE_POST_TOVC.equals(key)) {
            ReferenceWebActivity.start(context, entityKey);
        } else if (TYPE_NC_REPORT.equals(key)) {
            ReportWebActivity.start(context, entityKey);
        } else if (TYPE_KK.equals(key)) {
            KaikeDetailActivity.start(context, entityKey);
        } else if (TYPE_KK_FREE.equals(key)) {
            // The paid-but-free variant opens the same detail screen through startSample with the
            // "sample" marker.
            KaikeDetailActivity.startSample(context, entityKey, "sample");
        } else if (TYPE_SELECTED_COLUMN.equals(key)) {
            SubscribeCenterActivity.instance(context);
        } else if (TYPE_ALBUM.equals(key)) {
            AlbumHomeActivity.start(context, entityKey, sensor.media_source);
        }
    }

    /**
     * Strips <em> markers and colors each marked word. The matches are collected first, then the
     * text between markers is taken from split and the two are interleaved. For example,
     * "a<em>b</em>c" gives split ["a","c"] and match ["b"], producing a, colored b, then c. Text
     * without markers is set unchanged.
     */
    public static void textHighlight(TextView view, String value) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        List<String> match = new ArrayList<>();
        Matcher matcher = Pattern.compile("<em>([^<]+)</em>").matcher(value);
        while (matcher.find()) {
            match.add(matcher.group(1));
        }
        if (!match.isEmpty()) {
            String[] split = value.split("<em>[^<]+</em>");
            int length1 = split.length;
            int length2 = match.size();
            for (int i = 0; i < length1; i++) {
                spannableBuilder.append(split[i]);
                if (i < length2) {
                    String matchNode = match.get(i);
                    SpannableString spannableString = new SpannableString(matchNode);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_4285F4));
                    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableBuilder.append(spannableString);
                }
            }
            // split drops trailing empty strings, so matches that end the text have no slot left
            // in the first loop. For "a<em>b</em><em>c</em>", split gives only ["a"], so "c" is
            // appended here. For "<em>x</em>", split gives an empty array and "x" is appended
            // here.
            for (int i = length1; i < length2; i++) {
                String matchNode = match.get(i);
                SpannableString spannableString = new SpannableString(matchNode);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_4285F4));
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableBuilder.append(spannableString);
            }
        } else {
            spannableBuilder.append(value);
        }
        view.setText(spannableBuilder);
    }

    /**
     * Maps only the codes 2, 14, 15 and 16 to their names; every other code is reported as
     * "other".
     */
    public static String convertSensorsTemplateType(int type) {
        if (type == 2) {
            return "none";
        } else if (type == 14) {
            return "small";
        } else if (type == 15) {
            return "three";
        } else if (type == 16) {
            return "large";
        }
        return "other";
    }
}

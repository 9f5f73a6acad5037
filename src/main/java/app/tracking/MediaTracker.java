/*
 * Sends app analytics events to two sinks. Most helpers build a java.util.Properties of string
 * keys and values and pass it to one method of the StatTracker.get() instance, such as trackClick,
 * trackPageView or trackRead. A smaller group sends a fixed custom event id plus properties to
 * StatService.trackCustomKVEvent with the base application context. The helpers that build
 * Properties wrap the work in try/catch on Exception and only log the message, so a failed event
 * never reaches the caller; because Properties throws NullPointerException on a null key or value,
 * a null argument quietly drops that event. Private builders such as trackFlashEvent,
 * trackSpecialColumnEvent, pageSpecialColumn and trackArticleReference are reused by thin public
 * wrappers that only fix the event value, and the flash helpers also save NewsMTADB records
 * through OrmManager.
 */
package app.tracking;

import android.text.TextUtils;

import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.NewsMTADB;
import com.ixratia.app.entity.UserInformation;
import com.ixratia.app.entity.sensors.SearchCompleteEvent;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UserIdUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.stat.StatService;

import app.cache.OrmManager;
import com.orhanobut.logger.Logger;

import java.util.Properties;

/**
 * Holds only static methods and no fields, and the private constructor below keeps it from being
 * instantiated, so the only shared state is whatever StatTracker.get(), AppCache and OrmManager
 * hold.
 */
public class MediaTracker {

    private MediaTracker() {
    }

    /**
     * 初始化统计SDK
     */
    private static void initSdk() {
        // Fourth step of init, run between identify and login; changing the tracker call here
        // changes the order in which init issues its session calls.
        StatTracker.get().onPause();
    }

    /**
     * Passes eventName to StatTracker.get().setEventName without building any Properties and
     * without a try/catch, so an exception from the tracker propagates to the caller.
     */
    public static void abTest(String eventName) {
        StatTracker.get().setEventName(eventName);
    }

    /**
     * Flash跟踪详情
     *
     * @param eventValue 事件
     * @param newsID     id
     */
    private static void trackFlashEvent(String eventValue, String newsID) {
        // Shared by the flash click helpers: the caller picks the event value, and the flash id
        // goes under media_flash_id rather than the media_content_id used by most other content
        // events. A null eventValue or newsID makes setProperty throw NullPointerException, which
        // the catch logs, so no click is recorded.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventValue);
            properties.setProperty("media_flash_id", newsID);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Kaike跟踪特定列
     *
     * @param eventValue          事件
     * @param specialColumnItemID id
     */
    private static void trackSpecialColumnEvent(String eventValue, String specialColumnItemID) {
        // Builder reused by clickFreeReadInSpecialColumn, clickSpecialColumn,
        // clickSubscribeInFreeArticle, clickSubscribeInSpecialColumn and clickSubscribeLarge; each
        // wrapper fixes eventValue, and this method adds the column item id under
        // media_specialcolumn_id and sends it as a click. pageSpecialColumn builds the same two
        // keys but reports a page view instead.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventValue);
            properties.setProperty("media_specialcolumn_id", specialColumnItemID);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * First call made by init; it forwards to StatTracker.get().startSession() with no try/catch,
     * so anything thrown here reaches init and stops the rest of its sequence.
     */
    public static void channel() {
        StatTracker.get().startSession();
    }

    /**
     * 点击文章中的 点击“播放全文”或者悬浮播放键
     */
    public static void clickArticleAudio(String eventValue, String audioID) {
        // The caller chooses the event value, and the audio id is filed under the generic
        // media_content_id key; a null in either argument drops the click in the catch.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventValue);
            properties.setProperty("media_content_id", audioID);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Delegates to clickContent, which sends event value click_article_relatedarticle with the id
     * as media_content_id through trackClick.
     */
    public static void clickArticleRelatedArticle(String id) {
        clickContent("click_article_relatedarticle", id);
    }

    /**
     * Same two-key click as clickArticleRelatedArticle; the only difference is the event value
     * click_article_topic.
     */
    public static void clickArticleTopic(String id) {
        clickContent("click_article_topic", id);
    }

    /**
     * # 点击音频频道专栏
     * click.audiochannel.column
     */
    public static void clickAudioChannelColumn(String columnName) {
        // Columns are identified by name, not by id: columnName goes under media_value_name, so
        // renaming a column changes the value that is tracked.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_audiochannel_column");
            properties.setProperty("media_value_name", columnName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * # 点击音频频道中的文章精选
     */
    public static void clickAudioChannelLatest(String articleId) {
        // The reported event value is click_audiochannel_selected, and the article id is filed
        // under media_content_id.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_audiochannel_selected");
            properties.setProperty("media_content_id", articleId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击音频下载
     * click.audiodetail.download
     */
    public static void clickAudioDetailDownload(String audioId) {
        // Single-key click: the fixed event value plus the audio id under media_content_id; a null
        // audioId drops the event in the catch.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_audiodetail_download");
            properties.setProperty("media_content_id", audioId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击音频播放
     * click.audio.audioplay
     */
    public static void clickAudioPlay(String audioId, String audioTitle, boolean isKaike) {
        // The key for the title depends on isKaike: true files it under media_kaike_name and false
        // under media_value_name, so the two kinds of audio are told apart by which key is
        // present. For example clickAudioPlay("42", "Intro", true) sends media_content_id=42 and
        // media_kaike_name=Intro.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_audio_audioplay");
            properties.setProperty("media_content_id", audioId);
            String propetyName = isKaike ? "media_kaike_name" : "media_value_name";
            properties.setProperty(propetyName, audioTitle);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击播放进度条
     * click_audio_playpercentage
     */
    public static void clickAudioPlayPercentage(long audioId, String audioTitle, int percentage) {
        // The numeric inputs become strings by concatenation with an empty string because
        // Properties only takes String values; audioId 42 and percentage 75 are sent as "42" and
        // "75". No range check is made, so whatever percentage the caller passes is sent as is.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_audio_playpercentage");
            properties.setProperty("media_content_id", audioId + "");
            properties.setProperty("media_value_name", audioTitle);
            properties.setProperty("media_read_percentage", percentage + "");
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击音频和专辑频道中的专辑页面
     * click_channel_album
     */
    public static void clickChannelAlbum(String albumTitle, int index, String channel) {
        // The list position is converted with String.valueOf, so index 3 becomes "3", and channel
        // is reported as media_content_type next to the album title.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_channel_album");
            properties.setProperty("media_value_name", albumTitle);
            properties.setProperty("media_index_number", String.valueOf(index));
            properties.setProperty("media_content_type", channel);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Close clicks
     *
     * @param boxType 框类型
     */
    public static void clickClosePopup(String boxType) {
        // Records boxType under popupbox_type, the same key that clickHomePopup,
        // clickHomePopupUpgrade and pageHomePopup use for the same kind of box.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_homepopupbox_close");
            properties.setProperty("popupbox_type", boxType);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * click.column.add
     * columnname(string): 栏目名字
     */
    public static void clickColumnAdd(String addInfo) {
        // The added column's name goes under the bare key columnname rather than a media_-prefixed
        // key; trackMediaReadList and trackMarketMediaReadList use the same key.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_column_add");
            properties.setProperty("columnname", addInfo);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * # 点击关闭栏目按钮
     * click.column.close
     * columns(string): 栏目位置
     */
    public static void clickColumnClose(String columnName) {
        // The value is stored under columns, the same key trackMediaColumn uses for its first
        // argument, even though the parameter is named columnName.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_column_close");
            properties.setProperty("columns", columnName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 编辑栏目时，确定删除时触发
     * click.column.delete
     * columnname(string): 栏目名字
     */
    public static void clickColumnDelete(String delColumnName) {
        // Uses the same columnname key as clickColumnAdd, so add events and delete events differ
        // only in their event value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_column_delete");
            properties.setProperty("columnname", delColumnName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 编辑栏目时，保存顺序时触发
     * click.ordercolumn.done
     */
    public static void clickColumnOrderDone(String columnOrder) {
        // columnOrder is sent as a single string under media_column_order, so callers turn the
        // order into text before calling; clickInvestMenuDone sends the same key with a different
        // event value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_ordercolumn_done");
            properties.setProperty("media_column_order", columnOrder);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击1st评论区点击
     * click.1st.comment
     * click_area(string): 点击的区域, comment_content -评论文本区域, comment_reply--回复区域
     */
    public static void clickCommentArea(boolean isContentArea) {
        // The boolean is mapped to one of two fixed values for click_area: true gives
        // comment_content and false gives comment_reply.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_1st_comment");
            properties.setProperty("click_area", isContentArea ? "comment_content" : "comment_reply");
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 复制评论点击
     * Click.copy.comment
     * comment_id(string): 评论ID
     */
    public static void clickCommentCopy(String commentId) {
        // The comment id uses its own key, comment_id, rather than media_content_id.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_copy_comment");
            properties.setProperty("comment_id", commentId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击收藏
     * click.content.favourite
     * media_content_type
     * media_content_id
     */
    public static void clickContentFavorite(String media, String contentId) {
        // Records only the button click; trackFavourite is a separate path that reports the add or
        // cancel state through StatTracker.trackFavourite.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_content_favourite");
            properties.setProperty("media_content_type", media);
            properties.setProperty("media_content_id", contentId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击关注
     * media_subscribe_location 关注点击的位置
     */
    public static void clickContentFollow(String media, String contentId, String location) {
        // The event value is click_content_subscribe, and location records where the follow was
        // tapped under media_subscribe_location.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_content_subscribe");
            properties.setProperty("media_content_type", media);
            properties.setProperty("media_content_id", contentId);
            properties.setProperty("media_subscribe_location", location);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击分享
     * click.content.share
     */
    public static void clickContentShare(String mediaContentType, String contentId, String mediaContentShareto) {
        // Records the share tap with the chosen target under media_content_shareto; whether a
        // share succeeded is reported by trackMediaShare, which carries share_status.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_content_share");
            properties.setProperty("media_content_type", mediaContentType);
            properties.setProperty("media_content_id", contentId);
            properties.setProperty("media_content_shareto", mediaContentShareto);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击发现频道Activity
     * click.discover.activity
     */
    public static void clickDiscoverActivity(String activityNumber) {
        // The activity number is reported as media_content_id, so it shares a key with article and
        // audio ids and is told apart from them only by the event value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_discover_activity");
            properties.setProperty("media_content_id", activityNumber);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击发现频道中的Chat节点
     * click.discover.chat
     */
    public static void clickDiscoverChat(String postIndex, String topicNumber) {
        // postIndex goes under media_index_number and topicNumber under media_content_id; both
        // arrive as strings, so callers format any numeric position themselves.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_discover_chat");
            properties.setProperty("media_index_number", postIndex);
            properties.setProperty("media_content_id", topicNumber);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击热门栏目
     * click.discover.hotcolumn
     */
    public static void clickDiscoverHotColumn(String mediaValueName) {
        // Only the column name is sent, under media_value_name.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_discover_hotcolumn");
            properties.setProperty("media_value_name", mediaValueName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击发现频道中的Top节点
     * click.discover.top
     */
    public static void clickDiscoverTop(String mediaValueName) {
        // Same shape as clickDiscoverHotColumn, with event value click_discover_top.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_discover_top");
            properties.setProperty("media_value_name", mediaValueName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击发现频道中Topic
     * click.discover.topic
     */
    public static void clickDiscoverTopic(String topicTitle, String newsnumber) {
        // topicTitle is stored under media_index_number, the key other helpers use for a list
        // position, and newsnumber under media_content_id.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_discover_topic");
            properties.setProperty("media_index_number", topicTitle);
            properties.setProperty("media_content_id", newsnumber);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击发送讨论
     * click.discuss.sent
     */
    public static void clickDiscussSent(String type, String title, String dicussionID) {
        // Three caller values fill media_content_type, media_value_name and media_content_id; if
        // any of them is null, the whole event is dropped by the catch.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_discuss_sent");
            properties.setProperty("media_content_type", type);
            properties.setProperty("media_value_name", title);
            properties.setProperty("media_content_id", dicussionID);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击快讯评论
     * click.flash.comment
     */
    public static void clickFlashComment(String newsID, boolean isTrack) {
        // Three reports are made in order: a StatTracker click through trackFlashEvent, a
        // StatService custom event through trackChainFlashNews keyed by click_flash_comment, and,
        // when isTrack is true, a NewsMTADB row of type comment saved through OrmManager. The
        // first two catch their own exceptions, so a failure there does not stop the save, but an
        // exception from OrmManager.save is not caught here.
        trackFlashEvent("click_flash_comment", newsID);
        trackChainFlashNews(newsID, "click_flash_comment");
        NewsMTADB newsMTADB = new NewsMTADB();
        newsMTADB.newsID = newsID;
        newsMTADB.type = "comment";
        if (isTrack) {
            OrmManager.INSTANCE.save(newsMTADB);
        }
    }

    /**
     * 点击快讯展开闭合
     * click.flash.unfold
     * newsNumber- 快讯的id
     */
    public static void clickFlashUnFold(String newsNumber, boolean isOpen, boolean isTrack) {
        // The click event uses click_flash_unfold in both directions; isOpen picks the NewsMTADB
        // type (open or close) and the key passed to trackChainFlashNews (click_flash_open or
        // click_flash_close). For example, isOpen=true with id 77 sends click_flash_open=77 to the
        // custom event and builds a record of type open.
        trackFlashEvent("click_flash_unfold", newsNumber);
        NewsMTADB newsMTADB = new NewsMTADB();
        newsMTADB.newsID = newsNumber;
        if (isOpen) {
            newsMTADB.type = "open";
            trackChainFlashNews(newsNumber, "click_flash_open");
        } else {
            newsMTADB.type = "close";
            trackChainFlashNews(newsNumber, "click_flash_close");
        }
        if (!isTrack) {
            OrmManager.INSTANCE.save(newsMTADB);
        }
    }

    /**
     * # 关注列表点击文章(ar=article)
     */
    public static void clickFollowListArticle(String postIndex, String articleID) {
        // Fixes media_content_type to article for clickSubscriptionContent; the audio and video
        // variants below differ only in that literal.
        clickSubscriptionContent(postIndex, articleID, "article");
    }

    /**
     * Audio variant of clickFollowListArticle; articleID is passed on as the content id with type
     * audio.
     */
    public static void clickFollowListAudio(String postIndex, String articleID) {
        clickSubscriptionContent(postIndex, articleID, "audio");
    }

    /**
     * Video variant; newsID becomes media_content_id with type video.
     */
    public static void clickFollowListVideo(String postIndex, String newsID) {
        clickSubscriptionContent(postIndex, newsID, "video");
    }

    /**
     * Reports the free-read tap through trackSpecialColumnEvent with event value
     * click_specialcolumndetails_probation; the column item id is sent as media_specialcolumn_id.
     */
    public static void clickFreeReadInSpecialColumn(String specialColumnItemID) {
        trackSpecialColumnEvent("click_specialcolumndetails_probation", specialColumnItemID);
    }

    /**
     * click.homepopupbox.sign
     * popupbox_type(string):弹框类型
     */
    public static void clickHomePopup(String boxType) {
        // Sign counterpart of clickClosePopup; boxType is recorded under popupbox_type with event
        // value click_homepopupbox_sign.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_homepopupbox_sign");
            properties.setProperty("popupbox_type", boxType);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击关注的时予以升级
     * click.homepopupbox.upgrade
     */
    public static void clickHomePopupUpgrade() {
        // Takes no argument: popupbox_type is fixed to upgrade, which makes this the upgrade-box
        // case of the home popup clicks, with its own event value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_homepopupbox_upgrade");
            properties.setProperty("popupbox_type", "upgrade");
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 投资人banner点击事件
     */
    public static void clickInvestBanner(String mediaValueName, String positionIndex, String mediaContentType, String mediaContentId) {
        // Sends the same four keys as clickRecommendBanner; only the event value
        // click_investorlist_banner differs, so the two banners are separated in reports by that
        // value alone.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_investorlist_banner");
            properties.setProperty("media_value_name", mediaValueName);
            properties.setProperty("media_index_number", positionIndex);
            properties.setProperty("media_content_type", mediaContentType);
            properties.setProperty("media_content_id", mediaContentId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 投资人频道编辑栏目保存
     */
    public static void clickInvestMenuDone(String columnOrder) {
        // Shares the media_column_order key with clickColumnOrderDone, under event value
        // click_investorchannel_done.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_investorchannel_done");
            properties.setProperty("media_column_order", columnOrder);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * typeName becomes the event value itself, and isSuccess is reported as one of two fixed
     * literals under share_status, the same pair that trackMediaShare uses.
     */
    public static void clickInviteFriends(String typeName, String platformPath, boolean isSuccess) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", typeName);
            properties.setProperty("share_platform", platformPath);
            properties.setProperty("share_status", isSuccess ? "真" : "假");
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Sent to StatService rather than StatTracker, under a fixed custom event id; the content kind
     * goes as media_source, and status is passed through as given, with no add/cancel mapping like
     * the one in trackFavourite.
     */
    public static void clickMarketFavourite(String type, String id, String status) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", id);
            properties.setProperty("media_source", type);
            properties.setProperty("media_status", status);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyMarketFavourite", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Also sent through StatService; unlike clickMarketFavourite, the kind goes under
     * media_content_type and no status is sent.
     */
    public static void clickMarketRead(String type, String id) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", id);
            properties.setProperty("media_content_type", type);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyMarketRead", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击推送打开
     * click.me.pushinfo.open
     */
    public static void clickMePushInfoOpen(String pushType) {
        // Push type goes under media_push_type, the key that clickPushOpen also fills.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_me_pushinfo_open");
            properties.setProperty("media_push_type", pushType);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * sign 按钮
     * click.me.sign
     * sign_type(string) : sign 签到按钮；signed 已签到状态
     */
    public static void clickMeSignButton(boolean isSuccess, boolean isRight) {
        // isSuccess true reports signed and false reports sign under sign_type.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_me_sign");
            properties.setProperty("sign_type", isSuccess ? "signed" : "sign");
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * The result string is sent under sign_result exactly as given.
     */
    public static void clickMorningSign(String bundlName) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_morningsignpage_sign");
            properties.setProperty("sign_result", bundlName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * personal sign 按钮
     * click.me.sign
     * sign_type(string)
     */
    public static void clickPersonalSignButton(boolean isSuccess) {
        // Sends the same event value as clickMeSignButton; here true maps to sign and false to
        // signed under sign_type.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_me_sign");
            properties.setProperty("sign_type", isSuccess ? "sign" : "signed");
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Popup类型
     */
    public static void clickPopuoBox(String type, String boxType) {
        // Generic popup helper: the caller supplies the event value and boxType fills
        // popupbox_type. pagePopuoBox builds the same pair as a page view.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", type);
            properties.setProperty("popupbox_type", boxType);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 投资的信息项目
     * Click.project
     * Value_type(string)
     * value_name
     */
    public static void clickProject(String valuetype, String projectnname) {
        // The caller-supplied valuetype becomes the event value and the project name goes under
        // media_value_name; pageProject reports the page view with a fixed event value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", valuetype);
            properties.setProperty("media_value_name", projectnname);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * # 被推送后，点击界面文章后跳转到打开的新页面
     * click.push.open
     */
    public static void clickPushOpen(String pushtype, String pushvalue) {
        // The event value is the literal media_push_open; pushtype and pushvalue go under
        // media_push_type and media_push_value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "media_push_open");
            properties.setProperty("media_push_type", pushtype);
            properties.setProperty("media_push_value", pushvalue);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 列表Banner点击
     */
    public static void clickRecommendBanner(String mediaValueName, String positionIndex, String mediaContentType, String mediaContentId) {
        // Takes four caller strings; positionIndex must already be text, so callers convert the
        // slot number themselves.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_list_banner");
            properties.setProperty("media_value_name", mediaValueName);
            properties.setProperty("media_index_number", positionIndex);
            properties.setProperty("media_content_type", mediaContentType);
            properties.setProperty("media_content_id", mediaContentId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * # 点击推荐列表中的节点
     * click.recommendation.content
     */
    public static void clickRecommendContent(String mediaValueName, String positionIndex, String templateType, String mediaContentType, String mediaContentId) {
        // Adds media_template_type to the four banner keys; a null in any of the five values drops
        // the event.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_recommendation_content");
            properties.setProperty("media_value_name", mediaValueName);
            properties.setProperty("media_index_number", positionIndex);
            properties.setProperty("media_template_type", templateType);
            properties.setProperty("media_content_type", mediaContentType);
            properties.setProperty("media_content_id", mediaContentId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击ir内文章查看原文
     */
    public static void clickReferenceArticle(String trackName, String appArticleId) {
        // Goes through trackArticleReference, which skips the event entirely when trackName is
        // null or empty.
        trackArticleReference("click_ir_article", trackName, appArticleId);
    }

    /**
     * 点击ir内bp节点
     */
    public static void clickReferenceBP(String trackName, String appArticleId) {
        // The event value is click_BP, with uppercase BP, unlike the lowercase values of the other
        // reference events.
        trackArticleReference("click_BP", trackName, appArticleId);
    }

    /**
     * Same path as clickReferenceArticle, with event value click_ir_like.
     */
    public static void clickReferenceCollection(String trackName, String appArticleId) {
        trackArticleReference("click_ir_like", trackName, appArticleId);
    }

    /**
     * 点击ir的BP内的下载
     */
    public static void clickReferenceDownloadBP(String trackName, String appArticleId) {
        // The same guard on trackName applies; the event value is click_downloadBP.
        trackArticleReference("click_downloadBP", trackName, appArticleId);
    }

    /**
     * 点击ir的BP内的打开
     */
    public static void clickReferenceOpenBP(String trackName, String appArticleId) {
        // Event value click_openBP, sent through trackArticleReference.
        trackArticleReference("click_openBP", trackName, appArticleId);
    }

    /**
     * 点击BP内的电话,微信按钮
     */
    public static void clickReferencePhoneOrWechat(String eventName, String comeFrom, String sourceContentId, String mediaPersonOrganization, String mediaPersonName, String mediaProjectName) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so a call without
        // comeFrom sends nothing; this is the same guard that trackArticleReference applies to
        // trackName.
        if (TextUtils.isEmpty(comeFrom)) {
            return;
        }
        // The keys mirror pageReferenceArticle with project_name added; the caller picks eventName
        // to tell the two buttons apart.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventName);
            properties.setProperty("media_track_name", comeFrom);
            properties.setProperty("media_app_article_id", sourceContentId);
            properties.setProperty("person_organization", mediaPersonOrganization);
            properties.setProperty("person_name", mediaPersonName);
            properties.setProperty("project_name", mediaProjectName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    /**
     * 点击ir内的发送邮件
     */
    public static void clickReferenceSendEmail(String trackName, String appArticleId) {
        // Event value click_sendemail, sent through trackArticleReference.
        trackArticleReference("click_sendemail", trackName, appArticleId);
    }

    /**
     * click.setting.pushswitch
     * switch_type(string):on/off
     */
    public static void clickSettingPushSwitch(String title, boolean isOpen) {
        // isOpen is sent as on or off under switch_type, with the switch title alongside under
        // switch_title.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_setting_pushswitch");
            properties.setProperty("switch_title", title);
            properties.setProperty("switch_type", isOpen ? "on" : "off");
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击开课分类
     * click.kaike.classification
     */
    public static void clickSpecialClassification(String selectedMenu) {
        // The selected menu text goes under kaike_classification.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_kaike_classification");
            properties.setProperty("kaike_classification", selectedMenu);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击开课中的特定栏目
     * click.subscibe.all.specialcolumn
     */
    public static void clickSpecialColumn(String specialColumnID) {
        // Sends event value click_subscibe_all_specialcolumn through trackSpecialColumnEvent.
        trackSpecialColumnEvent("click_subscibe_all_specialcolumn", specialColumnID);
    }

    /**
     * Click the header on the page,
     * click.kaike.tab
     */
    public static void clickSpecialColumnTab(String tabItem) {
        // The tab text goes under kaike_tab.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_kaike_tab");
            properties.setProperty("kaike_tab", tabItem);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击开课中的banner
     * click.subscibe.all.banner
     * banner_value(string)-根据template里的值．
     * banner_type(string)-根据template里的值．
     */
    public static void clickSubscribeAllBanner(String type, String value) {
        // type fills banner_type and value fills banner_value; the order of the setProperty calls
        // has no effect because Properties is a hash table.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_subscibe_all_banner");
            properties.setProperty("banner_value", value);
            properties.setProperty("banner_type", type);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击开课中试读文章中的购买
     * click.probationarticle.buy
     */
    public static void clickSubscribeInFreeArticle(String mSpecialColumnID) {
        // Purchase from a free article: event click_probationarticle_buy, sent through
        // trackSpecialColumnEvent.
        trackSpecialColumnEvent("click_probationarticle_buy", mSpecialColumnID);
    }

    /**
     * 点击特定专栏中的购买
     * click.specialcolumndetails.buy
     */
    public static void clickSubscribeInSpecialColumn(String mSpecialColumnID) {
        // Purchase from the column details page: event click_specialcolumndetails_buy.
        trackSpecialColumnEvent("click_specialcolumndetails_buy", mSpecialColumnID);
    }

    /**
     * 大模块已订阅点击
     * click.subscibe.done.largescalearticlemodule
     */
    public static void clickSubscribeLarge(String specialColumnItemID) {
        // Event click_subscibe_done_largescalearticlemodule, with the item id as
        // media_specialcolumn_id.
        trackSpecialColumnEvent("click_subscibe_done_largescalearticlemodule", specialColumnItemID);
    }

    public static void clickWithLoginStatus(String pageName, boolean isLogin) {
        // The event carries a single key, media_event_value, set to pageName.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", pageName);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Kaike专栏页面
     */
    private static void pageSpecialColumn(String eventValue, String specialColumnItemID) {
        // Page-view twin of trackSpecialColumnEvent: it builds the same two keys but sends them
        // through trackPageView. pageFreeArticle, pageFreeReadList and pageGoodsArticle fix the
        // event value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventValue);
            properties.setProperty("media_specialcolumn_id", specialColumnItemID);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Receives the already-mapped type from trackComment and reports it through
     * StatTracker.trackComment; no media_event_value key is set.
     */
    private static void trackContentEvent(String type, String id) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_type", type);
            properties.setProperty("media_content_id", id);
            StatTracker.get().trackComment(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Third step of init, between loginStatus and initSdk; forwards to stopSession with no
     * try/catch.
     */
    public static void identify() {
        StatTracker.get().stopSession();
    }

    /**
     * Runs five StatTracker calls in a fixed order: startSession (channel), reset (loginStatus),
     * stopSession (identify), onPause (initSdk) and flush (login). None of them is guarded, so an
     * exception from one skips the rest and propagates to the caller, including
     * trackMediaAppLaunch, which calls init before its own try block.
     */
    public static void init() {
        channel();
        loginStatus();
        identify();
        initSdk();
        login();
    }

    /**
     * Last step of init; forwards to flush.
     */
    public static void login() {
        StatTracker.get().flush();
    }

    /**
     * Second step of init; forwards to reset.
     */
    public static void loginStatus() {
        StatTracker.get().reset();
    }

    public static void pageAlbum(String mediaValueName, String contentId) {
        // contentId is reported under media_source rather than media_content_id, next to the album
        // name under media_value_name.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_album");
            properties.setProperty("media_value_name", mediaValueName);
            properties.setProperty("media_source", contentId);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Article page
     */
    public static void pageArticle(String mediaContentId) {
        // Page view carrying the article id; read depth is sent separately by
        // pageArticleReadPercentage.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_article");
            properties.setProperty("media_content_id", mediaContentId);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * The content type is fixed to article, and percentage arrives as a string, unlike
     * clickAudioPlayPercentage, which takes an int; the event is sent as a page view.
     */
    public static void pageArticleReadPercentage(String contentId, String percentage) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_read_percentage");
            properties.setProperty("media_content_type", "article");
            properties.setProperty("media_content_id", contentId);
            properties.setProperty("media_read_percentage", percentage);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void pageFreeArticle(String specialColumnItemID) {
        // Page view with event page_probationarticle, sent through pageSpecialColumn.
        pageSpecialColumn("page_probationarticle", specialColumnItemID);
    }

    /**
     * Kaike试读列表
     */
    public static void pageFreeReadList(String specialColumnItemID) {
        // Page view with event page_probationlist, sent through pageSpecialColumn.
        pageSpecialColumn("page_probationlist", specialColumnItemID);
    }

    /**
     * Kaike已购买的文章
     */
    public static void pageGoodsArticle(String specialColumnItemID) {
        // Page view with event page_alreadyboughtarticle, sent through pageSpecialColumn.
        pageSpecialColumn("page_alreadyboughtarticle", specialColumnItemID);
    }

    /**
     * Home list page
     */
    public static void pageHomeList(String column, String refreshstate) {
        // One call can produce two reports: the page view is tried first, then a read-list event
        // follows when refreshstate is manualrefresh.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_home_list");
            properties.setProperty("media_value_name", column);
            properties.setProperty("refresh", refreshstate);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        // Calling equals on the literal means a null refreshstate gives false here instead of
        // throwing; only the exact value manualrefresh triggers trackMediaReadList, and any other
        // value sends just the page view.
        if ("manualrefresh".equals(refreshstate)) {
            trackMediaReadList(column);
        }
    }

    /**
     * Homepage pop-up window type
     */
    public static void pageHomePopup(String boxType) {
        // Page view for the box itself; the taps on it are reported by clickHomePopup,
        // clickClosePopup and clickHomePopupUpgrade.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_homepopupbox");
            properties.setProperty("popupbox_type", boxType);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Investor list page
     */
    public static void pageInvestorList(String column) {
        // The column name goes under media_value_name and is sent as a page view.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_investor_list");
            properties.setProperty("media_value_name", column);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Builds the same page event as pageHomeList, including the event value page_home_list; the
     * two methods differ only in the manual-refresh follow-up.
     */
    public static void pageMarketList(String column, String refreshstate) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_home_list");
            properties.setProperty("media_value_name", column);
            properties.setProperty("refresh", refreshstate);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        // On manualrefresh the read list goes to trackMarketMediaReadList, which calls
        // StatTracker.trackMarketMediaReadList instead of trackReadList.
        if ("manualrefresh".equals(refreshstate)) {
            trackMarketMediaReadList(column);
        }
    }

    /**
     * Consumes the pending market search result cached in AppCache: it reads the result, reports
     * it if it has a keyword and a positive count, then clears it.
     */
    public static void pageMarketSearchComplete() {
        try {
            SearchCompleteEvent searchCompleteEvent = AppCache.getSearchMarketCompleteEvent();
            if (searchCompleteEvent != null) {
                String keyword = searchCompleteEvent.getKeyword();
                int result = searchCompleteEvent.getCount();
                // A search is reported only when the keyword is non-empty and the count is above
                // zero; for keyword "abc" with count 0 nothing is sent, but the cached event is
                // still cleared below.
                if (!TextUtils.isEmpty(keyword) && result > 0) {
                    Properties properties = new Properties();
                    properties.setProperty("media_event_value", "page_search_complete");
                    properties.setProperty("search_complete_keyword", keyword);
                    properties.setProperty("search_click_results", String.valueOf(result));
                    StatTracker.get().trackPageView(properties);
                    // A second Properties object is built so that the StatService event carries
                    // the keyword alone, without the page-view keys.
                    Properties properties2 = new Properties();
                    properties2.setProperty("search_complete_keyword", keyword);
                    StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyMarketSearch", properties2);
                }
            }
            // The clearing sits inside the try after the reporting, so an exception from either
            // tracker call skips it and leaves the cached event in AppCache.
            AppCache.clearMarketSearchCompleteEvent();
        } catch (Exception exc) {
            Logger.e(exc.getMessage());
        }
    }

    /**
     * Pop-up window page
     */
    public static void pagePopuoBox(String type, String boxType) {
        // Page-view counterpart of clickPopuoBox, with a caller-supplied event value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", type);
            properties.setProperty("popupbox_type", boxType);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Information on investment projects page
     */
    public static void pageProject(String projectname) {
        // Fixed event page_project with the project name under media_value_name.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_project");
            properties.setProperty("media_value_name", projectname);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Projects list page
     */
    public static void pageProjectList(String contentType) {
        // contentType is sent under media_content_type as a page view.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_projectlist");
            properties.setProperty("media_content_type", contentType);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * The push service name is reported under app_channel, not under media_push_type.
     */
    public static void pagePushArrive(String apppushnoticeservice) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_push_arrive");
            properties.setProperty("app_channel", apppushnoticeservice);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Enter the IR list internal page
     */
    public static void pageReferenceArticle(String mediaTrackName, String mediaAppArticleId, String mediaPersonOrganization, String mediaPersonName) {
        // Uses the same media_track_name and media_app_article_id keys as trackArticleReference
        // and clickReferencePhoneOrWechat, but has no empty-trackName guard, so an empty name is
        // still sent.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_ir_article");
            properties.setProperty("media_track_name", mediaTrackName);
            properties.setProperty("media_app_article_id", mediaAppArticleId);
            properties.setProperty("person_organization", mediaPersonOrganization);
            properties.setProperty("person_name", mediaPersonName);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Enter the list of IRs
     */
    public static void pageReferenceList(String mediaTrackName) {
        // Event page_track, carrying only the track name.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_track");
            properties.setProperty("media_track_name", mediaTrackName);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Search more than 0 results
     */
    public static void pageSearchComplete() {
        // Same consume-and-clear flow as pageMarketSearchComplete, but over AppCache's general
        // search slot; the follow-up is trackMediaSearch on StatTracker instead of a StatService
        // event.
        try {
            SearchCompleteEvent searchCompleteEvent = AppCache.getSearchCompleteEvent();
            if (searchCompleteEvent != null) {
                String keyword = searchCompleteEvent.getKeyword();
                int result = searchCompleteEvent.getCount();
                // The count is turned into text with String.valueOf for both the page view and
                // trackMediaSearch; a count of 12 is sent as "12" in both.
                if (!TextUtils.isEmpty(keyword) && result > 0) {
                    Properties properties = new Properties();
                    properties.setProperty("media_event_value", "page_search_complete");
                    properties.setProperty("search_complete_keyword", keyword);
                    properties.setProperty("search_click_results", String.valueOf(result));
                    StatTracker.get().trackPageView(properties);
                    trackMediaSearch(keyword, String.valueOf(result));
                }
            }
            // The cache is cleared whether or not anything was sent, unless an exception above
            // skipped this line.
            AppCache.clearSearchCompleteEvent();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void pageSearchEmpty(String keyword) {
        // Counterpart for searches with no results: nothing is read from AppCache, and the keyword
        // comes straight from the caller.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_search_empty");
            properties.setProperty("search_empty_keyword", keyword);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Follow the page
     */
    public static void pageSubscriptionMine(String item) {
        // The tab name goes under subscription_tabname.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_subscription_mine");
            properties.setProperty("subscription_tabname", item);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void pageTopicDetail(String id) {
        // Event page_discussion, which matches the discussion type that trackComment maps theme
        // to.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "page_discussion");
            properties.setProperty("media_content_id", id);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void pageWithLoginStatus(String pageName, boolean isLogin) {
        // Page-view twin of clickWithLoginStatus; only media_event_value is set.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", pageName);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void setUserInformation(UserInformation userInformation) {
        if (userInformation == null) {
            return;
        }
        // The profile fields are merged into the tracker's properties through mergeProperties
        // rather than sent as an event; a null in any field, or a null id from UserIdUtils, makes
        // setProperty throw, so none of the five values is merged.
        try {
            Properties properties = new Properties();
            properties.setProperty("information_basic_gender", userInformation.sex);
            properties.setProperty("information_basic_birthdate", userInformation.birthday);
            properties.setProperty("information_job_position", userInformation.job);
            properties.setProperty("information_job_industry", userInformation.industry);
            properties.setProperty("device_id", UserIdUtils.getID(ResourceUtils.getContext()));
            StatTracker.get().mergeProperties(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void trackChainActive(String name) {
        // StatService event with name under media_content_id and a fixed media_source literal.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", name);
            properties.setProperty("media_source", "OdailyChain");
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyChainActive", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void trackChainDapp(String name) {
        // Here the name goes under media_event_value instead of media_content_id, with the same
        // fixed media_source.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", name);
            properties.setProperty("media_source", "OdailyChain");
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyChainDapp", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击“区块链” 专题详情
     */
    public static void trackChainDetailMonograph(String title) {
        // The title, not an id, fills media_content_id for this helper and the two detail helpers
        // that follow it.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", title);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "ODAILY_CHAIN_DETAIL_MONOGRAPH", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击“区块链” 专题详情中的快讯
     */
    public static void trackChainDetailNewsFlash(String title) {
        // Same shape as trackChainDetailMonograph, with a different custom event id.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", title);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "ODAILY_CHAIN_DETAIL_FLASHES", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击专题界面中的讨论
     */
    public static void trackChainDetailPost(String title) {
        // Third of the detail helpers, with the title again as media_content_id.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", title);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "ODAILY_CHAIN_DETAIL_POST", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 点击区块链快讯
     */
    public static void trackChainFlashNews(String news, String type) {
        // The key is the type argument itself and the value is the news id, so each kind of flash
        // action becomes its own property name: trackChainFlashNews("77", "click_flash_open")
        // sends click_flash_open=77. A null type throws as a null key, and the catch logs it.
        try {
            Properties properties = new Properties();
            properties.setProperty(type, news);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyReadNews", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void trackChainHomeList(String title, String template) {
        // title goes under media_content_id and template under media_value_name.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", title);
            properties.setProperty("media_value_name", template);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyChainRead", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void trackChainNotice(String name) {
        // Single-key StatService event with the name as media_content_id.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", name);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyChainNotice", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Custom click event
     */
    public static void trackClick(String eventValue) {
        // Bare click with only an event value, for callers that need no extra keys.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventValue);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Comment
     * <p>
     * You need to add the interface parameter judgment, if it is 'post'/'video'/'newsflash'/'audio'/'theme'/'vote',
     * you can track, otherwise do not track
     */
    public static void trackComment(String type, String contentId) {
        // TextUtils.isEmpty covers both null and empty; a null type would otherwise throw in the
        // string switch below.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // 65535 is the largest char value and matches none of the cases in the second switch, so
        // an unrecognised type leaves it unchanged and nothing is sent.
        char c = 65535;
        // Maps the type string to a small index; matching is exact and case-sensitive, so "Post"
        // is not recognised.
        switch (type) {
            case "post":
                c = 0;
                break;
            case "video":
                c = 1;
                break;
            case "newsflash":
                c = 2;
                break;
            case "audio":
                c = 3;
                break;
            case "theme":
                c = 4;
                break;
            case "vote":
                c = 5;
                break;
        }
        // Turns the index into the reported type: post becomes article, newsflash becomes
        // flashnews and theme becomes discussion, while video, audio and vote pass through
        // unchanged. For example trackComment("theme", "9") reports media_content_type=discussion
        // and media_content_id=9.
        switch (c) {
            case 0:
                trackContentEvent("article", contentId);
                break;
            case 1:
                trackContentEvent("video", contentId);
                break;
            case 2:
                trackContentEvent("flashnews", contentId);
                break;
            case 3:
                trackContentEvent("audio", contentId);
                break;
            case 4:
                trackContentEvent("discussion", contentId);
                break;
            case 5:
                trackContentEvent("vote", contentId);
                break;
        }
    }

    /**
     * 跟踪收藏状态
     */
    public static void trackFavourite(String type, String contentId, boolean isAdd) {
        // Same empty-type guard as trackComment, which also keeps a null type out of the string
        // switch.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // isAdd is reduced to add or cancel before the type is examined; trackMediaFollow uses the
        // same pair for media_status.
        String status = isAdd ? "add" : "cancel";
        // Seven types are recognised here; the starting value 65535 again matches no later case,
        // so any other type sends nothing.
        char c = 65535;
        switch (type) {
            case "post":
                c = 0;
                break;
            case "video":
                c = 1;
                break;
            case "newsflash":
                c = 2;
                break;
            case "audio":
                c = 3;
                break;
            case "theme":
                c = 4;
                break;
            case "vote":
                c = 5;
                break;
            case "monographic":
                c = 6;
                break;
        }
        // Same mapping as trackComment, plus monographic, which is reported as topic;
        // trackFavourite("monographic", "5", false) sends topic, 5 and cancel through
        // trackFavouriteStatus.
        switch (c) {
            case 0:
                trackFavouriteStatus("article", contentId, status);
                break;
            case 1:
                trackFavouriteStatus("video", contentId, status);
                break;
            case 2:
                trackFavouriteStatus("flashnews", contentId, status);
                break;
            case 3:
                trackFavouriteStatus("audio", contentId, status);
                break;
            case 4:
                trackFavouriteStatus("discussion", contentId, status);
                break;
            case 5:
                trackFavouriteStatus("vote", contentId, status);
                break;
            case 6:
                trackFavouriteStatus("topic", contentId, status);
                break;
        }
    }

    /**
     * Sets the content type on the given ForSensor, or on a new one when it is null, and passes it
     * to trackMediaRead; a passed-in object is changed in place, so the caller sees the new
     * media_content_type afterwards.
     */
    public static void trackForSensor(String id, String media_content_type, ForSensor forSensor) {
        if (forSensor == null) {
            forSensor = new ForSensor();
        }
        forSensor.media_content_type = media_content_type;
        MediaTracker.trackMediaRead(id, forSensor);
    }

    /**
     * Market list counterpart of trackMediaReadList, reporting through
     * StatTracker.trackMarketMediaReadList with the column under columnname.
     */
    public static void trackMarketMediaReadList(String column) {
        try {
            Properties properties = new Properties();
            properties.setProperty("columnname", column);
            StatTracker.get().trackMarketMediaReadList(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * App启动
     */
    public static void trackMediaAppLaunch(String source) {
        // init runs before the try block, so an exception from any of its session calls skips the
        // launch event and propagates to the caller.
        init();
        try {
            Properties properties = new Properties();
            properties.setProperty("media_source", source);
            StatTracker.get().trackAppLaunch(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Sends a clock event with null properties and no try/catch.
     */
    public static void trackMediaClock() {
        StatTracker.get().trackClock(null);
    }

    /**
     * 交互接口
     */
    public static void trackMediaColumn(String columns, String mediaType, String columnType) {
        // columns, mediaType and columnType fill columns, media_type and columnname; columnType
        // ends up under columnname, the same key clickColumnAdd uses for a column name.
        try {
            Properties properties = new Properties();
            properties.setProperty("columns", columns);
            properties.setProperty("media_type", mediaType);
            properties.setProperty("columnname", columnType);
            StatTracker.get().trackColumn(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 追踪关注
     */
    public static void trackMediaFollow(String type, String contentType, String contentId, boolean isAdd) {
        // type goes under media_source rather than media_content_type, and isAdd becomes add or
        // cancel under media_status.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_type", contentType);
            properties.setProperty("media_source", type);
            properties.setProperty("media_content_id", contentId);
            properties.setProperty("media_status", isAdd ? "add" : "cancel");
            StatTracker.get().trackFollow(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Two-key event sent through StatTracker.trackLike.
     */
    public static void trackMediaLike(String type, String id) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_type", type);
            properties.setProperty("media_content_id", id);
            StatTracker.get().trackLike(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Reports a login through trackLogin with null properties; the login() method above only calls
     * flush.
     */
    public static void trackMediaLogin() {
        StatTracker.get().trackLogin(null);
    }

    /**
     * 阅读文章
     */
    public static void trackMediaRead(String contentId, ForSensor forSensor) {
        // With no ForSensor there are no type, source or title values to send, so the method
        // returns before building anything.
        if (forSensor == null) {
            return;
        }
        String source = forSensor.media_source;
        // Reads from these six sources are not reported here: audio, topic, laoKr, kaike, hot_post
        // and news_flash. A null source passes this check, then makes setProperty throw below, so
        // that read is dropped in the catch.
        if ("audio".equals(source) || "topic".equals(source) ||
                "laoKr".equals(source) || "kaike".equals(source)
                || "hot_post".equals(source) || "news_flash".equals(source)) {
            return;
        }

        try {
            // The five values come from contentId and the ForSensor fields; a null in any of them
            // drops the read.
            Properties properties = new Properties();
            properties.setProperty("media_content_id", contentId);
            properties.setProperty("media_content_type", forSensor.media_content_type);
            properties.setProperty("media_source", source);
            properties.setProperty("media_event_title", forSensor.media_event_title);
            properties.setProperty("media_event_value", forSensor.media_event_value);
            StatTracker.get().trackRead(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Called by pageHomeList on a manual refresh; the column goes under columnname.
     */
    public static void trackMediaReadList(String column) {
        try {
            Properties properties = new Properties();
            properties.setProperty("columnname", column);
            StatTracker.get().trackReadList(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 搜索
     */
    public static void trackMediaSearch(String key, String results) {
        // Called by pageSearchComplete with the count already converted to text.
        try {
            Properties properties = new Properties();
            properties.setProperty("search_complete_keyword", key);
            properties.setProperty("search_click_results", results);
            StatTracker.get().trackSearch(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 媒体类型和共享平台
     */
    public static void trackMediaShare(String type, String shareTo, boolean isSuccess, String contentId) {
        // isSuccess becomes one of two fixed literals under share_status, the same pair
        // clickInviteFriends uses.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_type", type);
            properties.setProperty("share_platform", shareTo);
            properties.setProperty("share_status", isSuccess ? "真" : "假");
            properties.setProperty("media_content_id", contentId);
            StatTracker.get().trackShare(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Bare page view, the page-view twin of trackClick(String).
     */
    public static void trackPage(String eventValue) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventValue);
            StatTracker.get().trackPageView(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Sends media_source only, through StatTracker.trackSign.
     */
    public static void trackSignSource(String mediaSource) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_source", mediaSource);
            StatTracker.get().trackSign(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Forwards to onResume without a try/catch, so an exception from the tracker reaches the
     * caller.
     */
    public static void trackTimeBeginMediaRead() {
        StatTracker.get().onResume();
    }

    public static void trackTimeEndMediaRead(String contentId) {
        // Sends only the content id, through StatTracker.trackReadTimeEnd.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_id", contentId);
            StatTracker.get().trackReadTimeEnd(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void trackUserInfo(String userInfo) {
        // StatService event with userInfo as media_event_value.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", userInfo);
            StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), "OdailyUserInfo", properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 关注列表页面中的点击事件,文章,视频,音频
     */
    private static void clickSubscriptionContent(String postIndex, String id, String type) {
        // Shared by the three follow-list wrappers, which fix type to article, audio or video;
        // postIndex is sent as given under media_index_number.
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", "click_subscription_content");
            properties.setProperty("media_index_number", postIndex);
            properties.setProperty("media_content_id", id);
            properties.setProperty("media_content_type", type);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * IR内点击原文，BP
     */
    private static void trackArticleReference(String eventName, String trackName, String appArticleId) {
        // An empty or null trackName ends the call before any Properties object is built;
        // appArticleId has no such check, and a null there is dropped in the catch.
        if (TextUtils.isEmpty(trackName)) {
            return;
        }
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", eventName);
            properties.setProperty("media_track_name", trackName);
            properties.setProperty("media_app_article_id", appArticleId);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Receives the mapped type and the add/cancel status from trackFavourite and sends them
     * through StatTracker.trackFavourite.
     */
    private static void trackFavouriteStatus(String type, String id, String status) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_content_type", type);
            properties.setProperty("media_content_id", id);
            properties.setProperty("media_status", status);
            StatTracker.get().trackFavourite(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Used by clickArticleRelatedArticle and clickArticleTopic; the event value and id are its
     * only two keys.
     */
    private static void clickContent(String event, String id) {
        try {
            Properties properties = new Properties();
            properties.setProperty("media_event_value", event);
            properties.setProperty("media_content_id", id);
            StatTracker.get().trackClick(properties);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static void injectWebView(WebView webView) {
    }
}

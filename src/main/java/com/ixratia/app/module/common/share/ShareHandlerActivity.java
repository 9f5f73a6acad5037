/*
 * Runs a share session as an activity started for result. It either shows ShareDialogFragment or,
 * for DIALOG_TYPE_DIRECT, goes straight to one channel. The chosen channel arrives in onClick,
 * which builds the matching ShareChannel handler, calls share() and logs a content-share event.
 * Results come back through onShare, the Weibo callbacks, onActivityResult and onNewIntent, and a
 * later onResume ends a session that got no callback. Every exit goes through
 * finishWithShareResult, and the handler's postShare runs whenever the handler is replaced or the
 * activity is destroyed.
 */
package com.ixratia.app.module.common.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import app.tracking.MediaTracker;
import com.ixratia.app.R;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.channel.ShareBrowser;
import com.ixratia.app.module.common.share.channel.ShareChannel;
import com.ixratia.app.module.common.share.channel.ShareLink;
import com.ixratia.app.module.common.share.channel.ShareQQ;
import com.ixratia.app.module.common.share.channel.ShareRefresh;
import com.ixratia.app.module.common.share.channel.ShareSystem;
import com.ixratia.app.module.common.share.channel.ShareWB;
import com.ixratia.app.module.common.share.channel.ShareYD;
import com.ixratia.app.module.common.share.channel.WeChatShare;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * 显示分享弹窗（或直接分享），分发到各渠道并返回分享结果
 */
public class ShareHandlerActivity extends AppCompatActivity implements OnShareChannelListener, OnShareFinishListener,
        WbShareCallback {

    /**
     * The handler for the share in progress. It is null before a channel is chosen, when the
     * entity was missing, or after release. onActivityResult and onNewIntent route results to it
     * according to its type.
     */
    private ShareChannel shareChannelHandler;
    /**
     * True only until the first onResume; any later resume ends the session with STATUS_NO_RESULT.
     */
    private boolean firstResumePending = true;

    public static void start(Activity activity, ShareEntity shareEntity) {
        start(activity, shareEntity, ShareHelper.DIALOG_TYPE_FULL);
    }

    /**
     * @param dialogType be one of {@link ShareHelper#DIALOG_TYPE_FULL}, {@link ShareHelper#DIALOG_TYPE_SIMPLE}
     *                   or {@link ShareHelper#DIALOG_TYPE_WEB}
     */
    public static void start(Activity activity, ShareEntity shareEntity, int dialogType) {
        // A null or finishing caller gets nothing, not even a result.
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, ShareHandlerActivity.class);
        intent.putExtra(ShareHelper.EXTRA_DIALOG_TYPE, dialogType);
        intent.putExtra(ShareHelper.EXTRA_DATA, shareEntity);
        // The caller receives the outcome in onActivityResult under REQUEST_CODE_SHARE, always
        // with RESULT_OK and the EXTRA_CHANNEL and EXTRA_STATUS extras.
        activity.startActivityForResult(intent, ShareHelper.REQUEST_CODE_SHARE);
    }

    /**
     * Skips the dialog: onCreate sees DIALOG_TYPE_DIRECT and passes this channel straight to
     * onClick.
     */
    public static void directShare(Activity activity, ShareEntity shareEntity, int channel) {
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, ShareHandlerActivity.class);
        intent.putExtra(ShareHelper.EXTRA_DIALOG_TYPE, ShareHelper.DIALOG_TYPE_DIRECT);
        intent.putExtra(ShareHelper.EXTRA_DIRECT_CHANNEL, channel);
        intent.putExtra(ShareHelper.EXTRA_DATA, shareEntity);
        activity.startActivityForResult(intent, ShareHelper.REQUEST_CODE_SHARE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ / QQ空间分享的回调
        if (requestCode == 10103 || requestCode == 10104) {
            // Only a ShareQQ handler consumes these two request codes. With any other handler, no
            // handler, or any other request code, the session ends with CHANNEL_NONE and
            // STATUS_NO_RESULT.
            if (shareChannelHandler != null) {
                if (shareChannelHandler instanceof ShareQQ) {
                    ((ShareQQ) shareChannelHandler).onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
        }
        //弹窗页面取消
        finishWithShareResult(ShareHelper.CHANNEL_NONE, ShareHelper.STATUS_NO_RESULT);
    }

    @Override
    public void onClick(int shareChannel) {
        // CHANNEL_NONE means the dialog closed without a pick, which is reported as STATUS_CANCEL.
        if (shareChannel == ShareHelper.CHANNEL_NONE) {
            finishWithShareResult(shareChannel, ShareHelper.STATUS_CANCEL);
        } else {
            // Any earlier handler gets postShare before it is replaced.
            releaseShareChannel();
            // If the entity is missing, no handler is built and the session ends below with
            // STATUS_NO_RESULT.
            ShareEntity entity = getIntent().getParcelableExtra(ShareHelper.EXTRA_DATA);
            if (entity != null) {
                String url = entity.getUrl();
                if (url.startsWith("http://api") || url.startsWith("https://api")) {
                    entity.setUrl(url.replaceFirst("api", "front"));
                }
                // An unknown channel code leaves shareChannelHandler null, which also ends with
                // STATUS_NO_RESULT.
                switch (shareChannel) {
                    case ShareHelper.CHANNEL_WECHAT_FRIEND:
                    case ShareHelper.CHANNEL_WECHAT_MOMENT:
                        shareChannelHandler = new WeChatShare(this, shareChannel);
                        break;
                    case ShareHelper.CHANNEL_WEIBO_CODE:
                        shareChannelHandler = new ShareWB(this);
                        break;
                    case ShareHelper.CHANNEL_QQ:
                    case ShareHelper.CHANNEL_QZONE:
                        shareChannelHandler = new ShareQQ(this, shareChannel);
                        break;
                    case ShareHelper.CHANNEL_YOUDAO:
                        shareChannelHandler = new ShareYD(this);
                        break;
                    case ShareHelper.CHANNEL_COPY_LINK:
                        shareChannelHandler = new ShareLink(this);
                        break;
                    case ShareHelper.CHANNEL_BROWSER:
                        shareChannelHandler = new ShareBrowser(this);
                        break;
                    case ShareHelper.CHANNEL_REFRESH:
                        shareChannelHandler = new ShareRefresh(this);
                        break;
                    case ShareHelper.CHANNEL_SYSTEM:
                        shareChannelHandler = new ShareSystem(this);
                        break;
                }
            }
            if (shareChannelHandler != null) {
                // entity is non-null here because a handler is built only when it is. The
                // content-share event is logged when the share starts; the outcome arrives later
                // through onShare.
                shareChannelHandler.share(entity, this);
                reportContentShare(shareChannel, entity);
            } else {
                finishWithShareResult(shareChannel, ShareHelper.STATUS_NO_RESULT);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type defaults to the full dialog, matching start().
        int dialogType = getIntent().getIntExtra(ShareHelper.EXTRA_DIALOG_TYPE, ShareHelper.DIALOG_TYPE_FULL);
        if (dialogType == ShareHelper.DIALOG_TYPE_DIRECT) {
            int shareChannel = getIntent().getIntExtra(ShareHelper.EXTRA_DIRECT_CHANNEL, ShareHelper.CHANNEL_NONE);
            // directShare always sets a channel; if the extra is absent anyway, the session
            // finishes at once.
            if (shareChannel == ShareHelper.CHANNEL_NONE) {
                finishWithShareResult(ShareHelper.CHANNEL_NONE, ShareHelper.STATUS_NO_RESULT);
            } else {
                onClick(shareChannel);
            }
        } else {
            ShareDialogFragment.instance(dialogType).show(getSupportFragmentManager());
        }
        //5.0及5.0以上
        if (SystemInfoUtils.isLollipop()) {
            // Applied on every launch at API 21 or later, including direct shares that have
            // already finished above.
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the last handler run postShare whatever the exit path was.
        releaseShareChannel();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a Weibo share expects a new intent. doResultIntent gets this activity as the
        // WbShareCallback, whose methods route to onShare. Any other new intent ends the session
        // with STATUS_NO_RESULT.
        if (shareChannelHandler instanceof ShareWB) {
            ShareWB shareWB = (ShareWB) shareChannelHandler;
            shareWB.getShareHandler().doResultIntent(intent, this);
        } else {
            finishWithShareResult(ShareHelper.CHANNEL_NONE, ShareHelper.STATUS_NO_RESULT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate and is skipped. Any later one, such as coming back
        // from a share target, finishes with CHANNEL_NONE and STATUS_NO_RESULT.
        if (!firstResumePending) {
            finishWithShareResult(ShareHelper.CHANNEL_NONE, ShareHelper.STATUS_NO_RESULT);
        } else {
            firstResumePending = false;
        }
    }

    @Override
    public void onShare(int channel, int status) {
        // Only STATUS_SUCCESS counts as a successful share for tracking; cancel, error and
        // no-result all report false. reportMediaShare still reads the launch intent after
        // finish().
        finishWithShareResult(channel, status);
        reportMediaShare(channel, status == ShareHelper.STATUS_SUCCESS);
    }

    /**
     * The Weibo SDK outcomes map onto onShare with CHANNEL_WEIBO_CODE and the matching status.
     */
    @Override
    public void onWbShareCancel() {
        onShare(ShareHelper.CHANNEL_WEIBO_CODE, ShareHelper.STATUS_CANCEL);
    }

    @Override
    public void onWbShareFail() {
        onShare(ShareHelper.CHANNEL_WEIBO_CODE, ShareHelper.STATUS_ERROR);
    }

    @Override
    public void onWbShareSuccess() {
        onShare(ShareHelper.CHANNEL_WEIBO_CODE, ShareHelper.STATUS_SUCCESS);
    }

    /**
     * 释放分享处理类的资源
     */
    private void releaseShareChannel() {
        // Nulling the field means repeated calls, from onClick and onDestroy, invoke postShare at
        // most once per handler.
        if (shareChannelHandler != null) {
            shareChannelHandler.postShare();
            shareChannelHandler = null;
        }
    }

    /**
     * 处理分享的返回
     */
    private void finishWithShareResult(int channel, int statusCode) {
        // The result code is always RESULT_OK, so callers tell outcomes apart only by the channel
        // and status extras.
        Intent data = new Intent();
        data.putExtra(ShareHelper.EXTRA_CHANNEL, channel);
        data.putExtra(ShareHelper.EXTRA_STATUS, statusCode);
        setResult(RESULT_OK, data);
        finish();
        // Called after finish() to replace the closing animation with R.anim.no_thing.
        overridePendingTransition(R.anim.no_thing, R.anim.no_thing);
    }

    /**
     * 埋点上报
     *
     * @param channel 分享渠道
     * @param entity  ShareEntity
     */
    private void reportContentShare(int channel, @NonNull ShareEntity entity) {
        // The refresh, browser and system channels, and any unknown channel, are logged as
        // CHANNEL_NAME_MORE.
        String sharePlatform;
        switch (channel) {
            case ShareHelper.CHANNEL_WECHAT_FRIEND:
                sharePlatform = ShareHelper.CHANNEL_NAME_WECHAT_FRIEND;
                break;
            case ShareHelper.CHANNEL_WECHAT_MOMENT:
                sharePlatform = ShareHelper.CHANNEL_NAME_WECHAT_MOMENT;
                break;
            case ShareHelper.CHANNEL_WEIBO_CODE:
                sharePlatform = ShareHelper.CHANNEL_NAME_WEIBO;
                break;
            case ShareHelper.CHANNEL_QQ:
                sharePlatform = ShareHelper.CHANNEL_NAME_QQ;
                break;
            case ShareHelper.CHANNEL_QZONE:
                sharePlatform = ShareHelper.CHANNEL_NAME_QZONE;
                break;
            case ShareHelper.CHANNEL_YOUDAO:
                sharePlatform = ShareHelper.CHANNEL_NAME_YOUDAO;
                break;
            case ShareHelper.CHANNEL_COPY_LINK:
                sharePlatform = ShareHelper.CHANNEL_NAME_COPY_LINK;
                break;
            default:
                sharePlatform = ShareHelper.CHANNEL_NAME_MORE;
        }
        int from = entity.getFrom();
        String articleId = entity.getArgs();
        // Null or empty args become "", so the tracker never receives null.
        if (TextUtils.isEmpty(articleId)) {
            articleId = "";
        }
        // FROM_FLASH_NEWS and FROM_ARTICLE_DETAIL log the content share plus extra events for the
        // two WeChat channels. The two column sources log only those WeChat events. The other
        // listed sources log the content share, and unlisted sources such as FROM_TYPE_12 log
        // nothing.
        switch (from) {
            case ShareHelper.FROM_FLASH_NEWS:
                reportFlashShare(channel, "flashnews", articleId, sharePlatform);
                break;
            case ShareHelper.FROM_ARTICLE_DETAIL:
                reportArticleEndShare(channel, "article", articleId, sharePlatform);
                break;
            case ShareHelper.FROM_SPECIAL_COLUMN:
                trackSpecialColumnShare(channel);
                break;
            case ShareHelper.FROM_SUBSCRIBED_COLUMN:
                trackSubscribedColumnShare(channel);
                break;
            case ShareHelper.FROM_ARTICLE:
                MediaTracker.clickContentShare("article", articleId, sharePlatform);
                break;
            case ShareHelper.FROM_AUDIO:
                MediaTracker.clickContentShare("audio", articleId, sharePlatform);
                break;
            case ShareHelper.FROM_TOPIC:
                MediaTracker.clickContentShare("topic", articleId, sharePlatform);
                break;
            case ShareHelper.FROM_DISCUSSION:
                MediaTracker.clickContentShare("discussion", articleId, sharePlatform);
                break;
            case ShareHelper.FROM_VOTE:
                MediaTracker.clickContentShare("vote", articleId, sharePlatform);
                break;
            case ShareHelper.FROM_VIDEO:
            case ShareHelper.FROM_VIDEO_SERIES:
            case ShareHelper.FROM_VIDEO_LIVE:
                MediaTracker.clickContentShare("video", articleId, sharePlatform);
                break;
        }
    }

    /**
     * Maps the channel the same way reportContentShare does. Sources without a media type are not
     * reported: both column sources, FROM_DISCUSSION and the FROM_TYPE_ codes. FROM_ARTICLE_DETAIL
     * and FROM_ARTICLE both report as "article".
     */
    private void reportMediaShare(int channel, boolean sharedSucceed) {
        ShareEntity entity = getIntent().getParcelableExtra(ShareHelper.EXTRA_DATA);
        if (entity == null) {
            return;
        }
        String sharePlatform;
        switch (channel) {
            case ShareHelper.CHANNEL_WECHAT_FRIEND:
                sharePlatform = ShareHelper.CHANNEL_NAME_WECHAT_FRIEND;
                break;
            case ShareHelper.CHANNEL_WECHAT_MOMENT:
                sharePlatform = ShareHelper.CHANNEL_NAME_WECHAT_MOMENT;
                break;
            case ShareHelper.CHANNEL_WEIBO_CODE:
                sharePlatform = ShareHelper.CHANNEL_NAME_WEIBO;
                break;
            case ShareHelper.CHANNEL_QQ:
                sharePlatform = ShareHelper.CHANNEL_NAME_QQ;
                break;
            case ShareHelper.CHANNEL_QZONE:
                sharePlatform = ShareHelper.CHANNEL_NAME_QZONE;
                break;
            case ShareHelper.CHANNEL_YOUDAO:
                sharePlatform = ShareHelper.CHANNEL_NAME_YOUDAO;
                break;
            case ShareHelper.CHANNEL_COPY_LINK:
                sharePlatform = ShareHelper.CHANNEL_NAME_COPY_LINK;
                break;
            default:
                sharePlatform = ShareHelper.CHANNEL_NAME_MORE;
        }
        int from = entity.getFrom();
        String mediaId = entity.getArgs();
        if (TextUtils.isEmpty(mediaId)) {
            mediaId = "";
        }
        String mediaType = "";
        switch (from) {
            case ShareHelper.FROM_FLASH_NEWS:
                mediaType = "flashnews";
                break;
            case ShareHelper.FROM_ARTICLE_DETAIL:
            case ShareHelper.FROM_ARTICLE:
                mediaType = "article";
                break;
            case ShareHelper.FROM_AUDIO:
                mediaType = "audio";
                break;
            case ShareHelper.FROM_TOPIC:
                mediaType = "topic";
                break;
            case ShareHelper.FROM_VIDEO:
            case ShareHelper.FROM_VIDEO_SERIES:
            case ShareHelper.FROM_VIDEO_LIVE:
                mediaType = "video";
                break;
            case ShareHelper.FROM_VOTE:
                mediaType = "vote";
                break;
        }
        if (!TextUtils.isEmpty(mediaType)) {
            MediaTracker.trackMediaShare(mediaType, sharePlatform, sharedSucceed, mediaId);
        }
    }

    //--------------------------------------------比较特殊的埋点----begin------------------------------------------

    private void reportFlashShare(int channel, String type, String id, String platform) {
        // Logs the generic content share first, then one extra click event for either WeChat
        // channel; other channels get only the first event.
        MediaTracker.clickContentShare(type, id, platform);
        switch (channel) {
            case ShareHelper.CHANNEL_WECHAT_FRIEND:
                MediaTracker.trackClick("click_flash_wechatfriendshare");
                break;
            case ShareHelper.CHANNEL_WECHAT_MOMENT:
                MediaTracker.trackClick("click_flash_wechatmomentsshare");
                break;
        }
    }

    /**
     * Only the two WeChat channels produce an event here, so any other channel shared from a
     * special column is not tracked at all.
     */
    private void trackSpecialColumnShare(int channel) {
        switch (channel) {
            case ShareHelper.CHANNEL_WECHAT_FRIEND:
                MediaTracker.trackClick("click_specialcolumndetails_wechatfriendshare");
                break;
            case ShareHelper.CHANNEL_WECHAT_MOMENT:
                MediaTracker.trackClick("click_specialcolumndetails_wechatmomentsshare");
                break;
        }
    }

    /**
     * Same rule as the special-column case, using the subscribed-column event names.
     */
    private void trackSubscribedColumnShare(int channel) {
        switch (channel) {
            case ShareHelper.CHANNEL_WECHAT_FRIEND:
                MediaTracker.trackClick("click_subscribedcolumnarticlelist_wechatfriendshare");
                break;
            case ShareHelper.CHANNEL_WECHAT_MOMENT:
                MediaTracker.trackClick("click_subscribedcolumnarticlelist_wechatmomentsshare");
                break;
        }
    }

    /**
     * Same pattern as reportFlashShare, with the article-end event names.
     */
    private void reportArticleEndShare(int channel, String type, String id, String platform) {
        MediaTracker.clickContentShare(type, id, platform);
        switch (channel) {
            case ShareHelper.CHANNEL_WECHAT_FRIEND:
                MediaTracker.trackClick("click_article_endwechatfriendshare");
                break;
            case ShareHelper.CHANNEL_WECHAT_MOMENT:
                MediaTracker.trackClick("click_article_endwechatmomentsshare");
                break;
        }
    }

    //--------------------------------------------比较特殊的埋点----end------------------------------------------
}

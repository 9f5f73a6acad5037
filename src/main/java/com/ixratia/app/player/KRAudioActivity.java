/*
 * Shows the player page for one audio item. It reads an audio id and a source code from the
 * launching intent, passes them to an AudioDetailPresenter, and renders the detail that the
 * presenter sends back through the View2 callbacks. For some source codes the page builds a
 * one-item play list and opens it in KRAudioPlayer. For the others it leaves playback to the
 * player and reloads the detail when the player reports a new audio. Favorite and follow clicks
 * flip their buttons at once, and updateStatusView settles them when the request ends. The
 * download state comes from the stored AudioInfo record and from a local broadcast, and player
 * callbacks are attached only between onStart and onStop.
 */
package com.ixratia.app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.OrmManager;
import app.tracking.MediaTracker;

import lib.download.core.DownloadInfo;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.favorite.FavoriteView;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.comment.CommentFragment2;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.detail.column.AudioHomeActivity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.tabHome.listAudio.detail.AudioDetailContract;
import com.ixratia.app.module.tabHome.listAudio.detail.AudioDetailPresenter;
import com.ixratia.app.module.tabHome.listAudio.detail.AudioDetailInfo;
import com.ixratia.app.module.userBusiness.note.EnTypefaceProvider;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.view.KRAudioPlayerView;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.entity.Status;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放页面
 * 说明：跟Audio实体相关的变量命名请用audio
 */
public class KRAudioActivity extends SwipeBackActivity implements StatusBarHelper.StatusBarConfig, AudioDetailContract.View2, PlayerUiListener {

    /** 音频Audio ID */
    public static final String EXTRA_AUDIO_ID = "extra_audio_id";
    /** 本次请求的来源 */
    public static final String EXTRA_FROM     = "extra_from";
    /** 是否由通知打开页面 */
    public static final String EXTRA_NOTIFICATION = "extra_notification";

    /**
     * Source codes carried in EXTRA_FROM, with loadIntent falling back to FROM_TYPE_ONE. Only
     * FROM_TYPE_FOUR and FROM_TYPE_FIVE change behaviour here. For them updateAudioDetail builds
     * the play list itself, and for FIVE it does so only until hasStartedKkService is set.
     */
    public static final int FROM_TYPE_ONE = 1;

    public static final int FROM_TYPE_TWO = 2;

    public static final int FROM_TYPE_THREE = 3;

    public static final int FROM_TYPE_FOUR = 4;

    public static final int FROM_TYPE_FIVE = 5;

    /**
     * These values are also accepted as a source code. When one arrives as from, updateAudioDetail
     * posts its paired event instead of opening a list: 100 maps to PLAY_LOADED_AUDIO_MIAN_LIST,
     * 101 to PLAY_LOADED_AUDIO_COLUMN, 102 to PLAY_LOADED_AUDIO_ALL_LATEST and 103 to
     * PLAY_LOADED_AUDIO_SUBSCRIBE.
     */
    public static final int EVENT_CODE_BASE_100 = 100;
    public static final int EVENT_CODE_BASE_101 = 101;
    public static final int EVENT_CODE_BASE_102 =102;
    public static final int EVENT_CODE_BASE_103 = 103;

    /**
     * The background shows the blurred cover when it loads and light gray otherwise, including
     * while the detail of a newly played audio is still loading.
     */
    @BindView(R.id.root)
    View mRootView;

    @BindView(R.id.c_back)
    ImageView mBackView;
    @BindView(R.id.c_title)
    TextView  mTitleView;
    @BindView(R.id.cover)
    ImageView mCoverView;
    @BindView(R.id.title)
    TextView  mAudioTitleView;

    @BindView(R.id.column_cover)
    ImageView mColumnCoverView;
    @BindView(R.id.column_name)
    TextView  mColumnNameView;
    @BindView(R.id.time)
    TextView  mTimeView;
    /**
     * Holds the AudioDetailInfo as its tag only when the detail has a positive article id. The
     * menu click opens the linked article from that tag and does nothing when the tag is null.
     */
    @BindView(R.id.c_menu)
    TextView  mMenuView;

    @BindView(R.id.player_view)
    KRAudioPlayerView mPlayerView;

    @BindView(R.id.comment_icon)
    View     mCommentIconView;
    @BindView(R.id.comment_count)
    TextView mCommentCountView;

    @BindView(R.id.collect)
    View mCollectView;
    /**
     * Its tag holds the current detail. Both the share click and doShareForKK read it back;
     * doShareForKK runs only after the share link request returns.
     */
    @BindView(R.id.share)
    View mShareView;

    @BindView(R.id.download)
    View mDownloadView;

    /**
     * Its activated state is the follow state that followColumn inverts. Its tag holds the detail
     * whose column gets followed.
     */
    @BindView(R.id.follow)
    TextView mFollowView;

    /**
     * Created anew on every loadIntent call, so it is null until the first intent is loaded.
     * updateAudioInfo and onDestroy check for null; the click handlers and onEvent do not.
     */
    private AudioDetailPresenter presenter;
    private KRProgressDialog     progressDialog;
    /**
     * The result of enableImmersiveMode, kept so that isImmersive reports what was actually
     * achieved rather than a fixed value.
     */
    private boolean immersive;
    /** 来源为 FROM_TYPE_FIVE 时是否已启动过 InitService */
    private boolean hasStartedKkService;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_play_audio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so view binding must be complete by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        mTitleView.setText(R.string.vad_title_play);
        mBackView.setImageResource(R.drawable.ic_nav_back_dark);
        immersive = StatusBarHelper.enableImmersiveMode(this);
        StatusBarHelper.enableAdjustment(findViewById(R.id.c_toolbar), this, 1);
        StatusBarHelper.setStatusBarMode(this, false);
        // Created up front because the kk share click shows it and doShareForKK dismisses it,
        // possibly much later.
        progressDialog = new KRProgressDialog(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both receivers are unregistered in onDestroy. The error receiver uses the context's
        // registerReceiver and the download receiver uses LocalBroadcastManager, so each must be
        // removed through the same channel it was added with.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixratia.app.error");
        registerReceiver(audioErrorReceiver, intentFilter);

        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("com.ixratia.app:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);

        // Light gray stays as the background until a blurred cover arrives in updateAudioDetail.
        findViewById(R.id.root).setBackgroundColor(Color.LTGRAY);
        Intent intent = getIntent();
        // A page opened from the notification loads at once. Otherwise
        // KRAudioPlayer.checkAudioAutoPlay decides; it is given loadIntent as the way to go ahead
        // and finish as the way out.
        if (intent.getBooleanExtra(EXTRA_NOTIFICATION, false)) {
            loadIntent(intent);
        } else {
            KRAudioPlayer.checkAudioAutoPlay(this, () -> loadIntent(intent), this::finish);
        }
        // 神策埋点
        long audioId = intent.getLongExtra(EXTRA_AUDIO_ID, -1);
        // -1 is the missing-id default, and tracking is skipped for it. The ForSensor that start
        // stored under key_dialog is passed on unchanged.
        if (audioId != -1) {
            ForSensor forSensor = intent.getParcelableExtra("key_dialog");
            MediaTracker.trackForSensor(String.valueOf(audioId), "audio", forSensor);
        }
    }

    /**
     * Shared by initData and onNewIntent. When SystemInfoUtils.shouldStartMain asks for it, the
     * intent is marked with start_main so that finish opens MainActivity later. The method then
     * sets the download button from the local record and starts a fresh presenter for the id and
     * source code.
     */
    private void loadIntent(Intent intent) {
        if (intent == null) return;
        if (SystemInfoUtils.shouldStartMain()) {
            intent.putExtra("start_main", true);
        }
        long audioId = intent.getLongExtra(EXTRA_AUDIO_ID, -1);
        if (audioId != -1) {
            AudioInfo audioInfo = OrmManager.INSTANCE.getQueryById(AudioInfo.class, audioId);
            // A download counts only when the stored record has status 105 and the file at its
            // path still exists. 105 is the status the download receiver treats as finished. A
            // missing record or path becomes an empty path, for which exists() is false.
            boolean isDownload = audioInfo != null && audioInfo.getStatus() == 105;
            String audioPath = audioInfo != null && audioInfo.getFilePath() != null ? audioInfo.getFilePath() : "";
            File audioFile = new File(audioPath);
            updateDownloadButton(isDownload && audioFile.exists());
        }
        int from = intent.getIntExtra(EXTRA_FROM, FROM_TYPE_ONE);
        // With no id extra, audioId stays -1 and is still passed to the presenter, as the number
        // -1 and as the string "-1".
        presenter = new AudioDetailPresenter(audioId, String.valueOf(audioId), from);
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloading here lets a later launch reuse this page for another audio. The presenter
        // field then points at the newly created presenter.
        super.onNewIntent(intent);
        loadIntent(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(audioErrorReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        // presenter is null when checkAudioAutoPlay never called loadIntent, so it is only
        // detached when one exists.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void initListeners(ActionBar actionBar) {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public boolean isImmersive() {
        return immersive;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @OnClick({R.id.c_back, R.id.comment_detail, R.id.share, R.id.follow, R.id.collect, R.id.time,
            R.id.column_name, R.id.column_cover, R.id.play_list, R.id.download, R.id.c_menu})
    public void onClick(View view) {
        // Taps that AppUtils.isFastDoubleClick rejects are dropped, so a quick double tap cannot
        // toggle favorite or follow twice.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.c_back: //返回
                closeActivity();
                break;
            case R.id.c_menu: //菜单按钮
                Object tag = view.getTag();
                if (tag instanceof AudioDetailInfo) {
                    MediaTracker.trackClick("click_audiodetail_text");
                    AudioDetailInfo audioInfo = (AudioDetailInfo) tag;
                    String articleType = audioInfo.getArticleType();
                    String entityId = String.valueOf(audioInfo.getArticleId());
                    ForSensor forSensor = ForSensor.create("article", "audio", null);
                    ContentUtils.startEntityDetail(this, articleType, entityId, forSensor);
                }
                break;
            case R.id.comment_detail: //评论详情按钮
                MediaTracker.trackClick("click_audiodetail_comment");
                CommentFragment2.start(this, presenter.getEntityId(), "audio");
                break;
            case R.id.collect: //收藏按钮
                if (view instanceof FavoriteView) {
                    // The button flips at once and the request follows. updateStatusView later
                    // applies the server's state, or flips the button back if the request fails.
                    // Only turning favorite on is tracked.
                    boolean activated = !view.isActivated();
                    ((FavoriteView) view).setActivated(activated, true);
                    presenter.favorite(activated);
                    ToastUtils.showMessage(activated ? R.string.collect_success : R.string.collect_cancel_success);
                    if (activated) {
                        MediaTracker.clickContentFavorite("audio", presenter.getEntityId());
                    }
                }
                break;
            case R.id.download:
                // Tracking uses the player's current id, not the presenter's, and is skipped when
                // the player reports -1.
                long currentId = KRAudioPlayer.getAudioId();
                if (currentId != -1) {
                    MediaTracker.clickAudioDetailDownload(String.valueOf(currentId));
                }
                // When this first call returns true, a tips dialog is shown. Only that dialog's
                // positive button repeats the call, this time with false.
                if (KRAudioPlayer.downloadAudio(this, true, null)) {
                    showDownloadTipsDialog();
                }
                break;
            case R.id.share: {
                Object object = view.getTag();
                if (object instanceof AudioDetailInfo) {
                    AudioDetailInfo audioInfo = (AudioDetailInfo) object;
                    // kk articles need a share link from the server. The progress dialog covers
                    // the request, and doShareForKK dismisses it and shares once the presenter
                    // returns the link.
                    if ("kk".equals(audioInfo.getArticleType())) {
                        progressDialog.show();
                        presenter.requestKKShareUrl(String.valueOf(audioInfo.getArticleId()));
                    } else {
                        ShareInfo shareInfo = audioInfo.getShare();
                        // The shared media url follows the network. On Wi-Fi it is the 128 url and
                        // otherwise the 64 url, each falling back to the plain url when empty. For
                        // example, off Wi-Fi with an empty 64 url, the plain url is shared.
                        String mediaUrl = NetworkUtils.isWifi() ?
                                (TextUtils.isEmpty(audioInfo.getUrl128()) ? audioInfo.getUrl() : audioInfo.getUrl128()) :
                                (TextUtils.isEmpty(audioInfo.getUrl64()) ? audioInfo.getUrl() : audioInfo.getUrl64());
                        ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder()
                                .from(ShareHelper.FROM_AUDIO)
                                .args(shareInfo.getId())
                                .title(shareInfo.getTitle())
                                .rawTitle(shareInfo.getSTitle())
                                .content(shareInfo.getUrl())
                                .url(shareInfo.getUrl())
                                .imgUrl(shareInfo.getCover())
                                .type("audio")
                                .mediaUrl(mediaUrl)
                                .build();
                        ShareHandlerActivity.start(this, shareEntity);
                    }
                }
                break;
            }
            case R.id.follow: //关注按钮
                // When UserManager.goLogin returns true, the click ends here. The login success
                // event handled in onEvent then asks the presenter for the column's follow status.
                if (UserManager.getInstance().goLogin(this)) return;
                Object followTag = view.getTag();
                if (followTag instanceof AudioDetailInfo) {
                    Columns columns = ((AudioDetailInfo) followTag).getColumns();
                    if (columns != null) {
                        followColumn(String.valueOf(columns.id), true);
                    }
                }
                break;
            case R.id.column_cover: //专栏封面
            case R.id.column_name: //专栏名称
            case R.id.time:{ //发表时间
                // The column comes from the column name view's tag, which updateAudioDetail sets
                // or clears. Audio columns open AudioHomeActivity and all others open
                // ColumnHomeActivity.
                Object object = mColumnNameView != null ? mColumnNameView.getTag() : null;
                if (object instanceof Columns) {
                    Columns tempColumns = (Columns) object;
                    if (tempColumns.isAudio()) {
                        AudioHomeActivity.start(this, String.valueOf(tempColumns.id));
                    } else {
                        ColumnHomeActivity.start(this, String.valueOf(tempColumns.id));
                    }
                }
                break;
            }
            case R.id.play_list: //播放列表按钮
                MediaTracker.trackClick("click_audiodetail_playlist");
                KRAudioListDialogFragment.instance().show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 获取到 KK 分享链接后进行分享
     **/
    @Override
    public void doShareForKK(String url) {
        // Dismissed before the url check, so an empty link still closes the dialog that the share
        // click opened; it just shares nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The detail is read back from the share button's tag. If a reset cleared that tag while
        // the link was loading, nothing is shared.
        if (mShareView != null) {
            Object object = mShareView.getTag();
            if (object instanceof AudioDetailInfo) {
                AudioDetailInfo audioInfo = (AudioDetailInfo) object;
                String title = ShareHelper.getRedPackText(this, audioInfo.getArticleTitle());
                String description = ShareHelper.getRedPackDes(this);
                String articleCover = audioInfo.getArticleCover();
                ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder()
                        .imgUrl(articleCover)
                        .title(title)
                        .description(description)
                        .url(url)
                        .build();
                ShareHandlerActivity.start(this, shareEntity, ShareHelper.DIALOG_TYPE_SIMPLE);
            }
        }
    }

    @Override
    public void updateAudioDetail(AudioDetailInfo detail, int from) {
        if (detail == null) {
            mCoverView.setImageResource(R.drawable.pic_audio_default);
            mRootView.setBackgroundColor(Color.LTGRAY);
            //修改播放页面
            Audio audio = KRAudioPlayer.getCurrentAudio();
            if (audio != null) {
                mAudioTitleView.setText(audio.getTitle());
                final String coverUrl = audio.getCover();
                mCoverView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the cover loads once, after layout, when
                        // getHeight returns the measured size that the loader needs.
                        mCoverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ImageLoader.instance().disCropRoundForAudioCover(KrApplication.getBaseApplication(),
                                coverUrl, mCoverView, mCoverView.getHeight());
                    }
                });
                // A blurred copy of the cover becomes the page background, and a failed load
                // leaves it light gray. The same pair of loads is repeated for a real detail
                // below.
                Glide.with(this).load(coverUrl).bitmapTransform(new BlurTransformation(this, 25, 25))
                        .into(new SimpleTarget<GlideDrawable>(){
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                mRootView.setBackgroundColor(Color.LTGRAY);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                                mRootView.setBackgroundDrawable(drawable);
                            }

                        });
            }
            //清空数据列表
            mColumnCoverView.setVisibility(View.GONE);
            mColumnNameView.setVisibility(View.INVISIBLE);
            mFollowView.setVisibility(View.INVISIBLE);
            mColumnNameView.setText("");
            mColumnNameView.setTag(null);
            mTimeView.setText("");
            mMenuView.setVisibility(View.GONE);
            mMenuView.setTag(null);
            mCommentIconView.setActivated(false);
            mCommentCountView.setText("");
            mCollectView.setActivated(false);
            // With the share, follow and menu tags null, onClick ignores those buttons until a
            // real detail arrives.
            mShareView.setTag(null);
            mFollowView.setTag(null);
            return;
        }

        int playFrom = from;
        // This condition is the exact opposite of the one in updateAudioInfo. While this page
        // builds its own list, player audio changes do not reload the detail; after that they do.
        // For example, from FIVE builds the list only for the first detail, and once
        // hasStartedKkService is set, later details just refresh the views.
        if (playFrom == KRAudioActivity.FROM_TYPE_FOUR ||
                (playFrom == KRAudioActivity.FROM_TYPE_FIVE && !hasStartedKkService)) {
            long audioId = presenter.getAudioId();
            AudioInfo audioInfo = OrmManager.INSTANCE.getQueryById(AudioInfo.class, audioId);
            boolean isDownload = audioInfo != null && audioInfo.getStatus() == 105;
            String audioPath = audioInfo != null && audioInfo.getFilePath() != null ? audioInfo.getFilePath() : "";
            File audioFile = new File(audioPath);
            // Playback uses the downloaded file when the record is finished and the file exists,
            // otherwise the network url. rawUrl keeps the network url in both cases.
            boolean needPlayLocalAudioFile = isDownload && audioFile.exists();
            Audio audio = new Audio();
            audio.setId(audioId);
            audio.setTitle(detail.getTitle());
            audio.setCover(detail.getCover());
            audio.setArticleId(detail.getArticleId());
            audio.setArticleTitle(detail.getArticleTitle());
            audio.setDuration((int) detail.getDuration());
            audio.setDownload(needPlayLocalAudioFile);
            audio.setTime(detail.getTime());
            audio.setFileSize(detail.getFileSize());
            // Same network rule as sharing: on Wi-Fi the 128 url, otherwise the 64 url, each
            // falling back to the plain url.
            String url = NetworkUtils.isWifi() ? (TextUtils.isEmpty(detail.getUrl128()) ? detail.getUrl() : detail.getUrl128())
                    : (TextUtils.isEmpty(detail.getUrl64()) ? detail.getUrl() : detail.getUrl64());
            if (TextUtils.isEmpty(url)) {
            }
            audio.setRawUrl(url);
            if (needPlayLocalAudioFile) {
                audio.setUrl(audioPath);
                Logger.e("File path: " + audioPath);
            } else {
                audio.setUrl(url);
            }
            audio.setColumnName(detail.getColumnName());
            List<Audio> audioList = new ArrayList<Audio>();
            audioList.add(audio);
            // The list handed to KRAudioPlayer.openAudioList holds only this audio.
            KRAudioPlayer.openAudioList(audioList);
            if (playFrom == KRAudioActivity.FROM_TYPE_FIVE) {
                Columns columns = detail.getColumns();
                // For from FIVE, InitService is started with the audio id and the column id, or
                // "0" when there is no column. The flag set next keeps this branch from running
                // again on this page.
                InitService.start("com.ixratia.app.kk.audios", audioId, String.valueOf(columns != null ? columns.id : 0));
                hasStartedKkService = true;
            }
        } else if (playFrom == KRAudioActivity.EVENT_CODE_BASE_100  || playFrom == KRAudioActivity.EVENT_CODE_BASE_101
            || playFrom == KRAudioActivity.EVENT_CODE_BASE_102 || playFrom == KRAudioActivity.EVENT_CODE_BASE_103) {
            int messageEventCode = 0;
            switch (playFrom) {
                case EVENT_CODE_BASE_100:
                    messageEventCode = MessageEventCode.PLAY_LOADED_AUDIO_MIAN_LIST;
                    break;
                case EVENT_CODE_BASE_101:
                    messageEventCode = MessageEventCode.PLAY_LOADED_AUDIO_COLUMN;
                    break;
                case EVENT_CODE_BASE_102:
                    messageEventCode = MessageEventCode.PLAY_LOADED_AUDIO_ALL_LATEST;
                    break;
                case EVENT_CODE_BASE_103:
                    messageEventCode = MessageEventCode.PLAY_LOADED_AUDIO_SUBSCRIBE;
                    break;
            }
            // messageEventCode is always one of the four paired constants here, because the branch
            // condition admits only 100 to 103.
            EventBus.getDefault().post(new MessageEvent(messageEventCode));
        }

        // 音频标题
        mAudioTitleView.setText(detail.getTitle());
        // 发表时间
        String time = detail.getTime();
        mTimeView.setText(time);

        // 所属专栏名称
        String columnName = detail.getColumnName();
        if (!TextUtils.isEmpty(columnName)) {
            mColumnCoverView.setVisibility(View.VISIBLE);
            mColumnNameView.setVisibility(View.VISIBLE);
            mFollowView.setVisibility(View.VISIBLE);
        } else {
            mColumnCoverView.setVisibility(View.GONE);
            mColumnNameView.setVisibility(View.INVISIBLE);
            mFollowView.setVisibility(View.INVISIBLE);
        }
        // The suffixed column name is used only when both the name and the time are present.
        // Otherwise the bare name, possibly empty, is shown.
        if (!TextUtils.isEmpty(columnName) && !TextUtils.isEmpty(time)) {
            mColumnNameView.setText(ResourceUtils.getString(R.string.m_column_name_suffix, columnName));
        } else {
            mColumnNameView.setText(columnName);
        }
        Columns columns = detail.getColumns();
        // Stored even when null, so the column, name and time clicks work only for details that
        // have a column.
        mColumnNameView.setTag(columns);
        if (columns != null) {
            String imgUrl = columns.cover;
            ImageLoader.instance().disCropRound(KrApplication.getBaseApplication(),
                    imgUrl, mColumnCoverView, 2, R.drawable.pic_audio_default);
        } else {
            mColumnCoverView.setImageResource(R.drawable.pic_audio_default);
        }
        //设置封面大图, 要等View测量好才可以给图片
        String coverUrl = detail.getCover();
        mCoverView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCoverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ImageLoader.instance().disCropRoundForAudioCover(KrApplication.getBaseApplication(),
                        coverUrl, mCoverView, mCoverView.getHeight());
            }
        });
        Glide.with(this).load(coverUrl).bitmapTransform(new BlurTransformation(this, 25, 25))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mRootView.setBackgroundColor(Color.LTGRAY);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                        mRootView.setBackgroundDrawable(drawable);
                    }
                });

        String commentCount = detail.getCommentCount();
        // The comment icon is lit only when there is a count string. updateCommentCount applies
        // the same rule when the count is refreshed on its own.
        mCommentIconView.setActivated(!TextUtils.isEmpty(commentCount));
        mCommentCountView.setTypeface(EnTypefaceProvider.INSTANCE.getEnTypeface());
        mCommentCountView.setText(commentCount);
        mCollectView.setActivated(detail.isFavorite());
        // The article link shows only for a positive article id. Otherwise the menu tag is cleared
        // so that its click does nothing.
        if (detail.getArticleId() > 0) {
            mMenuView.setVisibility(View.VISIBLE);
            mMenuView.setTag(detail);
        } else {
            mMenuView.setVisibility(View.GONE);
            mMenuView.setTag(null);
        }
        // The share and follow clicks, doShareForKK and the login event all read the detail back
        // from these two tags.
        mShareView.setTag(detail);
        mFollowView.setTag(detail);
    }

    @Override
    public void updateCommentCount(String commentCount) {
        mCommentIconView.setActivated(!TextUtils.isEmpty(commentCount));
        mCommentCountView.setTypeface(EnTypefaceProvider.INSTANCE.getEnTypeface());
        mCommentCountView.setText(commentCount);
    }

    @Override
    public void updateStatusView(boolean success, int type, @Nullable Status status) {
        // type 1 is the favorite request and type 2 the follow request. On success the server
        // status is shown; on failure the optimistic toggle is undone.
        switch (type) {
            case PostInteraction.ACTION_FAVORITE:
                if (success) {
                    // A null status on success leaves the button as the click set it.
                    if (status != null && mCollectView != null) {
                        mCollectView.setActivated(status.status);
                    }
                } else {
                    if (mCollectView != null) {
                        boolean activated = mCollectView.isActivated();
                        mCollectView.setActivated(!activated);
                    }
                }
                break;
            case PostInteraction.ACTION_FOLLOW:
                if (success) {
                    if (status != null && mFollowView != null) {
                        updateFollowButton(status.status);
                    }
                } else {
                    // With byUser false, followColumn sends nothing and only flips the button
                    // back. The empty id is unused in that case.
                    followColumn("", false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // After login, the follow state of the column held in the follow button's tag is requested
        // again. No tag or no column means no request.
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                if (mFollowView == null) {
                    break;
                }
                Object tag = mFollowView.getTag();
                if (tag instanceof AudioDetailInfo) {
                    Columns columns = ((AudioDetailInfo) tag).getColumns();
                    if (columns != null) {
                        presenter.followStatus("column", String.valueOf(columns.id));
                    }
                }
                break;
            case MessageEventCode.COMMENT_NEED_REFRESH:
                presenter.refreshCommentCount();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed through closeActivity, so it takes the same finish path
            // as the back icon.
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context, int from, long audioId, ForSensor forSensor) {
        // Overloads without startMain pass false. The string overload parses the id and starts
        // nothing when the id is not a number.
        start(context, from, audioId, false, forSensor);
    }

    public static void start(Context context, int from, String audioId, ForSensor forSensor) {
        start(context, from, audioId, false, forSensor);
    }

    public static void start(Context context, int from, String audioId, boolean startMain, ForSensor forSensor) {
        try {
            start(context, from, Long.parseLong(audioId), startMain, forSensor);
        } catch (NumberFormatException ignore) {
        }
    }

    public static void start(Context context, int from, long audioId, boolean startMain, ForSensor forSensor) {
        Intent intent = new Intent(context, KRAudioActivity.class);
        // Each extra written here is read back elsewhere: the id by initData and loadIntent, from
        // by loadIntent, start_main by finish, and key_dialog by the tracking in initData.
        intent.putExtra(EXTRA_AUDIO_ID, audioId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("start_main", startMain);
        intent.putExtra("key_dialog", forSensor);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // After the page closes, MainActivity is opened when the intent asks for it, either
        // through start's flag or through loadIntent's shouldStartMain check.
        super.finish();
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("start_main", false)) {
            MainActivity.startToMain(this);
        }
    }

    private void closeActivity() {
        finish();
    }

    public void showDownloadTipsDialog() {
        KrDialog krDialog = new KrDialog.Builder()
                .content(getString(R.string.download_dialog_net_state))
                .positiveText(getString(R.string.download_dialog_action_download))
                .build();
        krDialog.setListener((dialog, which) -> {
            // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button starts the
            // download.
            if (which == -1) {
                KRAudioPlayer.downloadAudio(this, false, null);
            }
        });
        krDialog.showDialog(getSupportFragmentManager());
    }

    private void updateFollowButton(boolean followed) {
        if (mFollowView == null) {
            return;
        }
        // The activated state and the label change together here. followColumn reads that
        // activated state to decide the next toggle.
        mFollowView.setActivated(followed);
        mFollowView.setText(getString(followed ? R.string.follow_activated : R.string.follow_normal));
    }

    private void updateDownloadButton(boolean downloaded) {
        if (mDownloadView == null) {
            return;
        }
        // A downloaded item's button stops taking clicks. The button is set from the local record
        // in loadIntent and updateAudioInfo, and to true by the download-finished broadcast.
        mDownloadView.setActivated(downloaded);
        mDownloadView.setClickable(!downloaded);
    }

    /**
     * 切换关注按钮状态；byUser 为 true 时同时提交关注请求
     */
    private void followColumn(String columnId, boolean byUser) {
        if (mFollowView == null) {
            return;
        }
        // The next state is the opposite of what the button shows. A user click therefore follows
        // or unfollows, and a failure callback flips it back. For example, clicking a followed
        // button sends follow=false and shows the cancel toast.
        boolean follow = !mFollowView.isActivated();
        if (byUser) {
            if (follow) {
                MediaTracker.clickContentFollow("column", columnId, "audio");
            }
            presenter.follow(follow, "column", columnId);
            if (follow) {
                FollowGuideDialog.showDialog(this);
            } else {
                ToastUtils.showMessage(R.string.follow_cancel);
            }
        }
        updateFollowButton(follow);
    }


    /**
     * Shows the message that the audio service broadcasts under audio_service_error_extra. The
     * action check repeats the filter set in initData.
     */
    BroadcastReceiver audioErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixratia.app.error".equals(intent.getAction())) {
                String message = intent.getStringExtra("audio_service_error_extra");
                ToastUtils.showMessage(message);
            }
        }
    };

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixratia.app:action_download_broad_cast".equals(intent.getAction())) {
                String data = intent.getStringExtra("extra_download_info");
                // A payload that cannot be parsed gives null and is ignored. Only status 105
                // changes the button; the other handled statuses just show a toast, and any other
                // status does nothing.
                DownloadInfo downloadInfo = JsonUtils.parseJson(data, DownloadInfo.class);
                if (downloadInfo == null) return;
                switch (downloadInfo.getStatus()) {
                    // 下载成功
                    case 105:
                        updateDownloadButton(true);
                        ToastUtils.showMessage(R.string.download_toast_complete);
                        break;
                    // 下载暂停
                    case 106:
                        ToastUtils.showMessage(R.string.download_toast_pause);
                        break;
                    // 取消下载
                    case 107:
                        ToastUtils.showMessage(getString(R.string.download_toast_cancel));
                        break;
                    // 下载失败
                    case 108:
                        ToastUtils.showMessage(getString(R.string.download_toast_fail));
                        break;
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Player callbacks are attached only while the page is started. onStop removes them before
        // the base call, so views are not updated while the page is stopped.
        KRAudioPlayer.addAudioCallback(this, this);
    }

    @Override
    protected void onStop() {
        KRAudioPlayer.removeAudioCallback(this);
        super.onStop();
    }

    @Override
    public void refreshProgress() {
        // Player callbacks may arrive off the main thread. runOnUiThread runs the update at once
        // when already on it and posts it otherwise, and the null check covers an unbound view.
        runOnUiThread(() -> {
            if (mPlayerView != null) {
                mPlayerView.updateProgress();
            }
        });
    }

    @Override
    public void refreshPlayPauseButton() {
        runOnUiThread(() -> {
            if (mPlayerView != null) {
                mPlayerView.updatePlayPauseButton();
            }
        });
    }

    @Override
    public void refreshControllerButton() {
        runOnUiThread(()->{
            if (mPlayerView != null) {
                mPlayerView.updateControllerButton();
            }
        });
    }

    @Override
    public void refreshNavigation() {
        runOnUiThread(()->{
            if (mPlayerView != null) {
                mPlayerView.updateNavigation();
            }
        });
    }

    @Override
    public void refreshLoading(boolean loading) {
    }

    @Override
    public void refreshAudioInfo(Audio audio) {
        runOnUiThread(()->{
            // Posts UPDATE_DIALOG_AUDIO_LIST on the event bus before the page itself switches to
            // the new audio.
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_DIALOG_AUDIO_LIST));
            updateAudioInfo(audio);
        });
    }

    @Override
    public void transparent() {
    }

    public void updateAudioInfo(Audio audio) {
        // Reacts to the player moving to another audio. It does nothing before a presenter exists,
        // or while this page owns the list (from FOUR, or FIVE before its service starts). When
        // updateAudioMeta returns true for the new id, the page is cleared down to the audio's
        // title. The download button is then reset from the record for presenter.getAudioId(), and
        // presenter.start loads the new detail into updateAudioDetail.
        if (presenter == null) return;
        int playFrom = presenter.getFrom();
        if (playFrom != FROM_TYPE_FOUR && (playFrom != FROM_TYPE_FIVE || hasStartedKkService)) {
            long audioId = audio.getId();
            if (presenter.updateAudioMeta(audioId, String.valueOf(audioId))) {
                // 音频标题
                mAudioTitleView.setText(audio.getTitle());
                // 所属专栏名称
                mColumnCoverView.setVisibility(View.GONE);
                mColumnNameView.setVisibility(View.INVISIBLE);
                mFollowView.setVisibility(View.INVISIBLE);
                mColumnNameView.setText("");
                mColumnNameView.setTag(null);
                mTimeView.setText("");//发表时间
                //详情中其他的数据全部清空
                mMenuView.setVisibility(View.GONE);
                mMenuView.setTag(null);
                mCommentIconView.setActivated(false);
                mCommentCountView.setText("");
                mCollectView.setActivated(false);
                mShareView.setTag(null);
                mFollowView.setTag(null);
                mRootView.setBackgroundColor(Color.LTGRAY);
                //设置下载按钮状态
                AudioInfo audioInfo = OrmManager.INSTANCE.getQueryById(AudioInfo.class, presenter.getAudioId());
                boolean isDownload = audioInfo != null && audioInfo.getStatus() == 105;
                String audioPath = audioInfo != null && audioInfo.getFilePath() != null ? audioInfo.getFilePath() : "";
                File audioFile = new File(audioPath);
                updateDownloadButton(isDownload && audioFile.exists());
                //获取播放信息
                presenter.start();
            }
        }
    }

}

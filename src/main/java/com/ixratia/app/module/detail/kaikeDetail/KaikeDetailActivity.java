/*
 * Shows a paid column (kaike) article inside the inherited web detail screen. The toolbar, menus,
 * note actions and sharing change with two things: whether the screen runs in sample mode (a
 * non-empty key_string extra) and whether the reader has rights. The static start methods build
 * the intent, and initViews sets up the translucent status bar, toolbar shadow and toolbar
 * gestures. The page's JavaScript then calls the checkPayColumnRight bridge handler, which stores
 * columnId, columnName and goodsUrl, toggles the pay button and input, and installs a fresh audio
 * bar. The pay button, the no-rights dialog and the note actions read those stored fields, so
 * until that handler runs they hold 0 or null.
 */
package com.ixratia.app.module.detail.kaikeDetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.web.bridge.JsBridgeRegistry;
import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.ixratia.app.R;
import com.ixratia.app.app.ActivityCollector;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.NoteParcelable;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.detail.kkcolumn.KaikeColumnActivity;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.userBusiness.note.NoteListFragment;
import com.ixratia.app.module.userBusiness.note.NoteShareActivity;
import com.ixratia.app.module.userBusiness.note.NoteWriteActivity;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.player.PlayStateSyncer;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.view.KRAudioBarView;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.dialog.NewsDetailMoreDialog;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlayStateSyncer so that the audio bar created in checkPayColumnRight can call
 * syncPlayState back into this activity.
 */
public class KaikeDetailActivity extends WebDetailActivity implements PlayStateSyncer {
    /**
     * Set from the qrcode_url field of the checkPayColumnRight data, and copied into notes that
     * are written or shared from a text selection.
     */
    private String            goodsUrl;
    @BindView(R.id.toolbar_shadow)
    View                      toolbar_shadow;
    @BindView(R.id.tv_pay_at_once)
    View                      tv_pay_at_once;
    @BindView(R.id.toolbar_container)
    ViewGroup                 toolbar_container;
    @BindView(R.id.alpha_container)
    ViewGroup                 alpha_container;
    @BindView(R.id.ic_back)
    ImageView                 ic_back;
    @BindView(R.id.ic_menu)
    ImageView                 ic_menu;
    private View              statusBarView;
    /**
     * Filled by checkPayColumnRight through optInt, so it stays 0 if that field is missing. It is
     * used as the column id by the pay button, the no-rights dialog and the written note.
     */
    private int               columnId;    //开课id
    private String            columnName; //开课名称
    /**
     * Holds the id of the last tapped selection-menu item, saved in onArticleMenuItemClicked, so
     * that onNoteMenuItemSelected, which only receives the selected text, knows which action to
     * run.
     */
    private int               menuItemId; //菜单Id

    /**
     * A double tap on the toolbar smooth-scrolls the web view back to the top. A confirmed single
     * tap opens the author's home page, but only while the author image is not fully transparent
     * and WebAppService says the type is an article.
     */
    private void initGestureDetector() {
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                webView.krSmoothScrollTo(0);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mAuthorImageView != null && mAuthorImageView.getAlpha() != 0 && WebAppService.isArticle(articleType)) {
                    UserHomeActivity.start(KaikeDetailActivity.this, userId);
                }
                return true;
            }
        });

        toolbar_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(e);
                }
                // Returning true consumes every touch on the toolbar, even when the detector
                // ignores it, so touches never pass through to the views below.
                return true;
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the reader must pick a button, and either button closes
     * this screen. The positive button opens the column page first.
     */
    private void showNoRightsDialog() {
        new KrDialog.Builder().cancelable(false)
                .content(getString(R.string.news_detail_dialog_no_has_rights, columnName))
                .negativeText(getString(R.string.dialog_action_return))
                .positiveText(getString(R.string.dialog_action_to_column_detail))
                .build().setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -1 is DialogInterface.BUTTON_POSITIVE, so only the to-column button opens the
                // column page.
                if (which == -1) {
                    KaikeColumnActivity.start(KaikeDetailActivity.this, String.valueOf(columnId));
                }
                finish();
                // When ActivityCollector reports the app as not alive, MainActivity is started so
                // that finishing here still leaves the main screen open.
                if (!ActivityCollector.get().appAlive) {
                    MainActivity.startToMain(KaikeDetailActivity.this);
                }
            }
        }).showDialog(getSupportFragmentManager());
    }

    /**
     * Overload that passes startMain as false.
     */
    public static void start(Context context, String aId) {
        start(context, aId, false);
    }

    /**
     * Overload that passes startMain as false.
     */
    public static void startSample(Context context, String aId, String token) {
        startSample(context, aId, token, false);
    }

    @Override
    protected void bindWebViewIfNeeded() {
        // Binds the web view as the content of the load frame only if the content state is not
        // already shown, so repeated calls do nothing.
        if (loadFrameLayout.isContent()) {
            return;
        }
        loadFrameLayout.bindWebView(LoadFrameLayout.CONTENT);
    }

    @Override
    protected void setupContentWithAudioBar() {
        // Wraps the web view in a full-size FrameLayout with id audio_bar_container.
        // checkPayColumnRight looks up that id to add the audio bar at the bottom, so the id and
        // the FrameLayout type must stay as they are.
        FrameLayout fl = new FrameLayout(this);
        fl.setId(R.id.audio_bar_container);
        fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                      ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(webView);
        loadFrameLayout.setContentView(fl);
    }

    @Override
    public void onArticleMenuItemClicked(MenuItem item) {
        // Saved before delegating so that onNoteMenuItemSelected can switch on it.
        menuItemId = item.getItemId();
        super.onArticleMenuItemClicked(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Normal mode (no key_string) gets a setting item with the more icon. Sample mode gets a
        // share item instead. Both are always shown in the bar.
        String stringExtra = getIntent().getStringExtra("key_string");
        if (TextUtils.isEmpty(stringExtra)) {
            MenuItem setting = menu.add(Menu.NONE, R.id.menu_setting, 0, "设置");
            setting.setIcon(R.drawable.ic_nav_more_black);
            setting.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            MenuItem share = menu.add(Menu.NONE, R.id.menu_share, 0, "分享");
            share.setIcon(R.drawable.ic_share_top_light);
            share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Clears the audio bar's playback callback so the bar no longer refers to this activity
        // once it is destroyed.
        View bar = findViewById(R.id.audio_bar);
        if (bar instanceof KRAudioBarView) {
            ((KRAudioBarView) bar).setPlaybackCallBack(null);
        }
        super.onDestroy();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_detail_kaike;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case 1010:
            case 1064:
            case 1069:
                if (webView != null) {
                    webView.reload();
                }
                break;
        }
    }

    @Override
    public void syncPlayState() {
        updatePlayState();
    }

    @OnClick({R.id.iv_red_bag, R.id.ic_back, R.id.tv_pay_at_once, R.id.ic_menu})
    @Optional
    public void redBag(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_pay_at_once:
                // Uses the columnId stored by checkPayColumnRight. Before that call it is 0.
                String id = String.valueOf(columnId);
                KaikeColumnActivity.start(this, id);
                MediaTracker.clickSubscribeInFreeArticle(id);
                break;
            case R.id.ic_menu:
                // Splits on mode the same way as the options menu: normal mode opens the more
                // dialog, and sample mode opens sharing with no preset channel.
                String stringExtra = getIntent().getStringExtra("key_string");
                if (TextUtils.isEmpty(stringExtra)) {
                    MediaTracker.trackClick("click_article_moremenu");
                    showMoreMenu();
                } else {
                    onShareMenuClicked(ShareHelper.CHANNEL_NONE);
                }
                break;
            case R.id.iv_red_bag:
                // The page's JavaScript returns paid-article share info as a JSON string, which is
                // passed to shareArticle with channel -1.
                webView.callHandler("fetchPayArticleShareInfo", null, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        shareArticle(data, -1);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the intent in normal mode: key_id carries the article id, key_detail_page is kaike,
     * and startMain is stored under start_main.
     */
    public static void start(Context context, String featureId, boolean startMain) {
        Intent intent = new Intent(context, KaikeDetailActivity.class);
        intent.putExtra("key_id", featureId);
        intent.putExtra("key_detail_page", "kaike");
        intent.putExtra("start_main", startMain);
        context.startActivity(intent);
    }

    /**
     * Same as start, except that key_string is set to sample. Every mode check in this class only
     * tests that extra for emptiness, so any non-empty value means sample mode.
     */
    public static void startSample(Context context, String id, String token, boolean startMain) {
        Intent intent = new Intent(context, KaikeDetailActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_string", "sample");
        intent.putExtra("key_detail_page", "kaike");
        intent.putExtra("start_main", startMain);
        context.startActivity(intent);
    }

    @Override
    protected void onNoteMenuItemSelected(String selectedText) {
        String columnName = KaikeDetailActivity.this.columnName;
        switch (menuItemId) {
            case R.id.menu_copy:
                MediaTracker.trackClick("kaikearticle_longpress_copy");
                NoteListFragment.noteCopy(this, selectedText, null);
                break;
            case R.id.menu_write_note:
                MediaTracker.trackClick("kaikearticle_longpress_takenote");
                // The note carries the selection, column name, article id, goods url and column
                // id. The user name and avatar are added only when UserManager returns a current
                // user.
                NoteParcelable noteParcelable = new NoteParcelable();
                noteParcelable.crossedContent = selectedText;
                noteParcelable.columnName = columnName;
                noteParcelable.articleId = String.valueOf(articleId);
                noteParcelable.goodsUrl = goodsUrl;
                noteParcelable.goodsId = String.valueOf(columnId);
                UserCurrentDB userCurrentDB = UserManager.getInstance().getUser();
                if (userCurrentDB != null) {
                    noteParcelable.userName = userCurrentDB.getNickname();
                    noteParcelable.avatarUrl = userCurrentDB.getAvatar_url();
                }
                NoteWriteActivity.toHere(this, noteParcelable);
                break;
            case R.id.menu_collect_note:
                MediaTracker.trackClick("kaikearticle_longpress_favourite");
                // Posts the selection as a collected note with the column name. The request is
                // bound to the DESTROY event, so a response arriving after the activity is
                // destroyed no longer reaches the subscriber and shows no dialog.
                ApiManager.getPersonalAPI()
                        .collectNote(selectedText, String.valueOf(articleId), null,
                                columnName, "", "post")
                        .map(ResponseUtils.filterResponse())
                        .compose(KaikeDetailActivity.this.<ApiResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxSchedulers.<ApiResponse<Object>>switchSchedulers())
                        .subscribe(new LoadingSubscriber<ApiResponse<Object>>(KaikeDetailActivity.this) {
                            @Override
                            protected void handleOnNext(ApiResponse<Object> response) {
                                // The confirmation dialog appears only on a successful onNext and
                                // has a single acknowledge button.
                                new KrDialog.Builder().title("收藏成功！").content("已保存至 我的->我的笔记").singleShow()
                                        .singleText(getString(R.string.dialog_action_know))
                                        .build().showDialog(getSupportFragmentManager());
                            }
                        });
                break;
            case R.id.menu_share:
                MediaTracker.trackClick("kaikearticle_longpress_share");
                // Sharing a quote only needs the text, column name and goods url, unlike writing a
                // note, which also needs ids and user data.
                NoteParcelable parcelable = new NoteParcelable();
                parcelable.crossedContent = selectedText;
                parcelable.columnName = columnName;
                parcelable.goodsUrl = goodsUrl;
                NoteShareActivity.toHere(this, parcelable);
                break;
        }
    }

    @Override
    protected void showMoreMenu() {
        NewsDetailMoreDialog.newInstance(0)
                .onCallbackListener(getMoreMenuCallback())
                .show(getSupportFragmentManager());
    }

    @Override
    protected String buildArticleUrl() {
        String stringExtra = getIntent().getStringExtra("key_string");
        return "file:///android_asset/h5/article.html?type=kaike" +
                (TextUtils.isEmpty(stringExtra) ? "" : "&mode=sample") +
                "&id=" + articleId;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.translucentToStatusBar(this);
        int color = getResources().getColor(R.color.color_primary_dark_for_l);
        boolean isM = StatusBarHelper.setStatusBarMode(this, false);
        StatusBarUtils.addViewContainer(this, toolbar_container, isM ? Color.WHITE : color);
        statusBarView = toolbar_container.findViewById(R.id.statusBarView);

        super.initViews(savedInstanceState);

        // Places the shadow just below the status bar and action bar. For example, heights 72 and
        // 168 give a topMargin of 240.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar_shadow.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusHeight(this) + ScreenUtils.getActionBarHeight(this);
        toolbar_shadow.setLayoutParams(layoutParams);

        // Runs after super.initViews, when toolbar_container is already bound.
        initGestureDetector();
    }

    /**
     * Empty override, so page state changes add nothing on this screen.
     */
    @Override
    protected void onPageStateChanged(String url, boolean canGoBack) {
    }

    /**
     * Empty override, so this screen does nothing extra when the page is ready.
     */
    @Override
    protected void onPageReady() {
    }

    @Override
    protected void onHeaderAlphaChanged(float alpha) {
        super.onHeaderAlphaChanged(alpha);
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }
        if (alpha == 0) {
            ic_back.setImageResource(R.drawable.ic_nav_back_dark);
        } else {
            ic_back.setImageResource(R.drawable.ic_nav_back_light);
        }

        String stringExtra = getIntent().getStringExtra("key_string");
        if (TextUtils.isEmpty(stringExtra)) {
            if (alpha == 0) {
                ic_menu.setImageResource(R.drawable.ic_nav_more_white);
            } else {
                ic_menu.setImageResource(R.drawable.ic_nav_more_black);
            }
        } else {
            if (alpha == 0) {
                ic_menu.setImageResource(R.drawable.ic_share_top_dark);
            } else {
                ic_menu.setImageResource(R.drawable.ic_share_top_light);
            }
        }

        // white toolbar background whose opacity follows the header alpha
        int a = (int) (255 * alpha);
        // The OR of the four bytes is 0xffffffff, and the next step replaces only the alpha byte.
        // For example, alpha 0.5 gives a = 127 and color 0x7fffffff.
        int color = 0xff000000 | 0x00ff0000 | 0x0000ff00 | 0x000000ff;
        color = (a & 0xff) << 24 | (color & 0x00ffffff);
        alpha_container.setBackgroundColor(color);
        if (null != statusBarView) {
            ViewCompat.setAlpha(statusBarView, alpha);
        }

        // The shadow shows only when the toolbar is fully opaque.
        toolbar_shadow.setVisibility(alpha < 1.0f ? View.INVISIBLE : View.VISIBLE);

        // The status bar mode flips once alpha is above 0.8: 0.81 passes true and 0.8 passes
        // false.
        StatusBarHelper.setStatusBarMode(this, alpha > 0.8f);
    }

    @Override
    protected String buildShareUrl(@WebAppService.NonNull String id, String sponsor) {
        if (TextUtils.isEmpty(sponsor)) {
            WebAppService.start();
        }
        String stringExtra = getIntent().getStringExtra("key_string");
        requestArticle("post");
        return (TextUtils.isEmpty(sponsor) ? ARTICLE_URL : sponsor) +
                "?type=kaike" + (TextUtils.isEmpty(stringExtra) ? "" : "&mode=sample") + "&id=" + articleId;
    }

    @Override
    protected void onShareMenuClicked(final int shareTo) {
        String stringExtra = getIntent().getStringExtra("key_string");
        if (!TextUtils.isEmpty(stringExtra)) {
            super.onShareMenuClicked(shareTo);
        } else {
            webView.callHandler("fetchPayArticleShareInfo", null, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    shareArticle(data, shareTo);
                }
            });
        }
    }

    @Override
    protected void registerBridgeHandlers(JsBridgeRegistry registry) {
        registry.addHandler("checkPayColumnRight", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                try {
                    // Missing or malformed data throws here and is caught by the Exception handler
                    // below, so none of the following steps run and no audio bar is added.
                    JSONObject jsonObject = new JSONObject(data);
                    columnId = jsonObject.optInt("columnId");
                    columnName = jsonObject.optString("columnName");
                    goodsUrl = jsonObject.optString("qrcode_url");
                    boolean hasRights = jsonObject.optBoolean("hasRights");
                    // Without rights the pay button shows and the input hides; with rights it is
                    // the reverse. In sample mode with rights, both are hidden.
                    tv_pay_at_once.setVisibility(hasRights ? View.GONE : View.VISIBLE);
                    input_container.setVisibility(hasRights ? View.VISIBLE : View.GONE);
                    String stringExtra = KaikeDetailActivity.this.getIntent().getStringExtra("key_string");
                    if (hasRights && !TextUtils.isEmpty(stringExtra)) {
                        tv_pay_at_once.setVisibility(View.GONE);
                        input_container.setVisibility(View.GONE);
                    }

                    // A new audio bar is built on each call. Any previous bar in the container has
                    // its callback cleared and is removed first, so repeated calls leave just one
                    // bar.
                    KRAudioBarView audioBarView = new KRAudioBarView(KaikeDetailActivity.this);
                    audioBarView.setId(R.id.audio_bar);
                    audioBarView.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM));
                    audioBarView.setBackgroundColor(getResources().getColor(R.color.c_F7F7F7));
                    audioBarView.setVisibility(View.GONE);
                    audioBarView.setPlaybackCallBack(KaikeDetailActivity.this);
                    ViewGroup bar = (ViewGroup) KaikeDetailActivity.this.findViewById(R.id.audio_bar_container);
                    // Works only if setupContentWithAudioBar created the container. If the lookup
                    // returns null or another type, the bar is not added.
                    if (bar instanceof FrameLayout) {
                        View oldBar = bar.findViewById(R.id.audio_bar);
                        if (oldBar instanceof KRAudioBarView) {
                            ((KRAudioBarView) oldBar).setPlaybackCallBack(null);
                            bar.removeView(oldBar);
                        }
                        bar.addView(audioBarView);
                        // The bar starts hidden and is shown at once only if audio is already
                        // playing.
                        if (KRAudioPlayer.isPlaying()) {
                            audioBarView.setVisibility(View.VISIBLE);
                        }
                    }

                    String id = String.valueOf(columnId);
                    if (hasRights) {
                        MediaTracker.pageGoodsArticle(id);
                    } else {
                        MediaTracker.pageFreeArticle(id);
                    }
                    // The no-rights dialog appears only in normal mode, and only when
                    // hasRightsGoods is false or missing, since optBoolean defaults to false.
                    if (!jsonObject.optBoolean("hasRightsGoods") && TextUtils.isEmpty(stringExtra)) {
                        showNoRightsDialog();
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        });
    }

    private void shareArticle(String res, int shareTo) {
        // Combines share_url from the page's reply with the cover and title from the default
        // object of detailJson. An empty reply, a null detailJson or a missing default object ends
        // the method without sharing.
        if (TextUtils.isEmpty(res)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(res);
            String sharingUr = jsonObject.optString("share_url");

            if (detailJson == null) {
                return;
            }
            JSONObject detail = new JSONObject(detailJson);
            JSONObject defaultJson = detail.optJSONObject("default");
            if (defaultJson == null) {
                return;
            }

            String cover = defaultJson.optString("cover");
            String title = defaultJson.optString("title");
            // The description comes from ShareHelper rather than from the page data.
            String des = ShareHelper.getRedPackDes(this);
            ShareEntity entity = new ShareEntity.ShareEntityBuilder().imgUrl(cover).title(title).description(des).url(
                    sharingUr).build();

            // CHANNEL_NONE opens the share dialog. Any other value shares straight to that
            // channel.
            if (shareTo == ShareHelper.CHANNEL_NONE) {
                ShareHandlerActivity.start(this, entity, ShareHelper.DIALOG_TYPE_SIMPLE);
            } else {
                ShareHandlerActivity.directShare(this, entity, shareTo);
            }
        } catch (JSONException e) {
            // Bad JSON in either string is only printed, and no share happens.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onActionModeCreated(ActionMode mode) {

        actionMode = mode;

        Menu menu = mode.getMenu();
        // Clears the default items first so that only the note actions remain.
        menu.clear();

        if (webView.getX5WebViewExtension() != null) {
            mode.getMenuInflater().inflate(R.menu.menu_note, menu);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getMenuInflater().inflate(R.menu.menu_note, menu);
        } else {
            mode.getMenuInflater().inflate(R.menu.menu_note, menu);
        }
        return true;
    }
}

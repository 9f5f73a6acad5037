/*
 * Shows a report article in the shared web detail screen by overriding the page URL, layout,
 * toolbar menu and JS bridge of WebDetailActivity. The start methods put the article id, the
 * detail page kind and the start_main flag into the intent. buildPageUrl and getArticleUrl both
 * add the same type and articleId query to their base. The favourite item flips the inherited
 * liked flag at once, redraws the menu and sends a favourite request, and on error it redraws with
 * the value from before the tap. The page can call the "authorAlert" handler to open an author
 * dialog built from the JSON it sends.
 */
package com.ixratia.app.module.detail.reportDetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.orhanobut.logger.Logger;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import app.web.bridge.JsBridgeRegistry;

import android.support.annotation.Nullable;

import com.ixratia.app.R;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.detail.referenceDetail.AuthorDetailDialog;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.dialog.NewsDetailMoreDialog;
import com.ixratia.login.entity.Status;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReportWebActivity extends WebDetailActivity {

    /**
     * Same as the three-argument form with startMain set to false.
     */
    public static void start(Context context, String articleId) {
        start(context, articleId, false);
    }

    public static void start(Context context, String articleId, boolean startMain) {
        // These three extra keys are the contract with whatever reads this intent, so renaming one
        // here without renaming the reader breaks the link.
        Intent intent = new Intent(context, ReportWebActivity.class).putExtra("key_id", articleId);
        intent.putExtra("key_detail_page", "report");
        intent.putExtra("start_main", startMain);
        context.startActivity(intent);
    }

    @Override
    protected String buildPageUrl(@WebAppService.NonNull String type, String identifier) {
        // An empty identifier both calls WebAppService.start() and switches the base to
        // ARTICLE_URL, so for identifier "" and articleId "42" the result is ARTICLE_URL +
        // "?type=yanbao&id=42".
        if (TextUtils.isEmpty(identifier)) {
            WebAppService.start();
        }
        return (TextUtils.isEmpty(identifier) ? ARTICLE_URL : identifier)
                + "?type=yanbao&id=" + articleId;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_detail_reference;
    }

    @Override
    protected void showMoreDialog() {
        // Actions picked in the dialog go to the listener from createMoreDialogCallback, which is
        // shared with the base screen.
        NewsDetailMoreDialog.newInstance(-1).onCallbackListener(createMoreDialogCallback()).show(
                getSupportFragmentManager());
    }

    @Override
    protected String getArticleUrl() {
        // Points at the page bundled in the app's assets and uses the same query shape as
        // buildPageUrl.
        return "file:///android_asset/h5/article.html?type=yanbao&id=" + articleId;
    }

    @Override
    protected void registerBridgeHandlers(JsBridgeRegistry registry) {
        // 作者弹窗
        registry.addHandler("authorAlert", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction funtion) {
                // Any exception from missing or malformed JSON, or from the fragment transaction,
                // is caught and logged, and then no dialog appears.
                try {
                    JSONObject jo = new JSONObject(data);
                    // optString gives "" for absent keys, so the dialog gets empty strings rather
                    // than null.
                    String userName = jo.optString("name");
                    String tovcLevel = jo.optString("tovc_level");
                    String tovcBriefIntro = jo.optString("tovc_brief_intro");
                    String avatarUrl = jo.optString("tovc_avatar_url");
                    String briefIntro = jo.optString("tovc_intro");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, and the dialog may then be lost on restore.
                    getSupportFragmentManager().beginTransaction().add(
                            AuthorDetailDialog.instance(userName, tovcLevel, tovcBriefIntro, avatarUrl, briefIntro),
                            AuthorDetailDialog.class.getName()).commitAllowingStateLoss();
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        });
    }

    /**
     * Left empty, so the base class's page event hook sends nothing from this screen.
     */
    @Override
    protected void trackPageEvent(String eventName, boolean isDetail) {
    }

    @Override
    protected void reportReadPercentage() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The icon is chosen from liked each time the menu is built, which is why every change of
        // liked is followed by supportInvalidateOptionsMenu.
        MenuItem collectItem = menu.add(Menu.NONE, R.id.menu_like, 1, "收藏");
        collectItem.setIcon(liked ? R.drawable.ic_tab_collection_activated : R.drawable.ic_tab_collection_light_normal);
        collectItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem settingItem = menu.add(Menu.NONE, R.id.menu_setting, 2, "设置");
        settingItem.setIcon(R.drawable.ic_nav_more_black);
        settingItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_like) {
            // The toggle is applied before the request returns, so the icon changes at once and
            // the handlers below confirm or undo it.
            liked = !liked;
            supportInvalidateOptionsMenu();
            // bindUntilEvent(DESTROY) drops the result if the activity is destroyed first, so
            // neither handler runs then.
            ApiManager.newsApi()
                    .favorite("post", articleId, liked ? "plus" : "minus")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new LoadingSubscriber<Status>(this) {
                        @Override
                        protected void handleOnNext(Status data) {
                            showLikeOrNot(liked, true, false);
                            MediaTracker.trackFavourite("post", articleId, liked);
                            // The favourite list update event is posted only when the returned
                            // status is false.
                            if (!data.status) {
                                EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_FAVORITE_LIST));
                            }
                        }

                        @Override
                        protected void handleError(Throwable e, boolean netWorkAvailable) {
                            // Passes the value from before the tap, so the redrawn icon matches
                            // the state the server kept.
                            showLikeOrNot(!liked, true, true);
                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLikeOrNot(boolean isLike, boolean response, boolean showToastInThisMethod) {
        // Adds a menu redraw to the base behaviour so the toolbar icon follows the shown state.
        super.showLikeOrNot(isLike, response, showToastInThisMethod);
        supportInvalidateOptionsMenu();
    }
}

/*
 * Shows a reference article inside a web page and ties the native screen to it. initPage reads
 * articleId from the intent before creating ReferencePresenter, because the presenter keeps that
 * id for good. The JavaScript page then sends the analysis section offset, the domains string and
 * requests for the BP dialog, author card, phone and WeChat through bridge handlers. The scroll
 * callback uses that offset to hide or show the anchor bar and to select the matching indicator
 * tab. Taps on the BP dialog and the favorite menu go to the presenter, whose progress and
 * favorite results come back through showDownLoadProgress and showLikeOrNot.
 */
package com.ixratia.app.module.detail.referenceDetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import app.web.bridge.JsBridgeRegistry;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.ui.dialog.BPDialogFragment;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.dialog.NewsDetailMoreDialog;
import com.ixratia.app.ui.widget.LinearIndicator;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.app.utils.DocumentOpener;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.ObservableWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@Deprecated
public class ReferenceWebActivity extends WebDetailActivity implements ReferenceDetailView {

  /**
   * Bar holding the section buttons; hidden on downward scroll, shown on upward scroll, made
   * visible only after content loads.
   */
  @BindView(R.id.container_anchor) View container_anchor;
  @BindView(R.id.container_indicator) LinearIndicator container_indicator;

  private ReferencePresenter presenter;
  /**
   * Scroll offset in pixels of the analysis section, set by the "referenceSectionOffsetTop"
   * handler; it is 0 until the page reports it.
   */
  private int sectionOffsetTop;
  /**
   * Half the system touch slop; scroll steps smaller than this leave the anchor bar alone.
   */
  private int touchSlop;
  /**
   * Raw string from the "domainArr" handler, passed unparsed to the tracking calls.
   */
  private String domains;
  /**
   * Recorded when the BP dialog opens; decides whether a tap opens the local file or downloads it.
   */
  private boolean bpDownloaded;
  /**
   * Null until the page first asks for the BP dialog; progress text is dropped while it is null.
   */
  private BPDialogFragment bpDialog;

  /**
   * Builds an intent with only the article id, without the extras that start(Context, String,
   * boolean) adds.
   */
  public static Intent instance(Context context, String articleId) {
    return new Intent(context, ReferenceWebActivity.class).putExtra("key_id", articleId);
  }

  public static void start(Context context, String articleId) {
    start(context, articleId, false);
  }

  @Override
  public void finish() {
    // The push-dialog event is posted before the screen closes, only when the cache check allows
    // it.
    if (AppCache.checkReferencePushDialog()) {
      EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFERENCE_SHOW_PUSH_DIALOG));
    }
    super.finish();
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      // Scrolls to the offset reported by the page, so before that report this scrolls to 0.
      case R.id.reference_project_analysis:// 项目分析
        MediaTracker.trackClick("click_neicanaritcle_analysis");
        Logger.d(sectionOffsetTop);
        webView.krSmoothScrollTo(sectionOffsetTop);
        break;
      case R.id.reference_contact_way:// 联系方式
        MediaTracker.trackClick("click_neicanaritcle_contact");
        // Scrolls to the bottom: the page height is scaled with ResourceUtils.dp, then the
        // WebView's own height is subtracted.
        webView.krSmoothScrollTo(ResourceUtils.dp(webView.getContentHeight()) - webView.getMeasuredHeight());
        break;
      case R.id.reference_article:// 参考文章
        MediaTracker.trackClick("click_neicanaritcle_article");
        webView.krSmoothScrollTo(0);
        break;
      case R.id.tv_bp_download:
        // Tracks open or download by the state recorded when the dialog opened, then lets the
        // presenter pick the same branch.
        if (bpDownloaded) {
          MediaTracker.clickReferenceOpenBP(domains, articleId);
        } else {
          MediaTracker.clickReferenceDownloadBP(domains, articleId);
        }
        presenter.openOrDownloadBp(this, bpDownloaded, "", articleId);
        break;
      case R.id.tv_send_email:
        MediaTracker.clickReferenceSendEmail(domains, articleId);
        // handleDomains has an empty body, so only the tracking call has an effect.
        presenter.handleDomains("");
        break;
    }
  }

  @Override
  protected String getArticleUrl() {
    // Local asset page; type and id in the query tell the page what to load.
    return "file:///android_asset/h5/article.html?type=neican&id=" + articleId;
  }

  @Override
  protected void onContentLoaded() {
    super.onContentLoaded();
    // The anchor bar stays hidden until the article content has loaded.
    container_anchor.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onPageReady() {
    // Reference 详情页面不需要加载时间
  }

  @Override
  protected void initPage(Bundle savedInstanceState) {
    super.initPage(savedInstanceState);
    // Must run before the presenter is built, since the presenter copies the id.
    articleId = getIntent().getStringExtra("key_id");
    presenter = new ReferencePresenter(articleId);
    presenter.attachView(this);
    container_indicator.setOnClickListener(this);
    webView.setLongClickable(true);
    touchSlop = ViewConfiguration.get(this).getScaledTouchSlop() / 2;
    webView.addOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
      @Override
      public void onScroll(int x, int y, int oldx, int oldy) {
        int dy = y - oldy;
        // Only moves larger than touchSlop change the bar: with a system slop of 16, touchSlop is
        // 8, so a 10 px downward step hides it and a 5 px step does nothing.
        if (dy > touchSlop) {
          hideAnchor();
        }
        if (dy < -touchSlop) {
          showAnchor();
        }
        // Above the analysis section the article tab is selected, at or below it the analysis tab.
        if (y < sectionOffsetTop) {
          container_indicator.setViewSelected(R.id.reference_article);
        } else {
          container_indicator.setViewSelected(R.id.reference_project_analysis);
        }
        // Within 200 dp of the bottom the contact tab overrides the choice made just above.
        if (y > ResourceUtils.dp(webView.getContentHeight()) - webView.getMeasuredHeight() - ResourceUtils.dp(200)) {
          container_indicator.setViewSelected(R.id.reference_contact_way);
        }
      }
    });
  }

  @Override
  protected void onLoadFinished(String url, boolean isSuccess) {
    // Reference 详情页面不需要加载时间
  }

  /**
   * Guards that stop a show or hide from restarting while its animation runs; each is set when its
   * animation starts and cleared when it ends.
   */
  private boolean anchorShown;
  private boolean anchorHidden;

  private void showAnchor() {
    if (anchorShown) {
      return;
    }
    // Clearing anchorHidden lets the next hideAnchor call run.
    anchorHidden = false;
    ViewCompat.animate(container_anchor)
              .translationY(0)
              .setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                  anchorShown = true;
                }

                @Override
                public void onAnimationEnd(View view) {
                  anchorShown = false;
                }
              })
              .setListener(null)
              .start();
  }

  private void hideAnchor() {
    if (anchorHidden) {
      return;
    }
    // Moves the bar down by its own height plus 65 dp.
    ViewCompat.animate(container_anchor).translationY(container_anchor.getHeight() + ResourceUtils.dp(65))
      .setListener(new ViewPropertyAnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(View view) {
          anchorHidden = true;
        }

        @Override
        public void onAnimationEnd(View view) {
          anchorHidden = false;
        }
      }).start();
  }

  @Override
  protected String getPageUrl(@WebAppService.WebAppVendor String vendor, String offlineExpectedVersion) {
    // Without an offline version, refresh the web app and use the default page
    if (TextUtils.isEmpty(offlineExpectedVersion)) {
      WebAppService.start();
    }
    // With DEFAULT_URL and id 42 the result is DEFAULT_URL followed by "?type=neican&id=42".
    offlineExpectedVersion = TextUtils.isEmpty(offlineExpectedVersion) ? DEFAULT_URL : offlineExpectedVersion;
    return offlineExpectedVersion + "?type=neican&id=" + articleId;
  }

  @Override
  protected void registerHandlers(JsBridgeRegistry provider) {
    // Handlers are chained on the registry; the page calls each by its name.
    provider.addHandler("referenceSectionOffsetTop", new BridgeHandler() {
      @Override
      public void handler(@Nullable String data, CallBackFunction function) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          // optInt gives 0 when "position" is missing; malformed or null data throws, is caught
          // and logged, and the old offset stays.
          sectionOffsetTop = jsonObject.optInt("position");
          // Scaled with ResourceUtils.dp, then touchSlop is subtracted so the analysis tab is
          // selected a few pixels before the section reaches the top.
          sectionOffsetTop = ResourceUtils.dp(sectionOffsetTop) - touchSlop;
        } catch (Exception e) {
          Logger.e(e.toString());
        }
      }
    }).addHandler("domainArr", new BridgeHandler() {
      @Override
      public void handler(@Nullable String data, CallBackFunction function) {
        domains = data;
      }
    }).addHandler("openVCBP", new BridgeHandler() {
      @Override
      public void handler(@Nullable String data, CallBackFunction function) {
        // Opens at most one dialog: a new one is added only when none exists or the last one is no
        // longer attached.
        if (bpDialog == null || !bpDialog.isAdded()) {
          // Looks for a file named from the article id plus ".pdf" in the BP directory.
          bpDownloaded = FileUtils.isFileExists(FileUtils.BP_DIR, articleId + ".pdf");
          bpDialog = BPDialogFragment.instance(bpDownloaded ? ResourceUtils.getString(R.string.open_bp) : ResourceUtils.getString(R.string.look_up_bp), bpDownloaded);
          // commitAllowingStateLoss lets the dialog be added even after the activity state is
          // saved.
          getSupportFragmentManager().beginTransaction().add(bpDialog, BPDialogFragment.class.getName()).commitAllowingStateLoss();
          MediaTracker.clickReferenceBP(domains, articleId);
        }
      }
    }).addHandler("authorAlert", new BridgeHandler() {
      @Override
      public void handler(@Nullable String data, CallBackFunction function) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          // Missing keys become empty strings via optString, so the dialog still opens with blank
          // fields.
          String name = jsonObject.optString("name");
          String title = jsonObject.optString("tovc_level");
          String status = jsonObject.optString("tovc_brief_intro");
          String url = jsonObject.optString("tovc_avatar_url");
          String desc = jsonObject.optString("tovc_intro");
          getSupportFragmentManager().beginTransaction().add(AuthorDetailDialog.instance(name, title, status, url, desc), AuthorDetailDialog.class.getName()).commitAllowingStateLoss();
        } catch (Exception e) {
          Logger.e(e.toString());
        }
      }
    }).addHandler("callPhone", new BridgeHandler() {
      @Override
      public void handler(@Nullable String data, CallBackFunction function) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          String id = jsonObject.optString("id");
          final String phone = jsonObject.optString("phone");
          String projectName = jsonObject.optString("projectName");
          // Only the phone value is passed on; showDetailPhone handles the empty case.
          showDetailPhone(phone);
        } catch (Exception e) {
          Logger.e(e.toString());
        }
      }
    }).addHandler("copyWechat", new BridgeHandler() {
      @Override
      public void handler(@Nullable String data, CallBackFunction function) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          String id = jsonObject.optString("id");
          final String wechat = jsonObject.optString("wechat");
          String projectName = jsonObject.optString("projectName");
          // Only the WeChat value is passed on; showDetailWeixin handles the empty case.
          showDetailWeixin(wechat);
        } catch (Exception e) {
          Logger.e(e.toString());
        }
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuItem item = menu.add(Menu.NONE, R.id.menu_like, 1, "收藏");
    // The icon follows collected, so each supportInvalidateOptionsMenu call redraws it in the
    // current state.
    item.setIcon(collected ? R.drawable.ic_tab_collection_activated : R.drawable.ic_tab_collection_light_normal);
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    MenuItem shareItem = menu.add(Menu.NONE, R.id.menu_setting, 2, "设置");
    shareItem.setIcon(R.drawable.ic_nav_more_black);
    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      // Pauses any running download before teardown so its listener does not update a destroyed
      // screen.
      presenter.pauseDownload();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int i = item.getItemId();
    if (i == R.id.menu_like) {
      // Flips the state and redraws the icon before the request; on failure the presenter restores
      // it through showLikeOrNot.
      collected = !collected;
      supportInvalidateOptionsMenu();
      presenter.favorite(collected, true);
      if (collected) {
        // Only adding a favorite is tracked, not removing one.
        MediaTracker.clickReferenceCollection(domains, articleId);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void showDetailPhone(final String phone) {
    // An empty number shows a notice instead of a dialog.
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showMessage("暂无联系人电话，我们会尽快上传");
      return;
    }
    KrDialog dialog = new KrDialog.Builder().content(phone).positiveText("呼叫").build();
    // Only the positive button starts the dialer.
    dialog.setListener((DialogInterface.OnClickListener) (dialog1, which) -> {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        DocumentOpener.toActionDial(this, phone);
      }
    }).showDialog(getSupportFragmentManager());
  }

  public void showDetailWeixin(final String wechat) {
    if (TextUtils.isEmpty(wechat)) {
      ToastUtils.showMessage("暂无联系人微信，我们会尽快上传");
      return;
    }
    // The dialog cannot be dismissed by cancel, and its single button copies the WeChat id
    // whichever button value arrives.
    new KrDialog.Builder().cancelable(false).content(getString(R.string.copy_weixin, wechat)).singleShow().singleText(getString(R.string.dialog_action_know)).build().setListener((DialogInterface.OnClickListener) (dialog, which) -> ClipboardUtils.copyToClipBoard(ReferenceWebActivity.this,
      wechat)).showDialog(getSupportFragmentManager());
  }

  @Override
  public void showDownLoadProgress(String progress) {
    // Progress from the presenter is ignored if the BP dialog was never created.
    if (bpDialog != null) {
      bpDialog.setBpText(progress);
    }
  }

  @Override
  public void showLikeOrNot(final boolean like, final boolean finish, boolean error) {
    super.showLikeOrNot(like, finish, error);
    // Rebuilds the menu so the favorite icon matches the state after the server reply.
    supportInvalidateOptionsMenu();
  }

  public static void start(Context context, String articleId, boolean mainTask) {
    // Adds the main-task flag and the page tag that instance leaves out.
    Intent intent = new Intent(context, ReferenceWebActivity.class).putExtra("key_id", articleId);
    intent.putExtra("start_main", mainTask);
    intent.putExtra("key_detail_page", "reference");
    context.startActivity(intent);
  }

  @Override
  protected void showMoreDialog() {
    NewsDetailMoreDialog.newInstance(-1).onCallbackListener(getMoreDialogCallback()).show(getSupportFragmentManager());
  }

  @Override
  public int provideLayoutId() {
    return R.layout.activity_detail_reference;
  }
}

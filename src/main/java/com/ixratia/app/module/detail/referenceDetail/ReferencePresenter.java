/*
 * Serves the reference detail screen: it toggles the article's favorite state on the server,
 * resolves a BP download URL, downloads the BP file to local storage and opens it. Results go back
 * through the attached view, which getMvpView casts to ReferenceDetailView, so the view must
 * implement that interface before any call. The resolved URL is cached in bpUrl for later
 * requests. downloadId holds the running FileDownloader task so pauseDownload can stop it.
 * buildBpFileName gives the same local name to the download path and to both places that open the
 * file.
 */
package com.ixratia.app.module.detail.referenceDetail;

import android.app.Activity;
import android.text.TextUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import com.ixratia.app.R;
import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.utils.DocumentOpener;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

class ReferencePresenter extends BasePresenter<AliveView> {

  /**
   * Fixed at construction; used in the favorite request, the URL request and every BP file name.
   */
  private final String articleId;
  /**
   * Cache for the server-supplied URL, filled inside the map step of fetchBpUrl; volatile so a
   * value written there is visible to later calls made from another thread.
   */
  private volatile String bpUrl;
  /**
   * Id of the last started download; completed sets it to -1 so pauseDownload has nothing to
   * pause.
   */
  private int downloadId;

  ReferencePresenter(String articleId) {
    this.articleId = articleId;
  }

  @Override
  public void start() {
  }

  /**
   * The cast fails with ClassCastException if the attached view is not a ReferenceDetailView.
   */
  @Override
  public ReferenceDetailView getMvpView() {
    return (ReferenceDetailView) super.getMvpView();
  }

  /**
   * Sends "plus" to add the favorite and "minus" to remove it; finish is only passed through to
   * the view.
   */
  public void favorite(final boolean like, final boolean finish) {
    Observable<Status> favor = ApiManager.newsApi().favorite("post_tovc", articleId, like ? "plus" : "minus")
                                         .map(ResponseUtils.extractResponse());
    addSubscription(favor.compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<Status>(getMvpView()) {
      @Override
      protected void handleOnNext(Status status) {
        // On success the view gets the requested state with error false, and the toggle is
        // tracked.
        getMvpView().showLikeOrNot(like, finish, false);
        MediaTracker.trackFavourite("post_tovc", articleId, like);
        // A false status in the response triggers a refresh of the favorites list for other
        // subscribers.
        if (!status.status) {
          EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_FAVORITE_LIST));
        }
      }

      @Override
      protected void handleError(Throwable e, boolean netWorkAvailable) {
        // On failure the view is given the opposite of the requested state with error true,
        // undoing an optimistic toggle such as the one in onOptionsItemSelected.
        getMvpView().showLikeOrNot(!like, finish, true);
      }
    }));
  }

  /**
   * Returns the cached URL without a request when one is already known; otherwise the request
   * result is stored before being emitted.
   */
  private Observable<String> fetchBpUrl() {
    if (!TextUtils.isEmpty(bpUrl)) {
      return Observable.just(bpUrl);
    }
    Observable<String> bpOb = ApiManager.referenceAPI().bpUrl(this.articleId)
                                        .map(ResponseUtils.extractResponse())
                                        .map(bpUrlBean -> {
                                          bpUrl = bpUrlBean.bp;
                                          return bpUrl;
                                        });
    return bpOb;
  }

  /**
   * ReferenceWebActivity passes an empty bp, so when the file is not yet downloaded the URL always
   * comes from fetchBpUrl.
   */
  void openOrDownloadBp(Activity activity, boolean downloaded, String bp, String articleId) {
    addSubscription(Observable.just(downloaded)
                              .filter(new Func1<Boolean, Boolean>() {
                                @Override
                                public Boolean call(Boolean b) {
                                  // For a downloaded file the local copy is opened here, as a side
                                  // effect of the filter.
                                  if (b) {
                                    String name = buildBpFileName(articleId, bp);
                                    DocumentOpener.openBP(activity, FileUtils.getFile(FileUtils.BP_DIR,
                                                                                      name));
                                  }
                                  // Dropping true values ends the chain, so no URL is fetched and
                                  // nothing is downloaded for a file already on disk.
                                  return !b;
                                }
                              })
                              .flatMap(new Func1<Boolean, Observable<String>>() {
                                @Override
                                public Observable<String> call(Boolean aBoolean) {
                                  // The page gives no URL: it is asked of the server.
                                  return TextUtils.isEmpty(bp) ? fetchBpUrl() : Observable.just(bp);
                                }
                              })
                              .compose(RxSchedulers.switchSchedulers())
                              .subscribe(new LoadingSubscriber<String>(getMvpView()) {
                                @Override
                                protected void handleOnNext(String bp) {
                                  // The server can answer with no URL; the user is then told none
                                  // is available yet instead of starting a download.
                                  if (TextUtils.isEmpty(bp)) {
                                    ToastUtils.showMessage("暂无BP，我们会尽快上传");
                                  } else {
                                    downloadBp(activity, bp, articleId);
                                  }
                                }
                              }));
  }

  /**
   * The file lands in the BP storage directory under the name from buildBpFileName, so the open
   * calls find it again by that same name.
   */
  private void downloadBp(Activity activity, String bp, String articleId) {
    // todo 区分文件类型
    String path = FileUtils.getStorageDirectory(FileUtils.BP_DIR) + File.separator + buildBpFileName(articleId, bp);
    // The false flag to setPath makes path the target file rather than a directory.
    downloadId = FileDownloader.getImpl()
                  .create(bp)
                  .setPath(path, false)
                  .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                      // A fixed 1% shows that the task is queued before any bytes arrive.
                      getMvpView().showDownLoadProgress("1%");
                    }

                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                      float sofar = soFarBytes;
                      float total = totalBytes;
                      float percent = (sofar / total);
                      float percents = percent * 100;
                      // Rounds half up by adding 0.5 before truncating: 512 of 2048 bytes gives
                      // 25.0 + 0.5 = 25.5, shown as "25%"; 1023 of 2048 gives 49.95 + 0.5 = 50.45,
                      // shown as "50%".
                      String percentNum = Double.valueOf(percents + 0.5).intValue() + "";
                      getMvpView().showDownLoadProgress(percentNum + "%");
                    }

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                      super.error(task, e);
                      Logger.d("error" + e.toString());
                      Logger.e(e.toString());
                      // Resets the dialog text to the look-up label so the user can try again.
                      getMvpView().showDownLoadProgress(ResourceUtils.getString(R.string.look_up_bp));
                      ToastUtils.showMessage("下载失败,请重试");
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                      super.completed(task);
                      // Cleared before opening so a later pauseDownload does not target the
                      // finished task.
                      downloadId = -1;
                      // Opens the file right after download, then relabels the dialog to the open
                      // action.
                      DocumentOpener.openBP(activity, FileUtils.getFile(FileUtils.BP_DIR, buildBpFileName(articleId, bp)));
                      getMvpView().showDownLoadProgress(ResourceUtils.getString(R.string.open_bp));
                      Logger.d("completed");
                    }
                  })
                  .start();
  }

  /**
   * Does nothing when the id is -1, which is the value after a completed download.
   */
  void pauseDownload() {
    if (downloadId != -1) {
      FileDownloader.getImpl().pause(downloadId);
    }
  }

  /**
   * Example: id "42" and ".../plan.pdf" give "42BP.pdf". Returns "" when bp is empty, has no dot,
   * or starts with the dot. When the last dot lies before the last '/', the name has no extension,
   * e.g. "42BP".
   */
  String buildBpFileName(String articleId, String bp) {
    if (TextUtils.isEmpty(bp)) {
      return "";
    }
    int postfix = bp.lastIndexOf(".");
    if (postfix <= 0) {
      return "";
    }
    if (postfix < bp.lastIndexOf("/")) {
      return articleId + "BP";
    }
    return articleId + "BP" + bp.substring(postfix, bp.length());
  }

  void handleDomains(String domain) {
    // No-op.
  }
}

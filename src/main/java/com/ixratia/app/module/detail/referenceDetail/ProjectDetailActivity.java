/*
 * Project detail screen built on the web detail page: the loaded page calls named JavaScript
 * bridge handlers that store the project name, domain data and business-plan download URL, open a
 * related article, or ask to call or copy a contact. Native button clicks then use those stored
 * values, handing business-plan opening or downloading and the email action to a
 * ReferencePresenter, which sends download progress back through showDownLoadProgress into the
 * BPDialogFragment. The fields stay null or false until the page has called the matching handler,
 * so a click before that passes those defaults on.
 */
package com.ixratia.app.module.detail.referenceDetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;

import app.tracking.MediaTracker;
import app.web.bridge.JsBridgeRegistry;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.ui.dialog.BPDialogFragment;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.app.utils.DocumentOpener;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class ProjectDetailActivity extends WebDetailActivity implements ReferenceDetailView {
    /**
     * Set by the openVCBP handler; optString makes it an empty string when the key is absent.
     */
    private String downloadUrl;
    /**
     * Raw payload of the domainArr handler, stored unparsed and used only in tracking calls.
     */
    private String domains;
    private String projectName;
    private BPDialogFragment bpDialog;
    private ReferencePresenter presenter;
    /**
     * Whether the business-plan file already exists locally; it is checked each time openVCBP
     * creates a new dialog and decides which tracking event onClick sends.
     */
    private boolean bpDownloaded;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_detail_project;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        // Uses the route inherited from WebDetailActivity, the same value the tracking calls below
        // receive.
        presenter = new ReferencePresenter(route);
        presenter.attachView(this);
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        super.setupActionBar(actionBar);
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.c_D3A468));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_nav_back_dark);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_detail_page", "project");
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first; this override only adds the business-plan and
        // email buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_bp_download:
                if (bpDownloaded) {
                    MediaTracker.clickReferenceOpenBP(domains, route);
                } else {
                    MediaTracker.clickReferenceDownloadBP(domains, route);
                }
                // Only the tracking event depends on bpDownloaded here; the presenter receives the
                // flag with the URL and project name and decides how to act.
                presenter.openOrDownloadBp(this, bpDownloaded, downloadUrl, projectName);
                break;
            case R.id.tv_send_email:
                MediaTracker.clickReferenceSendEmail(domains, route);
                // Passes downloadUrl, not domains, so it is null until openVCBP has run.
                presenter.handleDomains(downloadUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Stops the presenter's download before the parent's teardown runs; the null check
            // covers an activity destroyed before initPresenter.
            presenter.pauseDownload();
        }
        super.onDestroy();
    }

    @Override
    protected void registerJsHandlers(JsBridgeRegistry jsBridge) {
        jsBridge.addHandler("openVCFocusArticle", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                // Null or malformed JSON throws inside the try and is only logged, so a bad
                // payload never starts the article screen.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    MediaTracker.clickProject("click_project_article", projectName);
                    ReferenceWebActivity.start(ProjectDetailActivity.this, id);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler("domainArr", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                // Stored exactly as received, with no parsing or checks.
                domains = data;
            }
        }).addHandler("projectName", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    projectName = jsonObject.optString("projectName");
                    MediaTracker.pageProject(projectName);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler("openVCBP", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    jsonObject.optString("id");
                    String name = jsonObject.optString("projectName");
                    downloadUrl = jsonObject.optString("download_ct_url");
                    // A new dialog is built only when none is attached, so calls while one is
                    // showing reuse it and leave bpDownloaded as it was; the file looked up is the
                    // name the presenter builds from the project name and URL.
                    if (bpDialog == null || !bpDialog.isAdded()) {
                        bpDownloaded = FileUtils.isFileExists(FileUtils.DOWNLOAD_DIR, presenter.buildBpFileName(name, downloadUrl));
                        bpDialog = BPDialogFragment.instance(bpDownloaded ? ResourceUtils.getString(R.string.open_bp)
                                : ResourceUtils.getString(R.string.look_up_bp), bpDownloaded);
                        // commitAllowingStateLoss lets the dialog be added even if the bridge call
                        // arrives after the activity has saved its state.
                        getSupportFragmentManager().beginTransaction()
                                .add(bpDialog, BPDialogFragment.class.getName())
                                .commitAllowingStateLoss();
                    }
                    MediaTracker.clickProject("click_project_BP", name);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    jsonObject.optString("id");
                    // optString returns an empty string for a missing phone, which showPhoneDialog
                    // turns into a toast instead of a dialog.
                    String phone = jsonObject.optString("phone");
                    jsonObject.optString("projectName");
                    showPhoneDialog(phone);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }).addHandler("copyWechat", new BridgeHandler() {
            @Override
            public void handler(@Nullable String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    jsonObject.optString("id");
                    String wechat = jsonObject.optString("wechat");
                    jsonObject.optString("projectName");
                    showWechatDialog(wechat);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        });
    }

    @Override
    public void showDownLoadProgress(String text) {
        if (bpDialog != null) {
            bpDialog.setBpText(text);
        }
    }

    private void showPhoneDialog(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("暂无联系人电话，我们会尽快上传");
            return;
        }
        KrDialog krDialog = new KrDialog.Builder().content(phone).positiveText("呼叫").build();
        krDialog.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button tracks the contact click and opens the dialler; other
                // button values do nothing here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    MediaTracker.clickProject("click_project_contact", projectName);
                    DocumentOpener.toActionDial(ProjectDetailActivity.this, phone);
                }
            }
        });
        krDialog.showDialog(getSupportFragmentManager());
    }

    private void showWechatDialog(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage("暂无联系人微信，我们会尽快上传");
            return;
        }
        // The dialog cannot be cancelled and has a single button, and its listener ignores which
        // and copies the ID to the clipboard on any click.
        KrDialog.Builder builder = new KrDialog.Builder().cancelable(false).content(getString(R.string.copy_weixin, content))
                .singleShow().singleText(getString(R.string.dialog_action_know));
        KrDialog krDialog = builder.build();
        krDialog.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardUtils.copyToClipBoard(ProjectDetailActivity.this, content);
            }
        });
        krDialog.showDialog(getSupportFragmentManager());
    }

}

/*
 * Settings screen. It shows and clears the cache size, toggles audio auto-play stored in AppCache,
 * and opens account binding, about, sharing and push management. It also logs out after a
 * confirmation dialog. The layout comes from provideLayoutId and setup from initViews, called by
 * the base classes. Timed posts on mHandler update and dismiss one shared progress dialog, and
 * close the screen after logout.
 */
package com.ixratia.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.tracking.MediaTracker;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.webcache.PreloadManager;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.userBusiness.push.manager.PushManagerFragment;
import com.ixratia.app.module.userBusiness.setting.AboutFragment;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.user.bind.BindActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CacheUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;

/**
 * <p/>
 * 系统设置页面
 */
public class SettingActivity extends SwipeBackActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.cache_size)
    TextView mCacheSizeView;

    @BindView(R.id.switch_auto_play)
    SwitchCompat mAutoPlaySwitch;

    @BindView(R.id.setting_exit)
    TextView mSettingExitView;

    /**
     * Runs the delayed dialog updates on the thread that created the activity.
     */
    private Handler mHandler = new Handler();

    /**
     * 推荐应用
     */
    private void shareApp() {
        String title = getString(R.string.setting_share_title);
        String description = getString(R.string.setting_share_description);
        String url = getString(R.string.setting_share_url);
        // The share URL is used both as the content and as the link.
        ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder().from(ShareHelper.FROM_TYPE_12)
                .title(title).rawTitle(title).description(description).content(url).url(url)
                .build();
        ShareHandlerActivity.start(this, shareEntity);
    }

    /**
     * 退出界面
     */
    private void exitPage() {
        finish();
    }

    /**
     * Created lazily in showProgress and reused for cache clearing and logout.
     */
    private KRProgressDialog progressDialog;

    public static void startSettingActivity(Context context) {
        BaseActivity.startIntent(context, SettingActivity.class);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.setting_name);
        // The logout entry is hidden when no user is logged in.
        if (!UserManager.getInstance().isLogin()) {
            mSettingExitView.setVisibility(View.GONE);
        }
        updateCacheSize(false);
        mAutoPlaySwitch.setChecked(AppCache.getAudioPlayStatus());
        // The listener is attached after setChecked, so setting the initial state does not write
        // back to AppCache.
        mAutoPlaySwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        switch (buttonView.getId()) {
            case R.id.switch_auto_play:
                AppCache.setEnableAudioAutoPlay(checked);
                break;
        }
    }

    @OnClick({R.id.bind_zone, R.id.cache_zone, R.id.about_zone, R.id.share_zone, R.id.setting_exit,
            R.id.push_zone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_zone://绑定第三方账号
                // BindActivity opens only when goLogin returns false.
                if (!UserManager.getInstance().goLogin(this)) {
                    BindActivity.start(this);
                }
                MediaTracker.trackClick("click_setting_bind_account");
                break;

            case R.id.cache_zone://清理缓存
                // The clearing runs synchronously in updateCacheSize(true). The dialog timing is
                // fixed: the finish text appears at 800 ms and the dialog is dismissed at 1100 ms,
                // however long the clearing took.
                showProgress(getString(R.string.setting_clear_cache_loading));
                updateCacheSize(true);
                mHandler.postDelayed(() -> progressDialog.setMessage(getString(R.string.setting_clear_cache_finish)), 800);
                mHandler.postDelayed(this::dismissProgress, 1100);
                PreloadManager.getInstance().clearMemoryCache();
                MediaTracker.trackClick("click_setting_clean_cache");
                break;

            case R.id.about_zone://关于
                AboutFragment.start(this);
                MediaTracker.trackClick("click_setting_about");
                break;

            case R.id.share_zone://推荐应用
                MediaTracker.trackClick("click_setting_recommend");
                shareApp();
                break;

            case R.id.setting_exit://退出登录
                KrDialog dialog = new KrDialog.Builder().content(getString(R.string.setting_exit_dialog_content)).build();
                dialog.setListener((dialogInterface, i) -> {
                    // Only the positive button acts. exit runs at once, and the screen closes 1500
                    // ms later after the empty-message dialog is dismissed.
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        showProgress("");
                        UserManager.getInstance().exit();
                        mHandler.postDelayed(() -> {
                            dismissProgress();
                            finish();
                        }, 1500);
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
                break;
            case R.id.push_zone:
                MediaTracker.trackClick("click_setting_push");
                // The push screen is the fragment hosted in ContainerToolbarActivity under its
                // class name, with a literal title.
                startActivity(ContainerToolbarActivity.newInstance(this, "推送管理", PushManagerFragment.class.getName()));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exitPage();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void transparent() {
        // Gives the status bar a solid colorPrimary.
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayUseLogoEnabled(true);
    }

    private void updateCacheSize(boolean clear) {
        // When clear is true, this also clears read status and the "webapp" preference store. In
        // every case the label is then refreshed from getTotalCacheSize. For example, initViews
        // passes false and only shows the size.
        if (clear) {
            CacheUtils.clearAllCache(KrApplication.getBaseApplication());
            ReadStatusStore.clear();
            PreferenceStore.get("webapp").clear();
        }
        mCacheSizeView.setText(CacheUtils.getTotalCacheSize(KrApplication.getBaseApplication()));
    }

    private void showProgress(String message) {
        // The same dialog instance is reused. Logout passes "" as the message.
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(this);
        }
        progressDialog.show(message);
    }

    @Override
    protected void dismissProgress() {
        // The dialog exists only after the first showProgress call.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

package com.ixratia.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.module.common.share.ShareFinishHandler;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.ui.mvp.BasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's base activity: lays out provideLayoutId(), binds the views, sets up the toolbar as the
 * action bar and runs the subclass's init hooks once, in a fixed order.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements AliveView {

    public boolean isPaused;
    protected Context context;
    protected BasePresenter presenter;
    Toolbar toolbar;
    private Unbinder unbinder;
    private KRAudioPlayer.ServiceToken audioServiceToken;

    public static Intent gIntent(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startIntent(Context context, Class<? extends Activity> cls) {
        context.startActivity(gIntent(context, cls));
    }

    public abstract int provideLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldInterceptCreate()) {
            return;
        }
        context = this;
        audioServiceToken = KRAudioPlayer.bindToService(this, null);
        registerEventBus();
        transparent();
        setContentView(provideLayoutId());
        unbinder = ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setupActionBar(getSupportActionBar());
        }
        initOnCreate(savedInstanceState);
        init(savedInstanceState);
        initPresenter(savedInstanceState);
        initContent(savedInstanceState);
        initViews(savedInstanceState);
        initView(savedInstanceState);
        onInitPage(savedInstanceState);
        initData(savedInstanceState);
        initData2(savedInstanceState);
    }

    /** Screens with @Subscribe methods get the app's EventBus events while they live. */
    private void registerEventBus() {
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // No @Subscribe method: nothing to receive.
        }
    }

    /** Alive until the screen is finishing or destroyed. */
    @Override
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** As the app's other views do, a lapsed login shows nothing here. */
    @Override
    public void showLoginStateExpiredDialog() {
    }

    /** Returns true when this start is to be dropped (the activity then finishes itself). */
    protected boolean shouldInterceptCreate() {
        return false;
    }

    /** Sets the window's status bar look before the content is laid out. */
    public void transparent() {
    }

    protected void setupActionBar(ActionBar actionBar) {
        initActionBar(actionBar);
        initListeners(actionBar);
    }

    protected void initListeners(ActionBar actionBar) {
    }

    protected void initActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public void setTitleTextColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    protected void initOnCreate(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initPresenter(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void onInitPage(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initData2(Bundle savedInstanceState) {
    }

    protected void hideLoading() {
    }

    protected void dismissProgress() {
    }

    protected void hideProgressDialog() {
    }

    /** Lets go of the audio player's service, which every screen binds on create. */
    protected void unBindAudioService() {
        KRAudioPlayer.unbindFromService(audioServiceToken);
        audioServiceToken = null;
    }

    /** Frees what the screen holds; runs once, in onDestroy. */
    protected void releaseResources() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A share started from this screen reports its channel and status here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShareHelper.REQUEST_CODE_SHARE && data != null) {
            new ShareFinishHandler().onShareFinish(data.getIntExtra(ShareHelper.EXTRA_CHANNEL, ShareHelper.CHANNEL_NONE),
                    data.getIntExtra(ShareHelper.EXTRA_STATUS, ShareHelper.STATUS_NO_RESULT));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        unBindAudioService();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

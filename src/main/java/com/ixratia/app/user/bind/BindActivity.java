/*
 * Shows and changes the user's account links. On creation the presenter is attached, the rows are
 * filled from UserManager's cached flags, and the presenter is asked to refresh the current user
 * through showWeixinBinded and showWeiboBinded. Tapping a row either opens a container page for
 * the phone or starts a bind or unbind. An unbound WeChat or Weibo row first runs that service's
 * authorization, whose success callback passes the token to bindPresenter.bind.
 */
package com.ixratia.app.user.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.ui.dialog.KRProgressDialog;

import app.login.callback.WeChatLoginCallback;
import app.login.callback.WeiboLoginCallback;
import app.login.social.WeChatAuth;
import app.login.social.WeiboAuth;

/**
 * 账号绑定: the phone (bind it, or change it through ChangePhoneFragment) and the WeChat and Weibo
 * links, bound or unbound through ThirdPartyBindPresenter.
 */
public class BindActivity extends BaseActivity implements BindContract.View2, View.OnClickListener,
        WeChatLoginCallback, WeiboLoginCallback {

    /**
     * The presenter lives as long as the activity: it is attached in initView(Bundle) and detached
     * in onDestroy.
     */
    private final ThirdPartyBindPresenter bindPresenter = new ThirdPartyBindPresenter();
    private TextView phoneView;
    private TextView weixinView;
    private TextView weiboView;
    private boolean weixinBinded;
    private boolean weiboBinded;
    private KRProgressDialog progressDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindActivity.class));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("账号绑定");
        bindPresenter.attachView(this);
        // The views must be looked up before refreshCurrentUser, because showWeixinBinded and
        // showWeiboBinded, which the presenter drives, write into them.
        initView();
        bindPresenter.refreshCurrentUser();
    }

    @Override
    public void initView() {
        progressDialog = new KRProgressDialog(this);
        phoneView = findViewById(R.id.phone);
        weixinView = findViewById(R.id.weixin);
        weiboView = findViewById(R.id.weibo);
        findViewById(R.id.phone_zone).setOnClickListener(this);
        findViewById(R.id.weixin_zone).setOnClickListener(this);
        findViewById(R.id.weibo_zone).setOnClickListener(this);
        showWeixinBinded(UserManager.getInstance().isWeixinBind());
        showWeiboBinded(UserManager.getInstance().isWeiboBind());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone is read again on every resume, so it is current after returning from the bind
        // or change page.
        phoneView.setText(UserManager.getInstance().getCurrentPhone());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.phone_zone) {
            Bundle bundle = new Bundle();
            // With no phone yet, the bind page opens with its hint in key_string; otherwise the
            // change page opens with an empty bundle.
            if (TextUtils.isEmpty(UserManager.getInstance().getCurrentPhone())) {
                bundle.putString("key_string", "请输入绑定的手机号");
                startActivity(ContainerToolbarActivity.newInstance(this, "绑定手机号", BindPhoneFragment.class.getName(), bundle));
            } else {
                startActivity(ContainerToolbarActivity.newInstance(this, "更换手机号", ChangePhoneFragment.class.getName(), bundle));
            }
        } else if (id == R.id.weixin_zone) {
            if (weixinBinded) {
                bindPresenter.unbind2(ThirdPartyBindPresenter.WECHAT_TYPE);
            } else {
                WeChatAuth.getInstance().wXlogin(this);
            }
        } else if (id == R.id.weibo_zone) {
            if (weiboBinded) {
                bindPresenter.unbind2(ThirdPartyBindPresenter.WEIBO_TYPE);
            } else {
                // Weibo authorization shows the progress dialog first; its failure and cancel
                // callbacks dismiss it.
                showLoadingDialog(true);
                WeiboAuth.getInstance().author(this, this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo authorization finishes through activity results, so each result is forwarded to
        // WeiboAuth.
        WeiboAuth.getInstance().authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public void showWeixinBinded(boolean isBinded) {
        weixinBinded = isBinded;
        // The flag and the label change together, so the next tap chooses bind or unbind to match
        // what is shown.
        weixinView.setText(isBinded ? "已绑定" : "未绑定");
    }

    @Override
    public void showWeiboBinded(boolean isBinded) {
        weiboBinded = isBinded;
        weiboView.setText(isBinded ? "已绑定" : "未绑定");
    }

    @Override
    public void onWeChatSuccess(String accessToken, String openId) {
        bindPresenter.bind(ThirdPartyBindPresenter.WECHAT_TYPE, accessToken, UserManager.getInstance().getOpenId(), null);
    }

    @Override
    public void onWeChatFailure(String message) {
        showLoadingDialog(false);
    }

    @Override
    public void onWeChatCancel() {
        showLoadingDialog(false);
    }

    @Override
    public void onWeiboSuccess(String token, String uid) {
        bindPresenter.bind(ThirdPartyBindPresenter.WEIBO_TYPE, token, UserManager.getInstance().getWeiBoUid(), null);
    }

    @Override
    public void onWeiboFailure() {
        showLoadingDialog(false);
    }

    @Override
    public void onWeiboCancel() {
        showLoadingDialog(false);
    }

    @Override
    public void showLoadingDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean isAlive() {
        // True until the activity has started finishing.
        return !isFinishing();
    }

    @Override
    public void showLoginStateExpiredDialog() {
        // An expired login clears the local user through exit and closes this page.
        UserManager.getInstance().exit();
        finish();
    }

    @Override
    protected void onDestroy() {
        // detachView runs before super.onDestroy, so the presenter drops this view before the
        // activity is torn down.
        bindPresenter.detachView();
        super.onDestroy();
    }
}

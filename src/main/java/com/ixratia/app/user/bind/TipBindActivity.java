/*
 * Shows a dialog asking the user to bind a phone number and finishes itself when the dialog is
 * dismissed, so the activity needs no layout of its own. The positive button opens a container
 * activity hosting BindPhoneFragment, with KEY_REFRESH_INFO set to true in its bundle. Callers
 * choose between the login and non-login wording through the boolean passed to start.
 */
package com.ixratia.app.user.bind;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.dialog.KrDialog;

/**
 * @desc 提示绑定手机号页面
 */
public class TipBindActivity extends BaseActivity {

    private static final String KEY_IS_LOGIN     = "key_is_login";
    public static final  String KEY_REFRESH_INFO = "key_refresh_info";

    public static void start(Context context, boolean isLogin) {
        Intent intent = new Intent(context, TipBindActivity.class);
        intent.putExtra(KEY_IS_LOGIN, isLogin);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent or a missing extra both count as the login case, which selects the login
        // wording below.
        boolean mIsLogin = intent == null || intent.getBooleanExtra(KEY_IS_LOGIN, true);
        String content = getString(mIsLogin ? R.string.bind_phone_content_login : R.string.bind_phone_content);

        KrDialog dialog = new KrDialog.Builder().title(getString(R.string.bind_phone_title))
                .content(content)
                .positiveText(getString(R.string.bind_phone_positive))
                .build();
        dialog.setListener((d, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // 点击绑定手机号,跳转到绑定页面
                Bundle bundle = new Bundle();
                bundle.putString("key_string", "请输入绑定的手机号");
                bundle.putBoolean(KEY_REFRESH_INFO, true);
                startActivity(ContainerToolbarActivity.newInstance(this, "绑定手机号", BindPhoneFragment.class.getName(), bundle));
            }
        });
        dialog.showDialog(getSupportFragmentManager());
        // Finishing on dismiss keeps this empty activity from staying open after the dialog goes
        // away, whichever way the dialog is closed.
        dialog.setIDismiss(this::finish);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

    }
}

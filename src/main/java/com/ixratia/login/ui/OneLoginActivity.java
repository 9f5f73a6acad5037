/*
 * Shows the one-key login screen: init looks up the user text and the login button in the layout
 * given by provideLayoutId, then bindLoginClick attaches a handler that only writes a debug log
 * entry when the button is tapped.
 */
package com.ixratia.login.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.base.SwipeBackActivity;
import com.odaily.news.R;

/**
 * 一键登录页
 */
public class OneLoginActivity extends SwipeBackActivity {
    private TextView loginUserText;
    private TextView loginButton;
    private static final String LOG_TAG = "OneLoginActivity:";

    @Override
    public int provideLayoutId() {
        return R.layout.one_login_activity_layout;
    }

    private void bindLoginClick() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LoginDebug", "点击了一键登录 ");
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loginUserText = findViewById(R.id.tx_OneKey_login_user);
        loginButton = findViewById(R.id.action_login);
        // Must run after both findViewById calls, since the listener is set on the loginButton
        // found just above.
        bindLoginClick();
    }
}

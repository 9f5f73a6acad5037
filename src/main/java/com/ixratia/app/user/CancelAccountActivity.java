/*
 * Shows the account cancellation screen with its title and opens CancelAccountDetailActivity from
 * the cancel action; start launches this screen from a given Context.
 */
package com.ixratia.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.app.ui.base.BaseActivity;
import com.odaily.news.R;

public class CancelAccountActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CancelAccountActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setTitle("账号注销");
        // this is the activity here, since a lambda does not bind its own this.
        this.findViewById(R.id.action_cancel).setOnClickListener((v) -> {
            CancelAccountDetailActivity.start(this);
        });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_cancel_account;
    }
}

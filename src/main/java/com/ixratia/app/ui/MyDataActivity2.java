/*
 * Shows the signed-in user's nickname and introduction in the activity_my_data2 layout, filled
 * once from initView during BaseActivity's create sequence.
 */
package com.ixratia.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.user.UserManager;

/**
 * The signed-in user's own data, opened from the action button of their profile page.
 */
public class MyDataActivity2 extends BaseActivity {

    @Override
    public int provideLayoutId() {
        return R.layout.activity_my_data2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        UserCurrentDB user = UserManager.getInstance().getUser();
        // With no user signed in, the two text views keep what the layout gives them.
        if (user == null) return;
        ((TextView) findViewById(R.id.my_data_name)).setText(user.getNickname());
        ((TextView) findViewById(R.id.my_data_intro)).setText(user.getIntroduction());
    }
}

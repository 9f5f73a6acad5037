/*
 * Debug screen reached from the about page's tap counter. On create it asks PushManager for this
 * device's client id, logs it, and puts it in an editable text field where it can be read or
 * copied.
 */
package com.ixratia.app.module.userBusiness.setting;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity;
import com.igexin.sdk.PushManager;

public class GtPushActivity extends BaseActivity {

    private static final String TAG = "GtPushActivity";

    @BindView(R.id.push_tag)
    EditText pushTag;


    @Override
    public int provideLayoutId() {
        return R.layout.gt_test_layout;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // pushTag must already be bound by GtPushActivity_ViewBinding when this runs, since the id
        // is written into it right away.
        String gtToken = PushManager.getInstance().getClientid(this);

        Log.d(TAG, "initOnCreate: " + gtToken);
        pushTag.setText(gtToken);
    }
}

/*
 * Shows only a single-button dialog whose message comes from the launching intent, and closes
 * itself when that dialog is dismissed; start packs the message under KEY_CONTENT for onCreate to
 * read.
 */
package com.ixratia.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.dialog.KrDialog;

public class TipForbidActivity extends BaseActivity {

    private static final String KEY_CONTENT = "key_content";

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, TipForbidActivity.class);
        intent.putExtra(KEY_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return 0;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent gives an empty message; a missing extra gives null.
        String content = intent != null ? intent.getStringExtra(KEY_CONTENT) : "";
        KrDialog build = new KrDialog.Builder().content(content).singleShow().singleText(getString(R.string.dialog_action_know)).build();
        build.showDialog(getSupportFragmentManager());
        // Finishing on dismiss leaves no empty activity behind once the dialog closes.
        build.setIDismiss(this::finish);
    }
}

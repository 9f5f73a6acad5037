/*
 * Asks the user to grant storage permission and reports success back to the caller. init reads the
 * isFrist extra and wires two buttons: one runs PermissionHelper.checkStoragePermission, and the
 * other just closes the screen. When the extra is true, onResume repeats the check each time the
 * screen comes back to the front, so returning with permission granted closes it without a tap. A
 * result state of 1 sets RESULT_OK and finishes, and state 3 marks permissionRequested, which
 * gates the tips dialog.
 */
package com.ixratia.login.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.ui.base.BaseActivity;
import com.odaily.news.R;

import support.core.device.permission.PermissionHelper;

/**
 * 权限设置
 */
public class PermissionActivity extends BaseActivity {
    private TextView openPermissionView;
    private TextView passButton;
    /**
     * Set to true by a result state of 3 and never reset, so once it is set, later taps on the
     * open button also show the tips dialog unless the activity is finishing.
     */
    private boolean isFirst;
    private boolean permissionRequested=false;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_permission_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst) {
            PermissionHelper.checkStoragePermission(PermissionActivity.this, new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onResult(int permissionState) {
                    if (permissionState == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else if(permissionState == 3){
                        permissionRequested=true;
                    }
                }
            });
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        openPermissionView=findViewById(R.id.tx_open_permission);
        passButton=findViewById(R.id.tx_permission_pass);
        isFirst=getIntent().getBooleanExtra("isFrist",false);
        openPermissionView.setOnClickListener(v -> {
            PermissionHelper.checkStoragePermission(PermissionActivity.this, new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onResult(int permissionState) {
                    Log.e("LoginDebug","权限开启失败 "+permissionState);
                    if (permissionState == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else if(permissionState == 3){
                        permissionRequested=true;
                    }
                }
            });
            // Reads the flag as it stands right after the check call; the isFinishing test keeps
            // the dialog from being shown over a screen that a state 1 result has just finished.
            if (permissionRequested && !isFinishing()) {
                PermissionHelper.showPermissionTipsDialog(PermissionActivity.this, "");
            }
        });
        passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

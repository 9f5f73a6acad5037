package com.ixratia.lib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixratia.app.R;
import com.ixratia.app.ui.statusbar.StatusBarHelper;

/**
 * A plain screen: lays out getContentLayoutId(), colours the status bar when isImmersiveEnabled(),
 * then runs initView2(). onClick is the click handler of its views; the base handles the back view.
 */
public abstract class BaseSimpleActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int getContentLayoutId();

    protected boolean isImmersiveEnabled() {
        return false;
    }

    protected abstract void initView2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        if (isImmersiveEnabled()) {
            StatusBarHelper.configStatusBarColor(this);
        }
        initView2();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}

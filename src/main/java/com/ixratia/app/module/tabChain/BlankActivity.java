/*
 * Minimal BaseActivity subclass whose data-initialization hook does nothing and whose layout id
 * provider returns 0.
 */
package com.ixratia.app.module.tabChain;

import android.os.Bundle;

import com.ixratia.app.ui.base.BaseActivity;

class BlankActivity extends BaseActivity {
    @Override
    protected void initData2(Bundle bundle) {
    }

    @Override
    public int provideLayoutId() {
        return 0;
    }
}

/*
 * The newInstance methods put a title, a fragment class name and that fragment's argument bundle
 * into an intent. initData reads those extras back: it sets the title and, on a fresh launch,
 * instantiates the named fragment into R.id.container.
 */
package com.ixratia.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixratia.app.R;

/**
 * Hosts one fragment, named by class, under a toolbar that shows the given title.
 */
public class ContainerToolbarActivity extends SwipeBackActivity {

    public static Intent newInstance(Context context, String title, String fname) {
        return newInstance(context, title, fname, null);
    }

    public static Intent newInstance(Context context, String title, String fname, Bundle extras) {
        return new Intent(context, ContainerToolbarActivity.class).putExtra("title", title)
                .putExtra("fname", fname).putExtra("fbundle", extras);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_container_toolbar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        String fname = getIntent().getStringExtra("fname");
        // Without a fragment name there is nothing to host, so the activity closes at once.
        if (TextUtils.isEmpty(fname)) {
            finish();
            return;
        }
        // After recreation, the fragment manager restores the earlier fragment. Replacing it here
        // would swap it for a new instance and lose its state.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, fname, getIntent().getBundleExtra("fbundle"));
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}

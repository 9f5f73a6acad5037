/*
 * Hosts exactly one fragment, chosen at run time by its class name. The two newInstance methods
 * put that name under "fname" and, optionally, an arguments Bundle under "fbundle". initData reads
 * them back, builds the fragment and swaps it into R.id.container. A missing or empty name closes
 * the screen without showing anything.
 */
package com.ixratia.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixratia.app.R;

public class ContainerActivity extends SwipeBackActivity {

    public static Intent newInstance(Context context, String fname) {
        return new Intent(context, ContainerActivity.class).putExtra("fname", fname);
    }

    public static Intent newInstance(Context context, String fname, Bundle extras) {
        return new Intent(context, ContainerActivity.class).putExtra("fname", fname)
                .putExtra("fbundle", extras);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void transparent() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String fname = getIntent().getStringExtra("fname");
        // This is null when the one-argument newInstance built the intent.
        Bundle fbundle = getIntent().getBundleExtra("fbundle");

        // Without a class name there is nothing to instantiate, so the activity closes rather than
        // showing an empty container.
        if (TextUtils.isEmpty(fname)) {
            finish();
            return;
        }

        Fragment fragment;
        // Only the arguments passed to instantiate differ between the branches. A name that is not
        // a Fragment subclass makes instantiate throw.
        if (fbundle != null) {
            fragment = Fragment.instantiate(this, fname, fbundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        } else {
            fragment = Fragment.instantiate(this, fname);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }

    }

}

/*
 * Builds the same intent extras as ContainerToolbarActivity plus a translucent flag, and uses a
 * layout with the toolbar over the content.
 */
package com.ixratia.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.app.R;

/**
 * A ContainerToolbarActivity whose toolbar lies over the fragment's content; translucent makes the
 * toolbar's background see-through.
 */
public class ContainerOverlayToolbarActivity extends ContainerToolbarActivity {

    public static Intent newInstance(Context context, String title, String fname, Bundle extras, boolean translucent) {
        return new Intent(context, ContainerOverlayToolbarActivity.class).putExtra("title", title)
                .putExtra("fname", fname).putExtra("fbundle", extras).putExtra("translucent", translucent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_container_overlay_toolbar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Colour 0 is fully transparent. It is set before super.initData, which sets the title and
        // adds the fragment.
        if (getIntent().getBooleanExtra("translucent", false)) {
            findViewById(R.id.toolbar).setBackgroundColor(0);
        }
        super.initData(savedInstanceState);
    }
}

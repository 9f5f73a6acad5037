/*
 * Hosts a single fragment, chosen at launch by class name, in a toolbar screen with an optional
 * title and argument bundle. initViews reads the extras set by newInstance and ends the activity
 * when no fragment name is given. Otherwise it instantiates the fragment and puts it in
 * R.id.container. Back handling is shared with the fragment: the fragment registers a
 * BackPressHandler through setSelectedFragment, and both the system back key and the toolbar home
 * button ask that handler first.
 */
package com.ixratia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.fragment.BackPressHandler;
import com.ixratia.app.base.fragment.FragmentHost;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;

public class MineNewsFlashActivity extends SwipeBackActivity implements FragmentHost {
    public static final String TITLE_KEY = "title";
    public static final String FRAGMENT_NAME_KEY = "fname";
    public static final String FRAGMENT_BUNDLE_KEY = "fbundle";

    @BindView(R.id.toolbar_right_view)
    ImageView toolBarRightView;

    /**
     * Registered by the hosted fragment and null until then; while it is null, back goes straight
     * to the default handling.
     */
    private BackPressHandler selectedFragment;

    public static Intent newInstance(Context context, String title, String fragmentName) {
        return new Intent(context, MineNewsFlashActivity.class).putExtra(TITLE_KEY, title).putExtra
                (FRAGMENT_NAME_KEY, fragmentName);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE_KEY);
        String fragmentName = intent.getStringExtra(FRAGMENT_NAME_KEY);
        Bundle fragmentBundle = intent.getBundleExtra(FRAGMENT_BUNDLE_KEY);

        // Without a class name there is nothing to show, so the activity closes.
        if (TextUtils.isEmpty(fragmentName)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // Arguments are passed only when the launching Intent carried a bundle, as the
        // four-argument newInstance does.
        if (fragmentBundle != null) {
            // fragmentName must be the full class name of a support Fragment; Fragment.instantiate
            // throws when that class cannot be found or created.
            Fragment fragment = Fragment.instantiate(this, fragmentName, fragmentBundle);
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        } else {
            Fragment fragment = Fragment.instantiate(this, fragmentName);
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The handler returns true when it consumed the back press; a false result or a missing
        // handler falls through to the default back handling.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_container_toolbar;
    }

    @Override
    public void setSelectedFragment(BackPressHandler backPressHandler) {
        selectedFragment = backPressHandler;
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayUseLogoEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow takes the same path as the back key, so the fragment can
                // intercept it too.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void transparent() {
        // Paints the status bar with the opaque colorPrimary.
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimary));
    }

    public static Intent newInstance(Context context, String title, String fragmentName, Bundle bundle) {
        return new Intent(context, MineNewsFlashActivity.class).putExtra(TITLE_KEY, title)
            .putExtra(FRAGMENT_NAME_KEY, fragmentName)
            .putExtra(FRAGMENT_BUNDLE_KEY, bundle);
    }
}

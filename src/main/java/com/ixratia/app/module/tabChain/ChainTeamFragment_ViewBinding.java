/*
 * Looks up the team screen's list, profile image, profile name and nested scroll view by id and
 * assigns them to ChainTeamFragment's fields. unbind nulls those fields and drops the fragment
 * reference, and a second call is rejected.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainTeamFragment_ViewBinding<T extends ChainTeamFragment> implements Unbinder {

    protected T target;

    @UiThread
    public ChainTeamFragment_ViewBinding(T target, View source) {
        this.target = target;

        // These views must be present before initOnCreateView uses them; a missing id or a wrong
        // view class makes findRequiredViewAsType throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
        // The field is named nestedScrollView, but the id it is looked up by is nest.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.profileImage = null;
        target.profileName = null;
        target.nestedScrollView = null;

        this.target = null;
    }
}

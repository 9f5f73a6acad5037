/*
 * Binds the guide activity's pager, indicator and skip view by id onto the activity's fields when
 * constructed, and clears them again in unbind. The base binding runs first in both steps.
 */
package com.ixratia.app.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;
import com.ixratia.app.ui.widget.GuideIndicator;
import com.ixratia.app.ui.widget.ViewPagerFixed;

public class UserGuideActivity_ViewBinding<T extends UserGuideActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public UserGuideActivity_ViewBinding(T target, View source) {
        super(target, source);
        // The required-view lookups fail with the quoted field name if an id is absent from the
        // layout or has the wrong type.
        target.guidePager = Utils.findRequiredViewAsType(source, R.id.vp_user_guide, "field 'guidePager'",
                ViewPagerFixed.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'indicator'",
                GuideIndicator.class);
        target.skipView = Utils.findRequiredView(source, R.id.guide_skip, "field 'skipView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is captured before super.unbind so its fields can still be nulled afterwards.
        super.unbind();
        target.guidePager = null;
        target.indicator = null;
        target.skipView = null;
    }
}

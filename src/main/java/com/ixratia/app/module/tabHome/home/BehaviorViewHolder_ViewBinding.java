/*
 * Fills BehaviorViewHolder's eight bound view fields from its item view and sets them to null
 * again on unbind.
 */
package com.ixratia.app.module.tabHome.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.odaily.news.R;

public class BehaviorViewHolder_ViewBinding implements Unbinder {
    private BehaviorViewHolder target;

    @UiThread
    public BehaviorViewHolder_ViewBinding(BehaviorViewHolder target, View source) {
        this.target = target;

        target.mIvMonoContent = Utils.findRequiredViewAsType(source, R.id.img_mono_content, "field 'mIvMonoContent'", ImageView.class);
        target.mIvSchemeContent = Utils.findRequiredViewAsType(source, R.id.img_scheme_content, "field 'mIvSchemeContent'", ImageView.class);
        target.mTvMonoSummary = Utils.findRequiredViewAsType(source, R.id.tv_mono_summary, "field 'mTvMonoSummary'", FakeBoldTextView.class);
        target.mTvSchemeSumarry = Utils.findRequiredViewAsType(source, R.id.tv_scheme_summary, "field 'mTvSchemeSumarry'", FakeBoldTextView.class);
        target.mConsMonoLayout = Utils.findRequiredViewAsType(source, R.id.cons_monographic_layout, "field 'mConsMonoLayout'", ConstraintLayout.class);
        target.mConsSchemeLayout = Utils.findRequiredViewAsType(source, R.id.cons_scheme_layout, "field 'mConsSchemeLayout'", ConstraintLayout.class);
        target.mTvSchemeMore = Utils.findRequiredViewAsType(source, R.id.tv_scheme_more, "field 'mTvSchemeMore'", TextView.class);
        target.mTvMonoMore = Utils.findRequiredViewAsType(source, R.id.tv_mono_more, "field 'mTvMonoMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BehaviorViewHolder target = this.target;
        // target is cleared before the fields are, so unbind works once; a second call throws
        // IllegalStateException rather than touching a holder already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, every view field of the holder is null.
        target.mIvMonoContent = null;
        target.mIvSchemeContent = null;
        target.mTvMonoSummary = null;
        target.mTvSchemeSumarry = null;
        target.mConsMonoLayout = null;
        target.mConsSchemeLayout = null;
        target.mTvSchemeMore = null;
        target.mTvMonoMore = null;
    }
}

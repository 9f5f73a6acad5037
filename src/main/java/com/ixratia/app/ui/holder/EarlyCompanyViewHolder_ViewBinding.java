/*
 * Binds the six views of the early company row into an EarlyCompanyViewHolder and clears them on
 * unbind. Each view is required, so a layout lacking any of these ids makes construction throw,
 * with the field named in the message. Once unbind has run, layout_article is null, which is the
 * case setBottomPadding guards against.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class EarlyCompanyViewHolder_ViewBinding<T extends EarlyCompanyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public EarlyCompanyViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.layout_article = Utils.findRequiredViewAsType(source, R.id.article_item, "field 'layout_article'", RelativeLayout.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_company_cover, "field 'iv_cover'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_title'", TextView.class);
        target.mPhase = Utils.findRequiredViewAsType(source, R.id.tv_phase, "field 'mPhase'", TextView.class);
    }

    /**
     * Nulls each field and then the target; a second call throws, since target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.layout_article = null;
        target.iv_cover = null;
        target.tv_time = null;
        target.tv_tag = null;
        target.tv_title = null;
        target.mPhase = null;
        this.target = null;
    }
}

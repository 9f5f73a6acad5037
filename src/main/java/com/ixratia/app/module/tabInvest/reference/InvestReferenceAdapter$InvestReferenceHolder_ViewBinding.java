/*
 * Connects the ten view fields of InvestReferenceAdapter.InvestReferenceHolder to their views in
 * the item layout. Each lookup requires the view to exist and to match the field's declared type,
 * such as NameTagsLinearViewGroup, KrTagsViewGroup or SharpCornerViewGroup. unbind sets all ten
 * fields to null and detaches the target.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.KrTagsViewGroup;
import com.ixratia.app.ui.widget.NameTagsLinearViewGroup;
import com.ixratia.app.ui.widget.SharpCornerViewGroup;

public class InvestReferenceAdapter$InvestReferenceHolder_ViewBinding<T extends InvestReferenceAdapter
        .InvestReferenceHolder> implements Unbinder {

    protected T target;

    @UiThread
    public InvestReferenceAdapter$InvestReferenceHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Any missing or mistyped view makes construction throw. The quoted field name then
        // appears in the exception message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.iconBp = Utils.findRequiredViewAsType(source, R.id.icon_bp, "field 'iconBp'", ImageView.class);
        target.containerName = Utils.findRequiredViewAsType(source, R.id.container_nameTag, "field " +
                "'containerName'", NameTagsLinearViewGroup.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.containerInvestTag = Utils.findRequiredViewAsType(source, R.id.container_investTag,
                "field 'containerInvestTag'", KrTagsViewGroup.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.investIcon = Utils.findRequiredViewAsType(source, R.id.invest_icon, "field 'investIcon'",
                ImageView.class);
        target.investName = Utils.findRequiredViewAsType(source, R.id.invest_name, "field 'investName'",
                TextView.class);
        target.investInfo = Utils.findRequiredViewAsType(source, R.id.invest_info, "field 'investInfo'",
                TextView.class);
        target.investTips = Utils.findRequiredViewAsType(source, R.id.invest_tips, "field 'investTips'",
                SharpCornerViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is set to null only at the end of unbind, so a repeated unbind reaches this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.iconBp = null;
        target.containerName = null;
        target.summary = null;
        target.containerInvestTag = null;
        target.time = null;
        target.investIcon = null;
        target.investName = null;
        target.investInfo = null;
        target.investTips = null;

        this.target = null;
    }
}

/*
 * Connects OdataViewHolder's card, cover, name, summary and flag fields to their views, and nulls
 * all five on unbind. The holder's constructor uses the card view right after super returns, so it
 * depends on this lookup having already run.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.odaily.news.R;

public class OdataViewHolder_ViewBinding implements Unbinder {
    private OdataViewHolder target;

    @UiThread
    public OdataViewHolder_ViewBinding(OdataViewHolder target, View source) {
        this.target = target;

        // The card must be a ConstraintLayout, and each lookup fails at once on a missing id or a
        // wrong view type.
        target.mConsItem = Utils.findRequiredViewAsType(source, R.id.cons_odata_item, "field 'mConsItem'", ConstraintLayout.class);
        target.mIvItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvItemCover'", ImageView.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
        target.mTvItemSummary = Utils.findRequiredViewAsType(source, R.id.tv_item_summary, "field 'mTvItemSummary'", TextView.class);
        target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OdataViewHolder target = this.target;
        // Calling unbind again after bindings were cleared throws here, because target was set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is released here, so a field added there must also
        // be cleared here.
        target.mConsItem = null;
        target.mIvItemCover = null;
        target.mTvItemName = null;
        target.mTvItemSummary = null;
        target.mIvFlag = null;
    }
}

/*
 * Wires the column holder's eight view fields to the views in its layout, and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws when an id is missing, so a layout that drops one of
 * these ids fails when the holder is created. unbind nulls every field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SubscribeColumnViewHolder_ViewBinding<T extends SubscribeColumnViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeColumnViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'mNameView'", TextView.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.tv_column_desc, "field 'mDescView'", TextView.class);
        target.mAuthorView = Utils.findRequiredViewAsType(source, R.id.tv_column_author, "field 'mAuthorView'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_column_cover, "field 'mCoverView'", ImageView.class);
        target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'mGoodsView'", RelativeLayout.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tv_column_price, "field 'mPriceView'", TextView.class);
        target.tv_column_price_origin = Utils.findRequiredViewAsType(source, R.id.tv_column_price_origin, "field 'tv_column_price_origin'", TextView.class);
        target.tv_on_sale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tv_on_sale'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNameView = null;
        target.mDescView = null;
        target.mAuthorView = null;
        target.mCoverView = null;
        target.mGoodsView = null;
        target.mPriceView = null;
        target.tv_column_price_origin = null;
        target.tv_on_sale = null;

        this.target = null;
    }
}

/*
 * Connects the eight indicator views of MoreLineTypePopupWindow to a source view by id: the
 * constructor assigns each required view to its field, and unbind nulls them and drops the target.
 * The ids match the ones initPopup looks up inside the popup's content view.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MoreLineTypePopupWindow_ViewBinding<T extends MoreLineTypePopupWindow> implements Unbinder {
    protected T target;

    @UiThread
    public MoreLineTypePopupWindow_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class.
        target.zMa = Utils.findRequiredViewAsType(source, R.id.z_ma, "field 'zMa'", TextView.class);
        target.zBoll = Utils.findRequiredViewAsType(source, R.id.z_boll, "field 'zBoll'", TextView.class);
        target.zImg = Utils.findRequiredViewAsType(source, R.id.z_img, "field 'zImg'", ImageView.class);
        target.fMacd = Utils.findRequiredViewAsType(source, R.id.f_macd, "field 'fMacd'", TextView.class);
        target.fKdj = Utils.findRequiredViewAsType(source, R.id.f_kdj, "field 'fKdj'", TextView.class);
        target.fRsi = Utils.findRequiredViewAsType(source, R.id.f_rsi, "field 'fRsi'", TextView.class);
        target.fWr = Utils.findRequiredViewAsType(source, R.id.f_wr, "field 'fWr'", TextView.class);
        target.fImg = Utils.findRequiredViewAsType(source, R.id.ff_img, "field 'fImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.zMa = null;
        target.zBoll = null;
        target.zImg = null;
        target.fMacd = null;
        target.fKdj = null;
        target.fRsi = null;
        target.fWr = null;
        target.fImg = null;

        this.target = null;
    }
}

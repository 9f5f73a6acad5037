/*
 * Fills a ChainDevRankFragment's indicator, pager and two number texts from its inflated layout,
 * and clears them on unbind.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChainDevRankFragment_ViewBinding<T extends ChainDevRankFragment> implements Unbinder {

    protected T target;

    @UiThread
    public ChainDevRankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each view must exist under its id with the stated type, or the lookup throws and names
        // the field.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.devNumber = Utils.findRequiredViewAsType(source, R.id.dev_number, "field 'devNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicator = null;
        target.viewpager = null;
        target.number = null;
        target.devNumber = null;

        // Nulling target after the fields marks this binding as used up.
        this.target = null;
    }
}

/*
 * Connects a NewsUpdateAdapter2.ViewHolder to its layout. The constructor finds the required view
 * viewPager_loop inside source and assigns it to the holder's viewPager field. unbind drops that
 * reference and the held target.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;

public class NewsUpdateAdapter2$ViewHolder_ViewBinding<T extends NewsUpdateAdapter2.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public NewsUpdateAdapter2$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_loop, "field 'viewPager'",
                AutoLoopViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is cleared below, a second unbind throws here, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewPager = null;
        this.target = null;
    }
}

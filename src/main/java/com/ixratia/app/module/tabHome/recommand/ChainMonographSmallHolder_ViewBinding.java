/*
 * Wires each view field of ChainMonographSmallHolder from the inflated row. The constructor looks
 * up every id under source and assigns it to the target, and the lookup throws if an id is absent
 * or has the wrong class, naming the field in the message. unbind clears all eight fields and the
 * target reference, so any later unbind throws.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainMonographSmallHolder_ViewBinding<T extends ChainMonographSmallHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChainMonographSmallHolder_ViewBinding(T t, View source) {
        this.target = t;
        // container_imageView is typed only as View, so its presence is checked but not its class.
        t.container_imageView = Utils.findRequiredView(source, R.id.container_imageView, "field 'container_imageView'");
        t.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        t.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        t.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        t.tv_tag_first = Utils.findRequiredViewAsType(source, R.id.tv_tag_first, "field 'tv_tag_first'", TextView.class);
        t.tv_tag_second = Utils.findRequiredViewAsType(source, R.id.tv_tag_second, "field 'tv_tag_second'", TextView.class);
        t.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
        t.tv_favourite_num = Utils.findRequiredViewAsType(source, R.id.tv_favourite_num, "field 'tv_favourite_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null at its end, so a repeated call is caught here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.container_imageView = null;
        target.imageView = null;
        target.tv_description = null;
        target.tv_title = null;
        target.tv_tag_first = null;
        target.tv_tag_second = null;
        target.iv_audio = null;
        target.tv_favourite_num = null;
        this.target = null;
    }
}

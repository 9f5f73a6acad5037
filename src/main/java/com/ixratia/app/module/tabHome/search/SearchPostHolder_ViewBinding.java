/*
 * Wires SearchPostHolder's view fields to their views inside a row and clears them on unbind. The
 * constructor looks up each field by id in the source view. unbind nulls the fields and drops the
 * target, so an instance can be unbound only once.
 */
package com.ixratia.app.module.tabHome.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SearchPostHolder_ViewBinding<T extends SearchPostHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SearchPostHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent from the source view and names the field
        // in the message. The typed variants also check the view's class.
        target.container_imageView = Utils.findRequiredView(source, R.id.container_imageView, "field 'container_imageView'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tag_first = Utils.findRequiredViewAsType(source, R.id.tv_tag_first, "field 'tv_tag_first'", TextView.class);
        target.tv_tag_second = Utils.findRequiredViewAsType(source, R.id.tv_tag_second, "field 'tv_tag_second'", TextView.class);
        target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
        target.tv_favourite_num = Utils.findRequiredViewAsType(source, R.id.tv_favourite_num, "field 'tv_favourite_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.container_imageView = null;
        target.imageView = null;
        target.tv_description = null;
        target.tv_title = null;
        target.tv_tag_first = null;
        target.tv_tag_second = null;
        target.iv_audio = null;
        target.tv_favourite_num = null;

        // Clearing target last is what makes the check above fail on a repeat call.
        this.target = null;
    }
}

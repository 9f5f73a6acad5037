/*
 * Assigns ThreeImageHolder's eight view fields (title, three images, description, two tags and
 * favourite count) from views found by id in the source view, and clears them on unbind. Every
 * lookup checks the view's class as well as its presence, so a layout that drops or retypes one of
 * these ids fails when the holder is built rather than at first use. Unbind can run once, and a
 * second call throws.
 */
package com.ixratia.app.module.tabHome.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ThreeImageHolder_ViewBinding<T extends ThreeImageHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ThreeImageHolder_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted text names the field in the error thrown when its view is missing or of
        // another class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
        target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_tag_second = Utils.findRequiredViewAsType(source, R.id.tv_tag_second, "field 'tv_tag_second'", TextView.class);
        target.tv_tag_first = Utils.findRequiredViewAsType(source, R.id.tv_tag_first, "field 'tv_tag_first'", TextView.class);
        target.tv_favourite_num = Utils.findRequiredViewAsType(source, R.id.tv_favourite_num, "field 'tv_favourite_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is copied to a local and checked first, so a second unbind throws before touching
        // any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_one = null;
        target.iv_two = null;
        target.iv_three = null;
        target.tv_description = null;
        target.tv_tag_second = null;
        target.tv_tag_first = null;
        target.tv_favourite_num = null;

        this.target = null;
    }
}

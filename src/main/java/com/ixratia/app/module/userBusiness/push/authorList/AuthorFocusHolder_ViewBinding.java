/*
 * Fills AuthorFocusHolder's three view fields from the row layout and clears them again on unbind.
 */
package com.ixratia.app.module.userBusiness.push.authorList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.SwitchButton;

public class AuthorFocusHolder_ViewBinding<T extends AuthorFocusHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AuthorFocusHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids fails when the binding
        // is built rather than later at bind time.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'",
                ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.switch_author = Utils.findRequiredViewAsType(source, R.id.switch_author, "field 'switch_author'",
                SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.tv_title = null;
        target.switch_author = null;

        this.target = null;
    }
}

/*
 * Fills ChosenAudioHolder's four view fields from its layout when constructed, and nulls them on
 * unbind so the holder stops referencing its views.
 */
package com.ixratia.app.module.tabHome.listAudio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChosenAudioHolder_ViewBinding<T extends ChosenAudioHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChosenAudioHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        // The divider is looked up as a plain View, so no type check applies to it, unlike the
        // typed lookups above, which throw on a view of another class.
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // @CallSuper obliges overriding subclasses to run this clearing, and a repeated call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.tv_title = null;
        target.tv_description = null;
        target.dividerLine = null;

        this.target = null;
    }
}

/*
 * Fills the three view fields a ChainActiveHolder uses from its inflated row, and clears them on
 * unbind.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainActiveHolder_ViewBinding<T extends ChainActiveHolder> implements Unbinder {

    protected T target;

    @UiThread
    public ChainActiveHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type. A
        // mismatch between layout and fields therefore fails here, with the field named in the
        // message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.active_card, "field 'card'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.title = null;
        target.card = null;

        this.target = null;
    }
}

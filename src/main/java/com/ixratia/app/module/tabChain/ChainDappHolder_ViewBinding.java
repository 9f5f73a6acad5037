/*
 * Looks up the four views a ChainDappHolder needs in its inflated row and assigns them to its
 * fields; unbind clears them again.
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

public class ChainDappHolder_ViewBinding<T extends ChainDappHolder> implements Unbinder {

    protected T target;

    @UiThread
    public ChainDappHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.dappCard = Utils.findRequiredViewAsType(source, R.id.dapp_card, "field 'dappCard'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPosition = null;
        target.icon = null;
        target.title = null;
        target.dappCard = null;

        // Dropping the reference means the binding object no longer keeps the holder reachable.
        this.target = null;
    }
}

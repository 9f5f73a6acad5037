/*
 * Binds ChainTeamHolder's icon, frame, name, title and content views from an item_chain_team row
 * by id. unbind clears those fields and forbids a second call.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainTeamFragment$ChainTeamHolder_ViewBinding<T extends ChainTeamFragment.ChainTeamHolder> implements Unbinder {

    protected T target;

    @UiThread
    public ChainTeamFragment$ChainTeamHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a wrong view class in the row layout makes findRequiredViewAsType throw
        // while the holder is being created.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.fl = null;
        target.name = null;
        target.title = null;
        target.content = null;

        this.target = null;
    }
}

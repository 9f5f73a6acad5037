/*
 * Connects AlbumHorizontalHolder's @BindView fields to views in the inflated item layout for
 * ButterKnife, and detaches them again in unbind.
 */
package com.ixratia.app.module.tabHome.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AlbumHorizontalHolder_ViewBinding<T extends AlbumHorizontalHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AlbumHorizontalHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from source
        // or the view has the wrong type.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_album_more = Utils.findRequiredView(source, R.id.tv_album_more, "field 'tv_album_more'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time is an error, not a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.container = null;
        target.tv_title = null;
        target.tv_album_more = null;

        this.target = null;
    }
}

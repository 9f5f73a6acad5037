/*
 * Both constructors pass their arguments unchanged to BaseViewHolder and then store the context in
 * a public field.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

/** A BaseViewHolder whose subclasses also read their context as "context". */
public abstract class BaseHolder<T> extends BaseViewHolder<T> {
    public Context context;

    public BaseHolder(Context context, @LayoutRes int itemRes, ViewGroup parent, View.OnClickListener listener) {
        super(context, itemRes, parent, listener);
        this.context = context;
    }

    public BaseHolder(Context context, @LayoutRes int itemRes, ViewGroup parent, View.OnClickListener listener, boolean setParentListener) {
        // setParentListener goes through as is; the other constructor leaves that choice to
        // BaseViewHolder's four-argument constructor.
        super(context, itemRes, parent, listener, setParentListener);
        this.context = context;
    }
}

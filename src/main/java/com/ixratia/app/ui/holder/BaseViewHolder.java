/*
 * Base for list row holders: it inflates or takes a row view, binds annotated fields with
 * ButterKnife, and splits refreshes between a full bind and a payload-driven partial bind.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

public abstract class BaseViewHolder<E> extends RecyclerView.ViewHolder {
    /**
     * Left null when the holder is built from a View alone, so subclasses that use it need a
     * constructor that takes a context.
     */
    public Context mContext;
    public View.OnClickListener mClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(Context context, @LayoutRes int itemRes, ViewGroup parent) {
        this(context, itemRes, parent, null);
    }

    /**
     * Defaults setParentListener to true, so the listener is also set on the whole row.
     */
    public BaseViewHolder(Context context, @LayoutRes int itemRes, ViewGroup parent, View.OnClickListener listener) {
        this(context, itemRes, parent, listener, true);
    }

    /**
     * Inflates without attaching to parent, because the RecyclerView adds the row itself. The
     * listener is stored for subclasses even when setParentListener is false, which lets them
     * attach it to chosen child views instead.
     */
    public BaseViewHolder(Context context, @LayoutRes int itemRes, ViewGroup parent, View.OnClickListener listener, boolean setParentListener) {
        super(ResourceUtils.inflate(context, itemRes, parent, false));
        mContext = context;
        ButterKnife.bind(this, itemView);
        if (listener != null) {
            mClickListener = listener;
            if (setParentListener && itemView != null) {
                itemView.setOnClickListener(listener);
            }
        }
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Empty payloads mean a full refresh; otherwise subclasses can redraw only what changed.
     */
    public final void bindByPayloads(E e, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            bind(e);
        } else {
            bindLocal(e, payloads);
        }
    }

    /**
     * 使用payloads刷新view
     */
    public void bindLocal(E e, @NonNull List<Object> payloads) {
        // The default partial refresh falls back to a full bind, so subclasses need not override
        // it.
        bind(e);
    }

    public abstract void bind(E e);
}

/*
 * A view holder that only inflates the divider layout into its parent. Its bind ignores the item,
 * so any object, including null, leaves the view as inflated.
 */
package com.ixratia.app.module.tabFound.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class DividerHolder extends BaseViewHolder<Object> {

    public DividerHolder(Context context, ViewGroup parent) {
        super(context, R.layout.holder_divider, parent);
    }

    @Override
    public void bind(Object bean) {

    }
}

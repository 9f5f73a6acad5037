/*
 * Binds a footer row in the search results, keeping only the footer object as the item view's tag.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class FooterViewHolder extends BaseViewHolder<CommonItem> {


    public FooterViewHolder(Context mContext, @LayoutRes int resource, ViewGroup root, View.OnClickListener onClickListener) {
        super(mContext, resource, root, onClickListener);
    }

    @Override
    public void bind(CommonItem object) {
        Object realObject = object.object;
        // The whole Result.Footer object becomes the tag, not an id; any other payload sets
        // nothing.
        if (realObject instanceof Result.Footer) {
            itemView.setTag(realObject);
        }
    }
}

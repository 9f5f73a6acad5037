/*
 * Placeholder row holder whose bind and updateKeyword do nothing, so an unmatched item type shows
 * only its inflated layout.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class NullViewHolder extends BaseViewHolder<CommonItem> implements KeywordHolder{

    public NullViewHolder(Context context, int resource, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, resource, parent, clickListener);
    }

    @Override
    public void bind(CommonItem item) {

    }

    @Override
    public void updateKeyword(String keyword) {

    }
}

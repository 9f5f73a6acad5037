/*
 * Header row that only inflates holder_text; bind ignores its argument, so the row never changes
 * with position.
 */
package com.ixratia.app.module.userBusiness.push.authorList;

import android.content.Context;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

class TextHolder extends BaseViewHolder<String> {

    TextHolder(Context context, ViewGroup parent) {
        super(context, R.layout.holder_text, parent);
    }

    @Override
    public void bind(String s) {
    }
}

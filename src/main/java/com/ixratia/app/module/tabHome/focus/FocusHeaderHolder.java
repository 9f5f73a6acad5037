/*
 * Header row of the follow list: bind ignores its data and only attaches the shared click listener
 * from the constructor to the "focus me" and "focus more" containers, so the listener tells the
 * two apart by view id.
 */
package com.ixratia.app.module.tabHome.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

class FocusHeaderHolder extends BaseViewHolder<Object> {

	@BindView(R.id.container_focus_me) View container_focus_me;
	@BindView(R.id.container_focus_more) View container_focus_more;

	FocusHeaderHolder(Context context, ViewGroup parent, View.OnClickListener mClickListener) {
		super(context, R.layout.holder_focus_header, parent, mClickListener);
	}

	@Override
	public void bind(Object data) {
		container_focus_me.setOnClickListener(mClickListener);
		container_focus_more.setOnClickListener(mClickListener);
	}
}

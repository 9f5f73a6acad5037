/*
 * Empty-state row of the follow list: it shows the given text and wires both follow containers and
 * the "go to look" view to the shared click listener. It uses its own layout and passes an extra
 * false flag to BaseViewHolder, which the header holder does not.
 */
package com.ixratia.app.module.tabHome.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class HomeFocusEmptyHolder extends BaseViewHolder<String> {

	@BindView(R.id.container_focus_me) View container_focus_me;
	@BindView(R.id.container_focus_more) View container_focus_more;
	@BindView(R.id.empty_text) TextView empty_text;
	@BindView(R.id.tv_go_to_look) View tv_go_to_look;

	public HomeFocusEmptyHolder(Context context, ViewGroup parent, View.OnClickListener mClickListener) {
		super(context, R.layout.holder_focus_home_empty, parent, mClickListener, false);
	}

	@Override
	public void bind(String data) {
		// The bound data is the message itself, shown as it is.
		empty_text.setText(data);
		container_focus_me.setOnClickListener(mClickListener);
		container_focus_more.setOnClickListener(mClickListener);
		tv_go_to_look.setOnClickListener(mClickListener);
	}
}

/*
 * Connects a DiscoverHeaderHolder to its three views by id and releases them again; after unbind,
 * a second call throws.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class DiscoverHeaderHolder_ViewBinding<T extends DiscoverHeaderHolder> implements Unbinder {
	protected T target;

	@UiThread
	public DiscoverHeaderHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		// itemHeader is a plain View, so the untyped lookup is used and no cast is needed.
		target.itemHeader = Utils.findRequiredView(source, R.id.item_header, "field 'itemHeader'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Fields are cleared before the holder is dropped, so the holder stops referencing the
		// row's views.
		target.img = null;
		target.title = null;
		target.itemHeader = null;

		this.target = null;
	}
}

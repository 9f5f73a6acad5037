/*
 * Connects a DiscoverAuthorHolder to its author-column layout and releases it again. The
 * constructor finds nine views by id, casts each one to its field's type and stores it in the
 * holder. These include two background images that the holder's bind method never uses. unbind
 * sets every field back to null and then drops the stored holder. After that, a second unbind
 * throws instead of running again.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class DiscoverAuthorHolder_ViewBinding<T extends DiscoverAuthorHolder> implements Unbinder {
	protected T target;

	@UiThread
	public DiscoverAuthorHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing from source or the view has
		// another class, so the layout must contain all nine ids.
		target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
		target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
		target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
		target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
		target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
		target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
		target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
		target.bg_1 = Utils.findRequiredViewAsType(source, R.id.bg_1, "field 'bg_1'", ImageView.class);
		target.bg_2 = Utils.findRequiredViewAsType(source, R.id.bg_2, "field 'bg_2'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target becomes null only at the end of a previous unbind, so this check rejects a
		// repeated call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layout1 = null;
		target.layout2 = null;
		target.rootView = null;
		target.img1 = null;
		target.text1 = null;
		target.img2 = null;
		target.text2 = null;
		target.bg_1 = null;
		target.bg_2 = null;

		// Dropping the holder reference releases it and arms the check above.
		this.target = null;
	}
}

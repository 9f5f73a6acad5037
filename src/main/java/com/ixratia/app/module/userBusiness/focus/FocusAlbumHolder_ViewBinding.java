/*
 * Butter Knife binding for the album row: it finds the cover, the title and the follow button by
 * id and throws if any is absent or not the expected view type; unbind clears them.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FocusAlbumHolder_ViewBinding<T extends FocusAlbumHolder>
implements Unbinder {
	protected T target;

	@UiThread public FocusAlbumHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
		target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
		target.mActionView = Utils.findRequiredViewAsType(source, R.id.action, "field 'mActionView'", TextView.class);
	}

	@CallSuper @Override public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, because the first call nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mAvatarView = null;
		target.mNameView = null;
		target.mActionView = null;

		this.target = null;
	}
}

/*
 * Connects an AuthorHolder to its item layout and releases it again. The constructor finds five
 * views in the row by id, casts each one and stores it in the holder's fields. unbind sets those
 * fields to null and then drops the stored holder, so calling unbind a second time throws.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.FakeBoldTextView;

public class DiscoverAllAuthorFragment$AuthorHolder_ViewBinding<T extends DiscoverAllAuthorFragment.AuthorHolder> implements Unbinder {
	protected T target;

	@UiThread
	public DiscoverAllAuthorFragment$AuthorHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws, naming the field, if the id is missing from source or the
		// view has another class, so a layout change shows up as soon as the row is created.
		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
		target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", FakeBoldTextView.class);
		target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", TextView.class);
		target.itemAuthor = Utils.findRequiredViewAsType(source, R.id.item_author, "field 'itemAuthor'", RelativeLayout.class);
		target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is null only after an earlier unbind, so this check turns a second unbind into an
		// error instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.img = null;
		target.nickname = null;
		target.textTag = null;
		target.itemAuthor = null;
		target.action = null;

		this.target = null;
	}
}

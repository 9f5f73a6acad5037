/*
 * Butter Knife binding that finds the intro field and the counter by id in the fragment's view and
 * fails if either is missing or of another type; unbind clears both again.
 */
package com.ixratia.app.module.userBusiness.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class IntroFragment_ViewBinding<T extends IntroFragment> implements Unbinder {
	protected T target;

	@UiThread public IntroFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mIntroView = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntroView'", EditText.class);
		target.mCountView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountView'", TextView.class);
	}

	@CallSuper @Override public void unbind() {
		T target = this.target;
		// A second unbind throws, since target is nulled after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIntroView = null;
		target.mCountView = null;

		this.target = null;
	}
}

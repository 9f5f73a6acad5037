/*
 * Assigns the title, time and content views of a ChainNoticeFragment from the source view by id
 * and type, and nulls them on unbind.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.FakeBoldTextView;

public class ChainNoticeFragment_ViewBinding<T extends ChainNoticeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChainNoticeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or has another type, and names the field in the
        // error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FakeBoldTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.time = null;
        target.content = null;

        this.target = null;
    }
}

/*
 * Adds to the base list bindings a debounced click listener on input_container that calls the
 * fragment's click method; unbind runs the base unbind, removes that listener and drops the view
 * reference.
 */
package com.ixratia.app.module.comment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment_ViewBinding;

public class CommentFragment2_ViewBinding<T extends CommentFragment2> extends BaseListFragment_ViewBinding<T> {
    private View inputContainer;

    @UiThread
    public CommentFragment2_ViewBinding(T target, View source) {
        super(target, source);
        this.inputContainer = Utils.findRequiredView(source, R.id.input_container, "method 'click'");
        // DebouncingOnClickListener swallows a click that arrives right after another one.
        this.inputContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        this.inputContainer.setOnClickListener(null);
        inputContainer = null;
    }
}

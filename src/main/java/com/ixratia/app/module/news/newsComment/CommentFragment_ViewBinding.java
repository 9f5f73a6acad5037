/*
 * Adds to the list fragment's view bindings a debounced click handler on the input container that
 * calls the fragment's onClick. unbind() first lets the base bindings clear, then removes that
 * listener and drops the view reference.
 */
package com.ixratia.app.module.news.newsComment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment_ViewBinding;

public class CommentFragment_ViewBinding<T extends CommentFragment> extends BaseListFragment_ViewBinding<T> {
    /**
     * Kept so unbind() can detach the listener it set.
     */
    private View inputContainerView;

    @UiThread
    public CommentFragment_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        // Throws if the layout has no input_container, since the fragment's onClick depends on it.
        view = Utils.findRequiredView(source, R.id.input_container, "method 'onClick'");
        inputContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through, so onClick sees R.id.input_container and
                // opens a new top-level comment input.
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Removing the listener stops the view from keeping a reference to the fragment after
        // unbinding.
        inputContainerView.setOnClickListener(null);
        inputContainerView = null;
    }
}

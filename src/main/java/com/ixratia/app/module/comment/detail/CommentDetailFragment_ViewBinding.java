/*
 * Wires CommentDetailFragment's input_container view to its click method and clears that wiring on
 * unbind.
 */
package com.ixratia.app.module.comment.detail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment_ViewBinding;

public class CommentDetailFragment_ViewBinding<T extends CommentDetailFragment> extends BaseListFragment_ViewBinding<T> {
    private View inputContainerView;


    @UiThread
    public CommentDetailFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // ButterKnife's findRequiredView throws when the layout has no input_container, so the
        // layout must contain it.
        View view = Utils.findRequiredView(source, R.id.input_container, "method 'click'");
        inputContainerView = view;
        // The debouncing listener drops a click that follows another too closely, so one tap opens
        // one input dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Removing the listener and the reference stops the released view from calling into the
        // fragment.
        inputContainerView.setOnClickListener(null);
        inputContainerView = null;
    }
}

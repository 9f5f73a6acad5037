/*
 * A ButterKnife binder that wires the fragment's comment icon, comment count, collect and share
 * views into its fields. The collect, share and comment_detail views get debouncing click
 * listeners that forward to the fragment's onClick. The base binder runs first in the constructor.
 * unbind clears the fields and removes the three listeners.
 */
package com.ixratia.app.module.tabHome.listVideo.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.comment.CommentFragment2_ViewBinding;

public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> extends CommentFragment2_ViewBinding<T> {
    @UiThread
    public VideoDetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredView fails with an exception naming the field if the id is not in the
        // layout.
        target.mCommentIconView = Utils.findRequiredView(source, R.id.comment_icon, "field 'mCommentIconView'");
        target.mCommentCountView = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountView'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.collect, "field 'mCollectView' and method 'onClick'");
        target.mCollectView = view;
        // The views are also kept in mView, mView1 and mView2 so unbind can remove their listeners
        // after the target's fields are cleared.
        mView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'mShareView' and method 'onClick'");
        target.mShareView = view;
        mView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_detail, "method 'onClick'");
        mView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() runs, and the fields below are
        // cleared through that local.
        T target = this.target;
        super.unbind();

        target.mCommentIconView = null;
        target.mCommentCountView = null;
        target.mCollectView = null;
        target.mShareView = null;

        mView.setOnClickListener(null);
        mView = null;
        mView1.setOnClickListener(null);
        mView1 = null;
        mView2.setOnClickListener(null);
        mView2 = null;
    }

    private View mView;
    private View mView1;
    private View mView2;
}

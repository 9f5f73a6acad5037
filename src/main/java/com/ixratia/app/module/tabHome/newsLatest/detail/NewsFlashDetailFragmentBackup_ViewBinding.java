/*
 * Wires NewsFlashDetailFragmentBackup to its layout after the parent binding has run. It fills the
 * comment icon, comment count, collect and share fields. The collect, share and comment_detail
 * views get debounced listeners that all call the fragment's onClick. The listener views are kept
 * in fields so unbind can clear their listeners and the fragment's view fields.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.comment.CommentFragment2_ViewBinding;

public class NewsFlashDetailFragmentBackup_ViewBinding<T extends NewsFlashDetailFragmentBackup>
    extends CommentFragment2_ViewBinding<T> {

  private View collectViewRef;

  private View shareViewRef;

  private View commentDetailViewRef;

  @UiThread
  public NewsFlashDetailFragmentBackup_ViewBinding(final T target, View source) {
    super(target, source);
    target.mCommentIconView = Utils.findRequiredView(source, R.id.comment_icon, "field 'mCommentIconView'");
    target.mCommentCountView =
        Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountView'",
            TextView.class);
    // One local is reused for each clickable view, and each view is also kept in its own field for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.collect, "field 'mCollectView' and method 'onClick'");
    target.mCollectView = view;
    collectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShareView' and method 'onClick'");
    target.mShareView = view;
    shareViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_detail, "method 'onClick'");
    commentDetailViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the local still points at the fragment whatever
    // the parent does to its field.
    T target = this.target;
    super.unbind();
    target.mCommentIconView = null;
    target.mCommentCountView = null;
    target.mCollectView = null;
    target.mShareView = null;

    collectViewRef.setOnClickListener(null);
    collectViewRef = null;
    shareViewRef.setOnClickListener(null);
    shareViewRef = null;
    commentDetailViewRef.setOnClickListener(null);
    commentDetailViewRef = null;
  }
}

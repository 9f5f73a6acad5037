/*
 * Assigns the holder's six bound views by id from the source view: two ImageViews and four
 * TextViews. Each lookup checks that the view exists and has the expected type, and fails
 * otherwise. unbind sets all six fields and the stored target to null, so the holder must not
 * touch those views afterwards. Calling unbind a second time throws IllegalStateException.
 */
package com.ixratia.app.module.tabFound.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class TopicVoteHolder_ViewBinding<T extends TopicVoteHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicVoteHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.iv_theme_topic = Utils.findRequiredViewAsType(source, R.id.iv_theme_topic, "field 'iv_theme_topic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.iv_theme_topic = null;
    target.tv_title = null;
    target.tv_count = null;
    target.tv_person = null;
    target.tv_time = null;

    this.target = null;
  }
}

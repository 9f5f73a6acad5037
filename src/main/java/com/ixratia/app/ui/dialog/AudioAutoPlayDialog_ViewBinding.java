/*
 * Binds the dialog's three TextView fields to the play, cancel and always views under a given
 * root, and nulls them again on unbind. Unbind works once: it clears target first, so a second
 * call throws IllegalStateException.
 */
package com.ixratia.app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.odaily.news.R;

public class AudioAutoPlayDialog_ViewBinding implements Unbinder {
  private AudioAutoPlayDialog target;

  @UiThread
  public AudioAutoPlayDialog_ViewBinding(AudioAutoPlayDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so a layout missing
    // any of the three fails at bind time.
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlayView'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelView'", TextView.class);
    target.alwaysButton = Utils.findRequiredViewAsType(source, R.id.always, "field 'mAlwaysView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAutoPlayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playButton = null;
    target.cancelButton = null;
    target.alwaysButton = null;
  }
}

/*
 * Looks up six views by id under a root view, one image and five TextViews, and stores them in the
 * dialog's fields; unbind nulls all six. Binding must come before unbind, and unbind works only
 * once, since it clears target and throws when it finds it already null.
 */
package com.ixratia.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.odaily.news.R;

public class LogoDialog_ViewBinding implements Unbinder {
  private LogoDialog target;

  @UiThread
  public LogoDialog_ViewBinding(LogoDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the constructor throw, before the later
    // fields are set.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", TextView.class);
    target.btKnown = Utils.findRequiredViewAsType(source, R.id.bt_known, "field 'bt_known'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btCancel = null;
    target.btConfirm = null;
    target.btKnown = null;
  }
}

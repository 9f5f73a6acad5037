/*
 * Binds CancelAccountDetailActivity's views and clicks after the base binding runs: it finds six
 * views by id, stores them in the activity's fields, and routes clicks on four of them to the
 * activity's click method. The four clickable views are also kept here so unbind can remove their
 * listeners; unbind nulls the fields, clears the listeners and calls super.unbind last, and a
 * second unbind throws.
 */
package com.ixratia.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.ui.base.BaseActivity_ViewBinding;
import com.ixratia.app.ui.widget.CountDownButton;
import com.odaily.news.R;

public class CancelAccountDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CancelAccountDetailActivity target;
  private View deleteView;
  private View getVerificationView;
  private View soundCodeView;
  private View confirmView;

  @UiThread
  public CancelAccountDetailActivity_ViewBinding(CancelAccountDetailActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountDetailActivity_ViewBinding(CancelAccountDetailActivity target, View source) {
    super(target,source);
    this.target = target;

    target.tv_current_phone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tv_current_phone'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);

    // findRequiredView throws when the id is absent and castView throws when the view has the
    // wrong class; the description text appears only in those error messages.
    View iv_delete = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'click'");
    target.iv_delete = iv_delete;
    deleteView = iv_delete;
    // DebouncingOnClickListener ignores further clicks until its pending re-enable runs, so a
    // quick double tap reaches click once.
    iv_delete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });

    View tv_get_verification = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tv_get_verification' and method 'click'");
    target.tv_get_verification = Utils.castView(tv_get_verification, R.id.tv_get_verification, "field 'tv_get_verification'", CountDownButton.class);
    getVerificationView = tv_get_verification;
    tv_get_verification.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    View tv_sound_code = Utils.findRequiredView(source, R.id.tv_sound_code, "field 'tv_sound_code' and method 'click'");
    target.tv_sound_code = Utils.castView(tv_sound_code, R.id.tv_sound_code, "field 'tv_sound_code'", TextView.class);
    soundCodeView = tv_sound_code;
    tv_sound_code.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    View tv_conform = Utils.findRequiredView(source, R.id.tv_conform, "field 'tv_conform' and method 'click'");
    target.tv_conform = Utils.castView(tv_conform, R.id.tv_conform, "field 'tv_conform'", TextView.class);
    confirmView = tv_conform;
    tv_conform.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_phone = null;
    target.mEditText = null;
    target.iv_delete = null;
    target.tv_get_verification = null;
    target.tv_sound_code = null;
    target.tv_conform = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    soundCodeView.setOnClickListener(null);
    soundCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base bindings are released only after this class has cleared its own.
    super.unbind();
  }
}

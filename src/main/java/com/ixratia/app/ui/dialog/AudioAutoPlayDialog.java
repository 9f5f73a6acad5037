/*
 * Shows a centred three-button dialog and reports the choice to a DialogInterface.OnClickListener
 * as a button constant. A caller builds it with instance(), attaches the listener with setListener
 * and adds it through showDialog, and onCreateView wires the cancel, play and always views to
 * onClick. Play and always report POSITIVE and NEUTRAL themselves and switch off notifyOnDismiss.
 * Cancel, back, or any other dismissal reaches onDismiss with the flag still set and reports
 * NEGATIVE.
 */
package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

public class AudioAutoPlayDialog extends DialogFragment implements
    View.OnClickListener {


  /**
   * May be null; each call that notifies it checks for null first.
   */
  DialogInterface.OnClickListener listener;
  /**
   * Starts true so that a plain dismissal counts as NEGATIVE. Play and always clear it before
   * dismissing, so onDismiss adds no second code after theirs.
   */
  boolean notifyOnDismiss = true;


  public static AudioAutoPlayDialog instance() {
    return new AudioAutoPlayDialog();
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = Gravity.CENTER;
      // For example, on a 1080 px wide screen where dp(80) returns 240, the dialog is 840 px wide
      // and, being centred, leaves 120 px on each side.
      params.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
      window.setAttributes(params);
      window.setBackgroundDrawableResource(R.drawable.bg_dialog_kr);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel:
        dismissAllowingStateLoss();
        break;

      case R.id.play:
        notifyOnDismiss = false;
        if (listener != null) {
          listener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        dismissAllowingStateLoss();
        break;
      case R.id.always:
        notifyOnDismiss = false;
        if (listener != null) {
          listener.onClick(getDialog(), DialogInterface.BUTTON_NEUTRAL);
        }
        dismissAllowingStateLoss();
        break;
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Outside touches do not close it, so the dialog ends through one of its buttons or the back
    // key.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  TextView playButton;
  TextView cancelButton;
  TextView alwaysButton;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_audio_auto_play, container, false);
    playButton = ButterKnife.findById(view, R.id.play);
    cancelButton = ButterKnife.findById(view, R.id.cancel);
    alwaysButton = ButterKnife.findById(view, R.id.always);

    cancelButton.setOnClickListener(this);
    playButton.setOnClickListener(this);
    alwaysButton.setOnClickListener(this);
    return view;
  }

  @Override
  public void onDestroy() {
    // Releases the caller's listener; any onDismiss that arrives after this finds it null and
    // reports nothing.
    listener = null;
    super.onDestroy();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (this.listener != null && notifyOnDismiss) {
      this.listener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
    }
    super.onDismiss(dialog);
  }

  public AudioAutoPlayDialog setListener(
      DialogInterface.OnClickListener listener) {
    this.listener = listener;
    return this;
  }

  public void showDialog(FragmentManager fm) {
    // Adds the fragment under its class-name tag with commitAllowingStateLoss, so showing it after
    // the host has saved state does not throw, though the transaction can be lost on restore.
    fm.beginTransaction().add(this, AudioAutoPlayDialog.class.getName()).commitAllowingStateLoss();
  }


}

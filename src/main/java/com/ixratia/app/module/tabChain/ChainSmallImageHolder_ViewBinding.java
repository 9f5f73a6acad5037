/*
 * Looks up the small-image row's ten views by id and stores them in ChainSmallImageHolder's
 * fields. unbind nulls every field and drops the holder reference, and a second unbind call
 * throws.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainSmallImageHolder_ViewBinding<T extends ChainSmallImageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChainSmallImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class in holder_image_small makes
    // findRequiredViewAsType throw while the holder is being built.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.containerImageView = Utils.findRequiredViewAsType(source, R.id.container_imageView, "field 'containerImageView'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvFavouriteNum = Utils.findRequiredViewAsType(source, R.id.tv_favourite_num, "field 'tvFavouriteNum'", TextView.class);
    target.tvTagFirst = Utils.findRequiredViewAsType(source, R.id.tv_tag_first, "field 'tvTagFirst'", TextView.class);
    target.tvTagSecond = Utils.findRequiredViewAsType(source, R.id.tv_tag_second, "field 'tvTagSecond'", TextView.class);
    target.containerDescription = Utils.findRequiredViewAsType(source, R.id.container_description, "field 'containerDescription'", LinearLayout.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    // This binding replaces the holder's itemView field with the RelativeLayout whose id is
    // item_view.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.containerImageView = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvFavouriteNum = null;
    target.tvTagFirst = null;
    target.tvTagSecond = null;
    target.containerDescription = null;
    target.ivAudio = null;
    target.itemView = null;

    // Dropping the target ends this binding's reference to the holder.
    this.target = null;
  }
}

/*
 * Looks up the ViewFlipper with id flipper_view in the holder's view and stores it in
 * ChainNewsFlashesHolder.flipperView, failing if it is absent or of another type. unbind nulls the
 * field and the target, and throws if called again.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainNewsFlashesHolder_ViewBinding<T extends ChainNewsFlashesHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChainNewsFlashesHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.flipperView = Utils.findRequiredViewAsType(source, R.id.flipper_view, "field 'flipperView'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flipperView = null;

        this.target = null;
    }
}

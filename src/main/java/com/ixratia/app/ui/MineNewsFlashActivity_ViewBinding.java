/*
 * Binds the toolbar's right-side ImageView into MineNewsFlashActivity on top of the base activity
 * bindings, and clears it on unbind. A missing view id fails the lookup in the constructor.
 */
package com.ixratia.app.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class MineNewsFlashActivity_ViewBinding<T extends MineNewsFlashActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MineNewsFlashActivity_ViewBinding(T t, View view) {
        super(t, view);
        t.toolBarRightView = Utils.findRequiredViewAsType(view, R.id.toolbar_right_view, "field 'toolBarRightView'",
                ImageView.class);
    }

    @Override // com.ixratia.app.ui.base.BaseActivity_ViewBinding, butterknife.Unbinder
    public void unbind() {
        // The target is taken into a local before super.unbind(), so the field below is cleared
        // through that local and not through this.target.
        MineNewsFlashActivity mineNewsFlashActivity = (MineNewsFlashActivity) this.target;
        super.unbind();
        mineNewsFlashActivity.toolBarRightView = null;
    }
}

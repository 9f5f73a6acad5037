/*
 * Adds the pushTag field to the base activity binding. The constructor lets
 * BaseActivity_ViewBinding bind first and then looks up the EditText by id. unbind clears the
 * field after the base unbind has run.
 */
package com.ixratia.app.module.userBusiness.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class GtPushActivity_ViewBinding<T extends GtPushActivity> extends BaseActivity_ViewBinding<T>  {

    @UiThread
    public GtPushActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.pushTag = Utils.findRequiredViewAsType(source, R.id.push_tag, "field 'pushTag'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is saved in a local before super.unbind(), so the field can still be cleared
        // whatever the base class does with this.target.
        T target = this.target;
        super.unbind();

        target.pushTag = null;
    }
}

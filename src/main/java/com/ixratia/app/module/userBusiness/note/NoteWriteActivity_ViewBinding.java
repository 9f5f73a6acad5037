/*
 * Assigns NoteWriteActivity's quote, column and editor views from its layout after the base
 * binding runs, and clears them again on unbind.
 */
package com.ixratia.app.module.userBusiness.note;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class NoteWriteActivity_ViewBinding<T extends NoteWriteActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public NoteWriteActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    }
    @Override public void unbind() {
        // The target is read into a local before super.unbind(), so the three fields are cleared
        // on the same activity whatever the base class does with its reference.
        T target = this.target;
        super.unbind();
        target.tv_description = null;
        target.tv_from = null;
        target.mEditText = null;
    }
}

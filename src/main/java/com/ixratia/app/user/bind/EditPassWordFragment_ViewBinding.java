/*
 * Looks up the four views of EditPassWordFragment by id, assigns them to its fields and clears
 * them again in unbind. No click listeners are set here, because the submit button is wired in the
 * fragment itself, so unbind only nulls fields.
 */
package com.ixratia.app.user.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.UnderLineTextView;

public class EditPassWordFragment_ViewBinding<T extends EditPassWordFragment> implements Unbinder {

    protected T target;

    @UiThread
    public EditPassWordFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.oldPassWord = Utils.findRequiredViewAsType(source, R.id.old_pass_word, "field 'oldPassWord'", UnderLineTextView.class);
        target.newPassWord1 = Utils.findRequiredViewAsType(source, R.id.new_pass_word1, "field 'newPassWord1'", UnderLineTextView.class);
        target.newPassWord2 = Utils.findRequiredViewAsType(source, R.id.new_pass_word2, "field 'newPassWord2'", UnderLineTextView.class);
        target.actionSubmit = Utils.findRequiredViewAsType(source, R.id.action_submit, "field 'actionSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.oldPassWord = null;
        target.newPassWord1 = null;
        target.newPassWord2 = null;
        target.actionSubmit = null;

        this.target = null;
    }
}

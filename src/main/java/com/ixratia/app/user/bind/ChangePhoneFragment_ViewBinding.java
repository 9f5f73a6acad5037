/*
 * Wires ChangePhoneFragment's annotated fields to views from the inflated layout and routes the
 * four clickable views to its click method, then undoes all of it in unbind. The constructor looks
 * up each view by id and fails if one is missing or has the wrong type. It keeps its own
 * references to the clickable views so their listeners can be cleared later. unbind may run only
 * once: a second call throws because target is already null.
 */
package com.ixratia.app.user.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.CountDownButton;

public class ChangePhoneFragment_ViewBinding<T extends ChangePhoneFragment> implements Unbinder {

    /**
     * Non-null from construction until unbind, so it doubles as the flag that tells whether the
     * bindings are still in place.
     */
    protected T target;
    /**
     * The four clickable views are held here, separately from the target fields, so unbind can
     * still detach their listeners after the fields are nulled.
     */
    private   View deleteView;
    private   View verificationView;
    private   View soundCodeView;
    private   View nextView;

    @UiThread
    public ChangePhoneFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // its message names the field.
        target.tv_current_phone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tv_current_phone'",
                TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
        // iv_delete is stored as a plain View, so no cast is needed. The message names both the
        // field and click because the view serves both.
        View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'click'");
        target.iv_delete = view;
        deleteView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not
        // reach click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The same local is reused for each view. castView checks the type after the lookup, so
        // the listener is set on the raw View.
        view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tv_get_verification' and method 'click'");
        target.tv_get_verification = Utils.castView(view, R.id.tv_get_verification, "field 'tv_get_verification'",
                CountDownButton.class);
        verificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sound_code, "field 'tv_sound_code' and method 'click'");
        target.tv_sound_code = Utils.castView(view, R.id.tv_sound_code, "field 'tv_sound_code'", TextView.class);
        soundCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_current_phone = null;
        target.mEditText = null;
        target.iv_delete = null;
        target.tv_get_verification = null;
        target.tv_sound_code = null;
        target.tv_next = null;

        // The anonymous listeners capture target. Removing them stops the views from holding on to
        // the fragment after unbinding.
        deleteView.setOnClickListener(null);
        deleteView = null;
        verificationView.setOnClickListener(null);
        verificationView = null;
        soundCodeView.setOnClickListener(null);
        soundCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Clearing target last marks this binding as spent.
        this.target = null;
    }
}

/*
 * Assigns the four TextView fields of a NewsFontControlView from ids found under source, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of the ids fails
 * in the constructor rather than leaving a null field.
 */
package com.ixratia.app.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class NewsFontControlView_ViewBinding<T extends NewsFontControlView> implements Unbinder {
    protected T target;

    @UiThread
    public NewsFontControlView_ViewBinding(T target, View source) {
        this.target = target;
        target.mFontSmall = Utils.findRequiredViewAsType(source, R.id.tv_font_s, "field 'mFontSmall'",
                TextView.class);
        target.mFontMiddle = Utils.findRequiredViewAsType(source, R.id.tv_font_m, "field 'mFontMiddle'",
                TextView.class);
        target.mFontLarge = Utils.findRequiredViewAsType(source, R.id.tv_font_l, "field 'mFontLarge'",
                TextView.class);
        target.mFontMoreLarge = Utils.findRequiredViewAsType(source, R.id.tv_font_ml, "field 'mFontMoreLarge'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once: target is nulled at the end, and a second call throws
        // IllegalStateException.
        T target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.mFontSmall = null;
        target.mFontMiddle = null;
        target.mFontLarge = null;
        target.mFontMoreLarge = null;
        this.target = null;
    }
}

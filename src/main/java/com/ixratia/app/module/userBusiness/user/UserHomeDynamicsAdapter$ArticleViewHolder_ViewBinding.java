/*
 * Resolves the six views an article or video row needs from its inflated layout and assigns them
 * to the ArticleViewHolder. On unbind it releases them, so the holder no longer points at the
 * views.
 */
package com.ixratia.app.module.userBusiness.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class UserHomeDynamicsAdapter$ArticleViewHolder_ViewBinding<T extends UserHomeDynamicsAdapter.ArticleViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserHomeDynamicsAdapter$ArticleViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.mTimeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", TextView.class);
        t.mTitleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleView'", TextView.class);
        t.mColumnNameView = Utils.findRequiredViewAsType(view, R.id.column_name, "field 'mColumnNameView'", TextView.class);
        t.mCoverView = Utils.findRequiredViewAsType(view, R.id.cover, "field 'mCoverView'", ImageView.class);
        t.mTypeView = Utils.findRequiredViewAsType(view, R.id.type, "field 'mTypeView'", TextView.class);
        // iv_audio is fetched as a plain View with no class check. The other five must match their
        // declared widget classes, or the lookup throws with the field description given here.
        t.iv_audio = Utils.findRequiredView(view, R.id.iv_audio, "field 'iv_audio'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mTimeView = null;
            t.mTitleView = null;
            t.mColumnNameView = null;
            t.mCoverView = null;
            t.mTypeView = null;
            t.iv_audio = null;
            this.target = null;
        }
    }
}

/*
 * Binds the ten view fields of a CommentHolder to the views found by id under a source view, and
 * clears them again on unbind. The constructor looks up each view in turn. The typed lookups also
 * check the view's class. The unbind method nulls every field and then the stored target, so the
 * holder stops referencing the views once its row is discarded.
 */
package com.ixratia.app.module.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CommentHolder_ViewBinding<T extends CommentHolder> implements Unbinder {

    protected T target;

    @UiThread
    public CommentHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Utils.findRequiredView throws when the id is absent from the source view. The quoted
        // field name is used in that error message.
        target.avatar_container = Utils.findRequiredView(source, R.id.avatar_container, "field 'avatar_container'");
        // The typed lookup also casts the view to the given class, failing when the layout
        // declares a different widget for this id.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.tv_parent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tv_parent'", TextView.class);
        target.author = Utils.findRequiredView(source, R.id.author, "field 'author'");
        target.praise_container = Utils.findRequiredView(source, R.id.praise_container, "field 'praise_container'");
        target.praise = Utils.findRequiredViewAsType(source, R.id.praise, "field 'praise'", TextView.class);
        target.praise_count = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'praise_count'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call finds null here and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.avatar_container = null;
        target.name = null;
        target.avatar = null;
        target.tv_parent = null;
        target.author = null;
        target.praise_container = null;
        target.praise = null;
        target.praise_count = null;
        target.time = null;
        target.content = null;
        // Dropping the target last means a later unbind call hits the check above.
        this.target = null;
    }
}

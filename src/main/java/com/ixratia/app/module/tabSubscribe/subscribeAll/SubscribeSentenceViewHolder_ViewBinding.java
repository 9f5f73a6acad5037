/*
 * Connects the sentence holder's seven view fields to their ids in the item layout, and releases
 * them. Each lookup in the constructor goes through findRequiredViewAsType, which throws when the
 * id is absent or the view is not of the field's type, so the layout must keep all seven. unbind
 * nulls the fields and the target, and a second call throws.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SubscribeSentenceViewHolder_ViewBinding<T extends SubscribeSentenceViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeSentenceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mSignalView = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'mSignalView'", ImageView.class);
        target.mAuthorView = Utils.findRequiredViewAsType(source, R.id.tv_sentence_author, "field 'mAuthorView'", TextView.class);
        target.mShareView = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShareView'", ImageView.class);
        target.mSentenceView = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'mSentenceView'", TextView.class);
        target.mcolumnView = Utils.findRequiredViewAsType(source, R.id.tv_sentence_column, "field 'mcolumnView'", TextView.class);
        target.mMoreView = Utils.findRequiredViewAsType(source, R.id.tv_view_column, "field 'mMoreView'", TextView.class);
        target.mSentenceLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_sentence, "field 'mSentenceLayoutView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so this call fails fast instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSignalView = null;
        target.mAuthorView = null;
        target.mShareView = null;
        target.mSentenceView = null;
        target.mcolumnView = null;
        target.mMoreView = null;
        target.mSentenceLayoutView = null;

        this.target = null;
    }
}

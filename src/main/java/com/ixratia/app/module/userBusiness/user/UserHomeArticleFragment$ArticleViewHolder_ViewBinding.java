/*
 * Connects an ArticleViewHolder to its item layout. The constructor finds the title, info and
 * cover views under source, failing if any is missing or of the wrong type, and stores them in the
 * holder. unbind clears those fields and the target, so it can run only once.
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

public class UserHomeArticleFragment$ArticleViewHolder_ViewBinding<T extends UserHomeArticleFragment.ArticleViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserHomeArticleFragment$ArticleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mInfoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoView'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mInfoView = null;
        target.mCoverView = null;

        this.target = null;
    }
}

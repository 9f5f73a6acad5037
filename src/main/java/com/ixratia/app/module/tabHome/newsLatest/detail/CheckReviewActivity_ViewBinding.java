/*
 * Binds the title and content TextViews of CheckReviewActivity from its layout by id and type,
 * failing if either is missing. unbind reads the target before calling the base unbind, then
 * clears both fields so the views are no longer referenced.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class CheckReviewActivity_ViewBinding<T extends CheckReviewActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public CheckReviewActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckReviewActivity target = (CheckReviewActivity) this.target;

        super.unbind();

        target.title = null;
        target.content = null;
    }
}

/*
 * Binds the toolbar title, right-side icon and shadow of NewsUpdateFragment2 on top of the lazy
 * list fragment's bindings, and nulls them in unbind. toolbar_shadow is looked up as a plain View,
 * while the other two are type-checked.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment_ViewBinding;

public class NewsUpdateFragment2_ViewBinding<T extends NewsUpdateFragment2> extends BaseLazyListFragment_ViewBinding<T> {

    @UiThread
    public NewsUpdateFragment2_ViewBinding(T target, View source) {
        super(target, source);

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'",
                TextView.class);
        target.toolbarRightView = Utils.findRequiredViewAsType(source, R.id.toolbar_right_view, "field " +
                "'toolbarRightView'", ImageView.class);
        target.toolbar_shadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the three fields can still be cleared
        // afterward.
        NewsUpdateFragment2 target = this.target;

        super.unbind();

        target.toolbar_title = null;
        target.toolbarRightView = null;
        target.toolbar_shadow = null;
    }
}

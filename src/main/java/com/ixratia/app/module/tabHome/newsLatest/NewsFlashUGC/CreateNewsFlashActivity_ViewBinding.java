/*
 * Assigns the activity's view fields from the inflated layout by id, each lookup requiring the
 * view to exist with the declared type. unbind clears the same fields.
 */
package com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class CreateNewsFlashActivity_ViewBinding<T extends CreateNewsFlashActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CreateNewsFlashActivity_ViewBinding(T target, View source) {
        // The base binder handles views of the parent activity before these fields are set.
        super(target, source);
        // Butterknife's findRequiredViewAsType throws with the quoted field description if the id
        // is missing or the view has another class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", UnderLineTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", UnderLineTextView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", UnderLineTextView.class);
        target.selectLinkType = Utils.findRequiredViewAsType(source, R.id.select_link_type, "field 'selectLinkType'", AppCompatTextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.deleteCover = Utils.findRequiredViewAsType(source, R.id.delete_cover, "field 'deleteCover'", ImageView.class);
        target.containerCoverLayout = Utils.findRequiredViewAsType(source, R.id.container_cover_layout, "field 'containerCoverLayout'", RelativeLayout.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'addLayout'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before super.unbind(), so the fields below are cleared on
        // the same activity whatever the base step does to its own reference.
        T target = this.target;
        super.unbind();

        target.title = null;
        target.content = null;
        target.link = null;
        target.selectLinkType = null;
        target.cover = null;
        target.submit = null;
        target.deleteCover = null;
        target.containerCoverLayout = null;
        target.addLayout = null;
        target.tips = null;
    }
}

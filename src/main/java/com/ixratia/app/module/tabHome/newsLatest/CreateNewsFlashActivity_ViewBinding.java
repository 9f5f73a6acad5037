/*
 * Binds CreateNewsFlashActivity's annotated view fields to views in its layout and releases them
 * again. The constructor lets the base class bind its own fields first. It then looks up each id
 * under source and fails if a view is missing or has the wrong type. unbind lets the base release
 * its references first, then nulls each field here so the activity stops holding the views. Each
 * id and field pair must match the @BindView annotations in the activity.
 */
package com.ixratia.app.module.tabHome.newsLatest;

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
        super(target, source);

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", UnderLineTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", UnderLineTextView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", UnderLineTextView.class);
        target.selectLinkType = Utils.findRequiredViewAsType(source, R.id.select_link_type, "field 'selectLinkType'",
                AppCompatTextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.deleteCover = Utils.findRequiredViewAsType(source, R.id.delete_cover, "field 'deleteCover'",
                ImageView.class);
        target.containerCoverLayout = Utils.findRequiredViewAsType(source, R.id.container_cover_layout,
                "field 'containerCoverLayout'", RelativeLayout.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'addLayout'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before super.unbind(), so clearing the fields below does not depend
        // on this.target staying set.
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

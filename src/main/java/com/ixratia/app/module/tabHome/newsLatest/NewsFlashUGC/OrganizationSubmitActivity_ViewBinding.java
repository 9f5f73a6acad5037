/*
 * Wires the activity's six annotated view fields to their views in the inflated layout and clears
 * them on unbind. The constructor looks up each field by its layout id and view type. The quoted
 * field names are used only in the error raised when a required view is missing or has the wrong
 * type.
 */
package com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class OrganizationSubmitActivity_ViewBinding<T extends OrganizationSubmitActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public OrganizationSubmitActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.orgTextView1 = Utils.findRequiredViewAsType(source, R.id.org_text_view_1, "field 'orgTextView1'", UnderLineTextView.class);
        target.orgTextView2 = Utils.findRequiredViewAsType(source, R.id.org_text_view_2, "field 'orgTextView2'", UnderLineTextView.class);
        target.orgTextView3 = Utils.findRequiredViewAsType(source, R.id.org_text_view_3, "field 'orgTextView3'", UnderLineTextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.photo, "field 'cover'", ImageView.class);
        target.orgTextView4 = Utils.findRequiredViewAsType(source, R.id.org_text_view_4, "field 'orgTextView4'", RelativeLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), which may clear the stored reference.
        OrganizationSubmitActivity target = (OrganizationSubmitActivity) this.target;

        super.unbind();

        // Nulling the fields drops references to the views so the activity no longer holds its old
        // layout after unbinding.
        target.orgTextView1 = null;
        target.orgTextView2 = null;
        target.orgTextView3 = null;
        target.cover = null;
        target.orgTextView4 = null;
        target.submit = null;
    }
}

/*
 * Butter Knife binding for NewsUpdateHolder. The constructor looks up each required view in source
 * by id and assigns it to the holder's matching field; findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls the same fields and drops the target, so it can run
 * only once.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.EllipsizeTextView;
import com.ixratia.app.ui.widget.FlowLayout;
import com.ixratia.app.ui.widget.ToggleVoteButton;

public class NewsUpdateHolder_ViewBinding<T extends NewsUpdateHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewsUpdateHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.item_news_up_time = Utils.findRequiredViewAsType(source, R.id.item_news_up_time, "field 'item_news_up_time'", TextView.class);
        target.item_news_up_title = Utils.findRequiredViewAsType(source, R.id.item_news_up_title, "field 'item_news_up_title'", TextView.class);
        target.item_news_up_content = Utils.findRequiredViewAsType(source, R.id.item_news_up_content, "field 'item_news_up_content'", EllipsizeTextView.class);
        target.item_news_up_tags_fl = Utils.findRequiredViewAsType(source, R.id.item_news_up_tags_fl, "field 'item_news_up_tags_fl'", FlowLayout.class);
        target.item_news_up_brief_ll = Utils.findRequiredViewAsType(source, R.id.item_news_up_brief_ll, "field 'item_news_up_brief_ll'", ViewGroup.class);
        target.item_news_up_img = Utils.findRequiredViewAsType(source, R.id.item_news_up_img, "field 'item_news_up_img'", ImageView.class);
        target.item_news_up_brief = Utils.findRequiredViewAsType(source, R.id.item_news_up_brief, "field 'item_news_up_brief'", TextView.class);
        target.item_news_up_big_img = Utils.findRequiredViewAsType(source, R.id.item_news_up_big_img, "field 'item_news_up_big_img'", ImageView.class);
        target.item_news_up_open = Utils.findRequiredViewAsType(source, R.id.item_news_up_open, "field 'item_news_up_open'", CheckBox.class);
        target.item_news_up_share = Utils.findRequiredViewAsType(source, R.id.item_news_up_share, "field 'item_news_up_share'", ImageView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.tv_multi_tag = Utils.findRequiredViewAsType(source, R.id.multi_tag, "field 'tv_multi_tag'", TextView.class);
        target.toggleVoteButton = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggleVoteButton'", ToggleVoteButton.class);
        // The time row and fire count are looked up as required, so even layouts that hide them
        // must still declare them.
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
        target.item_news_fire = Utils.findRequiredViewAsType(source, R.id.item_news_fire, "field 'item_news_fire'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_news_up_time = null;
        target.item_news_up_title = null;
        target.item_news_up_content = null;
        target.item_news_up_tags_fl = null;
        target.item_news_up_brief_ll = null;
        target.item_news_up_img = null;
        target.item_news_up_brief = null;
        target.item_news_up_big_img = null;
        target.item_news_up_open = null;
        target.item_news_up_share = null;
        target.tv_comment = null;
        target.tv_multi_tag = null;
        target.toggleVoteButton = null;
        target.timeLayout = null;
        target.item_news_fire = null;

        // Clearing target marks the binding as released, so the holder's views can no longer be
        // reached through it.
        this.target = null;
    }
}

/*
 * Connects MineNewsFlashHolder's twelve view fields to views in the row layout and releases them
 * again. The constructor looks up each id under the source view and casts the result to the
 * field's type. It fails, naming the field in the message, when an id is missing or the type does
 * not match. unbind() nulls every field and then its own target, so a second unbind() throws.
 */
package com.ixratia.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.EllipsizeTextView;
import com.ixratia.app.ui.widget.ToggleVoteButton;

public class MineNewsFlashHolder_ViewBinding<T extends MineNewsFlashHolder> implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind(). A null value means the bindings are already
     * released.
     */
    protected T target;

    @UiThread
    public MineNewsFlashHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemNewsUpTime = Utils.findRequiredViewAsType(source, R.id.item_news_up_time, "field 'itemNewsUpTime'",
                TextView.class);
        target.itemNewsUpHot = Utils.findRequiredViewAsType(source, R.id.item_news_up_hot, "field 'itemNewsUpHot'",
                TextView.class);
        target.itemNewsUpTitle = Utils.findRequiredViewAsType(source, R.id.item_news_up_title, "field 'itemNewsUpTitle'",
                TextView.class);
        target.itemNewsUpBigImg = Utils.findRequiredViewAsType(source, R.id.item_news_up_big_img,
                "field 'itemNewsUpBigImg'", ImageView.class);
        target.multiTag = Utils.findRequiredViewAsType(source, R.id.multi_tag, "field 'multiTag'", TextView.class);
        // The view must be an EllipsizeTextView, matching the field type, or the lookup fails.
        target.itemNewsUpContent = Utils.findRequiredViewAsType(source, R.id.item_news_up_content,
                "field 'itemNewsUpContent'", EllipsizeTextView.class);
        target.itemNewsUpImg = Utils.findRequiredViewAsType(source, R.id.item_news_up_img, "field 'itemNewsUpImg'",
                ImageView.class);
        target.toggleBtn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggleBtn'",
                ToggleVoteButton.class);
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'",
                RelativeLayout.class);
        target.reviewText = Utils.findRequiredViewAsType(source, R.id.review_text, "field 'reviewText'",
                TextView.class);
        target.itemNewsUpOpen = Utils.findRequiredViewAsType(source, R.id.item_news_up_open, "field 'itemNewsUpOpen'",
                CheckBox.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemNewsUpTime = null;
        target.itemNewsUpHot = null;
        target.itemNewsUpTitle = null;
        target.itemNewsUpBigImg = null;
        target.multiTag = null;
        target.itemNewsUpContent = null;
        target.itemNewsUpImg = null;
        target.toggleBtn = null;
        target.normalLayout = null;
        target.reviewText = null;
        target.itemNewsUpOpen = null;
        target.tips = null;

        // Cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}

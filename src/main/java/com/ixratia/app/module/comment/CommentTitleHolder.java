/*
 * Shows a section title string in a list row whose root view is a TextView, in white or dark text.
 */
package com.ixratia.app.module.comment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

public class CommentTitleHolder extends BaseViewHolder<String> {

    /**
     * Set once at construction; the package-private constructor passes false, giving dark text.
     */
    private final boolean whiteText;

    CommentTitleHolder(Context context, ViewGroup parent) {
        this(context, parent, false);
    }

    public CommentTitleHolder(Context context, ViewGroup parent, boolean whiteText) {
        super(context, R.layout.holder_title_comment, parent);
        this.whiteText = whiteText;
    }

    @Override
    public void bind(String object) {
        ((TextView) itemView).setText(object);
        ((TextView) itemView).setTextColor(ResourceUtils.getColor(whiteText ? R.color.white : R.color.color_262626));
    }
}

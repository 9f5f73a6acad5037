/*
 * Shows one followed tag as a row: the tag name wrapped in '#' marks with only the marks coloured,
 * plus a follow button whose state and label follow the item's follow status. Each clickable view
 * gets the shared click listener and carries its data in its view tag. The listener can then tell
 * rows apart by view id and read the tag or item from the clicked view.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.Tag;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

class FocusTagHolder extends BaseViewHolder<FocusItem> {

    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_title)
    TextView tv_title;

    FocusTagHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_focus_tag, parent, listener);
    }

    @Override
    public void bind(FocusItem item) {
        if (item == null) return;
        Tag tag = item.tag;
        if (tag != null) {
            tv_title.setTag(tag);
            tv_title.setOnClickListener(mClickListener);
            // For a tag named "news" this gives "#news#" (length 6), so the spans below cover
            // ranges 0–1 and 5–6.
            String name = "#" + tag.name + "#";
            SpannableString string = new SpannableString(name);
            // colour only the leading and trailing '#'
            string.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_4285F4)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_4285F4)), name.length() - 1, name.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_title.setText(string);
            // The row's id lets the shared listener tell a tag row from a user row.
            itemView.setId(R.id.holder_focus_tag);
            itemView.setTag(tag);
            itemView.setOnClickListener(mClickListener);
        }
        boolean followed = item.follow_status;
        tv_focus.setActivated(followed);
        tv_focus.setText(ResourceUtils.getString(followed ? R.string.follow_activated : R.string.follow_normal));
        tv_focus.setTag(item);
        tv_focus.setOnClickListener(mClickListener);
    }

}

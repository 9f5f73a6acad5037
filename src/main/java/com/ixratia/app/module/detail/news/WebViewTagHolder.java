/*
 * View holder for one tag under a web detail page: it shows the tag's name and, when tapped, opens
 * a screen chosen by the tag's type. text is a ButterKnife-bound field and must be bound before
 * bind is called.
 */
package com.ixratia.app.module.detail.news;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.TagBasicEntity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.detail.column.FakeColumnHomeActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;

public class WebViewTagHolder extends BaseViewHolder<TagBasicEntity> {
    @BindView(R.id.text)
    TextView text;

    public WebViewTagHolder(FragmentActivity context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_web_bottom_tag, parent, clickListener, false);
        // The listener goes to the base constructor and is also stored in the inherited
        // mClickListener field.
        mClickListener = clickListener;
    }

    @Override
    public void bind(final TagBasicEntity tag) {
        // Shows the name followed by a space and a trailing glyph. A new click handler is set on
        // every bind, so a reused holder always acts on its current tag.
        text.setText(tag.getName() + " \u203a");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the column home by column id, type 2 opens the other column screen
                // by slug, and any other type does nothing.
                switch (tag.getType()) {
                    case 1:///column
                        ColumnHomeActivity.start(mContext, tag.getColumn_id());
                        return;
                    case 2:///tag
                        FakeColumnHomeActivity.start(mContext, tag.getSlug());
                    default:
                }
            }
        });

    }
}

/*
 * On each bind, fills one LinearLayout with a TextView per tag, using the context and click
 * listener held by BaseViewHolder.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsProjectTag;

import java.util.List;

/** A row of the projects' first-level tags; each tag view carries its tag and goes to the click listener. */
public class NewsProjectTagViewHolder extends BaseViewHolder<List<NewsProjectTag>> {
    private final LinearLayout tagsLayout;

    public NewsProjectTagViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_project_tags, parent, clickListener, false);
        tagsLayout = itemView.findViewById(R.id.project_tags);
    }

    @Override
    public void bind(List<NewsProjectTag> tags) {
        // Clearing first keeps a rebound holder from stacking its old tags ahead of the new ones;
        // a null list leaves the row empty.
        tagsLayout.removeAllViews();
        if (tags == null) return;
        for (NewsProjectTag tag : tags) {
            // Inflated with no root, so the layout_ attributes of the tag's root are dropped and
            // addView gives the view the LinearLayout's default params.
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_project_tag, null);
            tagView.setText(tag.getName());
            tagView.setTag(tag);
            tagView.setOnClickListener(mClickListener);
            tagsLayout.addView(tagView);
        }
    }
}

/*
 * Binds one PostBasicEntity as a ranked row. The first three adapter positions reveal layout_1,
 * layout_2 or layout_3, and later positions show their rank number. The row's tag and click
 * listener let the owning fragment open the post.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.PostBasicEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

public class DiscoverPostHolder extends BaseViewHolder<PostBasicEntity> {
    @BindView(R.id.item_hot_post)
    View itemHotPost;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.layout_3)
    LinearLayout layout3;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.title)
    TextView title;

    public DiscoverPostHolder(FragmentActivity context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_discover_post, parent, listener, false);
        this.mClickListener = listener;
        // Holders are never recycled, so views that bind makes visible never need hiding for
        // another position.
        setIsRecyclable(false);
    }

    @Override
    public void bind(PostBasicEntity item) {
        int pos = getAdapterPosition();
        if (pos == 0) {
            // 0 is View.VISIBLE; nothing in bind hides views.
            this.layout1.setVisibility(0);
        } else if (pos == 1) {
            this.layout2.setVisibility(0);
        } else if (pos == 2) {
            this.layout3.setVisibility(0);
        } else {
            // Only position 9, whose label is "10", gets a left margin of 10dp and a right margin
            // of 8dp on leftLayout.
            if (getAdapterPosition() == 9) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.leftLayout.getLayoutParams();
                lp.setMargins(ResourceUtils.dp(10), 0, ResourceUtils.dp(8), 0);
                this.leftLayout.setLayoutParams(lp);
            }
            this.sortText.setVisibility(0);
            // The rank is the position plus one, so position 4 shows "5".
            this.sortText.setText("" + (getAdapterPosition() + 1));
        }
        // The id is stored as a string because the fragment casts the tag to String.
        this.itemHotPost.setTag(item.getId() + "");
        this.itemHotPost.setOnClickListener(this.mClickListener);
        this.title.setText(item.getTitle());
    }
}

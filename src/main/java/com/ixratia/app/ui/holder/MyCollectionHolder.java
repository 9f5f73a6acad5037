/*
 * Shows one saved article with its cover, title and formatted publish time; click and long-click
 * are handled on the inner article layout rather than the whole row.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CollectionArticle;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;

public class MyCollectionHolder extends BaseViewHolder<CollectionArticle> {
    @BindView(R.id.iv_article_small_cover_collect)
    ImageView iv_cover;
    @BindView(R.id.tv_article_label_collect)
    TextView tv_label;
    @BindView(R.id.tv_article_title_collect)
    TextView tv_title;
    @BindView(R.id.layout_article_item_collect)
    RelativeLayout layout_article;
    /**
     * Kept here because the base constructor takes only the click listener; it is attached to
     * layout_article on each bind.
     */
    private View.OnLongClickListener longClickListener;

    public MyCollectionHolder(Context context, ViewGroup parent, View.OnClickListener listener, View.OnLongClickListener longclickListener) {
        super(context, R.layout.item_collect_article, parent, listener,false);
        this.longClickListener = longclickListener;
    }

    @Override
    public void bind(CollectionArticle item) {
        // Without an item or its post there is nothing to show, so the row is left as it was.
        if (item == null || item.post == null) {
            return;
        }

        layout_article.setOnClickListener(mClickListener);
        layout_article.setOnLongClickListener(longClickListener);
        // The post id becomes the tag of the same view that receives the click and long-click.
        layout_article.setTag(item.post.getId());

        tv_title.setText(item.post.getTitle());
        // The publish time string is converted to a long and then formatted for the label.
        tv_label.setText(DateUtils.formatTime(DateUtils.stringToLong(item.post.getPublished_at())));
        ImageLoader.instance().disCenterCrop(mContext, item.post.getCover(), iv_cover);
    }
}

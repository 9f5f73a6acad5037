package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.entity.Counters;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.Post;
import com.ixratia.app.entity.SubscribeGoods;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

/**
 * Row for one subscribed column: its name and avatar, the unseen-update badge, and its newest
 * post.
 */
public class SubscribeArticleViewHolder extends BaseViewHolder<SubscribeGoods> {

    @BindView(R.id.tv_column_name)
    TextView mColumnNameView;

    @BindView(R.id.tv_update_count)
    TextView mUpdateView;

    @BindView(R.id.tv_article_name)
    TextView mArticleNameView;

    @BindView(R.id.tv_article_desc)
    TextView mDescView;

    @BindView(R.id.tv_update_time)
    TextView mTimeView;

    @BindView(R.id.tv_view_article)
    TextView mReadView;

    @BindView(R.id.iv_article_cover)
    ImageView mCoverView;

    @BindView(R.id.iv_avatar)
    ImageView mAvatarView;

    @BindView(R.id.layout_subscribe)
    View mSubscribeView;

    /**
     * Passed through notifyItemChanged to mark the column as seen without rebinding the whole row.
     */
    static final String LOCAL_UPDATE_COUNT_PAYLOAD = "local_update_count";

    SubscribeArticleViewHolder(final Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_subscribe_already, parent, clickListener, false);
    }

    @Override
    public void bind(SubscribeGoods subscribeGoods) {
        // A null item leaves the recycled row showing its previous content.
        if (subscribeGoods == null) {
            return;
        }
        Goods goods = subscribeGoods.getGoods();
        Counters counters = goods.getCounters();
        // 右上角的更新数据
        int updateCount = AppCache.getPerSpecialColumnUpdateCount(goods.getId(), counters.getPublishedPostTotal());
        // The count compares the cached total with the server's published total. Zero or less
        // clears the badge so a recycled row never keeps an old count.
        if (updateCount > 0) {
            mUpdateView.setText(mContext.getString(R.string.subscribe_update, String.valueOf(updateCount)));
        } else {
            mUpdateView.setText("");
        }
        // 更新的文章内容
        List<Post> posts = goods.getPosts();
        // Only the first post is shown. An empty list blanks every field so the row shows no
        // article from another column.
        if (!CollectionUtils.isEmpty(posts)) {
            Post post = posts.get(0);
            mTimeView.setText(DateUtils.formatTime(DateUtils.stringToLong(post.published_at)));
            mDescView.setText(post.summary);
            mArticleNameView.setText(post.title);
            boolean read = ReadStatusStore.readArticle(String.valueOf(post.id));
            ResourceUtils.setTextViewRead(mArticleNameView, read);
            ImageLoader.instance().disCropRound(mContext, post.cover, mCoverView, true);
        } else {
            mTimeView.setText("");
            mDescView.setText("");
            mArticleNameView.setText("");
            ImageLoader.instance().disCropRound(mContext, "", mCoverView, true);
        }
        // The fixed id lets onClick tell a row tap from a layout_subscribe tap. Both views carry
        // the item as their tag.
        itemView.setId(R.id.holder_article);
        itemView.setTag(subscribeGoods);
        itemView.setOnClickListener(mClickListener);
        // Column的一些数据
        mColumnNameView.setText(goods.getName());
        ImageLoader.instance().disCropCircleDefault(mContext, goods.getDetailCover(), mAvatarView);
        mSubscribeView.setTag(subscribeGoods);
        mSubscribeView.setOnClickListener(mClickListener);
    }

    @Override
    public void bindLocal(SubscribeGoods subscribeGoods, @NonNull List<Object> payloads) {
        // Saving the current published total as seen makes later binds compute zero, and the badge
        // is cleared at once. Other payloads are ignored.
        for (Object payload : payloads) {
            if (payload.toString().equals(LOCAL_UPDATE_COUNT_PAYLOAD) && subscribeGoods != null) {
                Goods goods = subscribeGoods.getGoods();
                Counters counters = goods.getCounters();
                AppCache.savePerSpecialColumnTotalCount(goods.getId(), counters.getPublishedPostTotal());
                mUpdateView.setText("");
            }
        }
    }
}

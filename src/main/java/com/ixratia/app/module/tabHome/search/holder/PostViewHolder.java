/*
 * Binds an article search result into a row with a highlighted title, optional highlighted
 * content, and a summary built from column name and publish time. Unlike the other result holders,
 * it tags the item view with the whole Result.Post instead of an id. The keyword from
 * updateKeyword matters only when the server sent no highlighted title.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

public class PostViewHolder extends BaseViewHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.content)
    TextView mContentView;
    @BindView(R.id.summary)
    TextView mSummaryView;

    /**
     * Empty until updateKeyword is called.
     */
    private String keyword = "";

    public PostViewHolder(Context mContext, @LayoutRes int resource, ViewGroup root, View.OnClickListener onClickListener) {
        super(mContext, resource, root, onClickListener);
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem object) {
        Object realObject = object.object;
        if (realObject instanceof Result.Post) {
            Result.Post data = (Result.Post) realObject;
            //标题
            String html = data.getTitleHigh();
            if (!TextUtils.isEmpty(html)) {
                ContentUtils.textHighlight(mTitleView, html);
            } else {
                ResourceUtils.textHighlight(mTitleView, data.getTitle(), keyword, "");
            }
            //内容
            String content = data.getContent();
            // Visibility is set in both branches because a reused holder may still be hidden or
            // shown from its previous item.
            if (TextUtils.isEmpty(content)) {
                mContentView.setVisibility(View.GONE);
            } else {
                mContentView.setVisibility(View.VISIBLE);
                // Content is always treated as highlight markup; there is no keyword fallback for
                // it.
                ContentUtils.textHighlight(mContentView, content);
            }
            //摘要
            String columnName = data.getColumnName();
            String time = data.getPublishedAt();
            String summary = ContentUtils.convertSummary(columnName, time);
            mSummaryView.setText(summary);
            // The full post object is the tag, so whoever reads it gets all its fields, not just
            // the id.
            itemView.setTag(data);
        }
    }
}

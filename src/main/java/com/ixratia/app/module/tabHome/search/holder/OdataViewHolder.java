/*
 * Shows a search result that can be either an item or an organic entry. The constructor gives the
 * whole card the click listener, and bind picks the cover, name, summary and tag icon according to
 * the type of the wrapped Result.MutiOdata.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.BindView;

import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.utils.ImageLoader;
import com.odaily.news.R;

public class OdataViewHolder extends BaseHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.iv_flag) ImageView mIvFlag;
    @BindView(R.id.iv_item_cover) ImageView mIvItemCover;
    @BindView(R.id.tv_item_name) TextView mTvItemName;
    @BindView(R.id.tv_item_summary) TextView mTvItemSummary;
    @BindView(R.id.cons_odata_item) ConstraintLayout mConsItem;

    private String keyword = "";

    public OdataViewHolder(Context context, int resource, ViewGroup parent, View.OnClickListener listener) {
        super(context, resource, parent, listener);
        // Clicks are taken on the ConstraintLayout card, as well as on whatever the super
        // constructor does with the listener.
        mConsItem.setOnClickListener(listener);
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem commonItem) {
        Object obj = commonItem.object;
        if (obj instanceof Result.MutiOdata) {
            Result.MutiOdata item = (Result.MutiOdata) obj;
            // For example, type 2 takes getOrganicCover, getOrganicName and getOrganicSummary and
            // the organic tag drawable.
            int type = item.getType();
            // Any other type keeps these empty strings, so the name and summary are cleared.
            // mIvFlag is not touched in that case and keeps the icon from an earlier bind.
            String cover = "", name = "", summary = "";
            // 1: item, 2: organic
            if (type == 1) {
                cover = item.getItemCover();
                name = item.getItemName();
                summary = item.getItemSummary();
                mIvFlag.setImageResource(R.drawable.ic_odata_item_tag);
            } else if (type == 2) {
                cover = item.getOrganicCover();
                name = item.getOrganicName();
                summary = item.getOrganicSummary();
                mIvFlag.setImageResource(R.drawable.ic_odata_organic_tag);
            }
            ImageLoader.instance().disCropRound(context, cover, mIvItemCover, false);
            mTvItemName.setText(name);
            mTvItemSummary.setText(summary);
            // The tag is the MutiOdata object, not the CommonItem, so code that reads it gets both
            // the item and the organic fields.
            itemView.setTag(item);
        }
    }
}

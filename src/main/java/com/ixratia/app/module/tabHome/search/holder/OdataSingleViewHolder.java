/*
 * Shows one Odata search result, with a cover image, an English name and a summary. bind acts only
 * on a Result.Odata wrapped in a CommonItem, and updateKeyword stores a search keyword that starts
 * as an empty string.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.utils.ImageLoader;
import com.odaily.news.R;

public class OdataSingleViewHolder extends BaseHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.iv_cover) ImageView mIvCover;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_summary) TextView mTvSummary;

    private String keyword = "";

    public OdataSingleViewHolder(Context context, int resource, ViewGroup parent, View.OnClickListener listener) {
        super(context, resource, parent, listener);
    }


    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem commonItem) {
        Object object = commonItem.object;
        if (object instanceof Result.Odata) {
            Result.Odata data = (Result.Odata) object;
            mTvSummary.setText(data.getSummary());
            // The cover is loaded through the shared ImageLoader instance, using the holder's
            // inherited context.
            ImageLoader.instance().disCropRound(context, data.getCover(), mIvCover, false);
            mTvName.setText(data.getEn_name());
            // The tag is the whole CommonItem, unlike the news holder, which tags only an id.
            itemView.setTag(commonItem);
        }
    }
}

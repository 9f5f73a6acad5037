/*
 * Binds an audio search result into a row with a highlighted title, a summary built from column
 * name and publish time, and a rounded cover image. The keyword from updateKeyword is used only
 * when the result has no highlighted title, so it must be set before bind.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class AudioViewHolder extends BaseViewHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.cover)
    ImageView mCoverView;
    @BindView(R.id.summary)
    TextView mSummaryView;
    @BindView(R.id.title)
    TextView mTitleView;

    /**
     * Starts empty, so a bind before updateKeyword highlights nothing locally.
     */
    private String keyword = "";

    public AudioViewHolder(Context mContext, @LayoutRes int resource, ViewGroup root, View.OnClickListener onClickListener) {
        super(mContext, resource, root, onClickListener);
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem object) {
        Object realObject = object.object;
        // Payloads of any other type leave the views as they were.
        if (realObject instanceof Result.Audio) {
            Result.Audio data = (Result.Audio) realObject;
            //标题
            String html = data.getTitleHigh();
            // Prefer the server's highlighted markup; otherwise mark the keyword inside the plain
            // title.
            if (!TextUtils.isEmpty(html)) {
                ContentUtils.textHighlight(mTitleView, html);
            } else {
                ResourceUtils.textHighlight(mTitleView, data.getTitle(), keyword, "");
            }
            //摘要
            String columnName = data.getColumnName();
            String time = data.getPublishedAt();
            String summary = ContentUtils.convertSummary(columnName, time);
            mSummaryView.setText(summary);
            //封面
            String cover = data.getCover();
            ImageLoader.instance().disCropRound(mContext, cover, mCoverView, false);
            // The item view's tag is the audio id, for whoever reads it from the view.
            itemView.setTag(data.getId());
        }
    }
}

/*
 * Binds a monographic search result: a title highlighted either by the server's markup or locally
 * by the current keyword, plus the raw publish time. updateKeyword must be called before bind for
 * the local highlight to use the keyword.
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

public class MonographicViewHolder extends BaseViewHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.time)
    TextView mTimeView;
    /**
     * Empty until updateKeyword runs, so until then the fallback highlight marks nothing.
     */
    private String keyword = "";

    public MonographicViewHolder(Context mContext, @LayoutRes int resource, ViewGroup root, View.OnClickListener onClickListener) {
        super(mContext, resource, root, onClickListener);
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem object) {
        Object realObject = object.object;
        if (realObject instanceof Result.Monographic) {
            Result.Monographic data = (Result.Monographic) realObject;
            String html = data.getTitleHigh();
            if (!TextUtils.isEmpty(html)) {
                ContentUtils.textHighlight(mTitleView, html);
            } else {
                ResourceUtils.textHighlight(mTitleView, data.getTitle(), keyword, "");
            }
            // The publish time is shown as given, not combined into a summary as in the audio and
            // theme rows.
            mTimeView.setText(data.getPublishedAt());
            // The tag holds the result id.
            itemView.setTag(data.getId());
        }
    }
}

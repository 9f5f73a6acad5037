/*
 * Binds search results of the vote kind into a text-only row with a title and a summary. The title
 * uses the server's highlighted form when present, otherwise the plain title highlighted against
 * the keyword last given to updateKeyword, so that call must come before bind to take effect.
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

public class VoteViewHolder extends BaseViewHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.summary)
    TextView mSummaryView;

    private String keyword = "";

    public VoteViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, View.OnClickListener listener) {
        super(context, layoutId, parent, listener);
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem commonItem) {
        Object obj = commonItem.object;
        // Any other object type skips binding entirely and leaves the previous texts in place.
        if (obj instanceof Result.Vote) {
            Result.Vote vote = (Result.Vote) obj;
            String titleHigh = vote.getTitleHigh();
            if (!TextUtils.isEmpty(titleHigh)) {
                ContentUtils.textHighlight(mTitleView, titleHigh);
            } else {
                ResourceUtils.textHighlight(mTitleView, vote.getTitle(), keyword, "");
            }
            String categoryName = vote.getColumnName();
            String time = vote.getPublishedAt();
            // The summary combines the column name and the publish time into one line.
            mSummaryView.setText(ContentUtils.convertSummary(categoryName, time));
            // The vote id is kept as the row view's tag so the row can be matched to its result.
            itemView.setTag(vote.getId());
        }
    }

}

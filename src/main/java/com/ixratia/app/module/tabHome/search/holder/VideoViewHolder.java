/*
 * Binds search results of the video kind into a row that shows a title, a summary line and a cover
 * image. The title uses the server's highlighted form when the result has one; otherwise the plain
 * title is highlighted locally against the keyword last given to updateKeyword. That call must
 * therefore come before bind for the current search term to apply.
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

public class VideoViewHolder extends BaseViewHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.summary)
    TextView mSummaryView;
    @BindView(R.id.cover)
    ImageView mCoverView;

    /**
     * Empty until updateKeyword is called; bind passes whatever value is current at that moment.
     */
    private String keyword = "";

    public VideoViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, View.OnClickListener listener) {
        super(context, layoutId, parent, listener);
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem commonItem) {
        Object obj = commonItem.object;
        // Items of any other type leave the row untouched, so a recycled view keeps the content it
        // showed before.
        if (obj instanceof Result.Video) {
            Result.Video video = (Result.Video) obj;
            String titleHigh = video.getTitleHigh();
            if (!TextUtils.isEmpty(titleHigh)) {
                ContentUtils.textHighlight(mTitleView, titleHigh);
            } else {
                ResourceUtils.textHighlight(mTitleView, video.getTitle(), keyword, "");
            }
            // The summary merges the column name and the publish time into one line.
            String categoryName = video.getColumnName();
            String time = video.getPublishedAt();
            mSummaryView.setText(ContentUtils.convertSummary(categoryName, time));
            ImageLoader.instance().disCropRound(mContext, video.getCover(), mCoverView, false);
            // Stores the video id on the row view so code that holds the view can tell which
            // result it shows.
            itemView.setTag(video.getId());
        }
    }

}

/*
 * Binds one research report entry to a list row: it loads a rounded cover image and shows the
 * name, the date and a "new" marker. It then either shows the "coming" text with the cover left
 * unclickable, or shows the latest-article text and makes the cover clickable, tagged with this
 * holder. The list fragment's click handler reads that tag to reach the bound data. The
 * two-argument bind also sets the row's top margin, which is larger only for the first row.
 */
package com.ixratia.app.module.tabReference.reportList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ResearchReportData;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

class ResearchReportHolder extends BaseViewHolder<ResearchReportData> {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tag_new)
    View tag_new;

    /**
     * Last item passed to bind, read by the fragment's click handler through the holder tag; a
     * null argument leaves the previous value in place.
     */
    ResearchReportData data;

    ResearchReportHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_research_report, parent, onClickListener, false);
    }

    @Override
    public void bind(ResearchReportData data) {
        if (data == null) {
            return;
        }
        this.data = data;

        ImageLoader.instance().disCropRound(mContext, data.cover, imageView, true);
        tv_title.setText(data.name);
        tv_date.setText(data.date);
        // INVISIBLE rather than GONE, so the marker still takes up its space and the layout does
        // not shift when it changes.
        tag_new.setVisibility(data.isNew ? View.VISIBLE : View.INVISIBLE);

        // The presenter sets the title to this same string when an entry has no report or no
        // usable publish time, so an equal title marks a placeholder row.
        if (ResourceUtils.getString(R.string.publish_coming_to).equals(data.title)) {
            imageView.setClickable(false);
            tv_description.setText(ResourceUtils.getString(R.string.publish_coming_to));
        } else {
            tv_description.setText(ResourceUtils.getString(R.string.latest_article, data.title));
            imageView.setOnClickListener(mClickListener);
            // The fragment's onClick reads this tag to find the holder and its data.
            imageView.setTag(R.id.holder_research_report, this);
        }
    }

    public void bind(ResearchReportData data, int position) {
        bind(data);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Position 0 gets a 20dp top margin and every other position is set back to 0, since a
        // recycled holder may carry the first row's margin.
        if (position == 0) {
            params.topMargin = ResourceUtils.dp(20);
        } else {
            params.topMargin = ResourceUtils.dp(0);
        }
        itemView.setLayoutParams(params);
    }
}

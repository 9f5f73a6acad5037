/*
 * Draws one report item in a list row: the cover image, the title colored by read state, the
 * formatted publish time and an author line. bind stores the item and puts the holder itself on
 * the row as its tag. The list fragment's click listener reads that tag to open the report and
 * mark it read. A null item leaves the row as it was.
 */
package com.ixratia.app.module.tabReference.reportDomainList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ReportDomainData;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

public class ReportDomainHolder extends BaseViewHolder<ReportDomainData> {

    @BindView(R.id.imageView)ImageView imageView;
    @BindView(R.id.tv_description) TextView tv_description;
    @BindView(R.id.tv_time)TextView tv_time;
    @BindView(R.id.tv_author)TextView tv_author;

    /**
     * Set on each non-null bind and read by the fragment's click handler through the row's tag.
     */
    public ReportDomainData data;
    public ReportDomainHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_report_domain, parent, listener);
    }

    @Override
    public void bind(ReportDomainData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        itemView.setTag(this);
        ImageLoader.instance().disCropRound(mContext, data.cover,imageView,true);
        tv_description.setText(data.title);
        // Articles already recorded as read take c_969FA9 and unread ones take c_464C56, so
        // rebinding a row after its id is saved recolors the title.
        tv_description.setTextColor(ReadStatusStore.readArticle(data.id) ? ResourceUtils.getColor(R.color.c_969FA9) : ResourceUtils.getColor(R.color.c_464C56));
        tv_time.setText(DateUtils.formatTime(PublishDateUtils.getAccurateTime(data.published_at)));
        // Without a user the author text is cleared.
        if (data.user==null){
            tv_author.setText("");
            return;
        }
        // Joins the user's title and name with a full-width colon.
        tv_author.setText(data.user.tovc_title+"："+data.user.name);
    }
}

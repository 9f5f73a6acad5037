/*
 * Shows a paged list of reports for one domain and opens a report when a row is tapped. The domain
 * id comes from the key_id argument and is passed to the presenter, and each row holder gets the
 * fragment as its click listener. On a tap the report screen starts, the report is marked read and
 * that row is rebound, so its title takes the read color.
 */
package com.ixratia.app.module.tabReference.reportDomainList;

import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ReportDomainData;
import com.ixratia.app.module.detail.reportDetail.ReportWebActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ReadStatusStore;

public class ReportDomainListFragment extends BaseListFragment<ReportDomainData, ReportDomainPresenter> implements View.OnClickListener {

    @Override
    public ReportDomainPresenter providePresenter() {
        // With no arguments bundle the id is an empty string; if the bundle lacks key_id,
        // getString returns null instead.
        String domainId = getArguments() != null ? getArguments().getString("key_id"):"";
        return new ReportDomainPresenter(domainId);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<ReportDomainData> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<ReportDomainData>(mContext) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new ReportDomainHolder(mContext, parent, ReportDomainListFragment.this);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder that ReportDomainHolder.bind stored on its row; a view without a
        // tag is ignored.
        ReportDomainHolder tag = (ReportDomainHolder) v.getTag();
        if (tag != null) {
            String newsId = tag.data.id;
            ReportWebActivity.start(mContext, newsId);
            ReadStatusStore.saveReadArticle(tag.data.id);
            adapter.notifyItemChanged(tag.getAdapterPosition());
        }
    }

}

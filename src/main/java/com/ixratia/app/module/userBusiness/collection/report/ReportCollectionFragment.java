/*
 * Shows the user's favorited reports as a paged, refreshable list. ReportCollectionPresenter loads
 * the pages, and the adapter builds one ReportDomainHolder per row with this fragment as its click
 * listener. A tap reads the holder back from the clicked view's tag and opens ReportWebActivity
 * with the row's id. The presenter has already replaced that id with the linked post's id wherever
 * a post was present.
 */
package com.ixratia.app.module.userBusiness.collection.report;

import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ReportDomainData;
import com.ixratia.app.module.detail.reportDetail.ReportWebActivity;
import com.ixratia.app.module.tabReference.reportDomainList.ReportDomainHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

@Deprecated
public class ReportCollectionFragment extends BaseListFragment<ReportDomainData, ReportCollectionPresenter>
        implements View.OnClickListener {
    private ReportDomainHolder selectedHolder;
    @Override
    public ReportCollectionPresenter providePresenter() {
        return new ReportCollectionPresenter();
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<ReportDomainData> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<ReportDomainData>(context) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ReportDomainHolder(mContext, parent, ReportCollectionFragment.this);
            }
        };
    }

    @Override
    protected void initView() {
        // Clears any padding the base list layout puts on the RecyclerView, so rows are laid out
        // edge to edge.
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Relies on the clicked view carrying its ReportDomainHolder as the tag. Any other tag
        // makes this cast throw.
        selectedHolder = (ReportDomainHolder) v.getTag();
        // This is the post id when the presenter found a post, and otherwise the favorite record's
        // own id.
        String reportId = selectedHolder.data.id;
        ReportWebActivity.start(context,reportId);
    }
}

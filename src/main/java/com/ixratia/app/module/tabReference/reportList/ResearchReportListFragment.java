/*
 * Shows the research report list. The adapter creates one ResearchReportHolder per row, all of one
 * view type, with this fragment as the click listener. The presenter delivers data through
 * showContent, which replaces the list on a refresh and appends to it otherwise. A cover click
 * opens the report domain list for that entry and clears the entry's "new" marker. It also stores
 * the entry's publish time under its id in the "read" preference store, and the presenter compares
 * against that value on the next load.
 */
package com.ixratia.app.module.tabReference.reportList;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.ResearchReportData;
import com.ixratia.app.module.tabReference.reportDomainList.ReportDomainListFragment;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ResearchReportListFragment extends BaseListFragment<ResearchReportData, ResearchReportPresenter> implements View.OnClickListener {

    private HorizontalDividerItemDecoration divider;

    @Override
    protected BaseRefreshLoadMoreAdapter<ResearchReportData> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<ResearchReportData>(context) {

            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new ResearchReportHolder(context, parent, ResearchReportListFragment.this);
            }

            @Override
            protected int getDataItemCount() {
                // A null or empty dataList gives zero rows.
                return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
            }

            // Goes through the two-argument bind so the first row gets its extra top margin.
            @Override
            public void bindData(BaseViewHolder holder, ResearchReportData data, int position) {
                ((ResearchReportHolder) holder).bind(data, position);
            }

            @Override
            protected int getDataItemViewType(int position) {
                // Every row reports view type 0, so onCreateHolder builds the same holder whatever
                // viewType it receives.
                return 0;
            }
        };
    }

    @Override
    protected void initView() {
        // The null check stops repeated initView calls from adding a second decoration and
        // doubling the dividers.
        if (null == divider) {
            divider = new HorizontalDividerItemDecoration.Builder(context)
                    .size(ResourceUtils.dp(15))
                    .color(Color.WHITE)
                    .build();
            mRecyclerView.addItemDecoration(divider);
            // Adds 65dp of padding below the list content, so the last row ends that far above the
            // bottom edge.
            mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(65));
        }
    }

    @Override
    public void onClick(View view) {
        // Only covers bound to an entry with a usable report get this tag, so a click on any other
        // view returns here.
        ResearchReportHolder holder = (ResearchReportHolder) view.getTag(R.id.holder_research_report);
        if (holder == null || holder.data == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_id", holder.data.id);
        startActivity(ContainerToolbarActivity.newInstance(context, holder.data.name + " · 研报",
                ReportDomainListFragment.class.getName(), bundle));
        // Changes both the bound object and the visible marker, so the row shows as read without
        // being rebound.
        holder.data.isNew = false;
        holder.tag_new.setVisibility(View.INVISIBLE);
        // remember the publish time of the report last seen, so it is no longer marked as new
        PreferenceStore.get("read")
                .put(holder.data.id, PublishDateUtils.getAccurateTime(holder.data.research_report.published_at))
                .commit();
        showRedDot();
    }

    public void showRedDot() {

    }

    @Override
    public void showContent(List<ResearchReportData> list, boolean isRefresh) {
        if (isRefresh) {
            adapter.setList(list);
        } else {
            adapter.addToLast(list);
        }
        // Uses footer state 1, the same state the presenter sets when a load-more returns nothing.
        showFooter(1);
        showRedDot();
    }

    @Override
    public ResearchReportPresenter providePresenter() {
        return new ResearchReportPresenter();
    }
}

/*
 * Shows a paged list of ActivityCenter items with thin inset dividers and opens a web page when a
 * row is tapped. The base list fragment drives loading through ActivityCenterPresenter and draws
 * rows with the adapter from createAdapter. Each ActivityCenterHolder gets this fragment as its
 * click listener, so a tap ends in onClick, which treats the clicked view's tag as the URL for
 * WebActivity.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.view.View;
import android.view.ViewGroup;

import app.tracking.MediaTracker;
import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class ActivityCenterListFragment extends BaseListFragment<ActivityCenter, ActivityCenterPresenter>
        implements View.OnClickListener {

    @Override
    public ActivityCenterPresenter providePresenter() {
        return new ActivityCenterPresenter();
    }

    @Override
    protected void initView() {
        // Dividers have size 1, are inset 15 dp at both ends, and are left out after the final
        // row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context).size(1).color(
                ResourceUtils.getColor(R.color.divider_app_light)).margin(ResourceUtils.dp(15),
                ResourceUtils.dp(15)).showLastDivider(false).build();
        mRecyclerView.addItemDecoration(divider);

    }

    @Override
    protected BaseRefreshLoadMoreAdapter<ActivityCenter> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<ActivityCenter>(context) {

            @Override
            protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Passing the fragment itself as the listener sends row clicks to onClick below.
                return new ActivityCenterHolder(context, R.layout.holder_activity_center, parent,
                        ActivityCenterListFragment.this);
            }
        };
    }

    @Override
    public void onClick(View view) {
        MediaTracker.trackClick("click_activity_content");
        // The cast expects the tag to be a String; a tag of any other type throws
        // ClassCastException, and a missing tag passes null on as the URL.
        String url = (String) view.getTag();
        WebActivity.startWebActivity(context, url);
    }
}

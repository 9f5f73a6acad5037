/*
 * Lets the user pick reference filter options in a four-column grid and returns the chosen ids
 * through the activity result. Options come from local storage through
 * ReferenceFilter.queryFilters. When none are stored, it starts InitService and waits for the
 * ACTION_REFERENCE_FILTER event to try again. Ids passed in the arguments as one comma-joined
 * string are marked selected before the adapter is built. EventBus registration in
 * initOnCreateView is paired with unregistration in onDestroy.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.tracking.MediaTracker;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.ReferenceFilter;
import com.ixratia.app.service.InitService;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReferenceFilterFragment extends BaseFragment {

    /**
     * Used in both directions: as a comma-joined string argument when the screen opens, and as an
     * ArrayList<String> extra in the result.
     */
    public static final String EXTRA_FILTERS = "Filters";
    private FilterItemAdapter filterAdapter;

    @BindView(R.id.recyclerView_filter)
    RecyclerView recyclerViewFilter;
    private List<ReferenceFilter> filters;
    /**
     * Null when the argument is missing or empty; in that case only the first option starts
     * selected.
     */
    private List<String> selectedIds;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_reference_filter;
    }

    @OnClick({R.id.complete_filter, R.id.filter_cancel, R.id.filter_reset})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.filter_reset:
                if (filterAdapter != null) {
                    filterAdapter.reset(true);
                }
                break;
            case R.id.filter_cancel:
                getActivity().finish();
                break;
            case R.id.complete_filter:
                // Tapping done before any options have loaded returns nothing and keeps the screen
                // open.
                if (filters == null) {
                    break;
                }
                Intent intent = new Intent();
                ArrayList<String> ids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (ReferenceFilter filter : filters) {
                    // Options with id "-1" are never returned. With nothing selected the result is
                    // an empty list, which the list screen applies as no filter.
                    if (filter.isSelect && !"-1".equals(filter.id)) {
                        ids.add(filter.id);
                        names.add(filter.name);
                    }
                }

                // The names are used only for tracking; only the ids go into the result.
                MediaTracker.clickProject("click_project_filter", TextUtils.join(",", names));
                intent.putStringArrayListExtra(EXTRA_FILTERS, ids);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initOnCreateView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerViewFilter.setLayoutManager(gridLayoutManager);
        recyclerViewFilter.setItemAnimator(null);
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String selected = bundle.getString(EXTRA_FILTERS);
            if (!TextUtils.isEmpty(selected)) {
                // Arrays.asList returns a fixed-size list, which is only read here.
                selectedIds = Arrays.asList(selected.split(","));
            }
        }
        getFilterData();
    }

    public void getFilterData() {
        List<ReferenceFilter> filters = ReferenceFilter.queryFilters();
        if (CollectionUtils.isEmpty(filters)) {
            InitService.start("com.ixratia.app.reference.filter");
            return;
        }
        // The first option is selected only when no ids were passed in.
        filters.get(0).isSelect = CollectionUtils.isEmpty(selectedIds);
        // 更新已选项状态
        if (!CollectionUtils.isEmpty(selectedIds)) {
            // The set drops duplicate ids, so the loop stops once each distinct id has been
            // matched; for "3,3,7" it stops after matching 3 and 7. Ids that match no option make
            // the loop scan the whole list.
            Set<String> selectedSet = new HashSet<>(selectedIds);
            int matchedCount = 0;
            for (ReferenceFilter filter1 : filters) {
                if (selectedSet.contains(filter1.id)) {
                    filter1.isSelect = true;
                    matchedCount++;
                    if (matchedCount == selectedSet.size()) {
                        break;
                    }
                }
            }
        }

        // Each call builds a new adapter over freshly queried options, so a later event replaces
        // the grid while keeping the preselection from the arguments.
        this.filters = filters;
        filterAdapter = new FilterItemAdapter(this.filters);
        recyclerViewFilter.setAdapter(filterAdapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.MessageEventCode) {
            case MessageEventCode.ACTION_REFERENCE_FILTER:
                getFilterData();
                break;
        }
    }
}

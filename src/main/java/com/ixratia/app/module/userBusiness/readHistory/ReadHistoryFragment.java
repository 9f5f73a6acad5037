/*
 * Shows the user's reading history with sticky date headers and opens the tapped entry. The
 * presenter loads pages, the adapter renders rows and headers, and the fragment acts as the row
 * click listener. A click records the entry id in ReadStatusStore before starting its detail
 * screen.
 */
package com.ixratia.app.module.userBusiness.readHistory;

import android.view.View;

import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.user.Reads;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.navigation.ContentUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class ReadHistoryFragment extends BaseListFragment<Reads.Read, ReadHistoryPresenter> implements View
        .OnClickListener {

    @Override
    public ReadHistoryPresenter providePresenter() {
        return new ReadHistoryPresenter();
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<Reads.Read> createAdapter() {
        return new ReadHistoryAdapter(context, this);
    }

    @Override
    protected void initView() {
        // The cast holds because createAdapter returns a ReadHistoryAdapter, which the decoration
        // uses for header ids and header views.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration((ReadHistoryAdapter)
                adapter);
        mRecyclerView.addItemDecoration(headersDecoration);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only clicks whose view tag is a Read are handled; any other tag, including null, is
        // ignored.
        if (tag instanceof Reads.Read) {
            Reads.Read read = (Reads.Read) tag;
            String id = read.getEntityId();
            // The id is stored before the detail screen is started.
            ReadStatusStore.saveReadArticle(id);
            String type = read.getType();
            ForSensor forSensor = ForSensor.create("article", "history", null);
            ContentUtils.startEntityDetail(getContext(), type, id, forSensor);
        }
    }
}

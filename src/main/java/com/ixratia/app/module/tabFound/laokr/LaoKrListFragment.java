/*
 * Shows a refreshable, paged list of RecommendData entries, each drawn by a TopicVoteHolder that
 * reports its clicks back to this fragment. LaoKrListPresenter supplies the pages, and initView
 * adds a thin inset divider between rows. A click marks the row read when its view carries a
 * ReadableHolder, then opens the entry through UrlRouter with a tracking payload.
 */
package com.ixratia.app.module.tabFound.laokr;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabFound.holder.TopicVoteHolder;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class LaoKrListFragment extends BaseListFragment<RecommendData, LaoKrListPresenter> implements View.OnClickListener {
    @Override
    protected BaseRefreshLoadMoreAdapter<RecommendData> createAdapter() {
        // Every row, whatever its viewType, uses the same holder type. The fragment itself is
        // passed as the click listener, so onClick below receives every row click.
        return new BaseRefreshLoadMoreAdapter<RecommendData>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new TopicVoteHolder(context, parent, LaoKrListFragment.this);
            }
        };
    }

    @Override
    protected void initView() {
        // Draws a one-pixel divider in the light divider color, inset 15dp on both sides, with
        // none after the last row.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(1).color(ResourceUtils.getColor(R.color.divider_app_light)).margin(ResourceUtils.dp(15),
                ResourceUtils.dp(15)).showLastDivider(false).build());
    }

    @Override
    public LaoKrListPresenter providePresenter() {
        return new LaoKrListPresenter();
    }

    @Override
    public void onClick(View v) {
        String entityType;
        String entityId;
        String entityUrl = null;
        // Any tag other than a RecommendData leaves type and id null. The read marking below may
        // still run, but the navigation is skipped.
        if (v.getTag() instanceof RecommendData) {
            RecommendData item = (RecommendData) v.getTag();
            if (item != null) {
                entityType = item.entity_type;
                entityId = item.entity_id;
                // Without template_info the URL is an empty string rather than null.
                entityUrl = item.template_info == null ? "" : item.template_info.adUrl;
            } else {
                entityType = null;
                entityId = null;
            }
        } else {
            entityType = null;
            entityId = null;
        }
        // Read state is updated before the type check, so a row is marked read even when there is
        // nowhere to navigate to.
        if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
            ((ReadableHolder) v.getTag(R.id.holder_title_read)).setTextViewRead();
            ReadStatusStore.saveReadArticle(entityId);
        }
        // Without an entity type UrlRouter has no target, so the click ends here.
        if (TextUtils.isEmpty(entityType)) {
            return;
        }
        ForSensor forSensor = ForSensor.create("click_article_comment", "laoKr", null);
        UrlRouter.jumpTo(context, entityType, entityId, entityUrl, forSensor);
    }
}

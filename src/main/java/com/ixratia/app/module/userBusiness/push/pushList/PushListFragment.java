/*
 * Lists the user's push messages and opens the tapped one. The fragment creates PushListPresenter
 * to load pages, builds an adapter whose rows are PushHolder instances with the fragment as click
 * listener, and adds a thin divider between rows. A click reads the message back from the row's
 * tag, routes to its content, then records a tracking event keyed by the entity type.
 */
package com.ixratia.app.module.userBusiness.push.pushList;

import android.view.View;
import android.view.ViewGroup;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.PushMessage;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class PushListFragment extends BaseListFragment<PushMessage, PushListPresenter> implements View.OnClickListener {

    @Override
    protected BaseRefreshLoadMoreAdapter<PushMessage> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<PushMessage>(context) {
            @Override
            protected BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                // Passing the fragment as listener sends every row click to onClick below.
                return new PushHolder(context, parent, PushListFragment.this);
            }
        };
    }

    @Override
    protected void initView() {
        // A 1 px divider inset by 15 dp on both sides, with no divider drawn after the last row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context).size(1)
                        .color(ResourceUtils.getColor(R.color.divider_app_light))
                        .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                        .showLastDivider(false)
                        .build();
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    public PushListPresenter providePresenter() {
        return new PushListPresenter();
    }

    @Override
    public void onClick(View v) {
        // Relies on PushHolder.bind having stored the message as the view's tag.
        PushMessage item = (PushMessage) v.getTag();
        String entity_type = item.entity_type;
        // The router gets entity_type, entity_id and url together, plus a ForSensor describing
        // this click source.
        ForSensor forSensor = ForSensor.create("click_article_comment", "push_msg", null);
        UrlRouter.jumpTo(context, entity_type, item.entity_id, item.url, forSensor);
        // Maps entity types to tracking labels, e.g. "web" and "external_url" both become "url"
        // and "monographic" becomes "topic"; a type not listed here is still routed but not
        // tracked.
        if ("web".equals(entity_type) || "external_url".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("url");
        } else if ("post".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("article");
        } else if ("newsflash".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("flash");
        } else if ("video".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("video");
        } else if ("audio".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("audio");
        } else if ("monographic".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("topic");
        } else if ("theme".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("discussion");
        } else if ("vote".equals(entity_type)) {
            MediaTracker.clickMePushInfoOpen("vote");
        }
    }
}

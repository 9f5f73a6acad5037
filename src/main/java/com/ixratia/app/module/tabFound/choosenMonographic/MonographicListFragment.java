/*
 * Shows a paged list of monographic topics, each drawn by a MonographicHolder that has this
 * fragment as its click listener. MonographicPresenter supplies the data, and the fragment only
 * builds the adapter, adds row dividers and handles taps. A tap opens the topic's web page in
 * WebActivity. If the row also carries a ReadableHolder tag, the tap marks the title read and
 * stores the id in ReadStatusStore, which the presenter checks on later loads.
 */
package com.ixratia.app.module.tabFound.choosenMonographic;

import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Monographic;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.MonographicHolder;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class MonographicListFragment extends BaseListFragment<Monographic, MonographicPresenter> implements View.OnClickListener {

    @Override
    protected BaseRefreshLoadMoreAdapter<Monographic> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<Monographic>(context) {

            @Override
            protected BaseViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
                return new MonographicHolder(context, parent, MonographicListFragment.this);
            }
        };
    }

    @Override
    protected void initView() {
        // Thin light dividers, inset 15dp on both sides, with none after the final row.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(1)
                .color(ResourceUtils.getColor(R.color.divider_app_light))
                .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                .showLastDivider(false)
                .build());
    }

    @Override
    public MonographicPresenter providePresenter() {
        return new MonographicPresenter();
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        if (object instanceof Monographic) {
            Monographic item = (Monographic) object;
            // The page address is built by appending the topic's numeric id to a fixed topics base
            // path.
            WebActivity.startWebActivity(context, "https://api.news.example/topics/" + item.id);
            // The row view keeps its holder under a second tag key; without that tag the read
            // state is neither shown nor saved.
            Object h = v.getTag(R.id.holder_title_read);
            if (h instanceof ReadableHolder) {
                ((ReadableHolder) h).setTextViewRead();
                // Saving the id as a string matches the key that
                // MonographicPresenter.convertToList looks up.
                ReadStatusStore.saveReadArticle(String.valueOf(item.id));
            }
        }
    }
}

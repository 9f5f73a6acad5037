/*
 * Shows a ranked list of chains whose first row is a header holding the top three and whose later
 * rows are single chains. The presenter loads the data and hands it back through showContent,
 * which gives it to the adapter. A tap on a header cell or a row reads the ChainEntity stored in
 * the view's tag. It then opens the chain detail screen with that chain's id and records a stat
 * event keyed by the same id.
 */
package com.ixratia.app.module.tabChain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ChainEntity;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.Properties;

public class ChainRankListFragment extends BaseListFragment<CommonItem, ChainRankListPresenter> implements
        View.OnClickListener {

    /**
     * Assigned by ChainRankListFragment_ViewBinding; it stays null until binding has run, so
     * initView must not be called before then.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @Override
    public int provideLayoutId() {
        return R.layout.fragment_chain_rank;
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<CommonItem>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // The view type comes from getItemType below; every type other than TYPE_HEADER,
                // including -1 and 0, gets a ChainRankHolder.
                if (viewType == TYPE_HEADER) {
                    return new ChainRankListHeaderHolder(context, parent, ChainRankListFragment.this::onClick);
                } else {
                    return new ChainRankHolder(context, parent, ChainRankListFragment.this::onClick);
                }
            }

            @Override
            protected int getItemType(int position) {
                // Position 0 is always the header, which matches the presenter putting its grouped
                // top-three item first in the list.
                if (position == 0) {
                    return TYPE_HEADER;
                }

                // the position after the last item is the footer once the list has more than five items
                if (list != null && list.size() > 5 && position == list.size()) {
                    // For example, with 8 items the extra position 8 returns -1; with 5 items or
                    // fewer no position gets -1.
                    return -1;
                }
                return 0;
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText("公链生态");
    }

    /**
     * A fixed view type used only to tell the header apart in onCreateHolder; it must not clash
     * with the 0 and -1 that getItemType also returns.
     */
    public static final int TYPE_HEADER = 1123;


    @Override
    public ChainRankListPresenter providePresenter() {
        return new ChainRankListPresenter();
    }

    @Override
    public void showContent(List<CommonItem> list, boolean isCache) {
        super.showContent(list, isCache);
        adapter.setList(list);
        // Footer state 3 is set after every delivery, for refresh and load-more alike.
        showFooter(3);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
            case R.id.rl_2:
            case R.id.rl_3:
            case R.id.root_view:
                // The cast assumes every view in these cases carries a ChainEntity tag;
                // ChainRankListHeaderHolder sets such tags on rl_1 to rl_3 when it binds.
                ChainEntity item = (ChainEntity) view.getTag();
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation and passed to
                // ChainDetailFragment under "chain_id".
                bundle.putString("chain_id",item.getId()+"");
                String title = item.getChain_name();
                Intent intent = ContainerToolbarActivity.newInstance(context,
                        title, ChainDetailFragment.class.getName(), bundle);
                startActivity(intent);
                // The stat event carries the same id string as the detail screen, under
                // "media_content_id".
                Properties prop = new Properties ();
                prop.setProperty("media_content_id",item.getId()+"");
                StatService.trackCustomKVEvent(context, "OdailyChainRead", prop);
                break;
        }
    }
}

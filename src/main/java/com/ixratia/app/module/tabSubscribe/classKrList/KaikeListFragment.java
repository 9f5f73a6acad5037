/*
 * Lists the goods of one category, using the shared subscribe column holder with this fragment as
 * the click listener. The category comes from the "key_string" argument and is handed to the
 * presenter when the presenter is created. A click reads the Goods tag from the clicked view,
 * opens that column's page by id and records the click with MediaTracker.
 */
package com.ixratia.app.module.tabSubscribe.classKrList;

import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.module.detail.kkcolumn.KaikeColumnActivity;
import com.ixratia.app.module.tabSubscribe.subscribeAll.SubscribeColumnViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;

import app.tracking.MediaTracker;

public class KaikeListFragment extends BaseListFragment<Goods, KaikeListPresenter> implements View.OnClickListener {

    @Override
    protected BaseRefreshLoadMoreAdapter<Goods> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<Goods>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new SubscribeColumnViewHolder(context, parent, KaikeListFragment.this);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Reads the Goods stored as the view's plain tag; a view without one does nothing.
        Goods tmp = (Goods) v.getTag();
        if (tmp != null) {
            String id = String.valueOf(tmp.getId());
            KaikeColumnActivity.start(context, id);
            MediaTracker.clickSpecialColumn(id);
        }
    }

    @Override
    public KaikeListPresenter providePresenter() {
        KaikeListPresenter presenter = new KaikeListPresenter();
        if (getArguments() != null) {
            // Replaces the default category with the stored argument; Bundle.getString gives null
            // when the key is absent.
            presenter.category = getArguments().getString("key_string");
        }
        return presenter;
    }
}

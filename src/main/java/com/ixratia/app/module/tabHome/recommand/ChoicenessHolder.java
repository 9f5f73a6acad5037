/*
 * Shows a vertical list of ChoicenessBean entries inside a single recommendation row. The
 * constructor wires a RecyclerView to an XingQiuAdapter built over the holder's own list, and bind
 * later refills that same list from RecommendData.data.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.bean.ChoicenessBean;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.adapter.XingQiuAdapter;
import com.ixratia.app.ui.holder.BaseHolder;
import com.odaily.news.R;

import java.util.ArrayList;

public class ChoicenessHolder extends BaseHolder<RecommendData> implements ReadableHolder {

    @BindView(R.id.xingqiu_RecyclerView)
    RecyclerView xingqiu_RecyclerView;
    private Context mContext;
    private LinearLayoutManager layoutManager;
    private RecommendData recommendData;
    /**
     * This list instance is passed to the adapter once and is never replaced, only cleared and
     * refilled.
     */
    private ArrayList<ChoicenessBean> choicenessBeans = new ArrayList<>();
    private XingQiuAdapter adapter;

    /**
     * The RecyclerView field is used right after super returns, so the super constructor must
     * already have filled it.
     */
    public ChoicenessHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_xingqiu_jingxuan_layout, parent, listener);
        mContext = context;
        layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xingqiu_RecyclerView.setLayoutManager(layoutManager);
        adapter = new XingQiuAdapter(context, choicenessBeans);
        xingqiu_RecyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(RecommendData recommendData) {
        if (recommendData == null) {
            return;
        }
        this.recommendData = recommendData;
        // Clearing before adding means a RecommendData with null or empty data leaves the list
        // empty rather than showing the previous row's entries.
        choicenessBeans.clear();
        if (recommendData.data != null && recommendData.data.size() > 0) {
            choicenessBeans.addAll(recommendData.data);
        }
        // A null argument returns earlier, so neither the list nor the adapter changes in that
        // case.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTextViewRead() {

    }
}

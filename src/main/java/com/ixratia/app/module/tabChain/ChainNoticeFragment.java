/*
 * Shows one notice's title, time and content in a fragment hosted by ContainerToolbarActivity.
 * start packs the notice as a Parcelable under DATA_KEY and launches the container.
 * initOnCreateView reads the notice back from the arguments and fills the views.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.FakeBoldTextView;

public class ChainNoticeFragment extends BaseFragment {
    public static final String DATA_KEY = "KEY_DATA";

    @BindView(R.id.title)
    FakeBoldTextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;

    /**
     * The toolbar title is a single space, so the container shows no heading text.
     */
    public static void start(Context mContext, ChainDetailEntity.NoticeListBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ChainNoticeFragment.DATA_KEY, data);
        mContext.startActivity(
                ContainerToolbarActivity.newInstance(mContext, " ", ChainNoticeFragment.class.getName(), bundle));
    }


    @Override
    protected void initOnCreateView() {
        // Assumes the arguments and the parcelable notice are present; start is the path here that
        // supplies both.
        ChainDetailEntity.NoticeListBean data = getArguments().getParcelable(DATA_KEY);
        title.setText(data.getTitle());
        // The time is still filled in but hidden, and INVISIBLE keeps its space in the layout.
        time.setVisibility(View.INVISIBLE);
        time.setText(data.getUpdated_at());
        content.setText(data.getContent());
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_chain_notice;
    }
}

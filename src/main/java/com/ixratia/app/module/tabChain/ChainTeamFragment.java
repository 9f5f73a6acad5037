/*
 * Shows a chain's team: a header with the chain's icon and name, above a vertical list of team
 * members. start packs the member list, name and icon URL into a Bundle and opens this fragment
 * inside ContainerToolbarActivity. initOnCreateView reads those same keys back, fills the header
 * and gives the list to an adapter that builds ChainTeamHolder rows. Each row shows the avatar,
 * name and position, and shows the team text only when it is non-empty.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

import java.util.ArrayList;

public class ChainTeamFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.nest)
    NestedScrollView nestedScrollView;

    /**
     * Created in initOnCreateView and used only there to hold the member list passed in the
     * arguments.
     */
    private BaseRefreshLoadMoreAdapter<ChainDetailEntity.TeamBean> teamAdapter;

    /**
     * These three keys are shared by start, which writes the Bundle, and initOnCreateView, which
     * reads it; the two must stay in step.
     */
    public static final String KEY_TEAM = "TEAM_KEY";
    public static final String KEY_TOP_IMG = "TOP_IMG_KEY";
    public static final String KEY_TOP_TITLE = "TOP_TITLE_KEY";

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_chain_team;
    }

    @Override
    protected void initOnCreateView() {
        // getArguments() is non-null only when the fragment was opened with a Bundle, as start
        // does.
        Bundle extras = getArguments();
        ArrayList<ChainDetailEntity.TeamBean> list = extras.getParcelableArrayList(KEY_TEAM);
        String title = extras.getString(KEY_TOP_TITLE);
        String imgUrl = extras.getString(KEY_TOP_IMG);

        ImageLoader.instance().disCropCircleDefault(context, imgUrl , profileImage);
        profileName.setText(title);

        teamAdapter = new BaseRefreshLoadMoreAdapter<ChainDetailEntity.TeamBean>(context) {

            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new ChainTeamHolder(context, R.layout.item_chain_team, parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(teamAdapter);
        // The list is set after the adapter is attached, then footer state 3 is bound.
        teamAdapter.setList(list);
        teamAdapter.bindFooter(3);
        // Both the outer NestedScrollView and the RecyclerView are reset to the top, so the header
        // is showing when the screen opens.
        nestedScrollView.scrollTo(0, 0);
        recyclerView.scrollToPosition(0);
    }

    /**
     * chain_coin must be non-null, because its name and icon are read to fill the header; "团队"
     * becomes the toolbar title.
     */
    public static void start(Context mContext, ArrayList<ChainDetailEntity.TeamBean> list, ChainDetailEntity.ChainCoinBean chain_coin) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_TEAM, list);
        bundle.putString(KEY_TOP_TITLE, chain_coin.getChain_name());
        bundle.putString(KEY_TOP_IMG, chain_coin.getChain_icon());
        Intent intent = ContainerToolbarActivity.newInstance(mContext, "团队", ChainTeamFragment.class.getName(), bundle);
        mContext.startActivity(intent);
    }

    /**
     * Non-static inner class, so each instance needs an enclosing ChainTeamFragment; the adapter
     * in initOnCreateView supplies one.
     */
    public class ChainTeamHolder extends BaseViewHolder<ChainDetailEntity.TeamBean> {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.fl)
        FrameLayout fl;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public ChainTeamHolder(Context context, int layoutId, ViewGroup parent) {
            // The layoutId argument is not used; item_chain_team is always inflated.
            super(context, R.layout.item_chain_team, parent);


        }

        @Override
        public void bind(ChainDetailEntity.TeamBean data) {
            // An avatar that fails to load, or none at all, falls back to the default avatar
            // drawable.
            ImageLoader.instance().disCropCircle(mContext, data.getAvatar(), icon, R.drawable.ic_avatar_default_huake);
            name.setText(data.getName());
            title.setText(data.getPosition());
            // Both branches set visibility because holders are reused; otherwise a row hidden for
            // one member would stay hidden for the next.
            if(TextUtils.isEmpty(data.getTeam())){
                content.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.VISIBLE);
                content.setText(data.getTeam());
            }
        }
    }
}

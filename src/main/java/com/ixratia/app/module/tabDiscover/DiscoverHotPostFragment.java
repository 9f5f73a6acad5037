/*
 * Shows one category's ranked post list in a vertical RecyclerView of DiscoverPostHolder rows. The
 * posts arrive through the arguments set by newInstance or through the two-argument constructor,
 * with arguments taking priority in initOnCreateView. Later EventBus events of type
 * REFRESH_DISCOVER_POST_LIST replace the list when their msg matches this fragment's category. A
 * row tap opens the post's detail page using the id stored in the row's tag.
 */
package com.ixratia.app.module.tabDiscover;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.PostBasicEntity;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression covers the non-default constructor that this fragment keeps alongside the
 * no-argument one.
 */
@SuppressLint({"ValidFragment"})
public class DiscoverHotPostFragment extends BaseFragment implements View.OnClickListener {
    private static final String CATEGORY_KEY = "category";
    private static final String POST_LIST_KEY = "post_list";
    private static final String TAG = "DiscoverHotPostFragment";
    private BaseRefreshLoadMoreAdapter adapter;
    // Default category, used when neither a constructor nor the arguments set one; onEvent
    // compares it with each event's msg.
    private String category = "周榜";
    private List<PostBasicEntity> postList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // Copies the items into an ArrayList so they can go into the bundle as a parcelable list; a
    // null DataList yields an empty list.
    public static Fragment newInstance(String category, DataList<PostBasicEntity> postBasicEntities) {
        Fragment fragment = new DiscoverHotPostFragment();
        Bundle bundle = new Bundle();
        List<PostBasicEntity> postList = new ArrayList();
        if (postBasicEntities != null) {
            for (int i = 0; i < postBasicEntities.items.size(); i++) {
                postList.add(postBasicEntities.items.get(i));
            }
        }
        bundle.putString(CATEGORY_KEY, category);
        bundle.putParcelableArrayList(POST_LIST_KEY, (ArrayList) postList);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Holds the data only in fields, not in arguments, so a fragment re-created by the framework
    // through the no-argument constructor has neither.
    public DiscoverHotPostFragment(String category, DataList<PostBasicEntity> postBasicEntities) {
        List<PostBasicEntity> postList = new ArrayList();
        if (postBasicEntities != null) {
            for (int i = 0; i < postBasicEntities.items.size(); i++) {
                postList.add(postBasicEntities.items.get(i));
            }
        }
        this.postList = postList;
        this.category = category;
    }

    public DiscoverHotPostFragment() {
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_discover_hot_post;
    }

    @Override
    protected void initOnCreateView() {
        // The check avoids registering twice when the view is created again before onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        // Arguments, when present, replace whatever the constructor stored.
        if (arguments != null) {
            this.category = arguments.getString(CATEGORY_KEY);
            this.postList = arguments.getParcelableArrayList(POST_LIST_KEY);
        }
        if (this.postList.isEmpty()) {
            this.postList = new ArrayList();
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.adapter = new BaseRefreshLoadMoreAdapter(getActivity()) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // Each row reports its taps to this fragment's onClick.
                return new DiscoverPostHolder(DiscoverHotPostFragment.this.getActivity(), parent, DiscoverHotPostFragment.this::onClick);
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter.setList(this.postList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_hot_post:
                // The tag is the post id string written by DiscoverPostHolder.bind.
                ContentUtils.startEntityDetail(this.context, "post", (String) v.getTag(), ForSensor.create(null, null, null));
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Matching msg against category lets several instances, one per category, each take only
        // their own list.
        if (event.MessageEventCode == MessageEventCode.REFRESH_DISCOVER_POST_LIST && event.msg.equals(this.category)) {
            setList((DataList) event.values);
        }
    }

    public void setList(DataList<PostBasicEntity> postBasicEntities) {
        Log.d(TAG, "refresh:  " + this.category);
        this.postList = postBasicEntities.items;
        this.adapter.setList(this.postList);
    }
}

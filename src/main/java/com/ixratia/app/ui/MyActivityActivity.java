/*
 * Shows the signed-in user's activities in a two-column grid with two tabs, "online" and
 * "offline". The state field holds the current tab and is sent with every request and to the
 * adapter. The items list is the same instance the adapter displays. A request with an empty b_id
 * replaces the list as the first page. Load-more passes the last item's id as b_id and appends the
 * results. Pull-to-refresh is disabled. If the user is not logged in, goLogin is called and no
 * request is made.
 */
package com.ixratia.app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixratia.app.entity.MyActivityBean;
import com.ixratia.app.ui.adapter.MyActivityAdapter;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.odaily.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import app.api.ApiManager;
import app.rx.RxSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的活动
 */
public class MyActivityActivity extends BaseActivity {
    private TextView titleView;
    private RecyclerView recyclerView;
    private MyActivityAdapter adapter;
    private ImageView backButton;
    private LinearLayout activityingLayout;
    private LinearLayout activityOverLayout;
    private TextView activityingText;
    private TextView activityOverText;
    private ImageView activityingLine;
    private ImageView activityOverLine;
    /**
     * Only "online" or "offline" is ever assigned; it is the type sent to the API and the state
     * given to the adapter.
     */
    private String state = "online";
    /**
     * The adapter was built on this exact list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MyActivityBean.DataBean.ItemsBean> items = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Sent as the page size on every request, first page and load-more alike.
     */
    private int pageSize = 10;

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFinishing check prevents finish from being called on an activity that is
                // already closing.
                if (!isFinishing()) finish();
            }
        });
        activityingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityingText.setSelected(true);
                activityingLine.setVisibility(View.VISIBLE);
                activityingText.setTypeface(Typeface.DEFAULT_BOLD);
                activityOverText.setSelected(false);
                activityOverText.setTypeface(Typeface.DEFAULT);
                activityOverLine.setVisibility(View.GONE);
                // Switching tabs passes an empty b_id, so the response clears the list instead of
                // appending to the other tab's items.
                state = "online";
                requestActivities(state, "");
            }
        });
        activityOverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityingText.setSelected(false);
                activityingText.setTypeface(Typeface.DEFAULT);
                activityingLine.setVisibility(View.GONE);
                activityOverText.setSelected(true);
                activityOverLine.setVisibility(View.VISIBLE);
                activityOverText.setTypeface(Typeface.DEFAULT_BOLD);
                state = "offline";
                requestActivities(state, "");
            }
        });
        // With refresh disabled, the empty onRefresh below is never triggered; only load-more is
        // active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is the last loaded item's id. For example, a last id of 880 requests
                // the page after "880". With an empty list, no request is made.
                if (items.size() > 0) requestActivities(state, items.get(items.size() - 1).getId() + "");
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = findViewById(R.id.c_title);
        titleView.setText("我的活动");
        backButton = findViewById(R.id.c_back);
        activityingText = findViewById(R.id.tx_activitying);
        activityingLine = findViewById(R.id.iv_activitying_line);
        activityOverText = findViewById(R.id.tx_activity_over);
        activityOverLine = findViewById(R.id.iv_activity_over_line);
        activityingLayout = findViewById(R.id.ll_activitying_layout);
        activityOverLayout = findViewById(R.id.ll_activity_over_layout);
        recyclerView = findViewById(R.id.rv_my_activity);
        refreshLayout = findViewById(R.id.my_SmartRefreshLayout);
        activityingText.setSelected(true);
        activityingText.setTypeface(Typeface.DEFAULT_BOLD);
        activityingLine.setVisibility(View.VISIBLE);
        activityOverText.setSelected(false);
        activityOverLine.setVisibility(View.GONE);
        adapter = new MyActivityAdapter(this, items);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initListeners();
        // The first page is requested only for a logged-in user; otherwise the grid stays empty
        // and login is opened.
        if (UserManager.getInstance().isLogin()) {
            state = "online";
            requestActivities("online", "");
        } else {
            UserManager.getInstance().goLogin(this);
        }
    }

    /**
     * An empty b_id means first page (replace the list); a non-empty b_id is the load-more cursor
     * (append).
     */
    private void requestActivities(String type, String b_id) {
        Log.e("asmith", "type " + type + "----------" + b_id);
        // The adapter is given the state field, not the type argument. Every caller here passes
        // state, so the two match.
        adapter.setmState(state);
        ApiManager.getPersonalAPI().myNewActivity(type, pageSize, b_id).subscribeOn(Schedulers.io())
                .compose(RxSchedulers.switchSchedulers()).subscribe(new Action1<MyActivityBean>() {
            @Override
            public void call(MyActivityBean myActivityBean) {
                // The first page clears the list even when the response is null or empty, so an
                // empty tab shows an empty grid rather than the previous tab's items.
                if (TextUtils.isEmpty(b_id)) {
                    items.clear();
                    if (myActivityBean != null && myActivityBean.getData() != null && myActivityBean.getData().getItems().size() > 0) {
                        items.addAll(myActivityBean.getData().getItems());
                    }
                } else {
                    if (myActivityBean != null && myActivityBean.getData() != null && myActivityBean.getData().getItems().size() > 0) {
                        items.addAll(myActivityBean.getData().getItems());
                    } else {
                        ToastUtils.showMessage("无更多数据");
                    }
                }
                // Only load-more starts the loading indicator, so the first-page path finds it not
                // loading and skips this call.
                if (refreshLayout.isLoading()) refreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("asmith", "请求失败 ");
                ToastUtils.showMessage("请求失败");
                // On failure the list is left untouched, and any load-more is closed as failed.
                if (refreshLayout.isLoading()) refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_my_activity_layout;
    }
}

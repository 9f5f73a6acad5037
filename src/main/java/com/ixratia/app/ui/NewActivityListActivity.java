/*
 * Lists all activities in a two-column grid, loaded by an OkHttpUtils GET and parsed with Gson.
 * Initial load and pull-to-refresh pass a null b_id, and the response replaces the list. Load-more
 * passes the last item's id as b_id, and the response is appended. The items list is shared with
 * the adapter. Each callback posts its refresh-layout and adapter work through runOnUiThread.
 */
package com.ixratia.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MyActivityBean;
import com.ixratia.app.ui.adapter.NewActivityListAdapter;
import com.google.gson.Gson;
import com.odaily.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 活动列表
 */
public class NewActivityListActivity extends SwipeBackActivity {
    private TextView titleView;
    private RecyclerView recyclerView;
    private NewActivityListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageSize = 10;
    /**
     * This is the same list instance the adapter displays, so it is mutated in place and never
     * reassigned.
     */
    private ArrayList<MyActivityBean.DataBean.ItemsBean> items = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = findViewById(R.id.c_title);
        findViewById(R.id.c_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.my_SmartRefreshLayout);
        recyclerView = findViewById(R.id.rv_my_video_or_article);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new NewActivityListAdapter(this, items);
        recyclerView.setAdapter(adapter);
        titleView.setText("活动");
        // The first page is requested before the listener is set. It does not start the refresh
        // indicator, so its finish calls are skipped by the isRefreshing and isLoading checks.
        loadActivities(null, pageSize);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadActivities(null, pageSize);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more on an empty list falls back to a first-page request, which replaces
                // rather than appends.
                if (items.size() > 0) {
                    loadActivities(items.get(items.size() - 1).getId() + "", pageSize);
                } else {
                    loadActivities(null, pageSize);
                }
            }
        });
    }

    private void loadActivities(String b_id, int page_size) {
        String url;
        // Example: page_size 10 and b_id "57" produce per_page=10&b_id=57. A null or empty b_id
        // leaves the b_id parameter out.
        if (TextUtils.isEmpty(b_id)) {
            url = "https://service.example/api/scheme/all_scheme?per_page=" + page_size;
        } else {
            url = "https://service.example/api/scheme/all_scheme?per_page=" + page_size + "&b_id=" + b_id;
        }
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The view calls are posted with runOnUiThread so they run on the main thread
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The request may have come from the initial load, a refresh or a
                        // load-more, so each indicator is closed only if it is active, and each is
                        // marked failed.
                        if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh(false);
                        if (refreshLayout.isLoading()) refreshLayout.finishLoadMore(false);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("asmith", "请求成功 app_config" + response);
                try {
                    // An empty response, or a body whose data or items are null, changes nothing.
                    // The indicators still finish as successful.
                    if (!TextUtils.isEmpty(response)) {
                        MyActivityBean bean = new Gson().fromJson(response, MyActivityBean.class);
                        if (bean.getData() != null && bean.getData().getItems() != null) {
                            // A null b_id means this was the first page or a refresh, so the old
                            // items are cleared before the new ones are added.
                            if (TextUtils.isEmpty(b_id)) {
                                items.clear();
                                items.addAll(bean.getData().getItems());
                            } else {
                                items.addAll(bean.getData().getItems());
                            }
                        }
                    }
                    Log.e("asmith", "请求成功 长度" + items.size());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                            if (refreshLayout.isLoading()) refreshLayout.finishLoadMore();
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh(false);
                            if (refreshLayout.isLoading()) refreshLayout.finishLoadMore(false);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_new_activity_list_layout;
    }
}

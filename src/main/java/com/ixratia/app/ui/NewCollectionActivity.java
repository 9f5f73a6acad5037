/*
 * Shows the user's favorites in a vertical list with two tabs, "post" and "video". The type field
 * is the current tab. A tab switch requests the first page with an empty b_id, and that response
 * replaces the list. Load-more passes the last item's id as the cursor, and that response is
 * appended. Responses are observed on the Android main thread, so the callbacks update the refresh
 * layout and adapter directly. Pull-to-refresh is disabled. A load-more response is appended only
 * if its type still matches the current tab.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixratia.app.entity.user.NewFavoritesBean;
import com.ixratia.app.ui.adapter.NewCollectionAdapter;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.utils.ToastUtils;
import com.odaily.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import app.api.ApiManager;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版收藏
 */
public class NewCollectionActivity extends BaseActivity {
    private TextView titleView;
    private RecyclerView recyclerView;
    private NewCollectionAdapter adapter;
    private LinearLayout videoLayout;
    private LinearLayout articleLayout;
    private TextView articleText;
    private ImageView articleLine;
    private TextView videoText;
    private ImageView videoLine;
    private SmartRefreshLayout refreshLayout;
    private int pageSize = 10;
    private ArrayList<NewFavoritesBean.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * The only value ever assigned here is the empty string. The load-more cursor is passed as an
     * argument and is not stored in this field.
     */
    private String b_id = "";
    /**
     * Holds "post" or "video", and is compared against each load-more response's type to drop
     * pages from a tab the user has left.
     */
    private String type = "post";

    private void initListeners() {
        articleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "post";
                // Resetting b_id makes this a first-page request, so the response replaces the
                // list.
                b_id = "";
                articleText.setSelected(true);
                articleText.setTypeface(Typeface.DEFAULT_BOLD);
                articleLine.setVisibility(View.VISIBLE);
                videoText.setSelected(false);
                videoText.setTypeface(Typeface.DEFAULT);
                videoLine.setVisibility(View.GONE);
                requestFavorites(type, b_id);
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "video";
                b_id = "";
                articleText.setSelected(false);
                articleText.setTypeface(Typeface.DEFAULT);
                articleLine.setVisibility(View.GONE);
                videoText.setSelected(true);
                videoText.setTypeface(Typeface.DEFAULT_BOLD);
                videoLine.setVisibility(View.VISIBLE);
                requestFavorites(type, b_id);
            }
        });
        // Refresh is turned off, so only onLoadMore below ever runs.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no items there is no cursor, so load-more sends no request.
                if (items.size() > 0) {
                    requestFavorites(type, items.get(items.size() - 1).getId() + "");
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = findViewById(R.id.c_title);
        findViewById(R.id.c_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("我的收藏");
        refreshLayout = findViewById(R.id.my_SmartRefreshLayout);
        recyclerView = findViewById(R.id.rv_my_video_or_article);
        articleLayout = findViewById(R.id.ll_article_layout);
        videoLayout = findViewById(R.id.ll_activity_video_layout);
        articleText = findViewById(R.id.tx_article);
        articleLine = findViewById(R.id.iv_activitying_line);
        videoText = findViewById(R.id.tx_video);
        videoLine = findViewById(R.id.iv_activity_over_line);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new NewCollectionAdapter(this, items);
        recyclerView.setAdapter(adapter);
        requestFavorites(type, b_id);
        initListeners();
    }

    /**
     * The parameters shadow the fields. Inside onNext, type is the type this request was made for,
     * and NewCollectionActivity.this.type is the tab showing now.
     */
    private void requestFavorites(String type, String b_id) {
        ApiManager.newsApi().getNewMyFavorites(type, pageSize, b_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFavoritesBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        ToastUtils.showMessage("请求失败");
                        // This is called without false, so the load-more finishes as in a success.
                        // The list is not changed.
                        if (refreshLayout.isLoading()) refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(NewFavoritesBean favoritesBean) {
                        Log.e("asmith", "收藏获取成功 " + (favoritesBean != null && favoritesBean.getData() != null && favoritesBean.getData().getItems() != null
                                ? favoritesBean.getData().getItems().size() : 0));
                        // A first-page response replaces the list without checking the tab. If the
                        // user switches tabs twice quickly, whichever first page arrives last is
                        // shown.
                        if (TextUtils.isEmpty(b_id)) {
                            items.clear();
                            if (favoritesBean != null && favoritesBean.getData() != null && favoritesBean.getData().getItems() != null)
                                items.addAll(favoritesBean.getData().getItems());
                        } else if (type.equals(NewCollectionActivity.this.type)) {
                            if (favoritesBean != null && favoritesBean.getData() != null && favoritesBean.getData().getItems() != null
                                    && favoritesBean.getData().getItems().size() > 0) {
                                items.addAll(favoritesBean.getData().getItems());
                            } else {
                                // An empty load-more page leaves the list unchanged and tells the
                                // user there is no more data.
                                ToastUtils.showMessage("无更多数据");
                            }
                        }
                        // Reached for every response, including dropped stale pages, so the
                        // load-more indicator is never left spinning after a reply.
                        if (refreshLayout.isLoading()) refreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_new_collection_layout;
    }
}

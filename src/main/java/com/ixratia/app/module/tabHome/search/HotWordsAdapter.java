/*
 * Feeds a list widget with search hot words. Each row is inflated anew and shows the keyword, and
 * the row carries the keyword as its tag. When the entry is an ad, the ad URL is also stored under
 * a second tag key. setData refills the held list in place.
 */
package com.ixratia.app.module.tabHome.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.search.Hots.Hot;

import java.util.ArrayList;
import java.util.List;

public class HotWordsAdapter extends BaseAdapter {

    private Context context;
    private List<Hot> hots = new ArrayList<>();

    /**
     * The given list is held as is, not copied, so setData later clears and refills the caller's
     * own list object.
     */
    public HotWordsAdapter(Context mContext, @NonNull List<Hot> h) {
        context = mContext;
        hots = h;
    }

    @Override
    public int getCount() {
        return hots.size();
    }

    @Override
    public Object getItem(int i) {
        return hots.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {
        // The recycled view v is ignored, so a new row is inflated on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
        Hot hot = hots.get(i);
        String keyword = hot.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        TextView keywordView = view.findViewById(R.id.keyword);
        keywordView.setText(keyword);
        view.setTag(keyword);
        boolean isAd = hot.isAd();
        if (isAd) {
            view.setTag(R.id.search_hot_ad, hot.getAdUrl());
        }
        View adIcon = view.findViewById(R.id.ad);
        adIcon.setVisibility(isAd ? View.VISIBLE : View.GONE);
        return view;
    }

    public void setData(@NonNull List<Hot> h) {
        hots.clear();
        hots.addAll(h);
    }
}

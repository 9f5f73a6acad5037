/*
 * Backs a list widget with one row per Columns entry, showing a name or title, an introduction and
 * a center-cropped cover image. Each row is inflated once per position and kept in a
 * position-keyed cache, so the recycled view passed in is ignored and every position keeps its own
 * view. Every returned row gets the same id, the shared click listener and its Columns entry as
 * tag, so one listener can tell which column was tapped by reading the tag.
 */
package com.ixratia.app.module.tabFound.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.utils.ImageLoader;

import java.util.List;

class FoundColumnAdapter extends BaseAdapter {
    private Context context;
    private List<Columns> columns;
    /**
     * Maps a position to the row already built for it. Entries are never removed, so a row's text
     * and image stay as first filled even if the entry at that position later changes.
     */
    private final SparseArray<View> viewCache;
    private View.OnClickListener listener;

    FoundColumnAdapter(Context context, List<Columns> columns, View.OnClickListener listener) {
        this.context = context;
        this.columns = columns;
        this.listener = listener;
        this.viewCache = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list order stays the
        // same.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 按位置缓存 view，不复用 convertView
        convertView = viewCache.get(position);
        Columns columnData = columns.get(position);
        // Only a position with no cached row is inflated and filled. A cached row is returned with
        // the content it was built with.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_found_clumn, parent, false);
            TextView textView1 = (TextView) convertView.findViewById(R.id.tv_column_name);
            TextView textView2 = (TextView) convertView.findViewById(R.id.tv_column_desc);
            TextView tv_ad = (TextView) convertView.findViewById(R.id.tv_ad);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_column_cover);
            // A non-empty adUrl marks the entry as an ad, which shows title and imgUrl with the ad
            // label. Otherwise name and cover are used and the label is hidden.
            if (!TextUtils.isEmpty(columnData.adUrl)) {
                // 是广告
                textView1.setText(columnData.title);
                tv_ad.setVisibility(View.VISIBLE);
                tv_ad.setText("广告");
                ImageLoader.instance().disCenterCrop(context, columnData.imgUrl, imageView);
            } else {
                textView1.setText(columnData.name);
                tv_ad.setVisibility(View.GONE);
                ImageLoader.instance().disCenterCrop(context, columnData.cover, imageView);
            }
            textView2.setText(columnData.introduction);
            viewCache.put(position, convertView);
        }

        // Id, listener and tag are set on every call, cached or not, so the tag always points at
        // the Columns object now at that position.
        convertView.setId(R.id.layout_column);
        convertView.setOnClickListener(listener);
        convertView.setTag(columnData);
        return convertView;
    }

}

/*
 * Builds list rows for Columns entries, each shown either as an advertisement or as a regular
 * column, reusing row views the list hands back. getView inflates a row only when none is
 * recycled. It then fills the name, tag, cover and description, and attaches the shared click
 * listener with the entry stored as the row's tag. Count and item lookups read the list passed to
 * the constructor directly, so that list must not be null.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.utils.ImageLoader;

import java.util.List;

public class ColumnAdapter extends BaseAdapter {

    private List<Columns> columns;
    private Context context;
    private View.OnClickListener clickListener;

    public ColumnAdapter(Context context, List<Columns> columns, View.OnClickListener listener) {
        this.context = context;
        this.columns = columns;
        this.clickListener = listener;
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
        // The row id is just the position, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_found_clumn, parent, false);
        }
        TextView mName = (TextView) convertView.findViewById(R.id.tv_column_name);
        TextView mDesc = (TextView) convertView.findViewById(R.id.tv_column_desc);
        TextView mTag = (TextView) convertView.findViewById(R.id.tv_ad);
        ImageView mCover = (ImageView) convertView.findViewById(R.id.iv_column_cover);
        LinearLayout mLayout = (LinearLayout) convertView.findViewById(R.id.layout_column);
        Columns column = columns.get(position);
        // A non-empty adUrl marks an advertisement. Both branches set the tag's visibility because
        // a recycled row may still show the state of the entry it held before.
        if (!TextUtils.isEmpty(column.adUrl)) {
            // 广告
            mName.setText(column.title + "");
            mTag.setVisibility(View.VISIBLE);
            mTag.setText("广告");
            ImageLoader.instance().disCenterCrop(context, column.imgUrl, mCover);
        } else {
            mName.setText(column.name);
            // 非广告
            mTag.setVisibility(View.GONE);
            ImageLoader.instance().disCenterCrop(context, column.cover, mCover);
        }
        mDesc.setText(column.introduction);
        mLayout.setOnClickListener(clickListener);
        // The tag holds the entry bound last, replacing the entry from any earlier row this view
        // showed.
        mLayout.setTag(column);
        return convertView;
    }
}

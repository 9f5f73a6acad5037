/*
 * Shows tag strings in a RecyclerView, one centred, padded TextView per tag, built in code with no
 * layout file. The adapter keeps its own list, filled at construction. update replaces that list
 * wholesale and redraws every row.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tags (HomeFragment3's row, TagFragment's grid), one name each.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

    private final Context context;
    /**
     * A private list, so changes to the caller's list reach the rows only through update.
     */
    private final List<String> tags = new ArrayList<>();

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags.addAll(tags);
    }

    public void update(List<String> tags) {
        // Copying first keeps update working when it is passed this adapter's own list; otherwise
        // clear would empty the source before addAll reads it.
        List<String> copy = new ArrayList<>(tags);
        this.tags.clear();
        this.tags.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Converts to pixels: 10dp left and right, 6dp top and bottom.
        view.setPadding(ResourceUtils.dp(10), ResourceUtils.dp(6), ResourceUtils.dp(10), ResourceUtils.dp(6));
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        ((TextView) holder.itemView).setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TagHolder(TextView view) {
            super(view);
        }
    }
}

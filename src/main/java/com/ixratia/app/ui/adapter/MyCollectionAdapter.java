/*
 * Adapter for collected articles that adds a load-more footer row after the last article. Each
 * page sets lastId from its final item. An empty result, or removing the last article, switches
 * the adapter to its empty placeholder with a message. totalSize is tracked separately through
 * setSize.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.CollectionArticle;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.MyCollectionHolder;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends BaseListAdapter {
    private static final int TYPE_ITEM = 1;
    private List<CollectionArticle> collections = new ArrayList<>();
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    /**
     * This is parsed from the id of the last item in the latest page. A non-numeric id throws
     * NumberFormatException.
     */
    public int lastId;
    /**
     * This is set only by setSize and is independent of the number of rows shown.
     */
    public int totalSize;

    public MyCollectionAdapter(Context context, View.OnClickListener listener, View.OnLongClickListener longClickListener,
                               boolean isLoading) {
        super(context, isLoading);
        this.clickListener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new MyCollectionHolder(context,parent,clickListener, longClickListener);
    }

    @Override
    protected int getDataCount() {
        // For example, ten articles give eleven rows, and position 10 is the footer.
        return collections != null && collections.size() > 0 ? collections.size() + 1 : 0;
    }

    @Override
    protected int getDataViewType(int position) {
        // Positions past the articles get -5, for which the base class creates a LoadMoreHolder.
        return collections.size() > 0 && position < collections.size() ? TYPE_ITEM : -5;
    }

    public void addMyCollections(List<CollectionArticle> collections) {
        if (collections != null && !collections.isEmpty()) {
            // lastId is updated before the page is appended. A null or empty page changes nothing.
            lastId = Integer.parseInt(collections.get(collections.size() - 1).id);
            this.collections.addAll(collections);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        holder.bind(collections.get(position));
    }

    public void removeCollection(int itemId) {
        for (int i = 0; i < collections.size(); i++) {
            // Rows are matched by post id, only the first match is removed, and the method then
            // returns. setEmpty refreshes the list by itself.
            if (collections.get(i).post.getId() == itemId) {
                collections.remove(i);
                if (collections.size() <= 0) {
                    setEmpty(true, "好同学都会把喜欢的文章收藏起来哦");
                } else {
                    notifyDataSetChanged();
                }
                return;
            }
        }
    }

    public void setMyCollections(List<CollectionArticle> collections) {
        if (!CollectionUtils.isEmpty(collections)) {
            lastId = Integer.parseInt(collections.get(collections.size() - 1).id);
            this.collections.clear();
            this.collections.addAll(collections);
            // Leaving the empty state also clears the error and loading flags, so the data rows
            // become visible.
            setEmpty(false, "");
            notifyDataSetChanged();
        } else {
            // The previous articles stay in the list but are hidden, because the count becomes the
            // single placeholder.
            setEmpty(true, "这里空空如也，快收藏几篇文章吧");
        }
    }

    public void setSize(List<CollectionArticle> collections) {
        // A null list counts as 0.
        this.totalSize = collections == null ? 0 : collections.size();
    }

}

/*
 * Base RecyclerView adapter that shows a single placeholder row while loading, empty or in error,
 * and otherwise hands rows to its subclass. setLoading, setEmpty, setError and reset each change
 * the state flags and then refresh everything. Negative view types are reserved here: -2 empty, -3
 * error, -4 loading and -5 load-more footer. Subclasses should return non-negative types for data
 * rows.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.EmptyViewHolder;
import com.ixratia.app.ui.holder.ErrorViewHolder;
import com.ixratia.app.ui.holder.LoadMoreHolder;
import com.ixratia.app.ui.holder.LoadingViewHolder;

@Deprecated
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 是否获取数据失败
     */
    public boolean isError = false;

    /**
     * 是否没有更多数据
     */
    public boolean hasNoMore;

    protected boolean isEmpty = false;
    protected String emptyMessage = null;

    /**
     * This defaults to true until the constructor sets it from its argument.
     */
    protected boolean isLoading = true;

    protected Context context;
    /**
     * This is the same object as context.
     */
    protected Context mContext;

    private View.OnClickListener retryListener;

    public BaseListAdapter(Context context, boolean isLoading) {
        this.context = context;
        this.mContext = context;
        this.isLoading = isLoading;
    }

    protected abstract BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    protected abstract int getDataCount();

    protected abstract int getDataViewType(int position);

    protected abstract void onBindViewHolderInner(BaseViewHolder holder, int position);

    public void reset() {
        isError = false;
        isEmpty = false;
        isLoading = false;
        notifyDataSetChanged();
    }

    public void setEmpty(boolean empty, String message) {
        // Entering the empty state clears the error and loading flags. The message is stored in
        // emptyMessage, which every placeholder holder binds.
        this.isEmpty = empty;
        this.isError = false;
        this.isLoading = false;
        this.emptyMessage = message;
        notifyDataSetChanged();
    }

    public void setError(boolean error, String message) {
        this.isError = error;
        this.isEmpty = false;
        this.isLoading = false;
        this.emptyMessage = message;
        notifyDataSetChanged();
    }

    public void setErrorRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setLoading() {
        isError = false;
        isEmpty = false;
        isLoading = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, with isLoading true and twenty data items, the count is 1 and position 0
        // gets type -4.
        return (isEmpty || isError || isLoading) ? 1 : getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in priority order: error wins over empty, and empty wins over loading.
        // This matters because isError is public and can be set directly alongside the other
        // flags.
        if (isError) {
            return -3;
        }

        if (isEmpty) {
            return -2;
        }
        if (isLoading) {
            return -4;
        }

        return getDataViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // All three placeholder holders bind emptyMessage. The error holder is also given the
        // retry listener on every bind, so a listener set later still takes effect.
        if (holder instanceof EmptyViewHolder || holder instanceof ErrorViewHolder
                || holder instanceof LoadingViewHolder) {
            holder.bind(emptyMessage);

            if (holder instanceof ErrorViewHolder) {
                ((ErrorViewHolder) holder).setRetryListener(retryListener);
            }
        } else if (holder instanceof LoadMoreHolder) {
            // The footer shows its end-of-list text when hasNoMore is set, and is bound with null
            // otherwise.
            if (hasNoMore) {
                ((LoadMoreHolder) holder).bind("没有更多了");
            } else {
                ((LoadMoreHolder) holder).bind(null);
            }
        } else {
            onBindViewHolderInner(holder, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -5 never comes from the flag checks in getItemViewType. It reaches this switch only
        // when a subclass returns it from getDataViewType.
        switch (viewType) {
            case -5:
                return new LoadMoreHolder(context, parent);
            case -4:
                return new LoadingViewHolder(context, parent);
            case -3:
                return new ErrorViewHolder(context, parent);
            case -2:
                return new EmptyViewHolder(context, parent);
        }

        // Any other type is created by the subclass.
        return createDataViewHolder(parent, viewType);
    }
}

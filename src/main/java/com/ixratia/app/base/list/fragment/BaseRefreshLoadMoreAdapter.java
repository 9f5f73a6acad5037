/*
 * Every row is derived from two pieces of state: the item list and pageState. In pageState, 0
 * means no page state, and a negative TYPE_ value makes that state's single row replace all
 * others. Counting, typing, creating and binding rows each check pageState first, then the footer
 * position, and only then hand item rows to the hook chains. setEmpty, setError and setLoading
 * only change state, so callers must notify the adapter themselves; setList, addToLast and remove
 * do notify.
 */
package com.ixratia.app.base.list.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.EmptyViewHolder;
import com.ixratia.app.ui.holder.ErrorViewHolder;
import com.ixratia.app.ui.holder.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with a load-more footer and full-page loading, empty and error rows.
 * Rows are the items, then the footer; while a page state is set, that state's row alone.
 * Subclasses build item holders, count and type items through one of the hooks below (each
 * falls through to the next, so overriding any one of them is enough).
 */
public abstract class BaseRefreshLoadMoreAdapter<E> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Negative, apart from the default item type 0. pageState holds one of these, or 0 for none.
     */
    public static final int TYPE_EMPTY = -2;
    public static final int TYPE_ERROR = -3;
    public static final int TYPE_LOADING = -4;
    public static final int TYPE_FOOTER = -5;

    /**
     * All three context fields hold the same context.
     */
    protected Context context;
    protected Context mContext;
    protected Context mAdapterContext;
    protected List<E> list = new ArrayList<>();
    /**
     * items, dataList and mList are the same object as list, so a change made through any of them
     * is what the adapter counts and binds. Reassigning one of these fields breaks that link.
     */
    protected List<E> items = list;
    protected List<E> dataList = list;
    protected List<E> mList = list;
    private FooterViewHolder footerHolder;
    private int pageState;
    private boolean footer = true;
    /**
     * The text bound into whichever state row is showing.
     */
    private String stateText = "";
    /** The text of the last empty state, for adapters that bind their own empty row. */
    protected String emptyData = "";
    private View.OnClickListener errorRetryListener;

    public BaseRefreshLoadMoreAdapter(Context context) {
        this.context = context;
        mContext = context;
        mAdapterContext = context;
    }

    /** footer: whether the rows end with the load-more footer (a list that types every row itself has none). */
    public BaseRefreshLoadMoreAdapter(Context context, boolean footer) {
        this(context);
        this.footer = footer;
    }

    /** Starts with the given rows (null for none); loading: starts on the full-page loading row. */
    public BaseRefreshLoadMoreAdapter(Context context, List<E> data, boolean loading) {
        this(context);
        // Starts on the single loading row until items arrive or the state is cleared.
        pageState = loading ? TYPE_LOADING : 0;
        if (data != null) {
            list.addAll(data);
        }
    }

    /** Lets a subclass size or fill the footer's container. */
    public void initFooterView(FrameLayout footer) {
    }

    public FooterViewHolder getFooterHolder() {
        // Made on first use: an activity may build its adapter in a field, before it has a context.
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.holder_footer, null, false));
            initFooterView(footerHolder.mRootView);
        }
        return footerHolder;
    }

    public void bindFooter(int type) {
        getFooterHolder().bind(type);
    }

    public void setOnFooterErrorClickListener(View.OnClickListener listener) {
        getFooterHolder().errorView.setOnClickListener(listener);
    }

    public void setErrorRetryListener(View.OnClickListener listener) {
        errorRetryListener = listener;
    }

    public void setEmpty(boolean empty, String text) {
        setPageState(empty, TYPE_EMPTY, text);
        if (empty) emptyData = text;
    }

    public void setError(boolean error, String text) {
        setPageState(error, TYPE_ERROR, text);
    }

    public void setLoading(boolean loading, String text) {
        setPageState(loading, TYPE_LOADING, text);
    }

    /**
     * Turning a state off clears pageState only when that state is the current one. For example,
     * setLoading(false) after setError(true) keeps the error row.
     */
    private void setPageState(boolean on, int state, String text) {
        if (on) {
            pageState = state;
            stateText = text;
        } else if (pageState == state) {
            pageState = 0;
        }
    }

    public List<E> getList() {
        return list;
    }

    /** Replaces the items and leaves any page state. */
    public void setList(List<E> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // Clears any page state. An empty list therefore shows just the footer; a following
        // setEmpty needs its own notify.
        pageState = 0;
        notifyDataSetChanged();
    }

    public void addToLast(List<E> data) {
        // Returns before touching pageState, so a loading or error row stays when a page brings
        // nothing.
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = list.size();
        boolean hadPageState = pageState != 0;
        list.addAll(data);
        pageState = 0;
        // A shown state row turns into items plus the footer, which a range insert cannot
        // describe. Otherwise, with 10 items and 5 added, rows 10 to 14 are inserted and the
        // footer moves from 10 to 15.
        if (hadPageState) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Does not notify, so the rows shown stay stale until the caller notifies.
        list.clear();
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with the footer give 11 rows, while any page state gives 1.
        return pageState != 0 ? 1 : getItemCountInner() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (pageState != 0) {
            return pageState;
        }
        // The footer sits just past the items: with 10 items, position 10 is the footer.
        return footer && position == getItemCountInner() ? TYPE_FOOTER : getItemViewTypeInner(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                // Returns the one cached footer holder instead of inflating a new one.
                return getFooterHolder();
            case TYPE_EMPTY:
                return new EmptyViewHolder(context, parent);
            case TYPE_ERROR:
                return new ErrorViewHolder(context, parent);
            case TYPE_LOADING:
                return new LoadingViewHolder(context, parent);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer's content is set only through bindFooter, so it is never rebound here.
        if (holder == footerHolder) {
            return;
        }
        if (pageState != 0) {
            // The retry listener is set before bind, so each error row gets the current listener.
            if (holder instanceof ErrorViewHolder) {
                ((ErrorViewHolder) holder).setRetryListener(errorRetryListener);
            }
            holder.bind(stateText);
            return;
        }
        onBindViewHolderInner(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A partial bind needs an item, so page-state rows, the footer and positions past the list
        // fall back to a full bind.
        if (payloads.isEmpty() || pageState != 0 || holder == footerHolder || position >= list.size()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindByPayloads(list.get(position), payloads);
        }
    }

    /** Binds item rows; rows a subclass adds beyond the list get no item. */
    @SuppressWarnings("unchecked")
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        if (position < list.size()) {
            bindData(holder, list.get(position), position);
        }
    }

    @SuppressWarnings("unchecked")
    public void bindData(BaseViewHolder holder, E item, int position) {
        holder.bind(item);
    }

    // Item holder hooks: each one falls through to the next.

    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createViewHolderInner(parent, viewType);
    }

    protected BaseViewHolder createViewHolderInner(ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }

    protected BaseViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolderInner(parent, viewType);
    }

    protected BaseViewHolder onCreateViewHolderInner(ViewGroup parent, int viewType) {
        return onCreateViewHolder2(parent, viewType);
    }

    protected BaseViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return onCreateDataHolder(parent, viewType);
    }

    protected BaseViewHolder onCreateDataHolder(ViewGroup parent, int viewType) {
        return createHeaderOrItemHolder(parent, viewType);
    }

    protected BaseViewHolder createHeaderOrItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    /**
     * End of the holder chain: a subclass must override one of these hooks, or creating any item
     * row throws.
     */
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("no item holder for view type " + viewType);
    }

    // Item count hooks.

    protected int getItemCountInner() {
        return getDataCount();
    }

    protected int getDataCount() {
        return getDataItemCount();
    }

    protected int getDataItemCount() {
        return getContentItemCount();
    }

    /**
     * End of the count chain: by default one row per list item.
     */
    protected int getContentItemCount() {
        return list.size();
    }

    // Item view type hooks.

    protected int getItemViewTypeInner(int position) {
        return getItemType(position);
    }

    protected int getItemType(int position) {
        return getDataItemViewType(position);
    }

    protected int getDataItemViewType(int position) {
        return getDataViewType(position);
    }

    protected int getDataViewType(int position) {
        return getViewType(position);
    }

    protected int getViewType(int position) {
        return getContentItemViewType(position);
    }

    protected int getContentItemViewType(int position) {
        return getListItemViewType(position);
    }

    protected int getListItemViewType(int position) {
        return getItemKind(position);
    }

    /**
     * End of the type chain: every item row is type 0 unless a subclass overrides one of these
     * hooks.
     */
    protected int getItemKind(int position) {
        return 0;
    }
}

/*
 * Adapts a list of ReferenceFilter chips in which the item at index 0 acts as an exclusive choice.
 * Clicking item 0 leaves only that item selected. Clicking any other item toggles it and deselects
 * item 0. Each holder registers the adapter as its click listener and stores its ReferenceFilter
 * as the item view's tag, which is how onClick finds the item. The resetAll flag set by reset is
 * passed to every later bind.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ReferenceFilter;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private List<ReferenceFilter> filters;
    /**
     * Stays set until the next call to reset. While it is true, every bind forces the selection
     * back to position 0 only.
     */
    private boolean resetAll;

    public FilterItemAdapter(List<ReferenceFilter> filterName) {
        filters = filterName;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * The clicked filter is found with indexOf, which uses equals. For example, with [first, A, B]
     * and only first selected, clicking B selects B, and reset(false) then clears first. Positions
     * 0 and 2 are redrawn.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reference_filter) {
            ReferenceFilter filter = (ReferenceFilter) v.getTag();
            if (filter == null) return;
            int index = filters.indexOf(filter);
            if (index < 0) return;
            filters.get(index).isSelect = !filters.get(index).isSelect;
            // For index 0 the toggle above has no lasting effect, because reset(true) sets item 0
            // to selected no matter what.
            if (index == 0) {
                reset(true);
            } else {
                reset(false);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Needs at least one filter, since both branches touch index 0. With true, the whole list is
     * redrawn. With false, only item 0 is cleared and redrawn.
     */
    public void reset(boolean resetAll) {
        this.resetAll = resetAll;
        if (resetAll) {
            for (int i = 0; i < filters.size(); i++) {
                filters.get(i).isSelect = i == 0;
            }
            notifyDataSetChanged();
        } else {
            filters.get(0).isSelect = false;
            notifyItemChanged(0);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ItemHolder) holder).bind(filters.get(position), resetAll, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(parent.getContext(), parent, this);
    }


    static class ItemHolder extends BaseViewHolder {
        @BindView(R.id.textView) TextView textView;

        private int defaultTextColor;


        ItemHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.holder_item, parent, listener);
            textView.setBackgroundResource(R.drawable.bg_reference_filter_item);
            defaultTextColor = ResourceUtils.getColor(R.color.color_262626);
        }

        /**
         * When resetAll is true, this also writes the selection state back to the model, so a
         * scrolled-in row matches the forced reset.
         */
        public void bind(ReferenceFilter name, boolean resetAll, int position) {
            if (resetAll) {
                name.isSelect = position == 0;
            }
            // The fixed id lets onClick tell these rows apart from other views that share the same
            // listener.
            itemView.setId(R.id.reference_filter);
            itemView.setTag(name);
            textView.setText(name.name);
            textView.setActivated(name.isSelect);
            // Selected chips use white text. Others use color_262626, read once when the holder is
            // constructed.
            textView.setTextColor(name.isSelect ? Color.WHITE : defaultTextColor);
        }

        @Override
        public void bind(Object data) {

        }


    }
}

/*
 * Binds a section header in the search results: it sets the title text and a top margin that
 * depends on where the header sits in the list.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

public class HeaderViewHolder extends BaseViewHolder<CommonItem> {

    @BindView(R.id.title)
    TextView mTitleView;

    public HeaderViewHolder(Context mContext, @LayoutRes int resource, ViewGroup root, View.OnClickListener onClickListener) {
        super(mContext, resource, root, onClickListener, false);
    }

    @Override
    public void bind(CommonItem object) {
        Object realObject = object.object;
        if (realObject instanceof Result.Header) {
            // The item at position 0 gets no top margin and every later header gets 15dp. For
            // example, position 0 gives 0 and position 4 gives dp(15). Layout params of other
            // types are left alone.
            int position = getAdapterPosition();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = position == 0 ? 0 : ResourceUtils
                        .dp(15);
            }
            // The title comes straight from the header, with no keyword highlight.
            Result.Header data = (Result.Header) realObject;
            mTitleView.setText(data.getTitle());
        }
    }
}

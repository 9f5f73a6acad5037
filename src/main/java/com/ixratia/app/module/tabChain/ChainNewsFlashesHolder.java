/*
 * Shows a list of news flashes as single-line text views inside a ViewFlipper that cycles through
 * them.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.FlipperTextView;

import java.util.List;

public class ChainNewsFlashesHolder extends BaseViewHolder<List<NewsFlashEntity>> {
    @BindView(R.id.flipper_view)
    ViewFlipper flipperView;

    public ChainNewsFlashesHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_chain_newsflash, parent, onClickListener, true);
    }

    @Override
    public void bind(List<NewsFlashEntity> data) {
        // Views from an earlier bind are removed first, so rebinding a recycled holder does not
        // stack old flashes under the new ones.
        flipperView.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView tv = new FlipperTextView(mContext,data.get(i));
            tv.setMaxLines(1);
            flipperView.addView(tv);
        }
        // Flipping starts even when data is empty, in which case the flipper has no child to show.
        flipperView.startFlipping();
    }
}

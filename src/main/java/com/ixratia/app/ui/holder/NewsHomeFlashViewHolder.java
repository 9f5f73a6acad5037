/*
 * Shows a list of news updates as a vertically animated ticker. bind rebuilds one flipper child
 * per NewsUpdate title, sets the slide animations and starts flipping, or it stops and hides the
 * whole strip when there is nothing to show.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

public class NewsHomeFlashViewHolder extends BaseViewHolder<List<NewsUpdate>> {

    @BindView(R.id.layout_flash)
    LinearLayout layout_flash;
    @BindView(R.id.flipper_flash)
    ViewFlipper flipper;

    public NewsHomeFlashViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_article_flash, parent, listener,false);
    }

    @Override
    public void bind(List<NewsUpdate> list) {
        if (list != null && list.size() > 0) {
            layout_flash.setVisibility(View.VISIBLE);
            flipper.setVisibility(View.VISIBLE);
            // Clearing first matters because the holder is rebound; without it a second bind would
            // append its titles after the old ones.
            flipper.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View item = ResourceUtils.inflate(mContext, R.layout.item_broad_cast);
                TextView tv_content = item.findViewById(R.id.tv_flash_content);
                tv_content.setText(list.get(i).title);
                // Every title shares the holder's click listener; no item data is attached to the
                // text view.
                tv_content.setOnClickListener(mClickListener);
                flipper.addView(item);
            }
            // Animations are loaded on every bind and set before startFlipping, so the first
            // switch already uses them.
            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_in_600));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_top_600));
            flipper.startFlipping();
        } else {
            // For a null or empty list the flipper stops and both it and layout_flash are
            // hidden.
            flipper.stopFlipping();
            flipper.setVisibility(View.GONE);
            layout_flash.setVisibility(View.GONE);
        }
    }
}

/*
 * Draws one MagicIndicator tab as an icon above a text and restyles it only when the indicator
 * selects or deselects its index. The tab list is kept by reference and read at each call, so its
 * entry at the index picks the icon and the colours. Nothing changes during a swipe, because
 * onLeave and onEnter are empty.
 */
package com.ixratia.app.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.entity.ChainDevTabInfo;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

/**
 * A MagicIndicator title made of an icon over a text. The tab list gives, by index, the icon and
 * text colour for the selected and the other state; a colour left at 0 keeps the default.
 */
public class ImagePagerTitleView extends LinearLayout implements IPagerTitleView {
    /**
     * Used when a tab's colour for that state is 0, so a colour value of 0 cannot itself be
     * chosen.
     */
    private static final int DEFAULT_SELECTED_COLOR = 0xFF262626;
    private static final int DEFAULT_NORMAL_COLOR = 0xFF999CA0;
    private final List<ChainDevTabInfo> tabs;
    private final ImageView image;
    private final TextView title;

    public ImagePagerTitleView(Context context, List<ChainDevTabInfo> tabs) {
        super(context);
        this.tabs = tabs;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        image = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTitle() {
        return title;
    }

    private void show(int index, boolean selected) {
        // An index outside the tab list leaves the view as it is.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        ChainDevTabInfo tab = tabs.get(index);
        int icon = selected ? tab.selectImg : tab.unSelectImg;
        // An icon id of 0 keeps whatever image was shown before rather than clearing it.
        if (icon != 0) {
            image.setImageResource(icon);
        }
        int color = selected ? tab.selectTextColor : tab.unSelectTextColor;
        // Example: a deselected tab with unSelectTextColor 0 gets DEFAULT_NORMAL_COLOR.
        title.setTextColor(color != 0 ? color : selected ? DEFAULT_SELECTED_COLOR : DEFAULT_NORMAL_COLOR);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(index, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(index, false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}

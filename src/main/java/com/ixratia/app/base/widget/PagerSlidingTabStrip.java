/*
 * Keeps a scrollable row of title tabs in step with a ViewPager. setViewPager attaches the page
 * listener and builds the tabs through notifyDataSetChanged. After that, pager scrolling sets
 * currentPosition and currentPositionOffset, which move the underline and the scroll. A page
 * selection sets selectedPosition, which picks the styled title. A tab click sets the pager's page
 * and then tells the item listener.
 */
package com.ixratia.app.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs bound to a ViewPager: one tab per page title, the tab of the current page in the
 * selected colour with a line under it. A tab click turns the pager to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single listener instance, so it can be removed from the previous pager when another is
     * attached.
     */
    private final ViewPager.OnPageChangeListener pageListener = new PageListener();
    /**
     * The same params object is passed for every tab. A new one from setTabLayoutParams applies
     * only to tabs built by the next notifyDataSetChanged.
     */
    private LinearLayout.LayoutParams tabLayoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private ViewPager pager;
    private OnItemClickListener onItemClickListener;
    /**
     * Number of pager pages. The spacer is not counted, so the loops over tabs never reach it.
     */
    private int tabCount;
    private int currentPosition;
    /**
     * Fraction, from 0 to 1, of the way from currentPosition toward the next page, as last given
     * by onPageScrolled.
     */
    private float currentPositionOffset;
    /**
     * Page whose title is styled as selected; it may differ from currentPosition while a swipe is
     * in progress.
     */
    private int selectedPosition;
    private int indicatorColor = 0xFF666666;
    private int textColor = 0xFF999999;
    private int textSelectedColor = 0xFF262626;
    /** One colour per tab (repeating) for the line and the selected title, when set. */
    private int[] colors;
    private int textSize;
    private final int indicatorHeight;
    private final int tabPadding;
    private boolean textFakeBold;
    private boolean drawUnderline = true;
    private boolean addEmptyTab;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        // fillViewport stretches the container to the strip's width when the tabs are narrower.
        // setWillNotDraw(false) is needed for onDraw, and so the underline, to run in this
        // ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        setViewPager(pager, pager.getCurrentItem());
    }

    public void setViewPager(ViewPager pager, int position) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // The page is set before the rebuild, so notifyDataSetChanged reads the new current item.
        // notifyDataSetChanged also needs pager to be set, since it reads the adapter from it.
        pager.setCurrentItem(position, false);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        if (addEmptyTab) {
            // Room at the end so the last title can scroll out from under a button over the strip.
            tabsContainer.addView(new View(getContext()), new LinearLayout.LayoutParams(tabPadding * 4, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Both positions reset to the pager's page with no offset, so the underline sits under the
        // selected tab until the next scroll.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    public void notifyDataSetChanged(int position) {
        notifyDataSetChanged();
        // A position outside the rebuilt tabs is ignored, and the pager keeps the page it had.
        if (position >= 0 && position < tabCount) {
            pager.setCurrentItem(position, false);
        }
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's page listener restyles the tabs; this click only forwards the
                // position to the item listener.
                pager.setCurrentItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
        // Inserted at its page index, so tab i is container child i and the indexes used in onDraw
        // and scrollToChild line up.
        tabsContainer.addView(tab, position, tabLayoutParams);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = findTitle(tabsContainer.getChildAt(i));
            if (tab == null) {
                continue;
            }
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Only the selected title takes a per-tab colour from colors; all the others use
            // textColor.
            tab.setTextColor(selected ? colorOf(i, textSelectedColor) : textColor);
            tab.getPaint().setFakeBoldText(textFakeBold && selected);
        }
    }

    /** A tab may have been wrapped (a badge puts it in a FrameLayout): finds its title. */
    private static TextView findTitle(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView title = findTitle(group.getChildAt(i));
                if (title != null) {
                    return title;
                }
            }
        }
        return null;
    }

    private int colorOf(int position, int fallback) {
        // Colours repeat by position: with three colours, tab 4 uses colors[1]. An unset or empty
        // array falls back to the given colour.
        return colors == null || colors.length == 0 ? fallback : colors[position % colors.length];
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab in the strip, shifted by the scroll offset. For example, tab left 300,
        // width 100, strip 400 and offset 0 give 300 - 150 = 150, and a negative result is clamped
        // to 0.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawUnderline || tabCount == 0 || isInEditMode()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // Slides both edges toward the next tab: current left 0, next left 100 and offset 0.25
        // give left 25. The last page has no next tab, so it is skipped.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // The line colour follows currentPosition, so with colors set it changes in a step rather
        // than blending during a swipe.
        linePaint.setColor(colorOf(currentPosition, indicatorColor));
        int height = getHeight();
        // The line is indicatorHeight tall on the bottom edge and inset by tabPadding on each
        // side, so it spans the title text rather than the whole tab.
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, linePaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            currentPosition = position;
            currentPositionOffset = 0;
            updateTabStyles();
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                // When a swipe settles, the scroll snaps to centre the current tab with no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setGravity(int gravity) {
        tabsContainer.setGravity(gravity);
    }

    public void setTabLayoutParams(LinearLayout.LayoutParams params) {
        this.tabLayoutParams = params;
    }

    /**
     * Used for the line only while no colors are set.
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    public void setTextSelectedColor(int color) {
        this.textSelectedColor = color;
        updateTabStyles();
    }

    public void setTextSize(int px) {
        this.textSize = px;
        updateTabStyles();
    }

    public void setTextFakeBold(boolean fakeBold) {
        this.textFakeBold = fakeBold;
        updateTabStyles();
    }

    public void setDrawUnderline(boolean drawUnderline) {
        this.drawUnderline = drawUnderline;
        invalidate();
    }

    /**
     * Takes effect at the next notifyDataSetChanged, which is when the spacer is added.
     */
    public void setAddEmptyTab(boolean addEmptyTab) {
        this.addEmptyTab = addEmptyTab;
    }

    /**
     * Sets per-tab colours for both the line and the selected title. Calling it with no arguments
     * gives an empty array, which falls back to the single colours.
     */
    public void setColors(int... colors) {
        this.colors = colors;
        updateTabStyles();
        invalidate();
    }
}

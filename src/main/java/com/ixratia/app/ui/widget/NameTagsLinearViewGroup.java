/*
 * Lays out a name TextView followed by tag TextViews in one horizontal row, each vertically
 * centred, with colours and sizes read from styled attributes at construction. setListSigns or
 * setListTag rebuild the children from scratch. onMeasure sums the child widths and, when they
 * exceed the available width, caps the first child's width so the rest can fit. onLayout then
 * places children left to right and stops at the first one that would cross the right padding
 * edge. The colour setters only change fields that are read when tag views are built, so they must
 * run before setListSigns or setListTag to show.
 */
package com.ixratia.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

/**
 * 姓名 标签的列表
 */
public class NameTagsLinearViewGroup extends ViewGroup {
    /**
     * readAttributes fills these colours and pixel sizes, and they are read when child TextViews
     * are created; tagTextSize and tagMargin are used only by setListTag.
     */
    @ColorInt private int nameTextColor;
    @ColorInt private int tagTextColor;
    @ColorInt private int tagBackgroundColor;
    private int nameTextSize;
    private int tagTextSize;
    private int tagMargin;

    /**
     * Passes null attrs, so every value in readAttributes falls back to its default.
     */
    public NameTagsLinearViewGroup(Context context) {
        this(context, null);
    }

    public NameTagsLinearViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Reads by position in the R.styleable.NameTagsLinearViewGroup array, and each getter returns
     * the given default when the attribute is absent. Sizes come back as whole pixels, which is
     * why text sizes are later applied with COMPLEX_UNIT_PX.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NameTagsLinearViewGroup);

        nameTextColor = a.getColor(0,
                getResources().getColor(R.color.color_262626));
        tagTextColor = a.getColor(4,
                getResources().getColor(R.color.color_262626));
        tagBackgroundColor = a.getColor(2,
                getResources().getColor(R.color.color_262626_12));

        nameTextSize = a.getDimensionPixelSize(1, ResourceUtils.dp(17));
        tagTextSize = a.getDimensionPixelSize(5, ResourceUtils.sp(10));
        tagMargin = a.getDimensionPixelSize(3, ResourceUtils.dp(10));

        // The TypedArray must be recycled once read; nothing is fetched from it afterwards.
        a.recycle();
    }

    public NameTagsLinearViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NameTagsLinearViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Children must carry MarginLayoutParams because onMeasure and onLayout cast to it. The
     * LinearLayout.LayoutParams added in code are a subclass, so the cast holds for them too.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // left walks rightwards across the row, and xViewEnd is the furthest x a child may reach.
        int left = getPaddingLeft();
        int xViewEnd = getMeasuredWidth() - getPaddingRight();
        int height = b - t;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 为null 或者是GONE
            if (childView == null || childView.getVisibility() == GONE) { continue; }

            // 获取margin
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childHeight = childView.getMeasuredHeight();
            // Centres the child in the group's height, then shifts it down by topMargin and up by
            // bottomMargin; for example, height 60, child 20 and zero margins give top 20.
            int top = (height - childHeight) / 2 + lp.topMargin - lp.bottomMargin;

            int xViewStart = left + lp.leftMargin;
            int xViewEndTemp = xViewStart + childView.getMeasuredWidth();
            // The first child that would pass the right edge ends layout, so neither it nor any
            // later child is laid out in this pass.
            if (xViewEndTemp > xViewEnd) { return; }
            layoutChild(childView, xViewStart, top, childView.getMeasuredWidth(), childHeight);
            // Advances past the child and its right margin; the next child's left margin is added
            // when that child is placed.
            left = xViewStart + childView.getMeasuredWidth() + lp.rightMargin;
        }
    }

    /**
     * 布局单个子View
     */
    private void layoutChild(View view, int left, int top, int width, int height) {
        view.layout(left, top, (left + width), (top + height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size that setMeasuredDimension replaces below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // measureWidth sums each visible child's width plus its horizontal margins, and
        // measureHeight keeps the tallest child plus its vertical margins.
        int measureWidth = 0;
        int measureHeight = 0;
        // xViewPreWidth collects the space the first child must leave free: its own right margin
        // plus the full margined width of every later child.
        int xViewPreWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 为null 或者是GONE
            if (childView == null || childView.getVisibility() == View.GONE) { continue; }
            // 测量子View
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // 获取margin
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childMarginTopBottom = lp.topMargin + lp.bottomMargin;
            int xViewWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 总宽
            measureWidth += xViewWidth;

            // i is the child position, so the first child's width and left margin are left out of
            // xViewPreWidth while its right margin is kept.
            if (i == 0) {
                xViewPreWidth += lp.rightMargin;
            } else {
                xViewPreWidth += (childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            measureHeight = Math.max(measureHeight, childView.getMeasuredHeight() + childMarginTopBottom);
        }
        // 超出宽度时限制第一个子View的宽度
        if (measureWidth > sizeWidth) {
            // Example: sizeWidth 300, a first child 250 wide with right margin 3, and one tag 60
            // wide with right margin 5. measureWidth 318 exceeds 300 and xViewPreWidth is 3 + 65 =
            // 68, so the first child gets max width 232. Child 0 must be a TextView for this cast,
            // and because children are already measured in this pass, the cap shows on the next
            // measure.
            TextView textView = (TextView) getChildAt(0);
            textView.setMaxWidth(sizeWidth - xViewPreWidth);
        }
        // Unless the width is EXACTLY, the content width plus the padding is clamped to the spec
        // size.
        int realWidth = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : Math.min(measureWidth + getPaddingLeft() + getPaddingRight(), sizeWidth);
        // Height is not clamped: outside EXACTLY it is the tallest child plus vertical padding,
        // even when that exceeds sizeHeight.
        int realHeight = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : measureHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(realWidth, realHeight);

    }

    /**
     * Removes the old children, adds the bold name view when name is non-empty, then adds one tag
     * for each non-empty entry of signs. A null or empty list leaves only the name. Each tag is
     * 15dp tall with a 5dp right margin and uses tagBackgroundColor and tagTextColor as they stand
     * at this call.
     */
    public void setListSigns(boolean forNight, String name, List<String> signs, boolean switchH) {
        removeAllViews();
        setNameView(name);
        if (CollectionUtils.isEmpty(signs)) { return; }
        for (String sign : signs) {
            if (TextUtils.isEmpty(sign)) { continue; }
            try {
                TextView itemView = new TextView(getContext());
                itemView.setText(sign);
                itemView.setBackgroundDrawable(
                        new RoundRectDrawable(tagBackgroundColor, ResourceUtils.dp(2), false));
                // The plain float overload reads 10 as scaled pixels, so tagTextSize plays no part
                // here.
                itemView.setTextSize(10);
                itemView.setSingleLine();
                itemView.setTextColor(tagTextColor);
                itemView.setEllipsize(TextUtils.TruncateAt.END);
                itemView.setTypeface(Typeface.DEFAULT_BOLD);
                int padding = ResourceUtils.dp(4);
                itemView.setPadding(padding, 0, padding, 0);
                itemView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtils.dp(15));
                lp.rightMargin = ResourceUtils.dp(5);
                addView(itemView, lp);
            } catch (Exception e) {
                // A tag that fails to build is logged and skipped; the remaining tags are still
                // added.
                Logger.e(e.toString());
            }
        }
    }

    /**
     * Adds the name as the first child, single line and ellipsized at the end, so the width cap
     * from onMeasure trims it with an ellipsis. Nothing is added for a null or empty name.
     */
    private void setNameView(String name) {
        if (!TextUtils.isEmpty(name)) {
            TextView nameView = new TextView(getContext());
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
            nameView.setTextColor(nameTextColor);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
            nameView.setText(name);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ResourceUtils.dp(3);
            addView(nameView, lp);
        }
    }

    /**
     * Rebuilds the row as the name followed by at most one tag. The same 10dp value goes to
     * RoundRectDrawable and to the tag's horizontal padding. The tag is 18dp tall, uses
     * tagTextSize in pixels and sits tagMargin from its left neighbour. An empty tag leaves only
     * the name.
     */
    public void setListTag(boolean forNight, String name, String tag) {
        removeAllViews();
        // Uses the overload taking forNight, not the bold variant used by setListSigns.
        setNameView(forNight, name);
        if (TextUtils.isEmpty(tag)) { return; }
        try {
            int padding = ResourceUtils.dp(10);
            TextView hintView = new TextView(getContext());
            hintView.setText(tag);
            hintView.setTextColor(tagTextColor);
            hintView.setBackgroundDrawable(
                    new RoundRectDrawable(tagBackgroundColor, padding, false));
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
            hintView.setSingleLine();
            hintView.setEllipsize(TextUtils.TruncateAt.END);
            hintView.setPadding(padding, 0, padding, 0);
            hintView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtils.dp(18));
            lp.leftMargin = tagMargin;
            addView(hintView, lp);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Same as the one-argument version, except the text is not bold and, when forNight is true, a
     * fixed colour resource replaces nameTextColor.
     */
    private void setNameView(boolean forNight, String name) {
        if (!TextUtils.isEmpty(name)) {
            TextView nameView = new TextView(getContext());
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
            nameView.setTextColor(forNight ? ResourceUtils.getColor(R.color.color_999CA0) : nameTextColor);
            nameView.setText(name);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ResourceUtils.dp(3);
            addView(nameView, lp);
        }
    }

    /**
     * Only stored: tags already in the row keep their colour until the next setListSigns or
     * setListTag.
     */
    public void setTagBackgroundColor(@ColorInt int tagBackgroundColor) {
        this.tagBackgroundColor = tagBackgroundColor;
    }

    /**
     * Only stored, like setTagBackgroundColor; it takes effect on the next rebuild.
     */
    public void setTagTextColor(@ColorInt int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }
}

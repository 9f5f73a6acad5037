/*
 * Lays out tag labels in rows, moving to the next row when the next child would pass the inner
 * width, and fills those rows from a list of tags. setTags hides every cached TextView, then shows
 * and fills one for each non-empty tag name through obtainTagView. obtainTagView creates views
 * lazily and keeps them in tagViews so later calls reuse them. onMeasure sums row heights and
 * finds the widest row, and onLayout repeats the same left-to-right walk to place each visible
 * child. Both must skip GONE children and apply the same spacing.
 */
package com.ixratia.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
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

import com.ixratia.app.R;
import com.ixratia.app.entity.reference.KrTag;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class KrTagsViewGroup extends ViewGroup {

    /**
     * Gap in pixels added between rows; horizontalSpacing is the gap between neighbours in a row.
     * Both are read from styled attributes in initAttributes.
     */
    private int verticalSpacing;
    private int horizontalSpacing;

    @ColorInt
    private int textColor;
    private int textSize;

    /**
     * Cache of tag views this group created; entries are hidden rather than removed so they can be
     * reused.
     */
    private List<TextView> tagViews;

    public KrTagsViewGroup(Context context) {
        this(context, null);
    }

    public KrTagsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public KrTagsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KrTagsViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta;
        // Styleable indices 0 to 3 map to vertical spacing, horizontal spacing, text colour and
        // text size, and each falls back to the default given here when the attribute is absent.
        // recycle must come after the last read.
        ta = context.obtainStyledAttributes(attrs, R.styleable.KrTagsViewGroup);
        textColor = ta.getColor(2,
                getResources().getColor(R.color.color_262626));
        textSize = ta.getDimensionPixelSize(3, ResourceUtils.dp(17));
        verticalSpacing = ta.getDimensionPixelSize(0, ResourceUtils.sp(10));
        horizontalSpacing = ta.getDimensionPixelSize(1, ResourceUtils.dp(10));
        ta.recycle();
        tagViews = new ArrayList<>();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children need MarginLayoutParams because onMeasure and onLayout cast each child's params
        // to it to read margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int groupWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // rowTop and col track the offset of the next child inside the padding; after each placed
        // child, col already includes horizontalSpacing.
        int rowTop = 0;
        int col = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView == null || childView.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childViewHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wrap check: with an inner width of 300, col 220 and a child 100 wide, 320 > 300, so
            // the child starts a new row at col 0. The row advance uses this child's own height
            // plus verticalSpacing.
            if (col + childViewWidth > groupWidth) {//里面的子View放不下了就换行
                rowTop += verticalSpacing + childViewHeight;
                col = 0;
            }
            int left = col + paddingLeft;
            int top = rowTop + paddingTop;
            int right = left + childViewWidth;
            int bottom = top + childViewHeight;
            childView.layout(left, top, right, bottom);
            // Advances past the child and the horizontal gap, so the next child's wrap check
            // counts the gap too.
            col += childViewWidth + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childViewLeft = 0;
        int maxRowWidth = 0;
        int requiredHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView == null || childView.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against this group's own specs, so a tag can be as wide as the
            // available width.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (childViewLeft + childViewWidth > width - getPaddingLeft() - getPaddingRight()) {
                childViewLeft = 0;
            }
            // A child at childViewLeft 0 opens a new row, so its height plus one verticalSpacing
            // is added. Later children in the same row add nothing, so a row's height is taken
            // from its first child.
            if (childViewLeft == 0) {
                requiredHeight += (childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                requiredHeight += verticalSpacing;
            }
            maxRowWidth = Math.max(maxRowWidth, childViewLeft + childViewWidth);
            childViewLeft += (childViewWidth + horizontalSpacing);
        }
        // The last row added one verticalSpacing too many, so it is taken off here and top and
        // bottom padding are added. With no visible children the height stays 0 and no padding is
        // added. For example, two rows of 40 with spacing 10 and padding 8 on each side give 50 +
        // 50 = 100, then 100 + 16 - 10 = 106.
        if (requiredHeight != 0) {
            requiredHeight += (getPaddingTop() + getPaddingBottom() - verticalSpacing);
        }
        // Unless the parent fixes the size, width wraps the widest row plus padding and height is
        // the computed total; neither is clamped to an AT_MOST limit.
        int finalWidth = widthMode != MeasureSpec.EXACTLY ?
                (maxRowWidth + getPaddingLeft() + getPaddingRight()) : width;
        int finalHeight = heightMode != MeasureSpec.EXACTLY ?
                requiredHeight : height;
        setMeasuredDimension(finalWidth, finalHeight);
    }

    private TextView obtainTagView(int i) {
        // If i is below the cache size the cached view is returned; otherwise a new view is
        // created and appended to the end of the cache.
        if (i < tagViews.size()) return tagViews.get(i);
        TextView tag = new TextView(getContext());
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tag.setSingleLine();
        tag.setTextColor(textColor);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        int padding = ResourceUtils.dp(4);
        tag.setPadding(padding, 0, padding, 0);
        tag.setGravity(Gravity.CENTER);
        // -2 is WRAP_CONTENT. LinearLayout's params extend MarginLayoutParams, so the casts in
        // onMeasure and onLayout still hold. A new view starts GONE and the caller makes it
        // visible.
        addView(tag, new LinearLayout.LayoutParams(-2, -2));
        tagViews.add(tag);
        tag.setVisibility(GONE);
        return tag;
    }

    public void setTags(List<KrTag> krTagList) {
        // Hiding every cached view first means a shorter list leaves no old tags on screen, and an
        // empty or null list leaves them all hidden.
        for (TextView view : tagViews) {
            if (view.getVisibility() == VISIBLE) {
                view.setVisibility(GONE);
            }
        }
        if (CollectionUtils.isEmpty(krTagList)) return;
        for (int i = 0; i < krTagList.size(); i++) {
            String tagString = krTagList.get(i).name;
            // Tags with empty names are skipped, but i still advances to the next position.
            if (TextUtils.isEmpty(tagString)) continue;
            TextView tagView = obtainTagView(i);
            tagView.setVisibility(VISIBLE);
            // A new rounded background is created on each call for every shown tag.
            tagView.setBackground(new RoundRectDrawable(ResourceUtils.getColor(R.color.c_D3A468_12),
                    ResourceUtils.dp(2), false));
            tagView.setText(tagString);
        }
    }
}

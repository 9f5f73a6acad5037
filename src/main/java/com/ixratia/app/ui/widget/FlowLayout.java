/*
 * Arranges visible children left to right and starts a new row when the next child plus its
 * margins would pass the content width (width minus horizontal padding). onMeasure runs that
 * wrapping over freshly measured children to size the layout from the widest row and the sum of
 * row heights. onLayout repeats the wrapping with the measured sizes and stores each row with its
 * width and height. It then places the rows top to bottom, each starting at a horizontal position
 * chosen by gravity. Every child must carry MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
	private static final String	TAG		= "FlowLayout";
	private static final int	ALIGN_CENTER	= 0;
	private static final int	ALIGN_END	= 1;
	private static final int	ALIGN_NONE	= -1;
	/**
	 * Parallel lists rebuilt on every onLayout pass: index i of each describes the same row.
	 */
	protected		List<List<View>>	rows		= new ArrayList<>();
	protected		List<Integer>	rowHeights	= new ArrayList<>();
	protected		List<Integer>	rowWidths	= new ArrayList<>();
	/**
	 * Chooses where each row starts in onLayout: centred, pushed to the end, or at the left
	 * padding for ALIGN_NONE.
	 */
	private			int				gravity		= ALIGN_NONE;
	private			List<View>		currentRow	= new ArrayList<>();

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// -2 is WRAP_CONTENT; margin params are required because measuring and layout cast each
		// child's params to MarginLayoutParams.
		return new MarginLayoutParams(-2, -2);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		this.rows.clear();
		this.rowHeights.clear();
		this.rowWidths.clear();
		this.currentRow.clear();
		int width = getWidth();
		int rowWidth = 0;
		int rowHeight = 0;
		int childCount = getChildCount();
		for (int i2 = 0; i2 < childCount; i2++) {
			View child = getChildAt(i2);
			// 8 is View.GONE: gone children take no space, but invisible ones still occupy their
			// slot.
			if (child != null && child.getVisibility() != 8) {
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				// Wrap test, e.g. content width 300 and three 120-wide children with no margins:
				// the third gives 360 > 300, so rows become [a, b] and [c] with widths 240 and
				// 120. A child wider than the content area also wraps from an empty row, which
				// records a row of width 0.
				if (childWidth + rowWidth + lp.leftMargin + lp.rightMargin > (width - getPaddingLeft()) - getPaddingRight()) {
					this.rowHeights.add(rowHeight);
					this.rows.add(this.currentRow);
					this.rowWidths.add(rowWidth);
					// The new row starts with this child's outer height, and currentRow gets a new
					// list so the stored row is not changed.
					rowHeight = (childHeight + lp.topMargin) + lp.bottomMargin;
					rowWidth = 0;
					this.currentRow = new ArrayList<>();
				}
				rowWidth += (childWidth + lp.leftMargin) + lp.rightMargin;
				rowHeight = Math.max(rowHeight, (lp.topMargin + childHeight) + lp.bottomMargin);
				this.currentRow.add(child);
			}
		}
		// The open row is always appended, so there is at least one row even with no visible
		// children.
		this.rowHeights.add(rowHeight);
		this.rowWidths.add(rowWidth);
		this.rows.add(this.currentRow);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int rowCount = this.rows.size();
		for (int i = 0; i < rowCount; i++) {
			this.currentRow = this.rows.get(i);
			rowHeight = this.rowHeights.get(i).intValue();
			rowWidth = this.rowWidths.get(i).intValue();
			switch (this.gravity) {
				case 0:
					// Centres within the full width, e.g. width 400 and row width 240 give (160 /
					// 2) + left padding = 80 + padding.
					left = ((width - rowWidth) / 2) + getPaddingLeft();
					break;
				case 1:
					left = (width - rowWidth) + getPaddingLeft();
					break;
				case -1:
					left = getPaddingLeft();
					break;
			}
			for (int j = 0; j < this.currentRow.size(); j++) {
				View child = this.currentRow.get(j);
				if (!(child == null || child.getVisibility() == 8)) {
					MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
					int lc = left + lp.leftMargin;
					int tc = top + lp.topMargin;
					child.layout(lc, tc, lc + child.getMeasuredWidth(), tc + child.getMeasuredHeight());
					left += ((child.getMeasuredWidth() + lp.leftMargin) + lp.rightMargin);
				}
			}
			// Rows stack directly, each advancing by its tallest child's outer height.
			top += rowHeight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height;
		int width2 = 0;
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int childCount = getChildCount();
		int height2 = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		int i = 0;
		while (i < childCount) {
			int tempHeight;
			View child = getChildAt(i);
			if (child == null) {
				height = height2;
			} else if (child.getVisibility() == 8) {
				if (i == childCount - 1) {
					width2 = Math.max(lineWidth, width2);
					tempHeight = height2 + lineHeight;
				} else {
					tempHeight = height2;
				}
				height = tempHeight;
			} else {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				int childWidth = (child.getMeasuredWidth() + lp.leftMargin) + lp.rightMargin;
				int childHeight = (child.getMeasuredHeight() + lp.topMargin) + lp.bottomMargin;
				// Mirrors the wrap test in onLayout, but on outer sizes including margins and
				// against the spec size instead of getWidth().
				if (lineWidth + childWidth > (widthSize - getPaddingLeft()) - getPaddingRight()) {
					width2 = Math.max(width2, lineWidth);
					tempHeight = height2 + lineHeight;
					// The finished line's height was added to tempHeight just above; the new line
					// starts with this child's width.
					lineWidth = childWidth;
				} else {
					lineWidth += childWidth;
					lineHeight = Math.max(lineHeight, childHeight);
					tempHeight = height2;
					// Setting childHeight to the running line height lets the lines below store
					// and, for the last child, add the line's maximum.
					childHeight = lineHeight;
				}
				if (i == childCount - 1) {
					width2 = Math.max(lineWidth, width2);
					tempHeight += childHeight;
				}
				lineHeight = childHeight;
				height = tempHeight;
			}
			i++;
			height2 = height;
		}
		// 1073741824 is MeasureSpec.EXACTLY; in any other mode each dimension becomes content
		// extent plus padding.
		if (widthMode != 1073741824) {
			widthSize = (width2 + getPaddingLeft()) + getPaddingRight();
		}
		if (heightMode != 1073741824) {
			heightSize = (height2 + getPaddingTop()) + getPaddingBottom();
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}

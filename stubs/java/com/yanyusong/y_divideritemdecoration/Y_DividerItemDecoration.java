// Stand-in for Y_DividerItemDecoration: the subclass picks a Y_Divider per position; this leaves room for its lines and draws them.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Only the left and right lines are sized and drawn in this stub, whereas the
 * Y_DividerItemDecoration library also sizes and draws top and bottom lines from its Y_Divider.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The lines of the item at itemPosition, or null for none. */
    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return Math.round(dp * density);
    }

    /** Width in pixels of a line, 0 when the item has none on that side. */
    private int width(Y_SideLine line) {
        return line != null && line.isHave ? px(line.widthDp) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = getDivider(parent.getChildAdapterPosition(view));
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.leftLine), 0, width(divider.rightLine), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            drawLine(c, divider.leftLine, left - width(divider.leftLine), left, child, lp);
            drawLine(c, divider.rightLine, right, right + width(divider.rightLine), child, lp);
        }
    }

    private void drawLine(Canvas c, Y_SideLine line, int left, int right, View child, RecyclerView.LayoutParams lp) {
        if (line == null || !line.isHave) {
            return;
        }
        int top = child.getTop() - lp.topMargin + px(line.startPaddingDp);
        int bottom = child.getBottom() + lp.bottomMargin - px(line.endPaddingDp);
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}

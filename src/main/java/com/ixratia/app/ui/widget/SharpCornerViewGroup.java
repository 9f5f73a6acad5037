/*
 * Fills a speech-bubble shape behind its children: a rounded rectangle with a triangular arrow on
 * one side. Attributes read at construction set the side, arrow size, offset, width, corner radius
 * and fill colour, and pad that side by the arrow size. onSizeChanged clamps the arrow offset to
 * the new size, and onDraw then rebuilds a single path from the body and the arrow and fills it.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixratia.app.R;

public class SharpCornerViewGroup extends FrameLayout {
    /**
     * Side codes matched against the integer attribute; any other value adds no padding and draws
     * nothing.
     */
    private static final int SIDE_LEFT = 0;
    private static final int SIDE_TOP = 1;
    private static final int SIDE_RIGHT = 2;
    private static final int SIDE_BOTTOM = 3;

    private int arrowSide;
    private float arrowSize;
    /**
     * Position of the arrow tip along its side in pixels, measured from the top for left or right
     * arrows and from the left otherwise; onSizeChanged rewrites it.
     */
    private float arrowOffset;
    private float arrowWidth;
    private float cornerRadius;

    private RectF bounds = new RectF();
    private Paint paint = new Paint();
    private Path path = new Path();


    public SharpCornerViewGroup(Context context) {
        super(context);
        readAttributes(null, 0);
    }


    public SharpCornerViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public SharpCornerViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }


    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Attributes are read by their position in the styleable array; the pixel defaults are
        // side right, size 35, offset 0, width 50 and radius 30, with a light gray fill.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SharpCornerViewGroup,
                defStyle, 0);
        arrowSide = a.getInteger(4, SIDE_RIGHT);
        arrowSize = a.getDimension(2, 35);
        arrowOffset = a.getDimension(3, 0);
        arrowWidth = a.getDimension(5, 50);
        cornerRadius = a.getDimension(0, 30);
        int arrowColor = a.getColor(1, Color.LTGRAY);
        a.recycle();

        // A ViewGroup skips onDraw by default, so without this the bubble is never painted.
        setWillNotDraw(false);

        paint.setAntiAlias(true);
        paint.setColor(arrowColor);

        // Padding keeps the children out of the arrow strip; because all four sides are set, any
        // other padding from the layout becomes 0.
        if (arrowSide == SIDE_LEFT) {
            setPadding((int) arrowSize, 0, 0, 0);
        } else if (arrowSide == SIDE_TOP) {
            setPadding(0, (int) arrowSize, 0, 0);
        } else if (arrowSide == SIDE_RIGHT) {
            setPadding(0, 0, (int) arrowSize, 0);
        } else if (arrowSide == SIDE_BOTTOM) {
            setPadding(0, 0, 0, (int) arrowSize);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        path.reset();

        // Each case shrinks the body by arrowSize on the arrow side and places the triangle in
        // that strip, with its base on the body edge and its tip on the view edge. For a right
        // arrow at width 200 with size 35 and width 50, the body spans x 0 to 165 and the tip is
        // at x 200.
        switch (arrowSide) {
            case SIDE_LEFT:
                bounds.set(arrowSize, 0, width, height);
                path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

                path.moveTo(arrowSize, arrowOffset - arrowWidth / 2);
                path.lineTo(0, arrowOffset);
                path.lineTo(arrowSize, arrowOffset + arrowWidth / 2);
                break;
            case SIDE_TOP:
                bounds.set(0, arrowSize, width, height);
                path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

                path.moveTo(arrowOffset - arrowWidth / 2, arrowSize);
                path.lineTo(arrowOffset, 0);
                path.lineTo(arrowOffset + arrowWidth / 2, arrowSize);
                break;
            case SIDE_RIGHT:
                bounds.set(0, 0, width - arrowSize, height);
                path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

                path.moveTo(width - arrowSize, arrowOffset - arrowWidth / 2);
                path.lineTo(width, arrowOffset);
                path.lineTo(width - arrowSize, arrowOffset + arrowWidth / 2);
                break;
            case SIDE_BOTTOM:
                bounds.set(0, 0, width, height - arrowSize);
                path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

                path.moveTo(arrowOffset - arrowWidth / 2, height - arrowSize);
                path.lineTo(arrowOffset, height);
                path.lineTo(arrowOffset + arrowWidth / 2, height - arrowSize);
                break;
            default:
                break;
        }

        // Closes the triangle back to its first base point, so one drawPath fills both contours.
        path.close();

        canvas.drawPath(path, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // limit arrow offset between radius and side length
        float minOffset = cornerRadius + arrowWidth / 2;
        // The offset runs along the height for left or right arrows and along the width otherwise,
        // which keeps the arrow base off the rounded corners.
        float maxOffset = ((arrowSide == SIDE_LEFT || arrowSide == SIDE_RIGHT)
                ? getHeight() - cornerRadius - arrowWidth / 2
                : getWidth() - cornerRadius - arrowWidth / 2);
        // With the defaults, offset 0 becomes 30 + 50 / 2 = 55; if the view is too small for max
        // to exceed min, the second clamp wins.
        arrowOffset = arrowOffset < minOffset ? minOffset : arrowOffset;
        arrowOffset = arrowOffset > maxOffset ? maxOffset : arrowOffset;
    }

}

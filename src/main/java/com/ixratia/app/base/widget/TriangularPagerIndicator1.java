/*
 * Paints a light grey triangle on the bottom edge whose tip follows the pager.
 * onPositionDataProvide stores the titles' positions, and onPageScrolled moves anchorX between two
 * title centres and asks for a redraw. onDraw then builds the triangle around anchorX.
 */
package com.ixratia.app.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** A MagicIndicator mark: a small triangle on the bottom edge, pointing up at the current title. */
public class TriangularPagerIndicator1 extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float triangleWidth;
    private final float triangleHeight;
    private List<PositionData> positions;
    /**
     * Horizontal centre of the tip in pixels. It stays 0 until the first onPageScrolled call,
     * since onPageSelected leaves it alone.
     */
    private float anchorX;

    public TriangularPagerIndicator1(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        triangleWidth = 14 * density;
        triangleHeight = 7 * density;
        paint.setColor(0xFFF5F5F5);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indexes are clamped into the list, so on the last page next equals current and the
        // tip stays put.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        // Example: centres 50, 150 and 250 with position 1 and offset 0.4 give 150 + 100 × 0.4 =
        // 190.
        anchorX = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        float bottom = getHeight();
        path.reset();
        // The base corners sit half a width on either side of anchorX on the bottom edge, with the
        // tip triangleHeight above it.
        path.moveTo(anchorX - triangleWidth / 2, bottom);
        path.lineTo(anchorX, bottom - triangleHeight);
        path.lineTo(anchorX + triangleWidth / 2, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }
}

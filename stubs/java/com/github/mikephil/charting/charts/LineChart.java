// Stand-in for MPAndroidChart's LineChart: a View that draws its LineData as lines (optionally filled) with axes, grid, labels and legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultFillFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

/**
 * Draws the data sets, the left y axis, the x axis and a one-row legend straight onto a View.
 * Unlike the library's LineChart, it never draws the right axis, the description or highlights.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.GRAY;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private boolean highlightPerDragEnabled = true;
    /** Share of each line drawn, 0..1; animateX runs it up. */
    private float phaseX = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float yMin;
    private float yMax;
    private float xMin;
    private float xMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextSize(dp(10));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Drops the data; the chart shows the no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Keeps the data object but removes its data sets. */
    public void clearValues() {
        if (data != null) {
            data.getDataSets().clear();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    /** Draws the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Bottom of the y range being drawn. */
    public float getYChartMin() {
        return yMin;
    }

    /** Top of the y range being drawn. */
    public float getYChartMax() {
        return yMax;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Without touch the chart takes no events, clicks included; this stand-in neither drags nor zooms.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float[] bounds = data.getBounds();
        xMin = xAxis.resolveMin(bounds[0]);
        xMax = xAxis.resolveMax(bounds[1]);
        // The y range is the left axis's raw data bounds with no space added above or below,
        // unlike the library's YAxis, which pads it by default. The right axis's settings are
        // never read.
        yMin = axisLeft.resolveMin(bounds[2]);
        yMax = axisLeft.resolveMax(bounds[3]);
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float textHeight = textPaint.getFontSpacing();
        float[] yLabels = axisLeft.labelValues(yMin, yMax);
        float left = dp(5);
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            for (float v : yLabels) {
                left = Math.max(left, textPaint.measureText(axisLeft.formatLabel(v)) + dp(axisLeft.getXOffset()) * 2);
            }
        }
        // Any vertical alignment other than BOTTOM puts the legend at the top, CENTER included,
        // where the library would centre it.
        boolean legendTop = legend.getVerticalAlignment() != Legend.LegendVerticalAlignment.BOTTOM;
        float legendSpace = legend.isEnabled() ? textHeight + dp(5) : 0;
        float xSpace = xAxis.isEnabled() ? textHeight + dp(xAxis.getYOffset()) : 0;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(left, dp(5) + (legendTop ? legendSpace : 0) + (xBottom ? 0 : xSpace),
                getWidth() - dp(5), getHeight() - dp(5) - (legendTop ? 0 : legendSpace) - (xBottom ? xSpace : 0));

        drawYAxis(canvas, yLabels);
        drawXAxis(canvas, xBottom);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, legendTop ? dp(5) : getHeight() - dp(5) - textHeight);
        }
    }

    private void drawYAxis(Canvas canvas, float[] labels) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        boolean outside = axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = outside ? content.left - dp(axisLeft.getXOffset()) : content.left + dp(axisLeft.getXOffset());
        for (float v : labels) {
            float y = toPixelY(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                strokePaint(axisLeft.getGridColor(), axisLeft.getGridLineWidth());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            canvas.drawText(axisLeft.formatLabel(v), labelX, y + textPaint.getTextSize() / 3, textPaint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            strokePaint(axisLeft.getAxisLineColor(), axisLeft.getAxisLineWidth());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float axisY = bottom ? content.bottom : content.top;
        float textY = bottom ? content.bottom + dp(xAxis.getYOffset()) + textPaint.getTextSize()
                : content.top - dp(xAxis.getYOffset());
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (float v : xAxis.labelValues(xMin, xMax)) {
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                strokePaint(xAxis.getGridColor(), xAxis.getGridLineWidth());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String label = xAxis.formatLabel(v);
            float width = textPaint.measureText(label);
            float textX = x - width / 2;
            // Clamping applies to every label here, whereas the library only moves the first and
            // last labels to keep them inside the chart.
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                textX = Math.max(0, Math.min(getWidth() - width, textX));
            }
            canvas.drawText(label, textX, textY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            strokePaint(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = (int) Math.ceil(entries.size() * phaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                line.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            } else {
                line.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            IFillFormatter formatter = set.getFillFormatter() != null ? set.getFillFormatter() : new DefaultFillFormatter();
            float fillY = toPixelY(formatter.getFillLinePosition(set, this));
            Path fill = new Path(line);
            fill.lineTo(toPixelX(entries.get(count - 1).getX()), fillY);
            fill.lineTo(toPixelX(entries.get(0).getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                // The fill uses the line's own colour at the library's default alpha of 85. A
                // separate fill colour is not read.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        strokePaint(set.getColor(), set.getLineWidth());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            // Circles take the line colour and a fixed 4dp radius with no hole, unlike the
            // library's circle colour, radius and hole settings.
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(x, y, dp(4), paint);
            }
            // Values are printed with String.valueOf, so 3 shows as 3.0, rather than through the
            // library's value formatter.
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(String.valueOf(e.getY()), x, y - dp(5), textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float top) {
        float formSize = dp(legend.getFormSize());
        float gap = dp(5);
        float width = 0;
        for (LineDataSet set : data.getDataSets()) {
            width += formSize + gap + textPaint.measureText(String.valueOf(set.getLabel())) + gap * 2;
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - width) / 2;
                break;
            case RIGHT:
                x = getWidth() - width - dp(legend.getXOffset());
                break;
            default:
                x = dp(legend.getXOffset());
        }
        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            x += dp(legend.getXOffset());
        }
        float centerY = top + textPaint.getFontSpacing() / 2;
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            switch (legend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, paint);
                    break;
                case SQUARE:
                    canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, paint);
                    break;
                case LINE:
                    strokePaint(set.getColor(), 2);
                    canvas.drawLine(x, centerY, x + formSize, centerY, paint);
                    break;
                default:
                    break;
            }
            if (legend.getForm() != Legend.LegendForm.NONE) {
                x += formSize + gap;
            }
            String label = String.valueOf(set.getLabel());
            canvas.drawText(label, x, centerY + textPaint.getTextSize() / 3, textPaint);
            x += textPaint.measureText(label) + gap * 2;
        }
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void strokePaint(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}

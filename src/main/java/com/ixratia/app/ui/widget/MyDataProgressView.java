/*
 * Draws a rounded progress bar with an outline, a gradient fill and a centred caption below it.
 * controlSchedule turns a count out of 7 into a fill width and a percentage text, then redraws.
 * Until it is called, the fill ends at the left padding and the caption is a default string.
 * onMeasure sizes the view to the bar width and a fixed height for bar, gap and text.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

/****
 * 我的数据进度条
 **/
public class MyDataProgressView extends View {

    /**
     * Both values are computed once, when the class loads.
     */
    private static final int TEXT_SIZE = ResourceUtils.sp(14);
    private static final int CORNER_RADIUS = ResourceUtils.dp(4);
    private RectF rect;

    private String text = "";

    private Paint fillPaint;
    private Paint strokePaint;

    /**
     * Right edge in pixels of the filled part. totalWidth is the right edge of the outline; both
     * are measured from the view's left edge, not from the padding.
     */
    private float progressWidth;
    private int totalWidth;
    private int barHeight;
    private int progressColor;

    public MyDataProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDataProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rect = new RectF();
        // Index 0 is read into progressColor, 1 into the bar height and 2 into the outline width,
        // each with the default given here.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyDataProgressView, defStyle, 0);
        progressColor = a.getColor(0, Color.parseColor("#4285F4"));
        barHeight = a.getDimensionPixelSize(1, ResourceUtils.dp(8));
        totalWidth = a.getDimensionPixelSize(2, ResourceUtils.dp(200));
        a.recycle();
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setTextSize(TEXT_SIZE);
        fillPaint = new Paint();
        // Until controlSchedule runs, the fill rectangle has zero width.
        progressWidth = getPaddingLeft();
        text = getContext().getString(R.string.my_data_default);
    }

    /**
     * 控制进度条具体值
     */
    public void controlSchedule(int size) {
        //当前占比
        int degree;
        int degree1;
        final int max = 7;
        //7天占比100%
        if (size != max) {
            degree1 = Math.round(100f * size / max);
            degree = degree1;
        } else {
            degree = 100;
        }
        text = getContext().getString(R.string.my_data_complete, String.valueOf(degree));
        // Each unit adds a seventh of totalWidth to the fill; with 200dp and size 3 that is about
        // 85.7dp.
        progressWidth = ((float) totalWidth / max) * size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //画进度条边框
        strokePaint.setColor(Color.parseColor("#4285F4"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // The same RectF is reused for the outline, the fill and the text box so onDraw allocates
        // no rectangles, so each section resets it first.
        rect.setEmpty();
        rect.set(getPaddingLeft(), 0, totalWidth, barHeight);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, strokePaint);

        //画进度条
        strokePaint.setColor(progressColor);
        strokePaint.setStyle(Paint.Style.FILL);
        rect.setEmpty();
        rect.set(getPaddingLeft(), 0, progressWidth, barHeight);

        // The gradient runs across the fill's width at its vertical middle, so its colours span
        // only the filled part, not the whole bar.
        LinearGradient linearGradient = new LinearGradient(rect.left, rect.height() / 2, rect.right, rect.height() / 2,
                Color.parseColor("#83C3FF"), Color.parseColor("#2E79F4"), Shader.TileMode.CLAMP);
        fillPaint.setShader(linearGradient);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, fillPaint);

        //画描述值
        rect.setEmpty();
        rect.set(getPaddingLeft(), ResourceUtils.dp(10) + barHeight, width, height);
        strokePaint.setColor(Color.parseColor("#4285F4"));
        Paint.FontMetricsInt fontMetrics = strokePaint.getFontMetricsInt();
        // Baseline that centres the text vertically in the box below the bar: the box's midpoint
        // minus the midpoint of the font's top and bottom metrics.
        int i = (int) ((rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), i, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int WidthWithPadding = MeasureSpec.getSize(widthMeasureSpec);
        int heightWithPadding = MeasureSpec.getSize(heightMeasureSpec);

        // Unless the size is exact, width asks for totalWidth plus padding, capped at the parent's
        // limit under AT_MOST.
        int withNeeded = widthMode != MeasureSpec.EXACTLY ? totalWidth + getPaddingRight() + getPaddingLeft() : WidthWithPadding;
        if (widthMode == MeasureSpec.AT_MOST) {
            withNeeded = Math.min(withNeeded, WidthWithPadding);
        }
        // Height is the bar height, a 10dp gap and 16sp for text. UNSPECIFIED keeps this, AT_MOST
        // caps it and EXACTLY replaces it.
        int heightNeeded = barHeight + ResourceUtils.dp(10) + ResourceUtils.sp(16);
        if (heightMode == MeasureSpec.AT_MOST) {
            heightNeeded = Math.min(heightNeeded, heightWithPadding);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            heightNeeded = heightWithPadding;
        }
        setMeasuredDimension(withNeeded, heightNeeded);
    }
}

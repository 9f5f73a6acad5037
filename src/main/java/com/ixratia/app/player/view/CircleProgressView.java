/*
 * Draws a circular progress indicator: a full background ring, then two arcs that start at twelve
 * o'clock and sweep in proportion to their values over a shared maximum. The constructor reads
 * colours, radii, stroke widths, the maximum and both values from styled attributes; the second
 * ring falls back to the first ring's radius and stroke when its own are unset. The setters clamp
 * each value into 0..max and request a redraw, and onDraw renders everything with one reused Paint
 * and RectF.
 */
package com.ixratia.app.player.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixratia.app.R;

/**
 * usage
 * <p> android:max="100"
 * <p> android:progress="0"
 * <p> android:progressColor="#ffffffff"
 * <p> android:radius="10"
 * <p> android:secondProgress="0"
 * <p> android:secondProgressColor="#ffffffff"
 * <p> android:secondRadius="10"
 * <p> android:secondStrokeWidth="2"
 * <p> android:strokeWidth="2"
 * <p> android:backgroundColor="#000000"
 */
public class CircleProgressView extends View {
	public static final int MAX_PROGRESS = 100;
    private static final int DEFAULT_STROKE_WIDTH = 10;
    private static final int DEFAULT_RADIUS = 50;
    private int backgroundColor = Color.WHITE;
    private int progressColor = Color.BLACK;
    private int secondProgressColor = Color.BLACK;

    private int strokeWidth = DEFAULT_STROKE_WIDTH;
    private int radius = DEFAULT_RADIUS;

    private int secondStrokeWidth = DEFAULT_STROKE_WIDTH;
    private int secondRadius = DEFAULT_RADIUS;

    private int maxValue = MAX_PROGRESS;
    private int progress = 0;
    private int secondProgress = 0;

    /**
     * Reused on every draw so onDraw allocates nothing; reset and re-set before each arc.
     */
    private RectF arcBounds;
    private Paint paint = new Paint();
    
    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        arcBounds = new RectF();

        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyle, 0);
        // With no attribute array, every field keeps its default and neither setter runs.
        if (typedArray == null) return;
        backgroundColor = typedArray.getColor(R.styleable.CircleProgressView_backgroundColor, backgroundColor);
        progressColor = typedArray.getColor(R.styleable.CircleProgressView_progressColor, progressColor);
        secondProgressColor = typedArray.getColor(R.styleable.CircleProgressView_secondProgressColor, secondProgressColor);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_strokeWidth, strokeWidth);
        radius = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_radius, radius);

        // The -1 sentinel marks the attribute as absent, so the second ring inherits the first
        // ring's stroke, e.g. strokeWidth 2 with no secondStrokeWidth gives 2.
        secondStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_secondStrokeWidth, -1);//默认为-1
        if(secondStrokeWidth == -1)
            secondStrokeWidth = strokeWidth;

        secondRadius = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_secondRadius, -1);
        if(secondRadius == -1)
            secondRadius = radius;

        // Read before the two setters below so they clamp against the XML maximum: max 50 with
        // progress 80 stores 50.
        maxValue = typedArray.getInt(R.styleable.CircleProgressView_max, maxValue);

        setProgress(typedArray.getInteger(R.styleable.CircleProgressView_progress, progress));
        setSecondProgress(typedArray.getInt(R.styleable.CircleProgressView_secondProgress, secondProgress));

        // The TypedArray must be recycled once all values are read.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both the x and y centre, so the rings sit centred horizontally
        // with their top edge placed by the width.
        int xc = getWidth() / 2;
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(xc, xc, radius, paint);

        paint.setColor(progressColor);
        arcBounds.setEmpty();
        arcBounds.set(xc - radius, xc - radius, xc + radius, xc + radius);
        // Sweep in degrees is progress * 360 / max, clockwise from -90 (the top): progress 25 of
        // 100 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(arcBounds, -90f, ((float) progress * 360 / (float) maxValue), false, paint);
        paint.setColor(secondProgressColor);
        // The second arc keeps its own stroke and radius and is drawn last, so it paints over the
        // first where they overlap.
        paint.setStrokeWidth(secondStrokeWidth);

        arcBounds.setEmpty();
        arcBounds.set(xc - secondRadius, xc - secondRadius, xc + secondRadius, xc + secondRadius);
        canvas.drawArc(arcBounds, -90f, ((float) secondProgress * 360 / (float) maxValue), false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // 未指定确切尺寸时，取直径加描边宽度
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // A stroke is centred on the circle's path and extends half its width on each side, so
            // radius 50 with stroke 10 measures 110 px.
            width = radius * 2 + strokeWidth;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = radius * 2 + strokeWidth;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Clamps into 0..maxValue, e.g. with max 100, 150 becomes 100 and -5 becomes 0; postInvalidate
     * lets callers on any thread schedule the redraw.
     */
    public void setProgress(int progress) {
        this.progress = progress > maxValue ? maxValue : progress;
        this.progress = this.progress < 0 ? 0 : this.progress;
        postInvalidate();
    }

    /**
     * Same clamping and redraw as setProgress, for the second arc.
     */
    public void setSecondProgress(int secondProgress) {
        this.secondProgress = secondProgress > maxValue ? maxValue : secondProgress;
        this.secondProgress = this.secondProgress < 0 ? 0 : this.secondProgress;
        postInvalidate();
    }
}

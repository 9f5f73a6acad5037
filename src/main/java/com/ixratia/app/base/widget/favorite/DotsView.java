/*
 * Draws a burst of ten filled circles, five on an outer ring and five on an inner ring. Ring
 * radii, dot sizes, colours and alpha all follow one progress value. Setting progress, directly or
 * through the DOTS_PROGRESS property that an ObjectAnimator can drive, recomputes every derived
 * field and then requests a redraw, while onDraw only reads those fields. The maximum radii come
 * from the view width in onSizeChanged, so before that runs both rings have radius zero.
 */
package com.ixratia.app.base.widget.favorite;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.ixratia.app.utils.ResourceUtils;

public class DotsView extends View {
    /**
     * Exposes progress as an animatable Float property, so each animated frame goes through
     * setCurrentProgress and refreshes all derived layout.
     */
    public static final Property<DotsView, Float> DOTS_PROGRESS = new Property<DotsView, Float>(Float.class,
            "dotsProgress") {

        @Override
        public Float get(DotsView object) {
            return object.getCurrentProgress();
        }

        @Override
        public void set(DotsView object, Float value) {
            object.setCurrentProgress(value);
        }
    };

    private static final int DOT_COUNT = 5;

    private static final int ANGLE_STEP = 360 / DOT_COUNT;
    /**
     * Four paints are shared by both rings and picked by dot index modulo four, so with five dots
     * the fifth reuses the first paint.
     */
    private final Paint[] paints = new Paint[4];
    private float maxInnerRadius;
    private float maxOuterRadius;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private int colorPrimary = 0xFFF6A623;
    private int colorSecondary = 0xFFF6A623;
    private int colorTertiary = 0xFFF6A623;
    private int colorQuaternary = 0xFFF6A623;
    private int sizeWidth = 0;
    private int sizeHeight = 0;
    private float dotRadius = ResourceUtils.dp(2);
    private float outerDotRadius = 0f;
    private float outerRadius = 0f;
    private float innerDotRadius = 0f;
    private float innerRadius = 0f;
    private int centerX;
    private int centerY;
    private float progress = 0f;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DotsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        for (int i = 0, length = paints.length; i < length; i++) {
            paints[i] = new Paint();
            paints[i].setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Places dot i at i*72 degrees plus a fixed offset, on a circle of outerRadius around the
     * centre, with coordinates truncated to whole pixels.
     */
    private void drawOuterDots(Canvas canvas) {
        for (int i = 0; i < DOT_COUNT; i++) {
            // offset of 28 degrees in radians
            int cX = (int) (centerX + outerRadius * Math.cos(i * ANGLE_STEP * Math.PI / 180 + 0.4886921905584123));
            int cY = (int) (centerY + outerRadius * Math.sin(i * ANGLE_STEP * Math.PI / 180 + 0.4886921905584123));
            canvas.drawCircle(cX, cY, outerDotRadius, paints[i % paints.length]);
        }
    }

    private void drawInnerDots(Canvas canvas) {
        for (int i = 0; i < DOT_COUNT; i++) {
            // offset of 26 degrees in radians
            int cX = (int) (centerX + innerRadius * Math.cos((i * ANGLE_STEP - 12) * Math.PI / 180 + 0.4537856055185257));
            int cY = (int) (centerY + innerRadius * Math.sin((i * ANGLE_STEP - 12) * Math.PI / 180 + 0.4537856055185257));
            // Inner dots are shifted 12 degrees back and use the next paint, so no inner dot
            // shares a paint with the outer dot at the same index.
            canvas.drawCircle(cX, cY, innerDotRadius, paints[(i + 1) % paints.length]);
        }
    }

    /**
     * Each paint fades between neighbouring colours in the primary, secondary, tertiary,
     * quaternary cycle, one step per half of progress. For example, progress 0.75 gives
     * colorProgress 0.5, so paint 0 sits halfway from secondary to tertiary.
     */
    private void updateColors() {
        float colorProgress = 0f;
        if (progress < 0.5f) {
            colorProgress = (float) mapValueFromRangeToRange(progress, 0.0, 0.5, 0.0, 1.0);
            paints[0].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorPrimary, colorSecondary));
            paints[1].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorSecondary, colorTertiary));
            paints[2].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorTertiary, colorQuaternary));
            paints[3].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorQuaternary, colorPrimary));
        } else {
            colorProgress = (float) mapValueFromRangeToRange(progress, 0.5, 1.0, 0.0, 1.0);
            paints[0].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorSecondary, colorTertiary));
            paints[1].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorTertiary, colorQuaternary));
            paints[2].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorQuaternary, colorPrimary));
            paints[3].setColor((Integer) colorEvaluator.evaluate(colorProgress, colorPrimary, colorSecondary));
        }
    }

    public static double clamp(double value, double low, double high) {
        return Math.min(Math.max(value, low), high);
    }

    private void updateInnerLayout() {
        // The ring grows quickly to 80% of its maximum over the first 30% of progress, then slowly
        // to the maximum. With maxInnerRadius 20, progress 0.65 gives 16 + 0.5*4 = 18.
        if (progress < 0.3f) {
            innerRadius = (float) mapValueFromRangeToRange(progress, 0.0f, 0.3f, 0.0f, maxInnerRadius * 0.8f);
        } else {
            innerRadius = (float) mapValueFromRangeToRange(progress, 0.3f, 1.0f, maxInnerRadius * 0.8f, maxInnerRadius);
        }

        // Dot size is zero at rest and constant until 0.7. After that it shrinks linearly from the
        // full dotRadius to zero at 1, so inner dots jump from three quarters size to full size at
        // 0.7.
        if (progress == 0) {
            innerDotRadius = 0f;
        } else if (progress < 0.7) {
            innerDotRadius = dotRadius * 0.75f;
        } else {
            innerDotRadius = (float) mapValueFromRangeToRange(progress, 0.7f, 1.0f, dotRadius, 0.0f);
        }
    }

    private void updateOuterLayout() {
        if (progress < 0.3f) {
            outerRadius = (float) mapValueFromRangeToRange(progress, 0.0f, 0.3f, 0.0f, maxOuterRadius * 0.8f);
        } else {
            outerRadius = (float) mapValueFromRangeToRange(progress, 0.3f, 1.0f, maxOuterRadius * 0.8f, maxOuterRadius);
        }
        if (progress == 0) {
            outerDotRadius = 0;
        } else if (progress < 0.7) {
            outerDotRadius = dotRadius;
        } else {
            outerDotRadius = (float) mapValueFromRangeToRange(progress, 0.7f, 1.0f, dotRadius, 0.0f);
        }
    }

    /**
     * Linear interpolation without clamping, so values outside the source range extrapolate, and
     * equal fromLow and fromHigh divide by zero. For example, 0.8 in 0.6..1 mapped to 255..0 gives
     * 127.5.
     */
    public static double mapValueFromRangeToRange(
            double value, double fromLow,
            double fromHigh, double toLow, double toHigh) {
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

    public float getCurrentProgress() {
        return progress;
    }

    /**
     * All derived fields are updated before the redraw is requested. postInvalidate lets an
     * animator or any other thread call this.
     */
    public void setCurrentProgress(float progress) {
        this.progress = progress;
        updateInnerLayout();
        updateOuterLayout();
        updateColors();
        updateAlpha();
        postInvalidate();
    }

    private void updateAlpha() {
        // Alpha stays 255 until progress 0.6, then falls to 0 at 1; progress 0.8 gives 127 after
        // truncation.
        float alphaProgress = (float) clamp(progress, 0.6f, 1f);
        int alpha = (int) mapValueFromRangeToRange(alphaProgress, 0.6f, 1f, 255, 0);
        paints[0].setAlpha(alpha);
        paints[1].setAlpha(alpha);
        paints[2].setAlpha(alpha);
        paints[3].setAlpha(alpha);
    }

    /**
     * The requested size is read only in onMeasure, so it takes effect at the next measure pass.
     */
    public void setSize(int width, int height) {
        this.sizeWidth = width;
        this.sizeHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawOuterDots(canvas);
        drawInnerDots(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero in either dimension keeps the size measured by the superclass.
        if (sizeWidth != 0 && sizeHeight != 0) {
            setMeasuredDimension(sizeWidth, sizeHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outer radius leaves room for a full dot at the edge and uses the width alone. With w
        // 60 and dotRadius 4, maxOuterRadius is 26 and maxInnerRadius is 19.5.
        centerX = w / 2;
        centerY = h / 2;
        maxOuterRadius = w / 2f - dotRadius;
        maxInnerRadius = maxOuterRadius * 0.75f;
    }
}

package com.ixratia.app.base.widget.materialMenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A menu button drawn as three bars (BURGER) or a cross (X), morphing from one to the other.
 * The state changes at once; only the drawing follows in an animation.
 */
public class MaterialMenuView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaterialMenuState state = MaterialMenuState.BURGER;
    /** 0 draws the bars, 1 the cross. */
    private float progress;
    private ValueAnimator animator;

    public MaterialMenuView(Context context) {
        this(context, null);
    }

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF262626);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public MaterialMenuState getIconState() {
        return state;
    }

    public void animateIconState(MaterialMenuState newState) {
        state = newState;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, newState == MaterialMenuState.X ? 1f : 0f);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) * 0.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = size / 2f;
        float gap = size / 3f;
        // The top and bottom bars turn about the centre into the cross; the middle bar fades out.
        canvas.save();
        canvas.rotate(45 * progress, cx, cy);
        canvas.drawLine(cx - half, cy - gap * (1 - progress), cx + half, cy - gap * (1 - progress), paint);
        canvas.restore();
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        paint.setAlpha(255);
        canvas.save();
        canvas.rotate(-45 * progress, cx, cy);
        canvas.drawLine(cx - half, cy + gap * (1 - progress), cx + half, cy + gap * (1 - progress), paint);
        canvas.restore();
    }
}

// Stand-in for the guide-view library: GuideBuilder dims the activity, leaves its target uncovered and shows a guide view beside it.
package com.guideview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Positions for addView, as on a phone keypad around the target: 1-3 above it, 4-6 level with it,
 * 7-9 below it; 1, 4 and 7 line the guide's right edge up with the target's right edge, 2, 5 and 8
 * centre it, 3, 6 and 9 line up the left edges. The offsets then move it by pixels.
 */
public class GuideBuilder {

    public interface DismissListener {
        void dismiss();
    }

    private final Activity activity;
    private final boolean dismissOnTouch;
    private int maskColor;
    private View target;
    private View guideView;
    private int position;
    private int xOffset;
    private int yOffset;
    private boolean interceptClick;
    private HighlightShape shape = HighlightShape.Rectangle;
    private DismissListener dismissListener;

    /** dismissOnTouch: a tap anywhere on the dimmed layer closes the guide. */
    public GuideBuilder(Activity activity, boolean dismissOnTouch) {
        this(activity, dismissOnTouch, Color.argb(0x99, 0, 0, 0));
    }

    public GuideBuilder(Activity activity, boolean dismissOnTouch, int maskColor) {
        this.activity = activity;
        this.dismissOnTouch = dismissOnTouch;
        this.maskColor = maskColor;
    }

    public GuideBuilder addView(View target, View guideView, int position) {
        return addView(target, guideView, position, 0, 0);
    }

    public GuideBuilder addView(View target, View guideView, int position, int xOffset, int yOffset) {
        this.target = target;
        this.guideView = guideView;
        this.position = position;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    /** When true a tap on the uncovered target does not reach it. */
    public GuideBuilder interceptClick(boolean interceptClick) {
        this.interceptClick = interceptClick;
        return this;
    }

    /** Opacity of the dimmed layer, 0-255. */
    public GuideBuilder alpha(int alpha) {
        maskColor = Color.argb(alpha, Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor));
        return this;
    }

    public GuideBuilder type(HighlightShape shape) {
        this.shape = shape;
        return this;
    }

    public GuideBuilder setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /** Shows the guide once the window has been laid out. */
    public void postShow() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                int[] decorAt = new int[2];
                int[] targetAt = new int[2];
                decor.getLocationInWindow(decorAt);
                target.getLocationInWindow(targetAt);
                int left = targetAt[0] - decorAt[0];
                int top = targetAt[1] - decorAt[1];
                Rect hole = new Rect(left, top, left + target.getWidth(), top + target.getHeight());
                new GuideView(decor, hole).show();
            }
        });
    }

    /** Dims everything but the hole, places the guide view by the position and takes all touches. */
    private class GuideView extends FrameLayout {

        private final ViewGroup decor;
        private final Rect hole;
        private final Paint maskPaint = new Paint();

        GuideView(ViewGroup decor, Rect hole) {
            super(activity);
            this.decor = decor;
            this.hole = hole;
            maskPaint.setColor(maskColor);
            setWillNotDraw(false);
            View guide = guideView;
            if (guide != null) {
                if (guide.getParent() instanceof ViewGroup) {
                    ((ViewGroup) guide.getParent()).removeView(guide);
                }
                addView(guide, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void show() {
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        private void dismiss() {
            decor.removeView(this);
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View guide = guideView;
            if (guide == null || guide.getParent() != this) {
                return;
            }
            int w = guide.getMeasuredWidth();
            int h = guide.getMeasuredHeight();
            int row = (position - 1) / 3;
            int column = (position - 1) % 3;
            int x = column == 0 ? hole.right - w : (column == 1 ? hole.centerX() - w / 2 : hole.left);
            int y = row == 0 ? hole.top - h : (row == 1 ? hole.centerY() - h / 2 : hole.bottom);
            x += xOffset;
            y += yOffset;
            guide.layout(x, y, x + w, y + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dimmed layer is drawn as four bands around the rectangular hole.
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, hole.top, maskPaint);
            canvas.drawRect(0, hole.bottom, w, h, maskPaint);
            canvas.drawRect(0, hole.top, hole.left, hole.bottom, maskPaint);
            canvas.drawRect(hole.right, hole.top, w, hole.bottom, maskPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (!interceptClick && hole.contains((int) event.getX(), (int) event.getY())) {
                    target.performClick();
                }
                if (dismissOnTouch) {
                    dismiss();
                }
            }
            return true;
        }
    }
}

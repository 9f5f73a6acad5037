/*
 * Draws a filled dot of diameter dp, measured to exactly that square, and can attach itself to the
 * top-right of another view. setTargetView waits for the target's next global layout. It then adds
 * the dot to the target's FrameLayout parent or, for any other ViewGroup parent, puts a new
 * FrameLayout holding both the target and the dot at the target's old index. show hides or reveals
 * the dot by painting it transparent rather than removing it. The static setTargetView2 places an
 * ImageView of R.drawable.tag_new the same way.
 */
package com.ixratia.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

/**
 * 消息提示红点View
 */

public class RedDotView extends View {

    /**
     * diameter is in dp and is converted by ResourceUtils.dp wherever it is used; color is what
     * show(true) restores to the paint.
     */
    private int diameter;
    private Paint paint;
    @ColorInt private int color;

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    /**
     * Every constructor ends here, so each instance starts with diameter 7 and the parsed colour
     * on an anti-aliased fill paint.
     */
    private void initPaint(Context context) {
        color = Color.parseColor("#ff6e0e");
        diameter = 7;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param target This view will be set above the target, and the view itself must be included in ViewTree
     */
    public void setTargetView(View target) {
        // Zero offsets put the dot at the target's top-end corner, or over the text's top-right
        // corner for a TextView.
        setTargetView(target, 0, 0);
    }

    /**
     * 可以设置位置
     *
     * @param target   This view will be set above the target, and the view itself must be included in ViewTree
     * @param xOffsets the xOffsets
     * @param yOffsets the yOffsets
     */
    public void setTargetView(View target, int xOffsets, int yOffsets) {
        final int xOffset = xOffsets;
        final int yOffset = yOffsets;
        if (null == target) { return; }

        // Waiting for a global layout means the target has measured sizes and its parent before
        // they are read.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so placement runs once per setTargetView
                // call. removeOnGlobalLayoutListener exists from API 16, and the older-named
                // method covers earlier releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // A target without a parent at that moment is left alone, and since the listener
                // is already gone there is no retry.
                if (target.getParent() == null) { return; }
                // A view can have only one parent, so the addView calls below would throw without
                // this removal.
                if (RedDotView.this.getParent() != null) { // remove the view if it has already add
                    ((ViewGroup) RedDotView.this.getParent()).removeView(RedDotView.this);
                }

                int x = xOffset;
                int y = yOffset;

                // For a TextView, the offsets move from the view's edge to the corner of its text,
                // treated as centred. Example: measured width 200, text width 120 and dp(diameter)
                // 21 give 80 / 2 + 0.5 - 21 / 2 = 40.5 - 10 = 30.5, truncated to 30, which centres
                // the dot on the text's right edge.
                if (target instanceof TextView) {
                    TextView targetTextView = (TextView) target;

                    int targetTextViewWidth = (int) targetTextView.getPaint().measureText(
                            targetTextView.getText().toString());
                    Paint.FontMetrics fm = targetTextView.getPaint().getFontMetrics();
                    int targetTextViewHeight = (int) (fm.descent - fm.ascent);

                    x += (int) ((target.getMeasuredWidth() - targetTextViewWidth) / 2.0f + 0.5 - ResourceUtils.dp(diameter) / 2);
                    y += (int) ((target.getMeasuredHeight() - targetTextViewHeight) / 2.0f + 0.5 - ResourceUtils.dp(diameter) / 2);
                }

                // With END|TOP gravity, rightMargin and topMargin count inwards from the
                // container's top-right corner, and a FrameLayout parent can hold the dot directly
                // over the target.
                if (target.getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.END | Gravity.TOP;
                    layoutParams.rightMargin = x;
                    layoutParams.topMargin = y;

                    FrameLayout container = (FrameLayout) target.getParent();
                    container.addView(RedDotView.this, layoutParams);
                } else if (target.getParent() instanceof ViewGroup) {

                    ViewGroup container = (ViewGroup) target.getParent();
                    int targetIndex = container.indexOfChild(target);
                    // The target must leave its parent before the wrapper can take it, and
                    // targetIndex keeps the wrapper at the target's old place in the parent's
                    // order.
                    container.removeView(target);
                    // create a wrapper FrameLayout to wrap the target view
                    FrameLayout targetWrapper = new FrameLayout(getContext());
                    // The wrapper takes over the target's layout params so it fills the same slot,
                    // while the target fills the wrapper.
                    targetWrapper.setLayoutParams(target.getLayoutParams());

                    FrameLayout.LayoutParams targetLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    targetLayoutParams.gravity = Gravity.CENTER;

                    targetWrapper.addView(target, targetLayoutParams);

                    FrameLayout.LayoutParams redDotViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    redDotViewParams.gravity = Gravity.END | Gravity.TOP;
                    redDotViewParams.rightMargin = x;
                    redDotViewParams.topMargin = y;

                    targetWrapper.addView(RedDotView.this, redDotViewParams);

                    container.addView(targetWrapper, targetIndex);
                }
            }
        });
    }

    /**
     * Only the paint colour changes, so the view keeps its size and place, and postInvalidate
     * allows the call from any thread. A colour given to setColor reaches the paint on the next
     * show(true).
     */
    public void show(boolean show) {
        if (show) {
            paint.setColor(color);
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        postInvalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored; the view is always a dp(diameter) square.
        setMeasuredDimension(ResourceUtils.dp(diameter), ResourceUtils.dp(diameter));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws a centred circle whose radius is half the converted diameter, using integer
        // division.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, ResourceUtils.dp(diameter) / 2, paint);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    /**
     * Only stored: the new size is used when the view is next measured and drawn, and nothing here
     * requests that.
     */
    public void setDiameter(int diameter) {
        this.diameter = diameter;
    }

    /**
     * 在目标视图右上角添加 tag_new 图片
     *
     * @param target   目标视图
     * @param xOffsets 横坐标偏移量
     * @param yOffsets 纵坐标偏移量
     */
    public static void setTargetView2(View target, int xOffsets, int yOffsets) {
        // Unlike setTargetView, each call creates a new ImageView, and for a TextView the offsets
        // are not reduced by half the image size. As a result, the image's top-right corner, not
        // its centre, lands on the text's corner.
        final int xOffset = xOffsets;
        final int yOffset = yOffsets;
        if (null == target) { return; }

        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (target.getParent() == null) { return; }
                int x = xOffset;
                int y = yOffset;

                if (target instanceof TextView) {
                    TextView targetTextView = (TextView) target;

                    int targetTextViewWidth = (int) targetTextView.getPaint().measureText(
                            targetTextView.getText().toString());
                    Paint.FontMetrics fm = targetTextView.getPaint().getFontMetrics();
                    int targetTextViewHeight = (int) (fm.descent - fm.ascent);

                    x += (int) ((target.getMeasuredWidth() - targetTextViewWidth) / 2.0f + 0.5);
                    y += (int) ((target.getMeasuredHeight() - targetTextViewHeight) / 2.0f + 0.5);
                }

                // A plain ImageView is added, so show, setColor and setDiameter have no effect on
                // it.
                ImageView redDotView = new ImageView(target.getContext());
                redDotView.setImageResource(R.drawable.tag_new);

                if (target.getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.END | Gravity.TOP;
                    layoutParams.rightMargin = x;
                    layoutParams.topMargin = y;

                    FrameLayout container = (FrameLayout) target.getParent();
                    container.addView(redDotView, layoutParams);
                } else if (target.getParent() instanceof ViewGroup) {

                    ViewGroup container = (ViewGroup) target.getParent();
                    int targetIndex = container.indexOfChild(target);
                    container.removeView(target);

                    FrameLayout targetWrapper = new FrameLayout(target.getContext());
                    targetWrapper.setLayoutParams(target.getLayoutParams());

                    FrameLayout.LayoutParams targetLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    targetLayoutParams.gravity = Gravity.CENTER;

                    targetWrapper.addView(target, targetLayoutParams);

                    FrameLayout.LayoutParams redDotViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    redDotViewParams.gravity = Gravity.END | Gravity.TOP;
                    redDotViewParams.rightMargin = x;
                    redDotViewParams.topMargin = y;

                    targetWrapper.addView(redDotView, redDotViewParams);

                    container.addView(targetWrapper, targetIndex);
                }
            }
        });
    }

}

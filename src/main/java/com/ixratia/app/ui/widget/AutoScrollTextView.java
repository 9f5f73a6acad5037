/*
 * Cycles through a list of strings in a TextSwitcher, showing one at a time in single-line
 * TextViews it makes itself and sliding them vertically with a custom animation. Callers fill the
 * list with setList, then call startScroll, which posts a repeating runnable on a Handler. Each
 * run advances index, wraps it at the end, sets the text and reposts itself after time
 * milliseconds, while stopScroll removes the pending run.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * textview 滚动
 */
public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

  /***
   * 文本列表
   */
  private List<String> list = new ArrayList<String>();

  /**
   * 上下文
   */
  private Context context;
  /***
   * 标识位
   */
  private int index = 0;

  /**
   * 点击监听
   */
  private ClickListener listener;
  /***
   * 轮播间隔
   */
  private int time = 5000;
  /**
   * 入动画
   */
  private SlideAnimation animIn;
  /**
   * 出动画
   */
  private SlideAnimation animOut;

  /**
   * Created in init with no looper argument, so the runnable runs on the looper of the thread that
   * built the view.
   */
  private Handler handler;

  private Runnable runnable;

  public AutoScrollTextView(Context context) {
    this(context, null);
  }

  public AutoScrollTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  private void init() {
    setFactory(this);
    animIn = createAnimation(true, true);
    animOut = createAnimation(false, true);
    setInAnimation(animIn);
    setOutAnimation(animOut);

    handler = new Handler();
    runnable = new Runnable() {
      @Override
      public void run() {
        // Index grows before use, so after startScroll resets it to 0 the first run shows item 1,
        // or item 0 when the list holds one string; with three strings the order is 1, 2, 0, 1. An
        // empty list leaves the runnable idle without reposting.
        index++;
        if (index == list.size()) {
          index = 0;
        }
        if (list != null && list.size() > 0) {
          next();
          Log.d("ScrollText", "list --->" + list.get(index));
          setText(list.get(index));
          handler.postDelayed(runnable, time);
        }
      }
    };
  }

  @Override
  public View makeView() {
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.LEFT);
    textView.setTextSize(13);
    textView.setSingleLine(true);
    textView.setPadding(12, 0, 0, 0);
    // This replaces the LEFT gravity set above, so the final gravity is CENTER_VERTICAL alone.
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setTextColor(Color.parseColor("#ABABAB"));

    return textView;
  }

  /**
   * Puts animIn and animOut back if something replaced them; it does not switch text itself, the
   * runnable's setText does that.
   */
  public void next() {
    Animation inAnim = getInAnimation();
    if (inAnim != animIn) {
      setInAnimation(animIn);
    }
    Animation outAnim = getOutAnimation();
    if (outAnim != animOut) {
      setOutAnimation(animOut);
    }
  }

  public void setClickLisener(ClickListener listener) {
    this.listener = listener;
  }

  /**
   * Appends to the current list rather than replacing it, so two calls show both lists in turn.
   */
  public void setList(List<String> list) {
    this.list.addAll(list);
  }

  public void startScroll() {
    handler.removeCallbacks(runnable);
    index = 0;
    handler.post(runnable);
  }

  public void startScroll(int interval) {
    time = interval;
    handler.removeCallbacks(runnable);
    index = 0;
    handler.post(runnable);
  }

  public void stopScroll() {
    handler.removeCallbacks(runnable);
  }

  private SlideAnimation createAnimation(boolean isIn, boolean isForward) {
    SlideAnimation anim = new SlideAnimation(isIn, isForward);
    anim.setDuration(1200);
    anim.setFillAfter(false);
    anim.setInterpolator(new AccelerateInterpolator());
    return anim;
  }

  /**
   * 点击监听器
   */

  public interface ClickListener {
    void onClick(int position);
  }

  class SlideAnimation extends Animation {
    private final boolean isIn;

    private final boolean isForward;

    private float width;

    private float height;

    private Camera camera;



    public SlideAnimation(boolean isIn, boolean isForward) {
      this.isIn = isIn;
      this.isForward = isForward;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      // width and height are the outer view's size read in initialize, so the pivot is its
      // bottom-right corner rather than its middle.
      float centerX = width;
      float centerY = height;
      final Camera camera = this.camera;
      int direction = (isForward ? 1 : -1);

      final Matrix matrix = t.getMatrix();

      camera.save();
      // The incoming view moves from -height*direction to 0 and the outgoing one from 0 to
      // height*direction; with height 40 and interpolatedTime 0.5 the offsets are -20 and 20.
      if (isIn) {
        camera.translate(0.0f, height * direction * (interpolatedTime - 1.0f), 0.0f);
      } else {
        camera.translate(0.0f, height * direction * interpolatedTime, 0.0f);
      }
      camera.getMatrix(matrix);
      camera.restore();

      matrix.preTranslate(-centerX, -centerY);
      matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      camera = new Camera();
      // getHeight and getWidth resolve to the enclosing AutoScrollTextView, since Animation has no
      // such methods, so the width and height arguments only reach super.initialize.
      this.height = getHeight();
      this.width = getWidth();
    }
  }
}

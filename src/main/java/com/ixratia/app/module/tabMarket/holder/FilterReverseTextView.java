/*
 * A tappable filter label whose arrow moves through none, down and up, and which reports each new
 * state to a listener after a tap. Taps are ignored until setRightDrawableVisiable enables them;
 * that call also puts the arrow in DOWN. setRightDrawableGone and any setVisibility call disable
 * taps again. From NONE a tap posts REFRESH_FILTER_TAG on the default EventBus and goes to DOWN,
 * and later taps alternate between UP and DOWN. release returns to NONE with the neutral icon and
 * does not notify the listener.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;

import org.greenrobot.eventbus.EventBus;

public class FilterReverseTextView extends RelativeLayout implements View.OnClickListener {
    private TextView tagView;
    private ImageView arrowView;
    private LinearLayout layoutView;
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWN = 1;
    public static final int STATE_UP = 2;
    /**
     * Public so callers can read the current direction; it holds one of the three STATE_
     * constants.
     */
    public int state = STATE_NONE;
    /**
     * False until setRightDrawableVisiable runs; onClick does nothing while it is false.
     */
    private boolean clickEnabled = false;

    ReverseFilterChangeListener changeListener;

    public FilterReverseTextView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View views = LayoutInflater.from(context).inflate(R.layout.filter_img_text_layout, this);
        tagView = views.findViewById(R.id.tag);
        arrowView = views.findViewById(R.id.img);
        layoutView = views.findViewById(R.id.layout);

        setOnClickListener(this::onClick);
    }

    private void showUpArrow() {
        state = STATE_UP;
        arrowView.setImageResource(R.drawable.filter_up);
    }

    private void showDownArrow() {
        state = STATE_DOWN;
        arrowView.setImageResource(R.drawable.filter_down);
    }

    @Override
    public void onClick(View v) {
        // setRightDrawableVisiable already leaves the state at DOWN, so the NONE branch only runs
        // after release is called while taps are still enabled.
        if (clickEnabled) {
            switch (state) {
                case STATE_NONE:
                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_FILTER_TAG));
                    showDownArrow();
                    break;
                case STATE_DOWN:
                    showUpArrow();
                    break;
                case STATE_UP:
                    showDownArrow();
                    break;
            }

            // The listener gets the state after the change, e.g. DOWN (1) for the first tap after
            // a release.
            if (changeListener != null) {
                changeListener.onChange(state);
            }
        }
    }

    public void release() {
        state = STATE_NONE;
        arrowView.setImageResource(R.drawable.filter_normal);
    }

    public void setOnChangeListener(ReverseFilterChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setRightDrawableGone() {
        clickEnabled = false;
        arrowView.setVisibility(GONE);
    }

    public void setRightDrawableVisiable() {
        arrowView.setVisibility(VISIBLE);
        showDownArrow();
        clickEnabled = true;
    }

    public void setRightLayout() {
        // Changes the inner layout's existing RelativeLayout params in place to pin it to the
        // right edge, centered vertically; the cast needs that layout to sit inside a
        // RelativeLayout.
        LayoutParams params = (LayoutParams) layoutView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public void setText(String key) {
        tagView.setText(key);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        clickEnabled = false;
    }

    public FilterReverseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterReverseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface ReverseFilterChangeListener {
        void onChange(int state);
    }
}

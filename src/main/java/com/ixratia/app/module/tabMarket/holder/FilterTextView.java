/*
 * A tappable filter label whose arrow moves through none, up and down, and which reports each new
 * state to a listener. Taps are ignored until one of the setRightDrawableVisiable overloads
 * enables them; setRightDrawableGone or any setVisibility call disables them again. Traced through
 * the two apply helpers, onClick gives the same result for either value of reverse: NONE and DOWN
 * both go to UP, and UP goes to DOWN. In every branch UP is shown with filter_down and DOWN with
 * filter_up. The first tap from NONE also posts REFRESH_FILTER_TAG on the default EventBus.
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

public class FilterTextView extends RelativeLayout implements View.OnClickListener {
    private TextView tagView;
    private ImageView arrowView;
    private LinearLayout layoutView;
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWN = 1;
    public static final int STATE_UP = 2;
    public int state = STATE_NONE;
    private boolean clickEnabled = false;
    /**
     * Set by setReverse or by setRightDrawableVisiable(boolean). It picks which helper each
     * onClick branch calls and decides the starting state in the boolean overload.
     */
    private boolean reverse = false;

    FilterChangeListener changeListener;

    public FilterTextView(Context context) {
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

    private boolean reserved = false;

    /**
     * With reverse set this gives UP and the filter_down icon; without it, DOWN and filter_up.
     */
    private void applyReversedState() {
        state = reverse ? STATE_UP : STATE_DOWN;
        arrowView.setImageResource(reverse ? R.drawable.filter_down : R.drawable.filter_up);
    }

    /**
     * With reverse set this gives DOWN and the filter_up icon; without it, UP and filter_down.
     */
    private void applyNormalState() {
        state = reverse ? STATE_DOWN : STATE_UP;
        arrowView.setImageResource(reverse ? R.drawable.filter_up : R.drawable.filter_down);
    }

    @Override
    public void onClick(View v) {
        if (clickEnabled) {
            switch (state) {
                // Both branches land on UP. With reverse, applyReversedState gives UP; without it,
                // applyNormalState gives UP.
                case STATE_NONE:
                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_FILTER_TAG));
                    if (reverse) {
                        applyReversedState();
                    } else {
                        applyNormalState();
                    }
                    break;
                case STATE_DOWN:
                    // Later clicks alternate between DOWN and UP, whichever reverse is.
                    if (reverse) {
                        applyReversedState();
                    } else {
                        applyNormalState();
                    }
                    break;
                // Both branches land on DOWN. With reverse, applyNormalState gives DOWN; without
                // it, applyReversedState gives DOWN.
                case STATE_UP:
                    if (reverse) {
                        applyNormalState();
                    } else {
                        applyReversedState();
                    }
                    break;
            }

            if (changeListener != null) {
                changeListener.onChange(state);
            }
        }
    }

    public void release() {
        state = STATE_NONE;
        arrowView.setImageResource(R.drawable.filter_normal);
    }

    public void setOnChangeListener(FilterChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Only stores the flag; the arrow and state stay as they are until the next tap or a call to
     * setRightDrawableVisiable(boolean).
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setRightDrawableGone() {
        clickEnabled = false;
        arrowView.setVisibility(GONE);
    }


    /**
     * Leaves state as it was. After a release the state is NONE, so the next tap posts the refresh
     * event and moves to UP.
     */
    public void setRightDrawableVisiable() {
        arrowView.setVisibility(VISIBLE);
        arrowView.setImageResource(R.drawable.filter_normal);
        clickEnabled = true;
    }

    /**
     * With reverse true the view starts in UP with the filter_down icon, without notifying the
     * listener or posting an event. With false it shows the neutral icon and keeps the current
     * state.
     */
    public void setRightDrawableVisiable(boolean reverse) {
        arrowView.setVisibility(VISIBLE);

        this.reverse = reverse;
        if (reverse) {
            applyReversedState();
        } else {
            arrowView.setImageResource(R.drawable.filter_normal);
        }
        clickEnabled = true;
    }


    public void setRightLayout() {
        LayoutParams params = (LayoutParams) layoutView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public void setText(String key) {
        tagView.setText(key);
    }


    @Override
    public void setVisibility(int visibility) {
        // Any visibility change disables taps, so the enabling call has to come after it.
        super.setVisibility(visibility);
        clickEnabled = false;
    }


    public FilterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface FilterChangeListener {
        void onChange(int state);
    }
}

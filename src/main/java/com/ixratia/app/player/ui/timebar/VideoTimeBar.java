/*
 * Adapts a platform SeekBar to the TimeBar interface: its progress, secondary progress and max are
 * milliseconds. The seek bar's change and touch callbacks are passed on to the single
 * OnScrubListener set through setListener.
 */
package com.ixratia.app.player.ui.timebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's time bar: a SeekBar whose scale is the duration in milliseconds, with the buffered
 * part as its secondary progress.
 */
public class VideoTimeBar extends SeekBar implements TimeBar {

    private OnScrubListener listener;

    public VideoTimeBar(Context context) {
        this(context, null);
    }

    public VideoTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VideoTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps the progress changes made by setPosition from being reported as a
                // drag.
                if (fromUser && listener != null) {
                    listener.onScrubMove(VideoTimeBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onScrubStart(VideoTimeBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // The stop always reports canceled as false, with the bar's progress at
                    // release as the position.
                    listener.onScrubStop(VideoTimeBar.this, getProgress(), false);
                }
            }
        });
    }

    public void setListener(OnScrubListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPosition(long position) {
        setProgress((int) position);
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        setSecondaryProgress((int) bufferedPosition);
    }

    @Override
    public void setDuration(long duration) {
        // A negative duration gives a max of 0; the long values here and in the two setters above
        // are cast to int.
        setMax((int) Math.max(duration, 0));
    }
}

/*
 * Wraps AudioManager focus requests for the music stream and turns focus changes into calls on
 * abstract hooks that a subclass implements. enable requests focus and disable abandons it, both
 * with the same listener. The listener does not act itself; it posts each change to a handler,
 * which dispatches gain, loss and duck events and also runs the step-by-step volume fades. The
 * fades share the volume field with setCurrentVolume and hand each new level to setVolume.
 */
package com.ixratia.app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import com.orhanobut.logger.Logger;

public abstract class AudioFocusHelper {

    private static final String TAG = "AudioFocusHelper";
    private static final int MSG_AUDIO_FOCUS_CHANGE = 0;
    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_FADE_IN = 2;

    private final AudioManager audioManager;
    private final Handler handler;
    private float volume;
    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, which lets the
     * system match the abandon to the earlier request.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override public void onAudioFocusChange(int focusChange) {
            Logger.w("Audio focus change");
            handler.obtainMessage(MSG_AUDIO_FOCUS_CHANGE, focusChange, 0).sendToTarget();
        }
    };

    protected AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The handler uses the constructing thread's Looper, so focus callbacks and fade steps run
        // on that thread.
        handler = new AudioFocusHandler(this);
    }

    public abstract void audioFocusGain();

    public abstract void audioFocusLoss(boolean paused);

    public abstract void setVolume(float volume);

    public void disable() {
        if (audioManager == null) {
            Logger.w("mAudioManager is null. Not enabled");
            return;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    public boolean enable() {
        if (audioManager == null) {
            Logger.w("mAudioManager is null. Not enabled");
            return false;
        }
        // Returns true only when the request is granted; any other result gives false.
        return audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    protected void startFadeIn() {
        // A pending fade-out step is cancelled first so the two fades do not alternate on the
        // shared volume.
        handler.removeMessages(MSG_FADE_OUT);
        handler.sendEmptyMessage(MSG_FADE_IN);
    }

    void startFadeOut() {
        handler.removeMessages(MSG_FADE_IN);
        handler.sendEmptyMessage(MSG_FADE_OUT);
    }

    protected void setCurrentVolume(int volume) {
        this.volume = volume;
    }

    private static class AudioFocusHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the helper alive; once it is collected,
         * messages are dropped.
         */
        private WeakReference<AudioFocusHelper> helperRef;

        AudioFocusHandler(AudioFocusHelper helper) {
            this.helperRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioFocusHelper helper = helperRef.get();
            if (helper == null) {
                return;
            }
            switch (msg.what) {
                case MSG_AUDIO_FOCUS_CHANGE:
                    switch (msg.arg1) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            helper.audioFocusGain();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // Passes true for a transient loss and false for a permanent one.
                            helper.audioFocusLoss(msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            helper.startFadeOut();
                            break;
                    }
                    break;
                case MSG_FADE_OUT:
                    // Fade-out lowers volume by 0.05 every 10 ms and stops at a floor of 0.2; from
                    // 1.0 that takes about 16 steps, roughly 160 ms.
                    helper.volume -= 0.05f;
                    Logger.w("volume %s", helper.volume);
                    if (helper.volume > 0.2f) {
                        sendEmptyMessageDelayed(MSG_FADE_OUT, 10);
                    } else {
                        helper.volume = 0.2f;
                    }
                    helper.setVolume(helper.volume);
                    break;

                case MSG_FADE_IN:
                    // Fade-in raises volume by 0.01 every 10 ms and clamps at 1.0; from 0.2 it
                    // needs about 80 steps, roughly 0.8 s.
                    helper.volume += 0.01f;
                    Logger.w("volume", helper.volume);
                    if (helper.volume < 1.0f) {
                        sendEmptyMessageDelayed(MSG_FADE_IN, 10);
                    } else {
                        helper.volume = 1.0f;
                    }
                    helper.setVolume(helper.volume);
                    break;
            }
        }
    }
}

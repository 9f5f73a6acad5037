package com.ixratia.login.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker wheel used by the dial-code dialog.
 */
public class WheelView extends TosGallery {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

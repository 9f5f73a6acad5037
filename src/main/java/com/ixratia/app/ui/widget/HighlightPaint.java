package com.ixratia.app.ui.widget;

import android.graphics.Paint;

/** The paint of the guide indicator's highlight; COLOR names its colour property for an animator. */
public class HighlightPaint extends Paint {
    public static final String COLOR = "color";
}

/*
 * Plain holder for four row views, one image and three text views, with no behavior of its own.
 */
package com.ixratia.app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchItemViews {
    public ImageView imageView;
    public TextView titleView;
    public TextView timeView;
    public TextView rightTextView;
}

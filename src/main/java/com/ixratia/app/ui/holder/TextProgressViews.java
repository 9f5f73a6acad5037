/*
 * Plain pair of a text view and a progress bar, with no behavior.
 */
package com.ixratia.app.ui.holder;

import android.widget.ProgressBar;
import android.widget.TextView;

public class TextProgressViews {
    public TextView textView;
    public ProgressBar progressBar;
}

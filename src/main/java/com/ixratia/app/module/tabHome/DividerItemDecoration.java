/*
 * A RecyclerView divider in the given orientation, drawn with the drawable resource it is passed
 * instead of the default one.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * The support library's divider, drawn with the given drawable.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawable) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawable));
    }
}

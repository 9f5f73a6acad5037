/*
 * Holds one shared instance that loads two typefaces from the app's assets on first request and
 * caches each for later calls. release drops only the cached note typeface, so the next
 * getTypeface call reads it from assets again.
 */
package com.ixratia.app.module.userBusiness.note;

import android.graphics.Typeface;

import com.ixratia.app.utils.ResourceUtils;

public enum EnTypefaceProvider {
    INSTANCE;

    private static final String EN_FONT_PATH = "fonts/enfont.ttf";
    private static final String NOTE_FONT_PATH = "fonts/notefont.TTF";
    private Typeface enTypeface;
    private Typeface typeface;

    public Typeface getEnTypeface() {
        if (enTypeface == null) {
            enTypeface = Typeface.createFromAsset(ResourceUtils.getContext().getAssets(), EN_FONT_PATH);
        }
        return enTypeface;
    }

    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(ResourceUtils.getContext().getAssets(), NOTE_FONT_PATH);
        }
        return typeface;
    }

    public void release() {
        typeface = null;
    }
}

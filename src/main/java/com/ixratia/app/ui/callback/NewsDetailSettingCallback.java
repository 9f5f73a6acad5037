/*
 * Declares hooks receiving a NewsDetailFontType, an int progress and an int position.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.NewsDetailFontType;

public interface NewsDetailSettingCallback {

    void font(NewsDetailFontType entity);

    void screenBrightness(int progress);

    void onClick(int position);
}

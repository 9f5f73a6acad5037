// Stand-in for MagicIndicator: CommonNavigatorAdapter supplies CommonNavigator's titles, indicator and title weights.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title at index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn over the titles, a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the width for the title at index in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}

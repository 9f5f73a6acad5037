// Stand-in for MPAndroidChart's Description: the chart's description component, which callers only set or clear.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

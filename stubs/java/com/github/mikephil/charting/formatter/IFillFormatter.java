// Stand-in for MPAndroidChart's IFillFormatter: gives the y value a filled line is filled down (or up) to.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

public interface IFillFormatter {

    float getFillLinePosition(LineDataSet dataSet, LineChart chart);
}

// Stand-in for MPAndroidChart's DefaultFillFormatter: fills to zero when the chart spans it, else to the chart's floor or ceiling.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

public class DefaultFillFormatter implements IFillFormatter {

    @Override
    public float getFillLinePosition(LineDataSet dataSet, LineChart chart) {
        float min = chart.getYChartMin();
        float max = chart.getYChartMax();
        if (min <= 0 && max >= 0) {
            return 0f;
        }
        // all above zero: fill to the floor; all below: fill to the ceiling
        return min > 0 ? min : max;
    }
}

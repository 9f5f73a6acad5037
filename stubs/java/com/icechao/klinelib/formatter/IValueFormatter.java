// Stand-in for KLineLib's value formatter: the text of a price or volume on the chart.
package com.icechao.klinelib.formatter;

public interface IValueFormatter {

    String format(float value);
}

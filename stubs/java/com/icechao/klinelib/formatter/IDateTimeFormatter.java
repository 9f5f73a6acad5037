// Stand-in for KLineLib's date formatter: the text of an item's time on the chart's time axis.
package com.icechao.klinelib.formatter;

import java.util.Date;

public interface IDateTimeFormatter {

    String format(Date date);
}

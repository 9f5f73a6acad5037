package app.chart.kline.formatter;

import com.icechao.klinelib.formatter.IValueFormatter;

/**
 * Price or volume labels of the K-line chart; each use supplies its own format(float).
 */
public abstract class ValueFormatter implements IValueFormatter {
}

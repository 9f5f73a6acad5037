package app.chart.kline.formatter;

import com.icechao.klinelib.formatter.IDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time-axis labels as dates, for the week and longer ranges.
 */
public class DateTimeFormatter implements IDateTimeFormatter {

    @Override
    public String format(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
    }
}

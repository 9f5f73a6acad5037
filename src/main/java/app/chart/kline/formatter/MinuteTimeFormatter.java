package app.chart.kline.formatter;

import com.icechao.klinelib.formatter.IDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time-axis labels as hours and minutes, for the day range.
 */
public class MinuteTimeFormatter implements IDateTimeFormatter {

    @Override
    public String format(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }
}

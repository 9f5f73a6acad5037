// Stand-in for KLineLib's status enums: what KLineChartView draws and how it answers a touch.
package com.icechao.klinelib.utils;

public final class Status {

    private Status() {
    }

    /** Main chart: candles, or a filled line of the closing prices. */
    public enum KlineStatus {
        K_LINE, TIME_LINE
    }

    /** The selection's horizontal line sits at the selected item's close. */
    public enum CrossTouchModel {
        SHOW_CLOSE
    }

    /** An item is selected while the finger is down, and the selection goes when it lifts. */
    public enum TouchModel {
        SELECT_PRESS
    }

    /** Volume drawn as one bar per item. */
    public enum VolChartStatus {
        BAR_CHART
    }

    /** Lines over the candles: moving averages (5, 10, 30), Bollinger bands (20, 2), or none. */
    public enum MainStatus {
        MA, BOLL, NONE
    }

    /** Sub chart below the volume: MACD (12, 26, 9), KDJ (9, 3, 3), RSI (14), Williams %R (14), or none. */
    public enum IndexStatus {
        MACD, KDJ, RSI, WR, NONE
    }
}

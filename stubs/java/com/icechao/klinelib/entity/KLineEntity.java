// Stand-in for KLineLib's chart entity: the prices, volume and time of one item that KLineChartView draws.
package com.icechao.klinelib.entity;

public interface KLineEntity {

    float getOpenPrice();

    float getHighPrice();

    float getLowPrice();

    float getClosePrice();

    float getVolume();

    /** Time of the item in epoch milliseconds. */
    Long getDate();
}

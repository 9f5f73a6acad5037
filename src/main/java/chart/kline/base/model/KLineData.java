package chart.kline.base.model;

import com.icechao.klinelib.entity.KLineEntity;

/**
 * One item of the K-line chart: subclasses map their own fields onto the prices, volume and time
 * that the chart draws.
 */
public abstract class KLineData implements KLineEntity {

    @Override
    public abstract float getOpenPrice();

    @Override
    public abstract float getHighPrice();

    @Override
    public abstract float getLowPrice();

    @Override
    public abstract float getClosePrice();

    @Override
    public abstract float getVolume();

    /**
     * Time of the item in epoch milliseconds.
     */
    @Override
    public abstract Long getDate();
}

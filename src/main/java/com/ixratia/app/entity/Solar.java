package com.ixratia.app.entity;

/**
 * 阳历（公历）
 */
public class Solar {

    /**
     * Plain ints with no range check, so any day, month or year is accepted.
     */
    public int solarDay;  //日
    public int solarMonth;  //月
    public int solarYear;  //年
}

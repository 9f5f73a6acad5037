package com.ixratia.app.entity;

/**
 * Plain holder; numbers are 0 and isleap false until assigned.
 */
public class Lunar {

    public boolean isleap;
    //农历 年 月 日
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;

}

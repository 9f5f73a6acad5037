package com.ixratia.login.entity;

/**
 * A dialing code with its Chinese country name and ISO country code.
 */
public class ZoneNumberEntity {
    private int    num;
    private String country_ch;
    private String country_code;

    public ZoneNumberEntity(int num, String country_ch, String country_code) {
        this.num = num;
        this.country_ch = country_ch;
        this.country_code = country_code;
    }

    public int getNum() {
        return num;
    }

    public String getCountry_ch() {
        return country_ch;
    }
}

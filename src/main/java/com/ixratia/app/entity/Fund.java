/*
 * Public fields for one funding entry: its ids, value, phase, unit, privilege and shares.
 */
package com.ixratia.app.entity;

public class Fund {

    public int crowdFundingId;
    public int fundsId;
    public String value;
    public String phase;
    public String unit;
    public int privilege;
    public String shares;

}

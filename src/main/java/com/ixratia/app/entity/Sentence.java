package com.ixratia.app.entity;

/**
 * The daily sentence of the subscription page and the goods it comes from.
 */
public class Sentence {
    public String tips;
    public String taboos;
    public String suitable;
    public String goods_name;
}

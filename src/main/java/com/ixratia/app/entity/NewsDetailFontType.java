package com.ixratia.app.entity;

/**
 * Text size choices for article detail. Renaming a constant changes its name() and valueOf()
 * result.
 */
public enum NewsDetailFontType {
    /**
     * 小字体
     */
    s,
    /**
     * 中字体
     */
    m,
    /**
     * 大字体
     */
    l,
    /**
     * 中大字体
     */
    ml
}

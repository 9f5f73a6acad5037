package com.ixratia.app.entity.bean;

/**
 * A value row of the market detail page. Nothing reads its fields yet.
 */
public class MarkDetailValueBean {
}

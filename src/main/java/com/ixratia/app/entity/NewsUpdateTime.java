/*
 * Groups NewsUpdate items under one long time value; list starts empty rather than null.
 */
package com.ixratia.app.entity;

import java.util.ArrayList;
import java.util.List;

public class NewsUpdateTime {

    public long time;

    public List<NewsUpdate> list = new ArrayList<>();
}

/*
 * A serializable container for four result lists (columns, monographics, top news and top
 * writers). It can be built empty or with all four lists at once.
 */
package com.ixratia.app.entity;

import java.io.Serializable;
import java.util.List;

public class FoundData implements Serializable {

    public List<Columns> columns;
    public List<Monographic> monographics;
    public List<TopNews> topNews;
    public List<TopWriters> topWriters;

    public FoundData(){

    }

    /**
     * Stores the given list references directly without copying them, so later changes to those
     * lists show through here.
     */
    public FoundData(List<Columns>columns,
            List<Monographic> monographics,
            List<TopNews> topNews,
            List<TopWriters> topWriters){
        this.columns=columns;
        this.monographics=monographics;
        this.topNews=topNews;
        this.topWriters=topWriters;
    }
}

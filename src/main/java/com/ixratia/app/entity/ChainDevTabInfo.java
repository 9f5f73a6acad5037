/*
 * Holds one tab's title and introduction, plus int values for its selected and unselected text
 * colours and images.
 */
package com.ixratia.app.entity;

public class ChainDevTabInfo {
    public String introduce;
    public int selectTextColor;
    public int unSelectTextColor;
    public int unSelectImg;
    public int selectImg;
    public String title;
}

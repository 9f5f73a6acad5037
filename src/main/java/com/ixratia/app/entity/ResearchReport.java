/*
 * One page of research report items with total item and page counts.
 */
package com.ixratia.app.entity;

import java.util.List;

public class ResearchReport {
    public int total_items;
    public int total_pages;
    public List<ResearchReportData> items;
}

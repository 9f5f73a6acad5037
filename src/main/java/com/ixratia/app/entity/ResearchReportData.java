/*
 * One research report entry with nested report details and an isNew flag.
 */
package com.ixratia.app.entity;

public class ResearchReportData {
    public String id;
    public String name;
    public String date;
    public String title;
    public String cover;
    public ResearchReportDataData research_report;
    public boolean isNew;
}

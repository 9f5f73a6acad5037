/*
 * Nested publish time and title of a research report entry.
 */
package com.ixratia.app.entity;

public class ResearchReportDataData {
    public String published_at;
    public String title;
}

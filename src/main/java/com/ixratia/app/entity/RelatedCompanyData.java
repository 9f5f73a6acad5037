/*
 * Groups a company profile with its statistics, tags, team tags, funds, theme, viewer flags such
 * as followed and editable, and two name-change day limits.
 */
package com.ixratia.app.entity;

import java.util.List;

public class RelatedCompanyData {
    public int companyNameCanModifyIntervalDays;
    public int companyNameModifyFreezeDays;
    public boolean isSubmitter;
    public boolean isLikes;
    public boolean followed;
    public boolean editable;

    public Statistic statistics;
    public RelatedCompany company;
    public List<Tag> tags;
    public List<Tag> teamTags;
    public Fund funds;
    public Theme theme;
}

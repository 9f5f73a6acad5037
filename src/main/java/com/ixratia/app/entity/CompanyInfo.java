/*
 * Public-field company record of strings, a boolean flag and a nested CompanyMember; it has no
 * methods.
 */
package com.ixratia.app.entity;

public class CompanyInfo {
    public String crmid;
    public String name;
    public String industry;
    public String brief;
    public String logo;
    public String download_ct_url;
    public String open_ct_url;
    public String fund_status;
    public boolean isBpEmpty;
    public CompanyMember company_member;
}

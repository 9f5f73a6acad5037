/*
 * Holds one company's profile: id, brief and intro, start date, operation status, short and full
 * names, website, manager id, logo, industry, three address parts, status, type, platform links,
 * story, pictures and social accounts. Field names here are camelCase, unlike most sibling
 * entities.
 */
package com.ixratia.app.entity;

public class RelatedCompany {
    public int id;
    public String brief;
    public String intro;
    public String startDate;// 创立日期
    public String operationStatus;// 运营状态
    public String name;// 公司简称
    public String fullName;// 公司全称
    public String website;// 公司网站
    public String managerId;// 运营负责人
    public String logo;
    public String industry;// 所属行业
    public String address1; // 项目所在地
    public String address2; // 项目所在地
    public String address3; // 项目所在地
    public String status;
    public int faId;
    public String companyType;
    public String androidLink;
    public String ipadAppstoreLink;
    public String pcLink;
    public String story;
    public String pictures;
    public String iphoneAppstoreLink;
    public String webLink;
    public String weixin;
    public String weibo;
}

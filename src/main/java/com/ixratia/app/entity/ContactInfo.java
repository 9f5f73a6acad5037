/*
 * Two public contact strings, each null until assigned; no behavior.
 */
package com.ixratia.app.entity;

public class ContactInfo {
    public String weixin;
    public String phone;
}

/*
 * Profile details with birthday as java.util.Date, unlike UserInformation's string.
 */
package com.ixratia.app.entity;

import java.util.Date;

public class UserGainInformation {
    public String id;
    public String sex;   //性别
    public Date birthday;//生日
    public String job;   //个人职业
    public String industry;//所属行业
}

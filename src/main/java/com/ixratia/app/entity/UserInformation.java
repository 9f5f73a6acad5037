/*
 * Every field starts as an empty string, so an unfilled instance holds no nulls.
 */
package com.ixratia.app.entity;

public class UserInformation {
    public String id = "";
    public String sex = "";
    public String birthday = "";
    public String intro = "";
    public String job = "";
    public String industry = "";
}

package com.ixratia.login.entity;

/**
 * What the server knows of a third-party account: whether it has a phone bound and whether it is
 * registered, with the social name and avatar.
 */
public class TpuserData {
    public boolean phone;
    public boolean reg;
    public String  headimgurl;
    public String  name;
}

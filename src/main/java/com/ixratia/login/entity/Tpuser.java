package com.ixratia.login.entity;

/**
 * Third-party login lookup response.
 */
public class Tpuser extends BaseBean {
    public TpuserData data;
}

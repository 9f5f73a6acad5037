package com.ixratia.login.entity;

/**
 * Follow or like state returned after a toggle.
 */
public class Status {
    public boolean status;
    public String  id;
}

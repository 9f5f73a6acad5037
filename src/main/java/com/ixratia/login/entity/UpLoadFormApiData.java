package com.ixratia.login.entity;

/**
 * Policy and signature that authorise one upload to the picture store.
 */
public class UpLoadFormApiData {
    public String policy;
    public String signature;
}

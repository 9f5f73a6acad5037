package com.ixratia.login.entity;

/**
 * Upload form answer: the signed policy for the picture store.
 */
public class UpLoadFormApi {
    public UpLoadFormApiData data;
}

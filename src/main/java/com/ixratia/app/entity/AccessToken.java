/*
 * Holds one public token string, which is null until assigned.
 */
package com.ixratia.app.entity;

public class AccessToken {

    public String accessToken;
}

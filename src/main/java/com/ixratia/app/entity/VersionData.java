/*
 * Holds two public int fields that are 0 until assigned.
 */
package com.ixratia.app.entity;

import java.io.Serializable;

public class VersionData implements Serializable {

    public int versionCode;
    public int showNumber;

}

package com.ixratia.app.entity;

/**
 * Carries only the patch file url, null until assigned.
 */
public class NewPatchVersioinMsg {

    //patch 文件 url
    public String url;
}

package com.ixratia.login.entity;

/**
 * Picture store answer to an upload: url is the stored path, relative to the picture host.
 */
public class UploadFile {
    public String url;
}

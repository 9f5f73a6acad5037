package com.ixratia.app.entity;

import java.util.List;

/**
 * Review result of a submitted news flash: a status, its message and, when rejected, the
 * sensitive words found.
 */
public class FlashStatus {
    private int          status;
    private String       msg;
    private List<String> list;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getList() {
        return list;
    }
}

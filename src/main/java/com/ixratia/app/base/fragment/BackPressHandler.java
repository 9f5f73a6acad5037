package com.ixratia.app.base.fragment;

/** 可拦截返回键的页面. */
public interface BackPressHandler {
    /** @return true 表示已处理返回键，宿主不再处理 */
    boolean onBackPressed();
}

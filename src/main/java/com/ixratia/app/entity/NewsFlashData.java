/*
 * Extends BaseBean with a single data field holding one NewsUpdate.
 */
package com.ixratia.app.entity;

import com.ixratia.login.entity.BaseBean;

public class NewsFlashData extends BaseBean {
    public NewsUpdate data;
}

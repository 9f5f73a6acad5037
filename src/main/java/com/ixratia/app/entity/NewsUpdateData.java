/*
 * Extends BaseBean with a data field holding one NewsUpdateList page.
 */
package com.ixratia.app.entity;

import com.ixratia.login.entity.BaseBean;

public class NewsUpdateData extends BaseBean {
    public NewsUpdateList data;
}
